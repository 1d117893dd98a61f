package widget.xch.titlebar;

import android.view.View;

/**
 * Taps on the three parts of MainTitleBar.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
