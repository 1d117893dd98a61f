/*
 * Provides a reusable, stateless OnError that forwards each ErrorInfo to the static
 * HouseKeyInfoPresenter._lambda$queryHouseByHouseId$1; because the constructor is private,
 * INSTANCE is the object callers receive.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeyInfoPresenterQueryHouseError implements OnError {
    public static final HouseKeyInfoPresenterQueryHouseError INSTANCE = new HouseKeyInfoPresenterQueryHouseError();

    private HouseKeyInfoPresenterQueryHouseError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeyInfoPresenter._lambda$queryHouseByHouseId$1(errorInfo);
    }
}
