/*
 * Binds OnError to the static HouseKeysPresenter._lambda$emoteUnlockWithCallElevator$3.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterEmoteUnlockWithCallElevatorError implements OnError {
    public static final HouseKeysPresenterEmoteUnlockWithCallElevatorError INSTANCE = new HouseKeysPresenterEmoteUnlockWithCallElevatorError();

    /**
     * Private, so the field INSTANCE above is the shared object; since the handler keeps no state,
     * reusing it across requests cannot mix data between them.
     */
    private HouseKeysPresenterEmoteUnlockWithCallElevatorError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeysPresenter._lambda$emoteUnlockWithCallElevator$3(errorInfo);
    }
}
