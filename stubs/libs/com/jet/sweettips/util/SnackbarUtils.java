// Stand-in for SweetTips (com.jet.sweettips, jcenter era): a coloured tip shown for a while just below a view.
package com.jet.sweettips.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The tip is a TextView laid over the window's content, below the target view. */
public final class SnackbarUtils {

    /**
     * The tip stays 3500 ms in this stub, while the library's Long makes a design Snackbar with
     * LENGTH_LONG, which SnackbarManager shows for 2750 ms.
     */
    private static final long LONG_MS = 3500;

    private final View parent;
    private final String message;
    private View below;
    private int offsetTop;
    private int marginLeft;
    private int marginRight;
    private int enterAnim;
    private int exitAnim;
    private int backColor = 0xFF323232;

    private SnackbarUtils(View parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    /** A long tip in the window of {@code view}. */
    public static SnackbarUtils Long(View view, String message) {
        return new SnackbarUtils(view, message);
    }

    public SnackbarUtils bellow(View targetView, int offsetTop, int marginLeft, int marginRight) {
        this.below = targetView;
        this.offsetTop = offsetTop;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        return this;
    }

    public SnackbarUtils anim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public SnackbarUtils backColor(int color) {
        this.backColor = color;
        return this;
    }

    public void show() {
        final ViewGroup content = parent.getRootView().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        final TextView tip = new TextView(parent.getContext());
        tip.setText(message);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(backColor);
        tip.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginRight;
        if (below != null) {
            int[] targetAt = new int[2];
            int[] contentAt = new int[2];
            below.getLocationInWindow(targetAt);
            content.getLocationInWindow(contentAt);
            lp.topMargin = targetAt[1] - contentAt[1] + below.getHeight() + offsetTop;
        }
        // Each show adds its own TextView, so tips shown close together overlap here; a design
        // Snackbar goes through SnackbarManager, which first dismisses the one on screen.
        content.addView(tip, lp);
        if (enterAnim != 0) {
            tip.startAnimation(AnimationUtils.loadAnimation(tip.getContext(), enterAnim));
        }
        tip.postDelayed(() -> {
            if (exitAnim == 0) {
                content.removeView(tip);
                return;
            }
            Animation out = AnimationUtils.loadAnimation(tip.getContext(), exitAnim);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tip.post(() -> content.removeView(tip));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            tip.startAnimation(out);
        }, LONG_MS);
    }
}
