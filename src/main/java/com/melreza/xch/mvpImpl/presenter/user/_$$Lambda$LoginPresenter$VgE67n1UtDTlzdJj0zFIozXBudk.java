/*
 * Wraps LoginPresenter's static error handler for queryHousingByPersonRegist as an OnError. It is
 * shared through a single instance because it keeps no state.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$LoginPresenter$VgE67n1UtDTlzdJj0zFIozXBudk implements OnError {
    public static final _$$Lambda$LoginPresenter$VgE67n1UtDTlzdJj0zFIozXBudk INSTANCE = new _$$Lambda$LoginPresenter$VgE67n1UtDTlzdJj0zFIozXBudk();

    private _$$Lambda$LoginPresenter$VgE67n1UtDTlzdJj0zFIozXBudk() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Throwables are not converted here. They reach the shared default in OnError$_CC together
        // with this handler.
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        LoginPresenter._lambda$queryHousingByPersonRegist$3(errorInfo);
    }
}
