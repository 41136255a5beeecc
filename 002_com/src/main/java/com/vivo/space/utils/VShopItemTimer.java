/*
 * Runs a countdown for a limited-time shop item and posts list refreshes through EventBus, as one
 * shared instance. setGroupItem takes the first item of a group and starts a scheduler that ticks
 * once a second. Each tick only posts to a main-looper Handler, so refreshTimeCounter and the item
 * state run on the main thread. Each tick subtracts the real elapsed time, notifies weakly held
 * callbacks, and asks for a refresh when the countdown ends or every refreshInterval ticks. Off
 * the home page, while paused or offline, the request waits in needRequestNet for tryRefresh.
 */
package com.vivo.space.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;
import app.obveto.NetConnectUtil;
import com.vivo.space.R;
import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.widget.VShopTimerTextView;
import shop.model.ShopListRefreshEvent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class VShopItemTimer {
    /**
     * Ticks between periodic refresh requests. It is static and replaced by setGroupItem.
     */
    private static int refreshInterval = 60;
    private ScheduledExecutorService scheduler;
    /**
     * Weak references, so a registered view is not kept alive by the timer. Cleared entries are
     * skipped when the list is read, not pruned.
     */
    private ArrayList callbacks = new ArrayList();
    private ArrayList items = new ArrayList();
    private RecLimitScaleGroupItem groupItem;
    private long lastElapsedTime = 0L;
    private boolean homePage = false;
    private boolean paused = false;
    /**
     * Set when a refresh was due but could not be posted; only tryRefresh clears it, when it posts
     * the deferred event.
     */
    private boolean needRequestNet;
    /**
     * Ignores the message contents; each message is one tick.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            VShopItemTimer.this.refreshTimeCounter();
        }
    };

    VShopItemTimer() {
    }

    public static VShopItemTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * gap is in milliseconds. 90061000 is 1 day, 1 h, 1 min and 1 s, giving hour = 1 * 24 + 1 =
     * 25, min = 1 and sec = 1. Zero hours or minutes are left out but seconds always appear, and
     * any error returns an empty string.
     */
    public static String getTimeDescription(long gap) {
        try {
            // days are folded into the hour count
            int hour = (int) (gap / 86400000L) * 24 + (int) (gap % 86400000L / 3600000L);
            int min = (int) (gap % 3600000L / 60000L);
            int sec = (int) (gap % 60000L / 1000L);

            String HOUR = hour != 0
                    ? hour + BaseApplication.getInstance().getString(R.string.space_lib_home_date_formatter_hour)
                    : "";
            String MINUTE = min != 0
                    ? min + BaseApplication.getInstance().getString(R.string.space_lib_home_date_formatter_min)
                    : "";
            String SECOND = sec + BaseApplication.getInstance().getString(R.string.space_lib_home_date_formatter_sec);
            return HOUR + MINUTE + SECOND;
        } catch (Exception e) {
            LogUtils.error("VShopItemTimer", "getTimeDescription is error");
            return "";
        }
    }

    /**
     * The identity check against live entries prevents duplicates; an entry whose referent was
     * cleared does not count.
     */
    public final void addCallback(VShopTimerTextView callback) {
        for (Object reference : callbacks) {
            if (reference == null) {
                continue;
            }
            TimerCallback temp = (TimerCallback) ((WeakReference) reference).get();
            if (temp == null) {
                continue;
            }
            if (temp == callback) {
                return;
            }
        }
        callbacks.add(new WeakReference(callback));
        LogUtils.debug("VShopItemTimer", "addCallback: " + callbacks);
    }

    public final boolean isHomePage() {
        return this.homePage;
    }

    /**
     * Stops the ticks and empties the items but keeps the callbacks and the group item.
     */
    public final void onDestroy() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        if (handler != null) {
            // Drops any tick already posted to the main thread, since shutting the scheduler down
            // does not recall sent messages.
            handler.removeCallbacksAndMessages(null);
        }
        items.clear();
        LogUtils.debug("VShopItemTimer", "onDestroy: ");
    }

    public final void removeCallback(VShopTimerTextView callback) {
        LogUtils.debug("VShopItemTimer", "removeCallback: " + callbacks.size());
        ListIterator iterator = callbacks.listIterator();
        while (iterator.hasNext()) {
            Reference reference = (Reference) iterator.next();
            if (reference == null) {
                continue;
            }
            TimerCallback temp = (TimerCallback) reference.get();
            // Comparison is by identity, so passing null also removes entries whose referent has
            // been cleared.
            if (temp == callback) {
                iterator.remove();
            }
        }
        LogUtils.debug("VShopItemTimer", "removeCallback: " + callbacks);
    }

    /**
     * Does not stop the scheduler; ticks keep running, and refreshes are deferred while paused.
     */
    public final void reset() {
        paused = true;
        homePage = false;
        needRequestNet = false;
        if (groupItem != null) {
            groupItem.resetUniqueId();
            groupItem = null;
        }
    }

    public final void setHomePage(boolean isHomePage) {
        homePage = isHomePage;
    }

    public final void setGroupItem(RecLimitScaleGroupItem item) {
        // A null item is ignored. A group with a null list is stored but leaves the running
        // countdown untouched.
        if (item == null) {
            return;
        }
        LogUtils.debug("VShopItemTimer", "groupItem: " + (item == groupItem));
        groupItem = item;
        ArrayList tempList = item.getRecLimitScaleList();
        if (tempList == null) {
            return;
        }
        stopScheduler();
        items.clear();
        // Only the first item is counted down.
        if (tempList.size() > 0) {
            RecLimitScaleItem temp = (RecLimitScaleItem) tempList.get(0);
            // Any non-positive refresh rate becomes 60; a rate of 30 asks for a refresh every 30
            // ticks.
            refreshInterval = Math.max(0, temp.getRefreshRate());
            if (refreshInterval <= 0) {
                refreshInterval = 60;
            }
            items.add(temp);
        }
        LogUtils.debug("VShopItemTimer", "setList mList: " + items.size());
        if (items.size() > 0) {
            lastElapsedTime = SystemClock.elapsedRealtime();
            startScheduler();
        }
    }

    public final void setPaused(boolean isPaused) {
        paused = isPaused;
    }

    public final void stopScheduler() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    public final void startScheduler() {
        // A repeat call while running does nothing; the first tick comes after 1000 ms.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new RefreshRunnable(), 1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public final void tryRefresh() {
        AppUtils.getInstance();
        boolean netError = NetConnectUtil.isNoNetwork(BaseApplication.getInstance());
        LogUtils.debug("VShopItemTimer", "tryRefresh isPause: " + paused + " isHomePage: " + homePage + " needRequestNet: " + needRequestNet + " netOk: " + !netError);
        // A pending request, the home page, not paused and a working network must all hold; the
        // flag is cleared just before posting.
        if (!needRequestNet || !homePage || paused || netError) {
            return;
        }
        LogUtils.debug("VShopItemTimer", "tryRefresh requestNet!");
        needRequestNet = false;
        EventBus.getDefault().post(new ShopListRefreshEvent());
    }

    private final void refreshTimeCounter() {
        LogUtils.debug("VShopItemTimer", "refreshTimeCounter");
        // The real elapsed time is used, not a fixed 1000 ms, so a delayed tick still subtracts
        // the full interval. A zero gap skips the countdown and the callbacks.
        long gap = SystemClock.elapsedRealtime() - lastElapsedTime;
        lastElapsedTime = SystemClock.elapsedRealtime();
        if (gap > 0) {
            for (int i = 0; i < items.size(); i++) {
                RecLimitScaleItem item = (RecLimitScaleItem) items.get(i);
                long timeLeft = item.getTapTime() - gap;
                // Within 10 ms of the end the countdown stops; for example, 900 ms left with a
                // 1000 ms gap gives -100. The refresh is posted at once when possible, otherwise
                // deferred, and callbacks are not notified on this path.
                if (timeLeft <= 10) {
                    onDestroy();
                    if (groupItem != null) {
                        groupItem.resetUniqueId();
                    }
                    if (homePage && !paused) {
                        AppUtils.getInstance();
                        if (!NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
                            EventBus.getDefault().post(new ShopListRefreshEvent());
                            return;
                        }
                    }
                    needRequestNet = true;
                    return;
                }

                item.setTapTime(timeLeft);
                item.setTickerTimes();
                // Only a ticker count that is a multiple of refreshInterval leads to a refresh
                // request, after which the count is reset.
                if (item.getTickerTimes() % refreshInterval != 0) {
                    continue;
                }
                item.resetTickerTimes();

                AppUtils.getInstance();
                boolean netOk = !NetConnectUtil.isNoNetwork(BaseApplication.getInstance());
                LogUtils.debug("VShopItemTimer", "fixedFrequency " + "isHomePage: " + homePage + " isPause: " + paused + " netOk: " + netOk);

                if (!homePage || paused || !netOk) {
                    needRequestNet = true;
                } else {
                    EventBus.getDefault().post(new ShopListRefreshEvent());
                }
                // Ends the item loop after one request, but the callbacks below still run.
                break;
            }

            notifyCallbacks();
        }
    }

    private final void notifyCallbacks() {
        LogUtils.debug("VShopItemTimer", "refreshTimeCounter and notifyCallbacks and mCallbacks size = " + callbacks.size());
        for (Object r : callbacks) {
            if (r == null) {
                continue;
            }
            TimerCallback temp = (TimerCallback) ((WeakReference) r).get();
            if (temp == null) {
                continue;
            }
            LogUtils.debug("VShopItemTimer", "notifyCallbacks: " + temp);
            temp.onTick();
        }
    }

    private static final class SingletonHolder {
        static final VShopItemTimer INSTANCE = new VShopItemTimer();
    }

    public interface TimerCallback {
        void onTick();
    }

    /**
     * Runs on the scheduler thread and only posts a message, which keeps item and callback state
     * on the main thread.
     */
    private final class RefreshRunnable implements Runnable {
        @Override
        public final void run() {
            if (handler != null) {
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
