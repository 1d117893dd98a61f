/*
 * Supplies the OnError callback for LoginPresenter's setDefaultHousingYDD request and forwards
 * each ErrorInfo to a static handler. One stateless instance serves every caller.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$LoginPresenter$AEArX6_Xww4In3eOydbWfw6tR60 implements OnError {
    public static final _$$Lambda$LoginPresenter$AEArX6_Xww4In3eOydbWfw6tR60 INSTANCE = new _$$Lambda$LoginPresenter$AEArX6_Xww4In3eOydbWfw6tR60();

    private _$$Lambda$LoginPresenter$AEArX6_Xww4In3eOydbWfw6tR60() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        // No presenter reference is held because the target is static. The appLogin handler is
        // different: it captures its presenter and a String.
        LoginPresenter._lambda$setDefaultHousingYDD$7(errorInfo);
    }
}
