/*
 * Adapts RegisterPresenter's static error handler for appRegisterQuery to OnError. One stateless
 * instance is shared by every caller.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$RegisterPresenter$UBNVIrpaaPD5hi6d_jhl0aszWQ0 implements OnError {
    public static final _$$Lambda$RegisterPresenter$UBNVIrpaaPD5hi6d_jhl0aszWQ0 INSTANCE = new _$$Lambda$RegisterPresenter$UBNVIrpaaPD5hi6d_jhl0aszWQ0();

    private _$$Lambda$RegisterPresenter$UBNVIrpaaPD5hi6d_jhl0aszWQ0() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only the ErrorInfo is passed on, since a static target has no presenter instance to
        // reach.
        RegisterPresenter._lambda$appRegisterQuery$3(errorInfo);
    }
}
