// Stand-in for KProgressHUD (com.kaopiz:kprogresshud), not served here: a small dialog with a spinner and a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * This stub has only the spinner style, and setStyle below ignores its argument; KProgressHUD
     * also has determinate pie, annular and bar styles.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showRunnable = this::showNow;
    private Dialog dialog;
    private TextView labelView;
    private String label;
    private boolean cancellable = true;
    private int graceTimeMs;
    private float dimAmount = 0f;
    private boolean pending;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style exists here. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        if (dialog != null) {
            dialog.setCancelable(cancellable);
        }
        return this;
    }

    /** The HUD appears only if it is still wanted after this many milliseconds. */
    public KProgressHUD setGraceTime(int graceTimeMs) {
        this.graceTimeMs = graceTimeMs;
        return this;
    }

    /** The platform spinner runs at its own speed; the value is accepted and not used. */
    public KProgressHUD setAnimationSpeed(int scale) {
        // KProgressHUD scales its indeterminate spinner's speed by this value relative to the
        // default, which this stub does not do.
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        if (labelView != null) {
            applyLabel();
        }
        return this;
    }

    public KProgressHUD show() {
        if (isShowing()) {
            return this;
        }
        pending = true;
        if (graceTimeMs > 0) {
            handler.postDelayed(showRunnable, graceTimeMs);
        } else {
            showNow();
        }
        return this;
    }

    /** True while the HUD is on screen or waiting out its grace time. */
    public boolean isShowing() {
        return pending || (dialog != null && dialog.isShowing());
    }

    public void dismiss() {
        pending = false;
        handler.removeCallbacks(showRunnable);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showNow() {
        if (!pending) {
            return;
        }
        pending = false;
        if (dialog == null) {
            dialog = buildDialog();
        }
        dialog.setCancelable(cancellable);
        applyLabel();
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        dialog.show();
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B0000000"));
        bg.setCornerRadius(dp(10));
        box.setBackground(bg);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner);
        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setPadding(0, dp(8), 0, 0);
        box.addView(labelView);
        d.setContentView(box);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }

    private void applyLabel() {
        labelView.setText(label);
        labelView.setVisibility(label == null || label.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
