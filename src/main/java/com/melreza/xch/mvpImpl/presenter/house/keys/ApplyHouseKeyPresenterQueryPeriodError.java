/*
 * Wraps ApplyHouseKeyPresenter._lambda$queryPeriodByHousingId$1 as an OnError object; with no
 * fields to hold, a single INSTANCE is created once and each onError call forwards its ErrorInfo
 * unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ApplyHouseKeyPresenterQueryPeriodError implements OnError {
    public static final ApplyHouseKeyPresenterQueryPeriodError INSTANCE = new ApplyHouseKeyPresenterQueryPeriodError();

    private ApplyHouseKeyPresenterQueryPeriodError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ApplyHouseKeyPresenter._lambda$queryPeriodByHousingId$1(errorInfo);
    }
}
