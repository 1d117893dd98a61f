/*
 * Lays three text views over a white FrameLayout: a back label at the start, the title in the
 * centre and an action at the end that starts empty. Each part forwards its taps to one method of
 * the single listener. The title can come from the android:text attribute in layout XML or from
 * setTitle.
 */
package widget.xch.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left, the title in the middle, an optional action on the right.
 */
public class MainTitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    /**
     * Null until set, and taps made before then are ignored.
     */
    private OnTitleBarListener listener;

    public MainTitleBar(Context context) {
        this(context, null);
    }

    public MainTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 12 dp in pixels, used as the padding of each part; the bar's minimum height is
        // four times it, 48 dp.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(padding * 4);
        setBackgroundColor(Color.WHITE);
        leftView = addPart("返回", Gravity.START | Gravity.CENTER_VERTICAL, padding);
        // Reads the attribute's raw string from the layout, and is null when the bar is built from
        // code.
        titleView = addPart(attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"),
                Gravity.CENTER, padding);
        titleView.setTextSize(18);
        // With no text the right part still has its padding, so it takes space and can receive
        // taps.
        rightView = addPart(null, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    private TextView addPart(CharSequence text, int gravity, int padding) {
        TextView part = new TextView(getContext());
        part.setText(text);
        part.setTextColor(Color.BLACK);
        part.setPadding(padding, padding, padding, padding);
        // The parts wrap their content and are placed by layout gravity, so a long enough title
        // overlaps the side parts.
        addView(part, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return part;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        rightView.setText(title);
    }
}
