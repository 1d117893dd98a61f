// Stand-in for DiscreteScrollView (com.yarolegovich, not served here): the scrolling direction.
package com.yarolegovich.discretescrollview;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
