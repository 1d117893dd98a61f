/*
 * Supplies the OnError callback for LoginPresenter's queryPersonByUuidYDD request. Each ErrorInfo
 * goes to a static handler, so no presenter instance is needed.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$LoginPresenter$2ug1T8wm4zIsXALhlBtvTtU8AsI implements OnError {
    /**
     * Created once at class load. The private constructor means every caller gets this same
     * object.
     */
    public static final _$$Lambda$LoginPresenter$2ug1T8wm4zIsXALhlBtvTtU8AsI INSTANCE = new _$$Lambda$LoginPresenter$2ug1T8wm4zIsXALhlBtvTtU8AsI();

    private _$$Lambda$LoginPresenter$2ug1T8wm4zIsXALhlBtvTtU8AsI() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        LoginPresenter._lambda$queryPersonByUuidYDD$5(errorInfo);
    }
}
