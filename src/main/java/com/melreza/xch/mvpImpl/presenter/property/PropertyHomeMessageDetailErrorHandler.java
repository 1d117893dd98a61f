/*
 * Adapts PropertyHomePresenter.onMessageDetailError to the OnError callback shape, holding the tag
 * supplied at construction.
 */
package com.melreza.xch.mvpImpl.presenter.property;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class PropertyHomeMessageDetailErrorHandler implements OnError {
    private final PropertyHomePresenter presenter;
    private final String tag;

    public PropertyHomeMessageDetailErrorHandler(PropertyHomePresenter presenter, String tag){
        this.presenter = presenter;
        this.tag = tag;
    }

    @Override
    public final void onError(ErrorInfo error) {
        // The tag never changes after construction, so every error reaching this handler is
        // reported under that same tag.
        this.presenter.onMessageDetailError(this.tag, error);
    }
}
