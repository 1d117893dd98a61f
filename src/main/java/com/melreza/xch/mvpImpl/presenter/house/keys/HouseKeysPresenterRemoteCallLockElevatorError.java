/*
 * Holds a HouseKeysPresenter and a String captured when built; when an error arrives, onError
 * calls the presenter's _lambda$remoteCallLockElevator$13$HouseKeysPresenter, passing that String
 * first and the ErrorInfo second.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterRemoteCallLockElevatorError implements OnError {
    private final HouseKeysPresenter presenter;
    private final String value;

    /**
     * Both arguments are stored as given and cannot change later, so every error this object
     * reports goes to the same presenter with the same String.
     */
    public HouseKeysPresenterRemoteCallLockElevatorError(HouseKeysPresenter houseKeysPresenter, String value) {
        this.presenter = houseKeysPresenter;
        this.value = value;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.presenter._lambda$remoteCallLockElevator$13$HouseKeysPresenter(this.value, errorInfo);
    }
}
