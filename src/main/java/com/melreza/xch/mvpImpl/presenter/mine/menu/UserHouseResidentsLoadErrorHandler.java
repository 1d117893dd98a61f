/*
 * Singleton OnError callback that hands each ErrorInfo to
 * UserHouseResidentsPresenter._lambda$getHouseResidents$1 and lets any throwable from it escape
 * unwrapped.
 */
package com.melreza.xch.mvpImpl.presenter.mine.menu;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

public final class UserHouseResidentsLoadErrorHandler implements OnError {
    /**
     * Stateless shared instance; the private constructor keeps it the only one.
     */
    public static final UserHouseResidentsLoadErrorHandler INSTANCE = new UserHouseResidentsLoadErrorHandler();

    private UserHouseResidentsLoadErrorHandler() {
    }

    @Override // com.melreza.xch.mvpImpl.entity.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            UserHouseResidentsPresenter._lambda$getHouseResidents$1(errorInfo);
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
