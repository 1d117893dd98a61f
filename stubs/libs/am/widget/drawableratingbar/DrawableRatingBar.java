// Stand-in for AMWidget's DrawableRatingBar (am.widget.drawableratingbar, jcenter era): a row of stars the user can tap.
package am.widget.drawableratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads its attributes through this package's R (src/main/java/am/widget/drawableratingbar/R.java):
 * drbProgressDrawable is drawn once per star, with state_checked for the stars up to the rating;
 * drbMax, drbMin, drbRating, drbDrawablePadding, drbManually (touch to rate, default true).
 */
public class DrawableRatingBar extends View {

    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] UNCHECKED = {};

    private final Drawable drawable;
    private final Paint fallbackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemSize;
    private final int itemPadding;
    private final int max;
    private final int min;
    private final boolean manually;
    private int rating;

    public DrawableRatingBar(Context context) {
        this(context, null);
    }

    public DrawableRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableRatingBar);
        drawable = a.getDrawable(R.styleable.DrawableRatingBar_drbProgressDrawable);
        itemPadding = a.getDimensionPixelSize(R.styleable.DrawableRatingBar_drbDrawablePadding, 0);
        max = a.getInteger(R.styleable.DrawableRatingBar_drbMax, 5);
        min = a.getInteger(R.styleable.DrawableRatingBar_drbMin, 0);
        rating = a.getInteger(R.styleable.DrawableRatingBar_drbRating, min);
        manually = a.getBoolean(R.styleable.DrawableRatingBar_drbManually, true);
        a.recycle();
        int fallback = (int) (24 * getResources().getDisplayMetrics().density);
        itemSize = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        fallbackPaint.setColor(0xFFFFB400);
    }

    public int getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = max * itemSize + (max - 1) * itemPadding + getPaddingLeft() + getPaddingRight();
        int height = itemSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < max; i++) {
            int left = getPaddingLeft() + i * (itemSize + itemPadding);
            boolean filled = i < rating;
            if (drawable != null) {
                drawable.setState(filled ? CHECKED : UNCHECKED);
                drawable.setBounds(left, top, left + itemSize, top + itemSize);
                drawable.draw(canvas);
            } else {
                fallbackPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(left + itemSize / 2f, top + itemSize / 2f, itemSize / 2f - 2, fallbackPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!manually || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX() - getPaddingLeft();
        int touched = (int) (x / (itemSize + itemPadding)) + 1;
        rating = Math.max(min, Math.min(max, touched));
        invalidate();
        return true;
    }
}
