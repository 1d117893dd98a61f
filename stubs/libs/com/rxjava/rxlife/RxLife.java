// Stand-in for RxLife 1.x (com.rxjava.rxlife, not served here): ends an RxJava 2 chain when its LifecycleOwner is destroyed.
// The chain ends in ObservableLife, whose subscribe takes the app's OnError (see there).
package com.rxjava.rxlife;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class RxLife {

    private RxLife() {
    }

    /** Delivers on the main thread and disposes silently when {@code owner} reaches ON_DESTROY. */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> bind(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }

    /** Like {@link #asOnMain} but without a thread switch. */
    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> bind(upstream, owner);
    }

    private static <T> ObservableLife<T> bind(Observable<T> upstream, LifecycleOwner owner) {
        return new ObservableLife<>(Observable.defer(() -> {
            LifeObserver observer = new LifeObserver(owner.getLifecycle());
            return upstream.doOnSubscribe(observer::attach).doFinally(observer::detach);
        }));
    }

    private static final class LifeObserver implements GenericLifecycleObserver {

        private final Lifecycle lifecycle;
        private Disposable disposable;

        LifeObserver(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        void attach(Disposable d) {
            disposable = d;
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                d.dispose();
            } else {
                lifecycle.addObserver(this);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                disposable.dispose();
            }
        }

        void detach() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(this));
        }
    }
}
