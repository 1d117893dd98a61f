/*
 * Adapts PropertyMinePresenter.onHousingHelpError to the OnError callback shape, binding a request
 * tag once at construction.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class PropertyMineHousingHelpErrorHandler implements OnError {
    private final PropertyMinePresenter presenter;
    private final String tag;

    public PropertyMineHousingHelpErrorHandler(PropertyMinePresenter presenter, String tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    public final void onError(ErrorInfo error) {
        // Each error is passed through with the fixed tag, so the presenter knows which
        // housing-help request failed.
        this.presenter.onHousingHelpError(this.tag, error);
    }
}
