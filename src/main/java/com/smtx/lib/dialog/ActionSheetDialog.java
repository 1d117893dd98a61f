/*
 * Builds a bottom-aligned dialog whose content is a vertical list of text rows, the last of them a
 * gray cancel row that only dismisses. builder() must run first, since it creates the dialog and
 * the list that every other method uses. addSheetItem then inserts rows above the cancel row, and
 * show() displays the result.
 */
package com.smtx.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of choices at the bottom of the screen, with a cancel item.
 */
public class ActionSheetDialog {

    /**
     * Receives the number of the tapped row, as addSheetItem hands it out.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a fresh dialog and list, so rows added before it are dropped.
     */
    public ActionSheetDialog builder() {
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        dialog = new Dialog(context);
        dialog.setContentView(items);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView cancel = item("取消", Color.GRAY);
        cancel.setOnClickListener(v -> dialog.dismiss());
        items.addView(cancel);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Items are numbered from 1 in the order they are added.
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // Taken before inserting, and the cancel row already counts, so the first item gets 1, the
        // second 2, and so on.
        int which = items.getChildCount();
        TextView item = item(text, Color.parseColor(color.color));
        item.setOnClickListener(v -> {
            if (listener != null) listener.onClick(which);
            dialog.dismiss();
        });
        // Inserting at the index before the last keeps the cancel row at the bottom: with rows A
        // and B the list is A, B, cancel, and a third row goes in at index 2.
        items.addView(item, items.getChildCount() - 1);
        return this;
    }

    private TextView item(String text, int color) {
        // This is 14 dp in pixels, so at density 2.0 it is 28 px on each side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(color);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        return item;
    }

    public void show() {
        dialog.show();
    }
}
