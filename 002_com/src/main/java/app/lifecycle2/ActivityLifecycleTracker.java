/*
 * Tracks the resumed activity and the app's foreground or background state from activity lifecycle
 * callbacks, and passes these changes to registered BaseChainHandler listeners. A resume stores
 * the activity in a static weak reference that getCurrentActivity reads, then notifies
 * onActivityResume. The first start while inForeground is false sets it and notifies onForeground.
 * A stop clears a matching cached reference, dismisses pop-up windows, and resets inForeground and
 * notifies onBackground only when CommUtils reports no top activity. Errors thrown inside the
 * resume, start and stop bodies are caught and logged rather than propagated.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import app.notify.PopWinManager;
import callback.BaseChainHandler;
import app.notify.PopWinManager2;
import point.sdk.CommUtils;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 监听Activity的生命周期变化
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 缓存当前显示的Activity弱引用
     */
    private static volatile WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    /**
     * 前后台切换监听器集合
     */
    private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    /**
     * Read and written only from lifecycle callbacks, which Android delivers on the main thread.
     */
    private boolean inForeground = false;

    /**
     * 添加监听器
     */
    public final void addListener(BaseChainHandler callback) {
        // The copy-on-write set ignores a handler added twice, and notification loops iterate over
        // a snapshot that later adds do not disturb.
        listeners.add(callback);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the destroyed activity is the one currently cached.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        try {
            //说明应用在前台
            currentActivity = new WeakReference(activity);

            // The activity is cached before this check either way; listeners are notified only
            // when the b_2.f check on the set passes.
            if (com.drakeet.multitype.b_2.f(listeners)) {
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    BaseChainHandler callback = (BaseChainHandler) iterator.next();
                    callback.onActivityResume(activity.toString());
                }
            }

        } catch (Throwable throwable) {
            LogUtils.error("ActLifeListener", "on activity resume works error: " + throwable);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        try {
            // Only the first start after launch or after a background switch notifies; later
            // starts in the same foreground session return here.
            if (inForeground) {
                return;
            }
            // When this check fails, inForeground stays false, so the next start tries the
            // transition again.
            if (!com.drakeet.multitype.b_2.f(listeners)) {
                return;
            }
            //说明应用刚切换到前台
            inForeground = true;
            LogUtils.debug("ActLifeListener", "app switch to foreground.");
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                BaseChainHandler callback = (BaseChainHandler) iterator.next();
                callback.onForeground();
            }
        } catch (Throwable throwable) {
            LogUtils.errorWithException("ActLifeListener", "on activity start works error: ", throwable);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        try {
            // Once the cached activity stops, getCurrentActivity returns null until the next
            // resume stores a new one.
            if (currentActivity != null && currentActivity.get() == activity) {
                currentActivity.clear();
            }
            // Pop-ups tied to this activity's decor view and the current pop-up window are
            // dismissed on every stop, not only on background switches.
            PopWinManager2.getInstance().dismissInView(activity.getWindow().getDecorView());

            PopWinManager.getInstance().dismissCurrentPopWin();
            //判定当前整个应用的窗口不存在了才算是切到后台
            Activity content = CommUtils.getTopActivity();
            // When CommUtils still returns a top activity, the stop is treated as an in-app switch
            // and nothing is reported.
            if ((content != null ? content.toString() : null) == null) {
                inForeground = false;
                LogUtils.debug("ActLifeListener", "app switch to background.");
                if (com.drakeet.multitype.b_2.f(listeners)) {
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        BaseChainHandler callback = (BaseChainHandler) iterator.next();
                        callback.onBackground(activity.toString());
                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtils.errorWithException("ActLifeListener", "on activity stopped works error: ", throwable);
        }
    }

    /**
     * 取当前显示的activity
     */
    public static Activity getCurrentActivity() {
        // Null before any resume, or after the cached activity was stopped, destroyed or
        // garbage-collected.
        if (null != currentActivity) {
            return currentActivity.get();
        } else {
            return null;
        }
    }
}
