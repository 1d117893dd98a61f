/*
 * Adapts PropertyHomePresenter.onMarqueeError to the OnError callback shape, binding a request tag
 * once at construction.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class PropertyHomeMarqueeErrorHandler implements OnError {
    private final PropertyHomePresenter presenter;
    private final String tag;

    public PropertyHomeMarqueeErrorHandler(PropertyHomePresenter presenter, String tag) {
        this.presenter = presenter;
        this.tag = tag;
    }

    public final void onError(ErrorInfo error) {
        // Each failure is forwarded together with the fixed tag, so the presenter can tell which
        // marquee request failed.
        this.presenter.onMarqueeError(this.tag, error);
    }
}
