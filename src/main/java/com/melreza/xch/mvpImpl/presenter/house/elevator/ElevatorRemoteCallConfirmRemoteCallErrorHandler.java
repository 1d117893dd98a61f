/*
 * Adapts a static error callback of ElevatorRemoteCallConfirmPresenter to the OnError interface
 * through one shared instance. onError hands the ErrorInfo directly to
 * _lambda$remoteCallElevator$1, and any Throwable from that call, checked or not, propagates
 * unchanged through rethrow.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ElevatorRemoteCallConfirmRemoteCallErrorHandler implements OnError {
    /**
     * This is the only instance, since the constructor is private, and it has no fields, so every
     * subscription can share it.
     */
    public static final ElevatorRemoteCallConfirmRemoteCallErrorHandler INSTANCE = new ElevatorRemoteCallConfirmRemoteCallErrorHandler();

    private ElevatorRemoteCallConfirmRemoteCallErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            ElevatorRemoteCallConfirmPresenter._lambda$remoteCallElevator$1(errorInfo);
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
