/*
 * Routes errors from the paged housing query to
 * FindCommunityPresenter._lambda$queryHousingByPagingWx$7; the private constructor leaves INSTANCE
 * as the only handler object.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import com.melreza.xch.mvpImpl.entity.OnError;

/**
 * @Description: 【找社区】分页查询房屋信息异常处理器
 */
public final class FindCommunityQueryHousingByPagingErrorHandler implements OnError {

    public static final FindCommunityQueryHousingByPagingErrorHandler INSTANCE = new FindCommunityQueryHousingByPagingErrorHandler();

    private FindCommunityQueryHousingByPagingErrorHandler() {
        super();
    }

    @Override
    public final void onError(final com.melreza.xch.mvpImpl.entity.ErrorInfo info) {
        try {
            FindCommunityPresenter._lambda$queryHousingByPagingWx$7(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the type variable T is erased and unchecked, so no ClassCastException occurs
        // and the original throwable, whatever its class, is what propagates.
        throw (T) throwable;
    }

}
