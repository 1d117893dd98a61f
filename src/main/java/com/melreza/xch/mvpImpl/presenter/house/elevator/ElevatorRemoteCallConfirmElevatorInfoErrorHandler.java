/*
 * Adapts a static error callback of ElevatorRemoteCallConfirmPresenter to the OnError interface
 * through one shared instance. onError passes the ErrorInfo straight to
 * _lambda$getHouseElevatorInfo$3, and any Throwable that call raises, checked or not, leaves
 * onError unchanged through rethrow.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ElevatorRemoteCallConfirmElevatorInfoErrorHandler implements OnError {
    /**
     * This is the only instance, since the constructor is private, and it holds no state, so one
     * object serves every subscription.
     */
    public static final ElevatorRemoteCallConfirmElevatorInfoErrorHandler INSTANCE = new ElevatorRemoteCallConfirmElevatorInfoErrorHandler();

    private ElevatorRemoteCallConfirmElevatorInfoErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            ElevatorRemoteCallConfirmPresenter._lambda$getHouseElevatorInfo$3(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
