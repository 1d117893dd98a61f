/*
 * Adapts ForgetPwdPresenter's static error handler for appModifyPassword to OnError. It uses a
 * single instance because it holds no fields.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$ForgetPwdPresenter$waDxgz55ic24kgoeakv39G0mVe4 implements OnError {
    public static final _$$Lambda$ForgetPwdPresenter$waDxgz55ic24kgoeakv39G0mVe4 INSTANCE = new _$$Lambda$ForgetPwdPresenter$waDxgz55ic24kgoeakv39G0mVe4();

    private _$$Lambda$ForgetPwdPresenter$waDxgz55ic24kgoeakv39G0mVe4() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // A Throwable follows the same path as in the other OnError handlers: the shared default
        // in OnError$_CC receives this handler and the throwable.
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        ForgetPwdPresenter._lambda$appModifyPassword$5(errorInfo);
    }
}
