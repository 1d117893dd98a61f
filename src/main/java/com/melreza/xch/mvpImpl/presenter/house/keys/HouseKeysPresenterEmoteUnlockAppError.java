/*
 * Lets the static HouseKeysPresenter._lambda$emoteUnlockApp$1 be passed wherever an OnError is
 * expected; one stateless INSTANCE exists, and onError hands it each ErrorInfo as received.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterEmoteUnlockAppError implements OnError {
    public static final HouseKeysPresenterEmoteUnlockAppError INSTANCE = new HouseKeysPresenterEmoteUnlockAppError();

    private HouseKeysPresenterEmoteUnlockAppError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeysPresenter._lambda$emoteUnlockApp$1(errorInfo);
    }
}
