/*
 * Exposes ForgetPwdPresenter's static error handler for setDefaultHousingYDD as an OnError,
 * through one shared instance that keeps no state.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$ForgetPwdPresenter$t__sDNW2Y0AK8E8wR_LfVGaNLo4 implements OnError {
    public static final _$$Lambda$ForgetPwdPresenter$t__sDNW2Y0AK8E8wR_LfVGaNLo4 INSTANCE = new _$$Lambda$ForgetPwdPresenter$t__sDNW2Y0AK8E8wR_LfVGaNLo4();

    private _$$Lambda$ForgetPwdPresenter$t__sDNW2Y0AK8E8wR_LfVGaNLo4() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        // Only the ErrorInfo is forwarded. The static target needs no presenter, which is why this
        // handler can be a single shared object.
        ForgetPwdPresenter._lambda$setDefaultHousingYDD$1(errorInfo);
    }
}
