/*
 * Singleton OnError callback that hands each ErrorInfo to
 * UserHouseResidentsPresenter._lambda$removeResidents$3 and lets any throwable from it escape
 * unwrapped.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class UserHouseResidentsRemoveErrorHandler implements OnError {
    /**
     * Stateless shared instance; the private constructor keeps it the only one.
     */
    public static final UserHouseResidentsRemoveErrorHandler INSTANCE = new UserHouseResidentsRemoveErrorHandler();

    private UserHouseResidentsRemoveErrorHandler() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            UserHouseResidentsPresenter._lambda$removeResidents$3(errorInfo);
        } catch (Throwable thrown) {
            // rethrow never returns, so the throw in front only ends this path for the compiler
            // while the original throwable propagates as is.
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
