/*
 * Forwards errors from UserAuthPresenter's sendIdentifyCode request to a static handler. It is
 * wrapped as an OnError in one shared instance that keeps no state.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$UserAuthPresenter$YfImi_UUvfwZpscprzr3qYWoOYM implements OnError {
    public static final _$$Lambda$UserAuthPresenter$YfImi_UUvfwZpscprzr3qYWoOYM INSTANCE = new _$$Lambda$UserAuthPresenter$YfImi_UUvfwZpscprzr3qYWoOYM();

    private _$$Lambda$UserAuthPresenter$YfImi_UUvfwZpscprzr3qYWoOYM() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Raw throwables go to the shared default in OnError$_CC along with this handler instead
        // of being handled here.
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        UserAuthPresenter._lambda$sendIdentifyCode$1(errorInfo);
    }
}
