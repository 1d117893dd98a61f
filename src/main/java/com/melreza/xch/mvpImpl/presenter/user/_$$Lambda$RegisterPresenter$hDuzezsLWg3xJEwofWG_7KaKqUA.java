/*
 * Adapts RegisterPresenter's static error handler for sendIdentifyCode to OnError. It uses one
 * shared instance since nothing is stored.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$RegisterPresenter$hDuzezsLWg3xJEwofWG_7KaKqUA implements OnError {
    public static final _$$Lambda$RegisterPresenter$hDuzezsLWg3xJEwofWG_7KaKqUA INSTANCE = new _$$Lambda$RegisterPresenter$hDuzezsLWg3xJEwofWG_7KaKqUA();

    private _$$Lambda$RegisterPresenter$hDuzezsLWg3xJEwofWG_7KaKqUA() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Throwable handling is left to the shared default in OnError$_CC, which receives this
        // handler and the throwable.
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        RegisterPresenter._lambda$sendIdentifyCode$5(errorInfo);
    }
}
