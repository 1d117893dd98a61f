/*
 * Forwards errors from the query of houses by personal registration to
 * PickCommunityPresenter._lambda$queryHousingByPersonRegist$1, using one shared, stateless OnError
 * instance.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import com.melreza.xch.mvpImpl.entity.OnError;

/**
 * 根据个人注册信息查询房屋Presenter异常处理器
 */
public final class PickCommunityQueryHousingByPersonRegistErrorHandler implements OnError {

    public static final PickCommunityQueryHousingByPersonRegistErrorHandler INSTANCE = new PickCommunityQueryHousingByPersonRegistErrorHandler();

    private PickCommunityQueryHousingByPersonRegistErrorHandler() {
        super();
    }

    @Override
    public final void onError(final com.melreza.xch.mvpImpl.entity.ErrorInfo info) {
        try {
            PickCommunityPresenter._lambda$queryHousingByPersonRegist$1(info);
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw is never reached at run time; the caught
            // Throwable propagates with its original type and stack trace.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
