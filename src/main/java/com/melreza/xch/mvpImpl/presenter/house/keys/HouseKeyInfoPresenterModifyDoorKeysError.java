/*
 * Turns the static HouseKeyInfoPresenter._lambda$modifyDoorKeys$3 into an OnError value; the
 * private constructor keeps callers on the shared INSTANCE, and onError forwards every ErrorInfo
 * it receives.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeyInfoPresenterModifyDoorKeysError implements OnError {
    public static final HouseKeyInfoPresenterModifyDoorKeysError INSTANCE = new HouseKeyInfoPresenterModifyDoorKeysError();

    private HouseKeyInfoPresenterModifyDoorKeysError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeyInfoPresenter._lambda$modifyDoorKeys$3(errorInfo);
    }
}
