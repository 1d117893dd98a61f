/*
 * Carries a HouseKeysPresenter and a String fixed at construction into an OnError callback, so
 * onError can call that presenter's _lambda$remoteCallElevator$11$HouseKeysPresenter with both the
 * String and the ErrorInfo.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterRemoteCallElevatorError implements OnError {
    private final HouseKeysPresenter presenter;
    private final String value;

    /**
     * Unlike the stateless handlers, each object pairs one presenter with one String, so there is
     * no shared INSTANCE.
     */
    public HouseKeysPresenterRemoteCallElevatorError(HouseKeysPresenter houseKeysPresenter, String value) {
        this.presenter = houseKeysPresenter;
        this.value = value;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.presenter._lambda$remoteCallElevator$11$HouseKeysPresenter(this.value, errorInfo);
    }
}
