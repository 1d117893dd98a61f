/*
 * Builds a plain dialog stacking a centred title, a message and a row of buttons. builder()
 * creates those views and must come before every setter and show(). Each button runs its listener,
 * if it has one, and then dismisses the dialog.
 */
package com.smtx.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a message and up to two buttons: new AlertDialog(ctx).builder().setTitle(..)...show().
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private LinearLayout buttons;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // This is 16 dp in pixels, used around the whole content and above and below the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        msgView = new TextView(context);
        msgView.setPadding(0, padding, 0, padding);
        buttons = new LinearLayout(context);
        root.addView(titleView);
        root.addView(msgView);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        return this;
    }

    public AlertDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Positive and negative buttons are built alike and laid out left to right in the order these
     * calls are made, not by their kind.
     */
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    private AlertDialog addButton(String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            // A null listener is allowed, and the dialog still closes.
            if (listener != null) listener.onClick(v);
            dialog.dismiss();
        });
        // Width 0 with weight 1 gives every button an equal share of the row, so two buttons each
        // get half.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
