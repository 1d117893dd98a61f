// Stand-in for RxBus's Bus (com.hwangjr.rxbus; not served). register() finds the object's @Subscribe
// methods by reflection; post(tag, event) calls each registered method that lists the tag and whose
// parameter type accepts the event, on the thread its annotation names.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class Bus {

    private static final String TAG = "RxBus";

    private static class Subscriber {
        final Object target;
        final Method method;
        final Subscribe annotation;

        Subscriber(Object target, Method method, Subscribe annotation) {
            this.target = target;
            this.method = method;
            this.annotation = annotation;
        }

        boolean accepts(String tag, Object event) {
            if (!method.getParameterTypes()[0].isInstance(event)) {
                return false;
            }
            // A method whose @Subscribe lists no tags matches no tag in this stub, unlike RxBus,
            // which files such a method under its default tag.
            for (Tag t : annotation.tags()) {
                if (t.value().equals(tag)) {
                    return true;
                }
            }
            return false;
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void register(Object object) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                if (s == null) {
                    continue;
                }
                if (m.getParameterTypes().length != 1) {
                    throw new IllegalArgumentException("@Subscribe method " + m + " must take exactly one argument");
                }
                m.setAccessible(true);
                subscribers.add(new Subscriber(object, m, s));
            }
        }
    }

    /**
     * Unregistering an object that was never registered does nothing in this stub, unlike RxBus,
     * which throws IllegalArgumentException.
     */
    public synchronized void unregister(Object object) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i).target == object) {
                subscribers.remove(i);
            }
        }
    }

    public void post(String tag, final Object event) {
        List<Subscriber> matched = new ArrayList<>();
        synchronized (this) {
            for (Subscriber s : subscribers) {
                if (s.accepts(tag, event)) {
                    matched.add(s);
                }
            }
        }
        if (matched.isEmpty()) {
            Log.d(TAG, "no subscriber for tag " + tag);
        }
        for (final Subscriber s : matched) {
            switch (s.annotation.thread()) {
                case IMMEDIATE:
                    s.invoke(event);
                    break;
                case IO:
                    Schedulers.io().scheduleDirect(() -> s.invoke(event));
                    break;
                case MAIN_THREAD:
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        s.invoke(event);
                    } else {
                        mainHandler.post(() -> s.invoke(event));
                    }
                    break;
            }
        }
    }
}
