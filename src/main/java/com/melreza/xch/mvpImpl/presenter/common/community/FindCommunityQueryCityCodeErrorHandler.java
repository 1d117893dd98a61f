/*
 * Passes city-code query errors on to FindCommunityPresenter: INSTANCE, the only object the
 * private constructor allows, hands each ErrorInfo to _lambda$queryCityCode$3.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import com.melreza.xch.mvpImpl.entity.OnError;

/**
 * @Description: 【找社区】查询城市编码异常处理器
 */
public final class FindCommunityQueryCityCodeErrorHandler implements OnError {

    public static final FindCommunityQueryCityCodeErrorHandler INSTANCE = new FindCommunityQueryCityCodeErrorHandler();

    private FindCommunityQueryCityCodeErrorHandler() {
        super();
    }

    @Override
    public final void onError(final com.melreza.xch.mvpImpl.entity.ErrorInfo info) {
        try {
            FindCommunityPresenter._lambda$queryCityCode$3(info);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown as is instead of being wrapped; the outer
            // throw only ends the branch, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
