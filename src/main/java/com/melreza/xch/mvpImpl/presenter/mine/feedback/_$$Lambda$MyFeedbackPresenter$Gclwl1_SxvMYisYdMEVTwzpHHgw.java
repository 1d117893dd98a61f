/*
 * Turns MyFeedbackPresenter._lambda$queryRevisions$1 into a shared OnError instance. Each onError
 * call forwards the ErrorInfo to that static method. A checked or unchecked throwable from it
 * leaves onError as the same object, through sneakyThrow.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$MyFeedbackPresenter$Gclwl1_SxvMYisYdMEVTwzpHHgw implements OnError {
    public static final /* synthetic */ _$$Lambda$MyFeedbackPresenter$Gclwl1_SxvMYisYdMEVTwzpHHgw INSTANCE = new _$$Lambda$MyFeedbackPresenter$Gclwl1_SxvMYisYdMEVTwzpHHgw();

    private /* synthetic */ _$$Lambda$MyFeedbackPresenter$Gclwl1_SxvMYisYdMEVTwzpHHgw() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            // No state is read or kept here, so concurrent or repeated errors all go to the same
            // static method independently.
            MyFeedbackPresenter._lambda$queryRevisions$1(errorInfo);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }
}
