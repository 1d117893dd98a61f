/*
 * Singleton OnError callback with no state that passes every ErrorInfo on to a static method of
 * SplashPresenter; all users share the one INSTANCE.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class _$$Lambda$SplashPresenter$fm6Be6upiOHNmrA4FuAlr25f4ow implements OnError {
    public static final _$$Lambda$SplashPresenter$fm6Be6upiOHNmrA4FuAlr25f4ow INSTANCE = new _$$Lambda$SplashPresenter$fm6Be6upiOHNmrA4FuAlr25f4ow();

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private _$$Lambda$SplashPresenter$fm6Be6upiOHNmrA4FuAlr25f4ow() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // No handling happens here; exceptions from the static method propagate to the caller.
        SplashPresenter._lambda$queryHousingByPersonRegist$3(errorInfo);
    }
}
