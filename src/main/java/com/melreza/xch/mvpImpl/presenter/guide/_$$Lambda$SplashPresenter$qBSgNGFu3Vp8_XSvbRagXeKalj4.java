/*
 * Singleton OnError callback that keeps no state and forwards each ErrorInfo it receives to a
 * static method of SplashPresenter, exposing the single shared INSTANCE.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class _$$Lambda$SplashPresenter$qBSgNGFu3Vp8_XSvbRagXeKalj4 implements OnError {
    public static final _$$Lambda$SplashPresenter$qBSgNGFu3Vp8_XSvbRagXeKalj4 INSTANCE = new _$$Lambda$SplashPresenter$qBSgNGFu3Vp8_XSvbRagXeKalj4();

    /**
     * Private, so no object beyond INSTANCE is ever created.
     */
    private _$$Lambda$SplashPresenter$qBSgNGFu3Vp8_XSvbRagXeKalj4() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Nothing is caught; exceptions from the static method leave onError unchanged.
        SplashPresenter._lambda$setDefaultHousingYDD$7(errorInfo);
    }
}
