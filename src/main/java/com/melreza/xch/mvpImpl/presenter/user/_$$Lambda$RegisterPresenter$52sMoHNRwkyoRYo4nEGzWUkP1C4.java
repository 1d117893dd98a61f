/*
 * Exposes RegisterPresenter's static error handler for appRegister as an OnError. It uses one
 * shared instance because it holds no fields.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$RegisterPresenter$52sMoHNRwkyoRYo4nEGzWUkP1C4 implements OnError {
    /**
     * The private constructor keeps this the only instance, so callers pass INSTANCE rather than
     * creating new handlers.
     */
    public static final _$$Lambda$RegisterPresenter$52sMoHNRwkyoRYo4nEGzWUkP1C4 INSTANCE = new _$$Lambda$RegisterPresenter$52sMoHNRwkyoRYo4nEGzWUkP1C4();

    private _$$Lambda$RegisterPresenter$52sMoHNRwkyoRYo4nEGzWUkP1C4() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        RegisterPresenter._lambda$appRegister$1(errorInfo);
    }
}
