/*
 * Static registry of message observers. register and unregister maintain messageObservers, and
 * notifyObservers posts each of them to the main executor. clearObservers empties the typed and
 * all-observer collections and can re-add each default observer under type 23; it does not touch
 * messageObservers. Copy-on-write sets let iteration run while other threads add or remove
 * entries.
 */
package im.distribute;

import android.util.SparseArray;

import androidx.annotation.MainThread;

import com.vivo.space.live.utils.LiveModuleHelper.ReturnPathListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import com.vivo.space.lib.utils.LogUtils;
import app.util6.AsyncExecutors;
import app.util6.LiveSdkLog;

public final class ObserverRegistry {
    private static SparseArray<CopyOnWriteArraySet<MessageListener>> typedObservers = new SparseArray<>();
    private static CopyOnWriteArraySet<MessageListener> allObservers = new CopyOnWriteArraySet<>();
    private static CopyOnWriteArraySet<MessageListener> defaultObservers = new CopyOnWriteArraySet<>();
    private static CopyOnWriteArraySet<MessageListener> messageObservers = new CopyOnWriteArraySet<>();

    @MainThread
    public static void register(ReturnPathListener returnPathListener) {
        // The log shows the ReturnPathListener class and its class hash code, not the instance, so
        // different listeners log the same values.
        Object[] objArr = {ReturnPathListener.class, Integer.valueOf(ReturnPathListener.class.hashCode())};
        LiveSdkLog.info("IMSDKManager", "OBSERVER_INFO register observer: " + objArr[0] + "    hashCode: " + objArr[1]);
        // The set ignores a listener that is already equal to a registered one, so registering
        // twice does not deliver twice.
        messageObservers.add(returnPathListener);
    }

    public static void notifyObservers(final String str) {
        Iterator<MessageListener> it = messageObservers.iterator();
        while (it.hasNext()) {
            final MessageListener next = it.next();
            if (next == null) {
                LogUtils.debug("IMSDKManager", "OBSERVER_INFO notifyObservers  messageObserver is null");
            } else {
                // Each listener gets its own main-thread task, so a slow listener delays the
                // others only on the main looper, not the distributor thread.
                AsyncExecutors.getMainExecutor().execute(() -> next.onMessage(str));
            }
        }
    }

    public static void clearObservers(String from, boolean restoreDefaults) {
        LiveSdkLog.info("IMSDKManager", "OBSERVER_INFO removeAllObservers !! from: ".concat(from));
        SparseArray<CopyOnWriteArraySet<MessageListener>> typed = typedObservers;
        if (typed != null && typed.size() != 0) {
            typedObservers.clear();
        }
        CopyOnWriteArraySet<MessageListener> all = allObservers;
        if (all != null && all.size() != 0) {
            Iterator<MessageListener> it = allObservers.iterator();
            while (it.hasNext()) {
                it.next();
            }
            allObservers.clear();
        }
        CopyOnWriteArraySet<MessageListener> defaults = defaultObservers;
        // Defaults are restored only when restoreDefaults is true and at least one default exists;
        // otherwise both typed and all sets stay empty.
        if (defaults != null && defaults.size() != 0 && restoreDefaults) {
            Iterator<MessageListener> it2 = defaultObservers.iterator();
            outer:
            while (it2.hasNext()) {
                MessageListener next = it2.next();
                if (next != null) {
                    int[] types = {23};
                    LiveSdkLog.info("IMSDKManager", "OBSERVER_INFO register observer: " + next.getClass() + "    hashCode: " + next.getClass().hashCode() + "  observeType: " + types[0] + " ");
                    CopyOnWriteArraySet<MessageListener> typedSet = typedObservers.get(types[0]);
                    if (typedSet == null) {
                        typedSet = new CopyOnWriteArraySet<>();
                        typedObservers.put(types[0], typedSet);
                    }
                    // Skips an observer already present in the type 23 set. Because typedObservers
                    // was cleared above, this matters only when defaults contain equal entries.
                    Iterator<MessageListener> it3 = typedSet.iterator();
                    while (it3.hasNext()) {
                        if (next.equals(it3.next())) {
                            continue outer;
                        }
                    }
                    typedSet.add(next);
                    if (types[0] == 23) {
                        // Re-adding to defaultObservers while iterating it is safe because the
                        // copy-on-write iterator works on a snapshot, and the observer is already
                        // present.
                        defaultObservers.add(next);
                    }
                    allObservers.add(next);
                }
            }
        }
    }

    @MainThread
    public static void unregister(ReturnPathListener returnPathListener) {
        CopyOnWriteArraySet<MessageListener> observers = messageObservers;
        if (observers == null || observers.size() == 0) {
            return;
        }
        Iterator<MessageListener> it = messageObservers.iterator();
        while (it.hasNext()) {
            MessageListener next = it.next();
            // Matches by identity, not equals. The copy-on-write iterator tolerates removal during
            // the loop.
            if (next != null && next == returnPathListener) {
                LiveSdkLog.debug("IMSDKManager", "OBSERVER_INFO observer : " + ReturnPathListener.class.getName() + " removed");
                messageObservers.remove(next);
            }
        }
    }
}
