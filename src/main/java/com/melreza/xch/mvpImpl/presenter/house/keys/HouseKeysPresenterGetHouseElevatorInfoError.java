/*
 * Offers a stateless OnError that passes each ErrorInfo to
 * HouseKeysPresenter._lambda$getHouseElevatorInfo$15.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterGetHouseElevatorInfoError implements OnError {
    public static final HouseKeysPresenterGetHouseElevatorInfoError INSTANCE = new HouseKeysPresenterGetHouseElevatorInfoError();

    /**
     * Kept private so that callers share INSTANCE instead of allocating a new handler for every
     * elevator-info request.
     */
    private HouseKeysPresenterGetHouseElevatorInfoError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeysPresenter._lambda$getHouseElevatorInfo$15(errorInfo);
    }
}
