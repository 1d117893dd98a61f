/*
 * Supplies a shared, stateless OnError whose onError passes the received ErrorInfo straight to
 * ApplyHouseKeyPresenter._lambda$queryBuildingByHousingId$3; the private constructor means callers
 * use INSTANCE rather than building copies.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ApplyHouseKeyPresenterQueryBuildingError implements OnError {
    public static final ApplyHouseKeyPresenterQueryBuildingError INSTANCE = new ApplyHouseKeyPresenterQueryBuildingError();

    private ApplyHouseKeyPresenterQueryBuildingError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ApplyHouseKeyPresenter._lambda$queryBuildingByHousingId$3(errorInfo);
    }
}
