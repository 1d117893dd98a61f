/*
 * Wraps UserAuthPresenter's static error handler for queryHousingByPersonRegist as an OnError. It
 * uses one shared instance because no fields are kept.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$UserAuthPresenter$tvcROoLouZ4B_UZwYOF3DCI4_jM implements OnError {
    public static final _$$Lambda$UserAuthPresenter$tvcROoLouZ4B_UZwYOF3DCI4_jM INSTANCE = new _$$Lambda$UserAuthPresenter$tvcROoLouZ4B_UZwYOF3DCI4_jM();

    private _$$Lambda$UserAuthPresenter$tvcROoLouZ4B_UZwYOF3DCI4_jM() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only the ErrorInfo travels on. With a static target, no presenter reference has to be
        // held.
        UserAuthPresenter._lambda$queryHousingByPersonRegist$3(errorInfo);
    }
}
