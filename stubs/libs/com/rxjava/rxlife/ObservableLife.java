// Stand-in for RxLife 1.x (com.rxjava.rxlife, not served here): the end of a chain bound with RxLife.
package com.rxjava.rxlife;

import com.melreza.xch.mvpImpl.entity.OnError;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The callers pass the error handler as a lambda over the app's ErrorInfo, e.g.
 * {@code info -> info.show(...)}, so the error parameter is the app's OnError (a Consumer of
 * Throwable that wraps each error in an ErrorInfo).
 */
public final class ObservableLife<T> {

    private final Observable<T> upstream;

    ObservableLife(Observable<T> upstream) {
        this.upstream = upstream;
    }

    public Disposable subscribe(Consumer<? super T> onNext, OnError onError) {
        return upstream.subscribe(onNext, onError);
    }
}
