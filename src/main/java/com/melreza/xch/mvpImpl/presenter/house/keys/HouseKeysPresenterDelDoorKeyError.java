/*
 * Forwards OnError callbacks to HouseKeysPresenter._lambda$delDoorKey$7 through a single shared
 * INSTANCE; the class holds nothing, so the same object can be passed to any number of requests.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterDelDoorKeyError implements OnError {
    public static final HouseKeysPresenterDelDoorKeyError INSTANCE = new HouseKeysPresenterDelDoorKeyError();

    private HouseKeysPresenterDelDoorKeyError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeysPresenter._lambda$delDoorKey$7(errorInfo);
    }
}
