/*
 * Runs one process-wide one-second tick and tracks which hosts hold which listeners. The first
 * addCallback starts a single-thread scheduled executor that posts a message to a main-looper
 * handler every 1000 ms. The handler calls tick on each weakly held listener still alive, so ticks
 * reach listeners on the main thread. Hosts, such as the tab activity or a Context, come in
 * through registerActivity or addListener. unregister releases listeners that no other host holds
 * and, once no host is left, stops the timer and empties the tick list.
 */
package ticker2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.concurrent.futures.b_2;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimerManager {
    private ScheduledExecutorService executor;
    private final ArrayList<WeakReference<TimerListener>> callbacks = new ArrayList<>();
    /**
     * Keyed by host object, with listeners held strongly. Hashtable rejects null keys, so hosts
     * must be non-null.
     */
    private final Hashtable<Object, List<TimerListener>> listenersByHost = new Hashtable<>();
    /**
     * Bound to the main looper, so tick calls run on the main thread rather than the executor's
     * thread; the message itself carries nothing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            TimerManager timerManager = TimerManager.this;
            Iterator it = timerManager.callbacks.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                if (weakReference != null) {
                    TimerListener timerListener = (TimerListener) weakReference.get();
                    if (timerListener != null) {
                        timerListener.tick();
                    }
                }
            }
        }
    };

    public interface TimerListener {
        void onRelease();

        void tick();
    }

    private final class TickRunnable implements Runnable {
        TickRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (TimerManager.this.handler != null) {
                TimerManager.this.handler.obtainMessage().sendToTarget();
            }
        }
    }

    TimerManager() {
    }

    public static TimerManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null is ignored, and so is an object already present, before the executor check, so a repeat
     * never starts a second timer. Example: a first add at time t gives ticks near t+1s, t+2s and
     * so on. After unregister has stopped the timer, the next add starts a new one.
     */
    public final void addCallback(TimerListener timerListener) {
        if (timerListener == null) {
            return;
        }
        ArrayList<WeakReference<TimerListener>> arrayList = this.callbacks;
        Iterator<WeakReference<TimerListener>> it = arrayList.iterator();
        while (it.hasNext()) {
            WeakReference<TimerListener> next = it.next();
            if (next != null && next.get() == timerListener) {
                return;
            }
        }
        arrayList.add(new WeakReference<>(timerListener));
        if (this.executor == null) {
            ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            this.executor = newSingleThreadScheduledExecutor;
            newSingleThreadScheduledExecutor.scheduleAtFixedRate(new TickRunnable(), 1000L, 1000L, TimeUnit.MILLISECONDS);
        }
        b_2.c(arrayList, new StringBuilder("addCallback: "), "TimerManager");
    }

    /**
     * Adds an empty list only when the host is absent, so existing listeners are kept. The entry
     * makes the host count toward the size that unregister checks.
     */
    public final void registerActivity(VivoSpaceTabActivity vivoSpaceTabActivity) {
        Hashtable<Object, List<TimerListener>> hashtable = this.listenersByHost;
        if (!hashtable.containsKey(vivoSpaceTabActivity)) {
            hashtable.put(vivoSpaceTabActivity, new ArrayList(1));
        }
    }

    /**
     * Listeners are held strongly per host. The same listener may sit under several hosts, and
     * contains uses equals to avoid a repeat within one host.
     */
    public final void addListener(Context context, TimerListener timerListener) {
        if (context == null || timerListener == null) {
            return;
        }
        Hashtable<Object, List<TimerListener>> hashtable = this.listenersByHost;
        List<TimerListener> list = hashtable.get(context);
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(timerListener);
            hashtable.put(context, arrayList);
        } else if (list.contains(timerListener)) {
        } else {
            list.add(timerListener);
        }
    }

    /**
     * Removes every entry for this object, or every cleared entry when given null. It leaves the
     * executor running even if the list ends up empty.
     */
    public final void removeCallback(TimerListener timerListener) {
        ArrayList<WeakReference<TimerListener>> arrayList = this.callbacks;
        ListIterator<WeakReference<TimerListener>> listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            WeakReference<TimerListener> next = listIterator.next();
            if (next != null && next.get() == timerListener) {
                listIterator.remove();
            }
        }
        b_2.c(arrayList, new StringBuilder("removeCallback: "), "TimerManager");
    }

    /**
     * Releases this host's listeners that no other host holds. When no host remains, it also stops
     * the timer and drops every tick listener.
     */
    public final void unregister(VivoSpaceTabActivity vivoSpaceTabActivity) {
        Hashtable<Object, List<TimerListener>> hashtable = this.listenersByHost;
        List<TimerListener> remove = hashtable.remove(vivoSpaceTabActivity);
        if (remove != null && !remove.isEmpty()) {
            Iterator it = remove.iterator();
            while (it.hasNext()) {
                TimerListener timerListener = (TimerListener) it.next();
                // The host's list was already removed from the table, so this check sees only
                // other hosts. Example: with L under hosts A and B, unregister(A) keeps L and
                // unregister(B) releases it.
                if (timerListener != null && !isHeldByHost(timerListener)) {
                    timerListener.onRelease();
                }
            }
            remove.clear();
        }
        int size = hashtable.size();
        androidx.constraintlayout.widget.b_2.b(size, "unRegister size: ", "TimerManager");
        ArrayList<WeakReference<TimerListener>> arrayList = this.callbacks;
        // Counts hosts of both kinds. Example: with a tab activity and one Context registered,
        // unregistering the activity leaves size 1 and the timer running.
        if (size <= 0) {
            LogUtils.debug("TimerManager", "onRelease: ");
            ScheduledExecutorService scheduledExecutorService = this.executor;
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
                this.executor = null;
            }
            Handler handler = this.handler;
            if (handler != null) {
                // Drops tick messages already queued, so none is delivered after shutdown.
                handler.removeCallbacksAndMessages(null);
            }
            arrayList.clear();
        }
        LogUtils.debug("TimerManager", "unRegister: " + arrayList.size() + " | " + hashtable.size());
    }

    private boolean isHeldByHost(TimerListener timerListener) {
        for (List<TimerListener> list : this.listenersByHost.values()) {
            if (list.contains(timerListener)) {
                return true;
            }
        }
        return false;
    }

    static final class SingletonHolder {
        static final TimerManager instance = new TimerManager();
    }
}
