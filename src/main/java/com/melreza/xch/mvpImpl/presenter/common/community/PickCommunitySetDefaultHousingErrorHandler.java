/*
 * Routes errors from setting the default house to
 * PickCommunityPresenter._lambda$setDefaultHousingYDD$3; the private constructor keeps INSTANCE
 * the sole object.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import com.melreza.xch.mvpImpl.entity.OnError;

/**
 * 设置默认房屋Presenter异常处理器
 */
public final class PickCommunitySetDefaultHousingErrorHandler implements OnError {

    public static final PickCommunitySetDefaultHousingErrorHandler INSTANCE = new PickCommunitySetDefaultHousingErrorHandler();

    private PickCommunitySetDefaultHousingErrorHandler() {
        super();
    }

    @Override
    public final void onError(final com.melreza.xch.mvpImpl.entity.ErrorInfo info) {
        try {
            PickCommunityPresenter._lambda$setDefaultHousingYDD$3(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because T is erased, this cast checks nothing at run time, so any Throwable, including a
        // checked exception, is thrown as the very one received.
        throw (T) throwable;
    }

}
