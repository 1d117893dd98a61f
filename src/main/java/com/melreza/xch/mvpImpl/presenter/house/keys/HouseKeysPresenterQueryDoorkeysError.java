/*
 * Routes failures to the static HouseKeysPresenter._lambda$queryDoorkeys$5: the private
 * constructor leaves a single stateless INSTANCE, and onError passes every ErrorInfo straight
 * through.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterQueryDoorkeysError implements OnError {
    public static final HouseKeysPresenterQueryDoorkeysError INSTANCE = new HouseKeysPresenterQueryDoorkeysError();

    private HouseKeysPresenterQueryDoorkeysError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeysPresenter._lambda$queryDoorkeys$5(errorInfo);
    }
}
