package com.melreza.xch.mvp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.melreza.xch.mvp.mvpBase.BasePresenter;

/**
 * Fragment counterpart of LifecycleBaseActivity.
 */
public abstract class LifecycleBaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    private KProgressHUD progressHUD;

    public abstract P initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    public KProgressHUD getProgressHUD() {
        if (progressHUD == null) {
            progressHUD = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setDimAmount(0.5f);
        }
        return progressHUD;
    }

    public void showLoadingDialog(String label) {
        getProgressHUD().setLabel(label).show();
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
