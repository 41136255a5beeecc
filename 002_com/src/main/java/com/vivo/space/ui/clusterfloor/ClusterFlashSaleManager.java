/*
 * Process-wide singleton ticker that counts down the remaining time of the loaded flash-sale
 * items. loadItems copies the cards in and registers with TimerManager, and each tick subtracts
 * the real elapsed time from every item. Once any item reaches 10 ms or less, the batch is marked
 * expired, a ShopListEvent may be posted, and ticking stops until new items arrive. active and
 * suppressed are set from outside and gate only that event.
 */
package com.vivo.space.ui.clusterfloor;

import android.os.SystemClock;

import app.util.AppUtils;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.lib.base.BaseApplication;

import shop.model.ShopListEvent;

import java.util.ArrayList;

import app.obveto.NetConnectUtil;

import ticker2.AbsTicker;
import ticker2.TimerManager;

public final class ClusterFlashSaleManager extends AbsTicker {
    private ArrayList<ClusterVFlashSaleItem> items = new ArrayList<>();
    private long lastTickTime = 0L;
    private boolean active = false;
    private boolean suppressed = false;
    private boolean expired;

    /**
     * The holder class creates the instance once, on the first getInstance call.
     */
    static final class SingletonHolder {
        static final ClusterFlashSaleManager instance = new ClusterFlashSaleManager();
    }

    ClusterFlashSaleManager() {
    }

    public static ClusterFlashSaleManager getInstance() {
        return SingletonHolder.instance;
    }

    public final boolean getActive() {
        return active;
    }

    /**
     * Clearing also sets suppressed, so no event fires until setSuppressed(false) is called.
     */
    public final void clear() {
        suppressed = true;
        active = false;
        expired = false;
        items.clear();
    }

    public final void loadItems(ArrayList<ClusterVFlashSaleItem> cards) {
        // When isListEmpty accepts the list, nothing changes: old items, the expired flag and the
        // timing all stay.
        if (ArouterLogger.isListEmpty(cards)) {
            return;
        }
        expired = false;
        items.clear();
        items.addAll(cards);
        // Resetting lastTickTime here keeps the first delta from counting time spent before
        // loading.
        lastTickTime = SystemClock.elapsedRealtime();
        TimerManager.getInstance().addCallback(this);
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    @Override
    public final void tick() {
        if (ArouterLogger.isListEmpty(items) || expired) {
            return;
        }
        // lastTickTime moves forward before the check, so a zero or negative delta skips the tick
        // without being carried over.
        long delta = SystemClock.elapsedRealtime() - lastTickTime;
        lastTickTime = SystemClock.elapsedRealtime();
        if (delta <= 0) {
            return;
        }

        for (ClusterVFlashSaleItem clusterVFlashSaleItem : items) {
            if (null == clusterVFlashSaleItem) {
                continue;
            }
            // Example: a tapTime of 1000 with a delta of 300 becomes 700, while 250 with a delta
            // of 300 gives -50 and expires the batch. Items after the expiring one are not
            // decremented on that tick.
            long newTapTime = clusterVFlashSaleItem.getTapTime() - delta;
            if (newTapTime > 10L) {
                clusterVFlashSaleItem.setTapTime(newTapTime);
            } else {
                expired = true;
                // The event can only be posted on the tick that expires the batch, and only if
                // active, not suppressed and a network is available.
                if (active && !suppressed) {
                    AppUtils.getInstance().getClass();
                    if (!NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ShopListEvent());
                    }
                }
                return;
            }
        }
        // super.tick runs only when no item expired on this tick.
        super.tick();
    }
}
