/*
 * Singleton OnError callback that keeps no state and passes each ErrorInfo straight to a static
 * method of HomepagePresenter; callers share INSTANCE instead of building new objects.
 */
package com.melreza.xch.mvpImpl.presenter.guide;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class _$$Lambda$HomepagePresenter$Dtu0VAYTdgEqVvk4bi0k_HozaQc implements OnError {
    public static final _$$Lambda$HomepagePresenter$Dtu0VAYTdgEqVvk4bi0k_HozaQc INSTANCE = new _$$Lambda$HomepagePresenter$Dtu0VAYTdgEqVvk4bi0k_HozaQc();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private _$$Lambda$HomepagePresenter$Dtu0VAYTdgEqVvk4bi0k_HozaQc() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Nothing is caught here; whatever the static method throws leaves onError unchanged.
        HomepagePresenter._lambda$getUpdate$3(errorInfo);
    }
}
