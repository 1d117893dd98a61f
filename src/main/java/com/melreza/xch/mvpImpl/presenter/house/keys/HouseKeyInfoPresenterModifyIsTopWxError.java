/*
 * Acts as the OnError for HouseKeyInfoPresenter._lambda$modifyIsTopWx$5: it carries no fields, so
 * one INSTANCE is enough, and onError passes its ErrorInfo on without change.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeyInfoPresenterModifyIsTopWxError implements OnError {
    public static final HouseKeyInfoPresenterModifyIsTopWxError INSTANCE = new HouseKeyInfoPresenterModifyIsTopWxError();

    private HouseKeyInfoPresenterModifyIsTopWxError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeyInfoPresenter._lambda$modifyIsTopWx$5(errorInfo);
    }
}
