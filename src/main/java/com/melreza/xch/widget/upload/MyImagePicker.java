package com.melreza.xch.widget.upload;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * Opens the image picker for up to selectLimit images. The picked items come back to
 * onActivityResult with request code REQUEST_CODE and result code ImagePicker.RESULT_CODE_ITEMS.
 */
public class MyImagePicker {

    public static final int REQUEST_CODE = 100;

    public static void takePhoto(Activity activity, int selectLimit, boolean takeDirectly) {
        ImagePicker.getInstance().setSelectLimit(selectLimit);
        activity.startActivityForResult(intent(activity, takeDirectly), REQUEST_CODE);
    }

    public static void takePhoto(Fragment fragment, int selectLimit, boolean takeDirectly) {
        ImagePicker.getInstance().setSelectLimit(selectLimit);
        fragment.startActivityForResult(intent(fragment.getActivity(), takeDirectly), REQUEST_CODE);
    }

    private static Intent intent(Activity activity, boolean takeDirectly) {
        return new Intent(activity, ImageGridActivity.class)
                .putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, takeDirectly);
    }
}
