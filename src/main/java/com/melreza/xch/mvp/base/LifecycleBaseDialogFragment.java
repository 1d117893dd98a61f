/*
 * Gives MVP dialog fragments a presenter made in onCreate and a lazily built progress dialog that
 * onDestroy dismisses again. Unlike the activity version, the dialog is built from getActivity(),
 * so the first showLoadingDialog call needs the fragment to be attached. It also skips the
 * cancellable and dim settings, leaving those to the library's defaults.
 */
package com.melreza.xch.mvp.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.melreza.xch.mvp.mvpBase.BasePresenter;

/**
 * DialogFragment counterpart of LifecycleBaseActivity.
 */
public abstract class LifecycleBaseDialogFragment<P extends BasePresenter> extends DialogFragment {

    protected P presenter;
    private KProgressHUD progressHUD;

    public abstract P initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    public void showLoadingDialog(String label) {
        if (progressHUD == null) {
            progressHUD = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        progressHUD.setLabel(label).show();
    }

    public void dismissLoadingDialog() {
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
