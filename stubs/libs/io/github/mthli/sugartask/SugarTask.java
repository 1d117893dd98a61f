// Stand-in for SugarTask (io.github.mthli.sugartask, jcenter era): runs work on a background thread and delivers its
// messages and result on the main thread while the activity or fragment is still there.
package io.github.mthli.sugartask;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SugarTask {

    public interface TaskDescription {
        Object onBackground();
    }

    public interface MessageListener {
        void handleMessage(Message message);
    }

    public interface FinishListener {
        void onFinish(Object result);
    }

    public interface BrokenListener {
        void onBroken(Exception e);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ThreadLocal<SugarTask> CURRENT = new ThreadLocal<>();

    private final Activity activity;
    private final Fragment fragment;
    private TaskDescription description;
    private MessageListener messageListener;
    private FinishListener finishListener;
    private BrokenListener brokenListener;

    private SugarTask(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static SugarTask with(Activity activity) {
        return new SugarTask(activity, null);
    }

    public static SugarTask with(Fragment fragment) {
        return new SugarTask(null, fragment);
    }

    public SugarTask assign(TaskDescription description) {
        this.description = description;
        return this;
    }

    public SugarTask handle(MessageListener listener) {
        this.messageListener = listener;
        return this;
    }

    public SugarTask finish(FinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public SugarTask broken(BrokenListener listener) {
        this.brokenListener = listener;
        return this;
    }

    public void execute() {
        EXECUTOR.execute(() -> {
            CURRENT.set(this);
            try {
                final Object result = description.onBackground();
                deliver(() -> {
                    if (finishListener != null) {
                        finishListener.onFinish(result);
                    }
                });
            } catch (final Exception e) {
                deliver(() -> {
                    if (brokenListener != null) {
                        brokenListener.onBroken(e);
                    }
                });
            } finally {
                CURRENT.remove();
            }
        });
    }

    /** From inside onBackground: hands the message to that task's MessageListener on the main thread. */
    public static void post(final Message message) {
        final SugarTask task = CURRENT.get();
        if (task != null) {
            task.deliver(() -> {
                if (task.messageListener != null) {
                    task.messageListener.handleMessage(message);
                }
            });
        }
    }

    private void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hostAlive()) {
                runnable.run();
            }
        });
    }

    private boolean hostAlive() {
        if (activity != null) {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return fragment.isAdded();
    }
}
