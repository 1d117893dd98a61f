/*
 * Hands errors from setting the default house to
 * FindCommunityPresenter._lambda$setDefaultHousingYDD$9; INSTANCE is the only object, since the
 * constructor is private.
 */
package com.melreza.xch.mvpImpl.presenter.common.community;

import com.melreza.xch.mvpImpl.entity.OnError;

/**
 * @Description: 【找社区】设置默认房屋异常处理器
 */
public final class FindCommunitySetDefaultHousingErrorHandler implements OnError {

    public static final FindCommunitySetDefaultHousingErrorHandler INSTANCE = new FindCommunitySetDefaultHousingErrorHandler();

    private FindCommunitySetDefaultHousingErrorHandler() {
        super();
    }

    @Override
    public final void onError(final com.melreza.xch.mvpImpl.entity.ErrorInfo info) {
        try {
            FindCommunityPresenter._lambda$setDefaultHousingYDD$9(info);
        } catch (Throwable throwable) {
            // If the presenter method throws, the same Throwable leaves onError, even a checked
            // one that the onError signature does not declare.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
