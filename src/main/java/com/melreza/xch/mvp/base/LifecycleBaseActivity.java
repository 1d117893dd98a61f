/*
 * Gives MVP screens a presenter made once in onCreate and a single progress dialog built lazily.
 * Subclasses supply the presenter through initPresenter, which runs only after super.onCreate
 * returns, so presenter is still null in any code that runs before that point. The dialog is
 * created on the first show and then reused with a new label each time. onDestroy dismisses it
 * before the activity goes away.
 */
package com.melreza.xch.mvp.base;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.mvp.mvpBase.BasePresenter;

/**
 * Base of the MVP screens: makes the presenter and shows the loading dialog. Being an
 * AppCompatActivity it is the LifecycleOwner the presenters' requests are bound to.
 */
public abstract class LifecycleBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;
    private KProgressHUD progressHUD;

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
    }

    public KProgressHUD getProgressHUD() {
        if (progressHUD == null) {
            // Built once per activity: the spinner can be cancelled by the user, and a dim amount
            // of 0.5 darkens the screen behind it by half.
            progressHUD = KProgressHUD.create(this)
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
        // Does nothing when no dialog was ever shown, so calling this before the first show is
        // harmless.
        if (progressHUD != null) {
            progressHUD.dismiss();
        }
    }

    public void showShortToastBottom(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing so it does not stay attached to an activity that
        // is being destroyed.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
