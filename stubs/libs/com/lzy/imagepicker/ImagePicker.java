// Stand-in for ImagePicker's settings and result constants (com.lzy.imagepicker, not served): how many
// images one pick may return, and the result code and extra name under which the picked images (an
// ArrayList of ImageItem) come back. 1004 is the code the app's own callers compare with.
package com.lzy.imagepicker;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
