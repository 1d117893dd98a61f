// Stand-in for PhotoView (com.bm.library, not served): an ImageView that can grow out of, and shrink
// back into, the on-screen rectangle of another image view (Info). No zoom gestures.
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final long DURATION = 300;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Info getImageViewInfo(ImageView view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Info(new RectF(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight()));
    }

    private RectF screenRect() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    /** Puts the view at the info's rectangle, then animates it to its own place and size. */
    public void animaFrom(Info info) {
        RectF self = screenRect();
        if (info == null || self.width() == 0 || self.height() == 0) {
            return;
        }
        setPivotX(0);
        setPivotY(0);
        setScaleX(info.rect.width() / self.width());
        setScaleY(info.rect.height() / self.height());
        setTranslationX(info.rect.left - self.left);
        setTranslationY(info.rect.top - self.top);
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(DURATION).start();
    }

    /** Animates the view into the info's rectangle, then resets it and runs the end action. */
    public void animaTo(Info info, final Runnable end) {
        RectF self = screenRect();
        if (info == null || self.width() == 0 || self.height() == 0) {
            if (end != null) {
                end.run();
            }
            return;
        }
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(info.rect.width() / self.width()).scaleY(info.rect.height() / self.height())
                .translationX(info.rect.left - self.left).translationY(info.rect.top - self.top)
                .setDuration(DURATION)
                .withEndAction(() -> {
                    setScaleX(1f);
                    setScaleY(1f);
                    setTranslationX(0);
                    setTranslationY(0);
                    if (end != null) {
                        end.run();
                    }
                }).start();
    }

    /** Switches on zoom gestures; this stand-in has none, so the view keeps its plain touch handling. */
    public void enable() {
    }
}
