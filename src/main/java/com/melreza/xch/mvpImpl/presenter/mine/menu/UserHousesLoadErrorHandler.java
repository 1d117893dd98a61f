/*
 * Singleton OnError callback that hands each ErrorInfo to UserHousesPresenter.onGetUserHousesError
 * and lets any throwable from it escape unwrapped.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class UserHousesLoadErrorHandler implements OnError {
    /**
     * Stateless shared instance; the private constructor keeps it the only one.
     */
    public static final UserHousesLoadErrorHandler INSTANCE = new UserHousesLoadErrorHandler();

    private UserHousesLoadErrorHandler() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            UserHousesPresenter.onGetUserHousesError(errorInfo);
        } catch (Throwable thrown) {
            // rethrow never returns, so the throw in front only ends this path for the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
