/*
 * Adapts a static error handler to the OnError interface; because it keeps no state, one INSTANCE
 * serves every caller and onError simply forwards the ErrorInfo to
 * ApplyHouseKeyPresenter._lambda$authOwner$7.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ApplyHouseKeyPresenterAuthOwnerError implements OnError {
    public static final ApplyHouseKeyPresenterAuthOwnerError INSTANCE = new ApplyHouseKeyPresenterAuthOwnerError();

    private ApplyHouseKeyPresenterAuthOwnerError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        ApplyHouseKeyPresenter._lambda$authOwner$7(errorInfo);
    }
}
