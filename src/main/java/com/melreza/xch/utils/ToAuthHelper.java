package com.melreza.xch.utils;

import android.content.Context;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.mvpImpl.ui.user.UserAuthMvpActivity;

/**
 * Sends a user who has no bound person record (empty bound user id) to the identity check screen.
 */
public class ToAuthHelper {
    private static ToAuthHelper instance;

    public static ToAuthHelper getInstance() {
        if (instance == null) {
            instance = new ToAuthHelper();
        }
        return instance;
    }

    /**
     * Opens UserAuthMvpActivity as from a feature (setting = true), so back just returns here
     * instead of logging out.
     */
    public void toAuth(Context context) {
        XToast.show("您还没有认证!");
        UserAuthMvpActivity.start(context, true);
    }
}
