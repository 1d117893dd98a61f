/*
 * Routes errors from ForgetPwdPresenter's sendIdentifyCode request into a static handler and
 * exposes that handler as an OnError. It keeps no state, so one instance is shared.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$ForgetPwdPresenter$TvBH5lV8nhgi2_CqPdcgHm_VI4c implements OnError {
    public static final _$$Lambda$ForgetPwdPresenter$TvBH5lV8nhgi2_CqPdcgHm_VI4c INSTANCE = new _$$Lambda$ForgetPwdPresenter$TvBH5lV8nhgi2_CqPdcgHm_VI4c();

    private _$$Lambda$ForgetPwdPresenter$TvBH5lV8nhgi2_CqPdcgHm_VI4c() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Throwables are not handled here. They are passed, together with this handler, to the
        // interface's shared default in OnError$_CC.
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        ForgetPwdPresenter._lambda$sendIdentifyCode$3(errorInfo);
    }
}
