/*
 * Adapts HouseKeysPresenter._lambda$preGetRedPacket$9 to the OnError interface using one shared
 * INSTANCE; with no fields, onError does nothing beyond forwarding the ErrorInfo it is given.
 */
package com.melreza.xch.mvpImpl.presenter.house.keys;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class HouseKeysPresenterPreGetRedPacketError implements OnError {
    public static final HouseKeysPresenterPreGetRedPacketError INSTANCE = new HouseKeysPresenterPreGetRedPacketError();

    private HouseKeysPresenterPreGetRedPacketError() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        HouseKeysPresenter._lambda$preGetRedPacket$9(errorInfo);
    }
}
