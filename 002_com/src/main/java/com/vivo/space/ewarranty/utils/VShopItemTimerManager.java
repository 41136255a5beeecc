/*
 * Drives countdown timers for shop items from one main-thread Handler that is shared through
 * getInstance. Each message runs tick, which subtracts the real time since the previous tick from
 * every item's remaining time and then calls onTick on each registered view that is still alive.
 * Views are held through weak references. Once any item runs out, items, callbacks and pending
 * messages are all cleared.
 */
package com.vivo.space.ewarranty.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.space.branotro.data.uibean.personalized.BranotroLimitScaleItem;
import com.vivo.space.branotro.ui.widget.personalized.BranotroVShopTimerTextView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.util.AppUtils;
import app.obveto.NetConnectUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * 购物通道倒计时管理器
 */
public final class VShopItemTimerManager {

    /**
     * Bound to the main looper, so tick and the onTick calls it makes run on the UI thread.
     */
    private Handler handler;
    /**
     * Holds BranotroLimitScaleItem entries whose remaining time is reduced on each tick.
     */
    private ArrayList tickerItems = new ArrayList();

    private ArrayList callbacks = new ArrayList();

    public interface TickCallback {
        void onTick();
    }

    /**
     * elapsedRealtime of the previous tick; this monotonic clock is not affected by wall-clock
     * changes.
     */
    private long lastTickTime = 0L;

    private static final class SingletonHolder {
        static final VShopItemTimerManager INSTANCE = new VShopItemTimerManager();
    }

    VShopItemTimerManager() {
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public final boolean handleMessage(Message message) {
                VShopItemTimerManager.tick(VShopItemTimerManager.this);
                return true;
            }
        });
    }

    public static VShopItemTimerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Registers a view at most once, comparing live references by identity; the weak reference
     * lets the view be collected without a matching remove.
     */
    public final void addCallback(BranotroVShopTimerTextView callback) {

        Iterator iterator = this.callbacks.iterator();

        while (iterator.hasNext()) {
            WeakReference<TickCallback> weakReference = (WeakReference) iterator.next();
            if (weakReference != null) {
                TickCallback callbackInner = weakReference.get();
                if (callbackInner == null) {
                    continue;
                }

                if (callbackInner == callback) {
                    return;
                }
            }
        }

        callbacks.add(new WeakReference<TickCallback>(callback));
        LogUtils.debug("VShopItemTimer", "addCallback: " + callbacks);
    }

    /**
     * Drops every entry whose referent is this view, using the list iterator so that removal
     * during the walk is allowed.
     */
    public final void removeCallback(BranotroVShopTimerTextView callback) {
        ListIterator iterator = this.callbacks.listIterator();

        while (iterator.hasNext()) {
            WeakReference weakReference = (WeakReference) iterator.next();
            if (weakReference == null) {
                continue;
            }

            TickCallback callbackInner = (TickCallback) weakReference.get();
            if (callbackInner == callback) {
                iterator.remove();
            }
        }
        LogUtils.debug("VShopItemTimer", "removeCallback: " + callbacks);
    }

    static void tick(VShopItemTimerManager manager) {
        // The gap is measured before the timestamp is updated, so each tick subtracts only the
        // time since the previous one; a zero gap skips the whole pass.
        long elapsedTime = SystemClock.elapsedRealtime() - manager.lastTickTime;
        manager.lastTickTime = SystemClock.elapsedRealtime();
        if (elapsedTime > 0) {
            for (int i = 0; i < manager.tickerItems.size(); i++) {
                BranotroLimitScaleItem originId = (BranotroLimitScaleItem) manager.tickerItems.get(i);

                long tapTimeInner = originId.getTapTime() - elapsedTime;
                // An item with 10 ms or less left ends every countdown: pending messages are
                // removed, items and callbacks are cleared, and no view gets onTick on this pass.
                if (tapTimeInner <= 10L) {
                    String tag = "VShopItemTimer";
                    String msgInner = "onDestroy: ";

                    if (manager.handler != null) {
                        manager.handler.removeCallbacksAndMessages((Object) null);
                    }

                    manager.tickerItems.clear();
                    LogUtils.debug(tag, msgInner);

                    manager.callbacks.clear();
                    return;
                }

                originId.setTapTime(tapTimeInner);
                originId.setTickerTimes();
                // Every 60th tick of an item resets its counter, logs the network state and leaves
                // the loop, so items after it keep their old time until the next tick.
                if (originId.getTickerTimes() % 60 == 0) {
                    originId.resetTickerTimes();

                    AppUtils.getInstance().getClass();
                    LogUtils.debug("VShopItemTimer", "fixedFrequency isHomePage: " + false +
                            " isPause: " + false + " netOk: " + !NetConnectUtil.isNoNetwork(BaseApplication.getInstance()));

                    break;
                }
            }

            Iterator iterator = manager.callbacks.iterator();

            // Views whose references were cleared are passed over, and each live one redraws
            // through onTick.
            while (iterator.hasNext()) {
                WeakReference weakReference = (WeakReference) iterator.next();
                if (weakReference == null) {
                    continue;
                }

                TickCallback flag = (TickCallback) weakReference.get();
                if (flag == null) {
                    continue;
                }

                flag.onTick();
            }
        }
    }
}
