// Stand-in for BadgeView (q.rorbin:badgeview, not served here): a round badge with text, drawn in the target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/** Holds the badge's settings; the badge itself is a Drawable in the bound view's ViewOverlay. */
public class QBadgeView extends View implements Badge {

    private final float density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offset;
    private boolean shown;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        offset = 1 * density;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
        }
        target = targetView;
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        shown = text != null;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        place();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        place();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offset, boolean isDpValue) {
        this.offset = isDpValue ? offset * density : offset;
        place();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        shown = false;
        place();
    }

    /** Puts the badge at its gravity inside the target, or takes it off. */
    private void place() {
        if (target == null) {
            return;
        }
        target.getOverlay().remove(drawable);
        if (!shown) {
            return;
        }
        float pad = 4 * density;
        float height = textPaint.getTextSize() + pad * 2;
        float width = Math.max(height, textPaint.measureText(text) + pad * 2);
        int w = target.getWidth();
        int h = target.getHeight();
        int hGravity = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = hGravity == Gravity.LEFT ? offset
                : hGravity == Gravity.RIGHT ? w - width - offset : (w - width) / 2;
        float top = vGravity == Gravity.TOP ? offset
                : vGravity == Gravity.BOTTOM ? h - height - offset : (h - height) / 2;
        drawable.setBounds((int) left, (int) top, (int) (left + width), (int) (top + height));
        target.getOverlay().add(drawable);
        target.invalidate();
    }

    private final class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            RectF r = new RectF(getBounds());
            canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, backgroundPaint);
            float baseline = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, r.centerX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
