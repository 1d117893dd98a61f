/*
 * Adapts a static error handler to the OnError interface as one shared, stateless object. onError
 * passes its ErrorInfo straight to FeedbackPresenter._lambda$addQueRefer$3. Any throwable raised
 * there reaches the caller unchanged.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$FeedbackPresenter$28wvrayrdrAl0wzCTFFI5Whw_oo implements OnError {
    public static final /* synthetic */ _$$Lambda$FeedbackPresenter$28wvrayrdrAl0wzCTFFI5Whw_oo INSTANCE = new _$$Lambda$FeedbackPresenter$28wvrayrdrAl0wzCTFFI5Whw_oo();

    private /* synthetic */ _$$Lambda$FeedbackPresenter$28wvrayrdrAl0wzCTFFI5Whw_oo() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            FeedbackPresenter._lambda$addQueRefer$3(errorInfo);
        } catch (Throwable t) {
            // sneakyThrow never returns normally. The throw here only ends the catch block, so the
            // original throwable propagates rather than a wrapper.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        // The cast to E is erased at runtime, so it cannot fail and t is thrown as its own type,
        // checked or not.
        throw (E) t;
    }
}
