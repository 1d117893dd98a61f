/*
 * Adapts a static error callback of ElevatorRemoteCallLockPresenter to the OnError interface
 * through one shared instance. onError forwards the ErrorInfo to _lambda$getUnitElevatorInfo$1,
 * and any Throwable it raises, checked or not, escapes onError unchanged through rethrow.
 */
package com.melreza.xch.mvpImpl.presenter.house.elevator;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class ElevatorRemoteCallLockUnitInfoErrorHandler implements OnError {
    /**
     * This is the sole instance, because the constructor is private, and it is stateless, so it
     * can be reused freely.
     */
    public static final ElevatorRemoteCallLockUnitInfoErrorHandler INSTANCE = new ElevatorRemoteCallLockUnitInfoErrorHandler();

    private ElevatorRemoteCallLockUnitInfoErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            ElevatorRemoteCallLockPresenter._lambda$getUnitElevatorInfo$1(errorInfo);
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
