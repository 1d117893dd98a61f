/*
 * Connects the OnError callback to the static
 * ApplyHouseKeyPresenter._lambda$queryUnitByHousingId$5: the object holds no state, so the one
 * INSTANCE can be reused, and each ErrorInfo passes through untouched.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ApplyHouseKeyPresenterQueryUnitError implements OnError {
    public static final ApplyHouseKeyPresenterQueryUnitError INSTANCE = new ApplyHouseKeyPresenterQueryUnitError();

    private ApplyHouseKeyPresenterQueryUnitError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ApplyHouseKeyPresenter._lambda$queryUnitByHousingId$5(errorInfo);
    }
}
