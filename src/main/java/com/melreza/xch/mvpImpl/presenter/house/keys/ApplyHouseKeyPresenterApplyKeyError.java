/*
 * Routes OnError callbacks to a static handler: the private constructor leaves INSTANCE as the one
 * shared, stateless object, and onError hands each ErrorInfo unchanged to
 * ApplyHouseKeyPresenter._lambda$applyKey$9.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ApplyHouseKeyPresenterApplyKeyError implements OnError {
    public static final ApplyHouseKeyPresenterApplyKeyError INSTANCE = new ApplyHouseKeyPresenterApplyKeyError();

    private ApplyHouseKeyPresenterApplyKeyError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ApplyHouseKeyPresenter._lambda$applyKey$9(errorInfo);
    }
}
