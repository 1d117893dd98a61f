/*
 * Adapts PropertyHomePresenter.onBannerError to the OnError callback shape, keeping the tag that
 * was passed at construction.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class PropertyHomeBannerErrorHandler implements OnError {
    private final PropertyHomePresenter presenter;
    private final String tag;

    public PropertyHomeBannerErrorHandler(PropertyHomePresenter presenter, String tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    public final void onError(ErrorInfo error) {
        // The stored tag goes with every error this instance receives, so one handler serves
        // exactly one request tag.
        this.presenter.onBannerError(this.tag, error);
    }
}
