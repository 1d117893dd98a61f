/*
 * Supplies QuestionsPresenter._lambda$queryQueManW$1 as a stateless OnError singleton. onError
 * simply delegates the ErrorInfo to it. Anything the delegate throws is rethrown unwrapped, so
 * exception handling above behaves as if the static method were called directly.
 */
package com.melreza.xch.mvpImpl.presenter.mine.feedback;

import com.melreza.xch.mvpImpl.entity.ErrorInfo;
import com.melreza.xch.mvpImpl.entity.OnError;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$QuestionsPresenter$0WH0DRcU3o4B9AvjTN5Th7aHl0E implements OnError {
    public static final /* synthetic */ _$$Lambda$QuestionsPresenter$0WH0DRcU3o4B9AvjTN5Th7aHl0E INSTANCE = new _$$Lambda$QuestionsPresenter$0WH0DRcU3o4B9AvjTN5Th7aHl0E();

    private /* synthetic */ _$$Lambda$QuestionsPresenter$0WH0DRcU3o4B9AvjTN5Th7aHl0E() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        try {
            // Catching Throwable covers checked exceptions the delegate may declare, which onError
            // itself does not list.
            QuestionsPresenter._lambda$queryQueManW$1(errorInfo);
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
