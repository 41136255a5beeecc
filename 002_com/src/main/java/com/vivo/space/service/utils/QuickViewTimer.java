/*
 * Runs one shared countdown on the main thread that ticks once a second for order quick-view
 * items. onDataChanged copies up to the first 15 items from an order-list bean and schedules the
 * tick. Each tick advances the paid items' system time and the comment items' start time, then
 * calls every registered callback that is still reachable. When a countdown would pass its end, or
 * the gap between ticks exceeds one minute, the timer resets and posts an ActiveFlag event on
 * EventBus. Callbacks are held weakly, so a view dropped without removeCallback is simply skipped.
 */
package com.vivo.space.service.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderCommentItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderPaidItem;
import com.vivo.space.service.widget.TimerTextView;

import net.welrolor.ActiveFlag;
import org.greenrobot.eventbus.EventBus;
import app.home.uibean.BaseUIBean;
import app.home.uibean.OrderListUIBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QuickViewTimer {
    /**
     * Guards only the item rebuild in onDataChanged; the tick and reset do not take it.
     */
    private static final Object LOCK = new Object();
    /**
     * Cleared references are not pruned here: they stay in the list until reset and are skipped on
     * each tick.
     */
    private ArrayList<WeakReference<TimerCallback>> callbacks = new ArrayList<>();
    private ArrayList<BaseQuickViewItem> items = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed-realtime stamp of the previous tick, set again when onDataChanged schedules the
     * first one.
     */
    private long lastTickTime = 0;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            // The real gap can exceed the nominal 1000 ms, for example after the device sleeps,
            // since elapsedRealtime counts sleep time.
            long tickTime = SystemClock.elapsedRealtime() - lastTickTime;
            lastTickTime = SystemClock.elapsedRealtime();
            // Past 60 s the local countdowns are not advanced; the timer resets and posts
            // ActiveFlag instead.
            if (tickTime > 60 * 1000) {
                reset();
                EventBus.getDefault().post(new ActiveFlag());
                return;
            }

            for (BaseQuickViewItem item : items) {
                if (item instanceof OrderPaidItem) {
                    OrderPaidItem order = (OrderPaidItem) item;
                    long start = order.getOrderSystemTime();
                    long end = order.getOrderCloseTime();
                    // Advances by at least one second, or by the real gap if it is longer.
                    // Example: a 2500 ms gap moves start from 10000 to 12500; with an end of 12000
                    // the else branch resets instead.
                    long dif = Math.max(tickTime, 1000);
                    if (start + dif <= end) {
                        order.setOrderSystemTime(start + dif);
                    } else {
                        // One expired countdown stops everything: items and callbacks are cleared
                        // and no tick is reposted, so items later in the list are not advanced.
                        reset();
                        EventBus.getDefault().post(new ActiveFlag());
                        return;
                    }
                } else if (item instanceof OrderCommentItem) {
                    OrderCommentItem order = (OrderCommentItem) item;
                    long start = order.getStartTime();
                    long end = order.getEndTime();
                    // Same rule for comment items, moving their start time toward the end time.
                    long dif = Math.max(tickTime, 1000);
                    if (start + dif <= end) {
                        order.setStartTime(start + dif);
                    } else {
                        reset();
                        EventBus.getDefault().post(new ActiveFlag());
                        return;
                    }
                }
            }

            // Callbacks run only after every item has been advanced, so each onTick sees the
            // updated times.
            for (WeakReference<TimerCallback> callback : callbacks) {
                if (callback == null) {
                    continue;
                }
                TimerCallback callbackItem = callback.get();
                if (callbackItem == null) {
                    continue;
                }
                callbackItem.onTick();
            }

            // Reschedules itself; the chain stops only when reset or onDataChanged removes pending
            // messages, or an early return above skips this line.
            handler.postDelayed(tickRunnable, 1000);
        }
    };

    /**
     * addCallback stores TimerTextView instances as this type; onTick is called once per tick
     * after item times advance.
     */
    public interface TimerCallback {
        void onTick();
    }

    /**
     * Holder idiom: the instance is created lazily on the first getInstance call, with the JVM's
     * thread-safe class initialisation.
     */
    private static final class SingletonHolder {
        static final QuickViewTimer INSTANCE = new QuickViewTimer();
    }

    QuickViewTimer() {
    }

    public static QuickViewTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Duplicates are not checked, so a view added twice ticks twice per second. reset clears all
     * callbacks, so views must register again after a reset.
     */
    public void addCallback(TimerTextView callBack) {
        callbacks.add(new WeakReference<>(callBack));
        androidx.concurrent.futures.b_2.c(callbacks, new StringBuilder("addCallback: "), "QuickViewTimer");
    }

    /**
     * Removes every entry whose referent is this exact view (identity comparison); entries whose
     * referent was already collected stay in place.
     */
    public void removeCallback(TimerTextView callBack) {
        for (ListIterator<WeakReference<TimerCallback>> iterator = callbacks.listIterator(); iterator.hasNext();) {
            WeakReference<TimerCallback> callback = iterator.next();
            if (callback == null) {
                continue;
            }
            TimerCallback callbackItem = callback.get();
            if (callbackItem == callBack) {
                iterator.remove();
            }
        }

        androidx.concurrent.futures.b_2.c(callbacks, new StringBuilder("removeCallback: "), "QuickViewTimer");
    }

    /**
     * Beans of any other type are ignored and leave the timer running. An order-list bean in
     * neither order mode nor finished mode resets the timer.
     */
    public void onDataChanged(BaseUIBean uiBean) {
        if (!(uiBean instanceof OrderListUIBean)) {
            return;
        }

        OrderListUIBean order = (OrderListUIBean) uiBean;
        if (order == null
                || !(order.isOrderMode() || order.isFinishedMode())) {
            reset();
            return;
        }

        ArrayList originData = order.getCurrentItems();
        // A CopyOnWriteArrayList lets the loop below remove items while iterating without a
        // ConcurrentModificationException.
        CopyOnWriteArrayList<BaseQuickViewItem> items = new CopyOnWriteArrayList<>(originData);
        // Starts as the whole filtered list; it is narrowed to the first 15 below.
        List subList = (List) items;
        synchronized (LOCK) {
            // Only in finished mode are comment items with an invalid time range dropped, and this
            // happens before counting.
            if (order.isFinishedMode()) {
                for (BaseQuickViewItem baseQuickViewItem : items) {
                    if (baseQuickViewItem instanceof OrderCommentItem) {
                        OrderCommentItem tmpItem = (OrderCommentItem) baseQuickViewItem;
                        if(!tmpItem.isValidTimeRange()) {
                            items.remove(baseQuickViewItem);
                        }
                    }
                }
            }

            // An empty list returns without touching the pending tick or the current items, so an
            // earlier list keeps ticking.
            if (ArouterLogger.isListEmpty(subList)) {
                return;
            }

            // 只取前15条数据
            if (items.size() > 15) {
                // Example: 20 items keep indices 0 to 14; later items get no countdown.
                subList = items.subList(0, 15);
            }

            if (handler != null) {
                // Drops any pending tick so the restart below does not leave two tick chains
                // running.
                handler.removeCallbacksAndMessages(null);
            }

            this.items.clear();
            if (subList != null && !subList.isEmpty()) {
                this.items.addAll(subList);
            }

            // Restarts gap measurement, so the first tick after new data advances by about one
            // second.
            lastTickTime = SystemClock.elapsedRealtime();
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    /**
     * Stops ticking and drops both the items and every callback.
     */
    public void reset() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        items.clear();
        callbacks.clear();
    }
}
