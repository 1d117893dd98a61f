/*
 * Singleton OnError callback with no fields that forwards each ErrorInfo to a static method of
 * SplashPresenter, letting one shared INSTANCE serve every subscription that needs it.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class _$$Lambda$SplashPresenter$VBI_Wwz5jqrxVlgu2Me5RPIiMpk implements OnError {
    public static final _$$Lambda$SplashPresenter$VBI_Wwz5jqrxVlgu2Me5RPIiMpk INSTANCE = new _$$Lambda$SplashPresenter$VBI_Wwz5jqrxVlgu2Me5RPIiMpk();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private _$$Lambda$SplashPresenter$VBI_Wwz5jqrxVlgu2Me5RPIiMpk() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Whatever the static method throws passes out of onError unchanged.
        SplashPresenter._lambda$appLogin$1(errorInfo);
    }
}
