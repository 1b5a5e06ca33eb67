package cn.valrevan.app.net.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.valrevan.ebao.support.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the callbacks of the screens that may receive results now: BaseActivity/BaseFragment add
 * themselves in onResume and remove themselves in onPause. A result goes only to the callback its
 * request was sent for: for a screen that is not registered it waits here and is handed over when
 * the screen registers again; RequestSender.removeAllByCaller (onStop) drops it. Callbacks that are
 * not screens get their results at once.
 */
public class ClientFactory {
    private static ClientFactory instance;

    /** Registered callbacks, the most recently registered last. */
    private final List<RequestCallback> callbacks = new ArrayList<>();
    /** When each callback was last removed (paused), on the clock of tick(). */
    private final Map<RequestCallback, Long> pausedAt = new WeakHashMap<>();
    private long clock;
    private final Map<RequestCallback, List<Result>> pending = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ClientFactory() {
    }

    public static synchronized ClientFactory getInstance() {
        if (instance == null) {
            instance = new ClientFactory();
        }
        return instance;
    }

    public synchronized void addCallback(final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.remove(callback);
        callbacks.add(callback);
        final List<Result> results = pending.remove(callback);
        if (results != null) {
            // Handed over after onResume has finished.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Result r : results) {
                        deliver(callback, r.key, r.code, r.dto, r.extras);
                    }
                }
            });
        }
    }

    public synchronized void removeCallback(RequestCallback callback) {
        callbacks.remove(callback);
        pausedAt.put(callback, tick());
    }

    /**
     * The clock the handlers stamp setCallback with.
     */
    public synchronized long tick() {
        return ++clock;
    }

    /**
     * On leaving the app: forgets every callback and every waiting result.
     */
    public synchronized void release() {
        callbacks.clear();
        pending.clear();
        pausedAt.clear();
    }

    /**
     * The screen in front: the most recently registered callback, or null.
     */
    public synchronized RequestCallback current() {
        return callbacks.isEmpty() ? null : callbacks.get(callbacks.size() - 1);
    }

    /**
     * The callback a handler's request is for: the handler's callback when it is registered now or
     * has not been paused since it was set (setAt, from tick()), as when a screen sends from onCreate
     * or a paused screen sets itself and sends. Otherwise it is left over from an earlier screen and
     * the sender set none: the request is the newest screen's, or the fragment's in front of it.
     */
    public synchronized RequestCallback resolve(RequestCallback callback, long setAt) {
        Long paused = callback == null ? null : pausedAt.get(callback);
        if (callback != null && (callbacks.contains(callback) || paused == null || paused < setAt)) {
            return callback;
        }
        Activity top = ActivityHelper.getInstance().top();
        RequestCallback front = current();
        if (front instanceof Fragment && ((Fragment) front).getActivity() == top) {
            return front;
        }
        return top instanceof RequestCallback ? (RequestCallback) top : null;
    }

    /**
     * Hands a result to target if it is registered, keeps it for target otherwise. With no target,
     * the result is dropped.
     */
    public void deliver(RequestCallback target, String key, String code, Object dto, String... extras) {
        synchronized (this) {
            if (target == null) {
                return;
            }
            if (isScreen(target) && !callbacks.contains(target)) {
                List<Result> results = pending.get(target);
                if (results == null) {
                    results = new ArrayList<>();
                    pending.put(target, results);
                }
                results.add(new Result(key, code, dto, extras));
                return;
            }
        }
        target.onFinishCallBack(key, code, dto, extras);
    }

    /**
     * Activities and fragments receive results only while registered; any other callback (e.g.
     * GlobalConfLoader) receives them at once.
     */
    private static boolean isScreen(RequestCallback callback) {
        return callback instanceof Activity || callback instanceof Fragment
                || callback instanceof android.app.Fragment;
    }

    /**
     * Drops the results waiting for caller.
     */
    public synchronized void dropPending(Object caller) {
        if (caller instanceof RequestCallback) {
            pending.remove(caller);
        }
    }

    private static class Result {
        final String key;
        final String code;
        final Object dto;
        final String[] extras;

        Result(String key, String code, Object dto, String[] extras) {
            this.key = key;
            this.code = code;
            this.dto = dto;
            this.extras = extras;
        }
    }
}
