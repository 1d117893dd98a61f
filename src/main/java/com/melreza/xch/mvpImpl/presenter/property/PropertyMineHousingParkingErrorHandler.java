/*
 * Adapts PropertyMinePresenter.onHousingParkingError to the OnError callback shape, keeping the
 * tag that was passed at construction.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class PropertyMineHousingParkingErrorHandler implements OnError{
    private final PropertyMinePresenter presenter;
    private final String tag;

    public PropertyMineHousingParkingErrorHandler(PropertyMinePresenter presenter, String tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    public final void onError(ErrorInfo error) {
        // The same tag is sent with every error this instance gets, so one handler belongs to one
        // parking request.
        this.presenter.onHousingParkingError(this.tag, error);
    }
}
