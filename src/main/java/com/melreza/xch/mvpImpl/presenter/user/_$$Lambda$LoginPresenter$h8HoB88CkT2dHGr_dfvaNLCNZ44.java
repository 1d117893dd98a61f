/*
 * Carries a LoginPresenter and a String captured for the appLogin request. It forwards each
 * ErrorInfo, with that String, to the presenter's _lambda$appLogin$1$LoginPresenter method.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$LoginPresenter$h8HoB88CkT2dHGr_dfvaNLCNZ44 implements OnError {
    private final LoginPresenter presenter;
    private final String value;

    /**
     * Each instance binds one presenter and one String. So, unlike the stateless handlers, this
     * one is built with new instead of exposing an INSTANCE.
     */
    public _$$Lambda$LoginPresenter$h8HoB88CkT2dHGr_dfvaNLCNZ44(LoginPresenter loginPresenter, String str) {
        this.presenter = loginPresenter;
        this.value = str;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.presenter._lambda$appLogin$1$LoginPresenter(this.value, errorInfo);
    }
}
