/*
 * Forwards errors from UserAuthPresenter's setDefaultHousingYDD request to its static handler. The
 * handler is presented as an OnError through one shared instance that keeps no state.
 */
package com.melreza.xch.mvpImpl.presenter.user;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;
import com.melreza.xch.mvpImpl.entity.OnError$_CC;

public final class _$$Lambda$UserAuthPresenter$IQUiIaEqCeBvixs_CZHqn9dgLAY implements OnError {
    /**
     * Built once when the class loads. The private constructor stops any further instances, so
     * every caller receives this object.
     */
    public static final _$$Lambda$UserAuthPresenter$IQUiIaEqCeBvixs_CZHqn9dgLAY INSTANCE = new _$$Lambda$UserAuthPresenter$IQUiIaEqCeBvixs_CZHqn9dgLAY();

    private _$$Lambda$UserAuthPresenter$IQUiIaEqCeBvixs_CZHqn9dgLAY() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        UserAuthPresenter._lambda$setDefaultHousingYDD$7(errorInfo);
    }
}
