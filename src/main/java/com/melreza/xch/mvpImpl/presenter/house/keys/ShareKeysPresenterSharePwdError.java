/*
 * Exposes the static ShareKeysPresenter._lambda$sharePwd$1 as an OnError; a single stateless
 * INSTANCE is created once, and onError forwards each ErrorInfo unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ShareKeysPresenterSharePwdError implements OnError {
    public static final ShareKeysPresenterSharePwdError INSTANCE = new ShareKeysPresenterSharePwdError();

    private ShareKeysPresenterSharePwdError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ShareKeysPresenter._lambda$sharePwd$1(errorInfo);
    }
}
