/*
 * Singleton OnError callback that keeps no state and passes every ErrorInfo it receives to a
 * static method of HomepagePresenter, so the one shared INSTANCE can stand in wherever an OnError
 * is expected.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class _$$Lambda$HomepagePresenter$D5Y1aFrAsoyOAEkrbNYeAKI9f4s implements OnError {
    public static final _$$Lambda$HomepagePresenter$D5Y1aFrAsoyOAEkrbNYeAKI9f4s INSTANCE = new _$$Lambda$HomepagePresenter$D5Y1aFrAsoyOAEkrbNYeAKI9f4s();

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private _$$Lambda$HomepagePresenter$D5Y1aFrAsoyOAEkrbNYeAKI9f4s() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Any exception from the static method propagates to the caller, as onError declares
        // throws Exception.
        HomepagePresenter._lambda$getBoundUserinfo$1(errorInfo);
    }
}
