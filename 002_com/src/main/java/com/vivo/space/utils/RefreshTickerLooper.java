/*
 * Shared ticker driven by TimerManager: tick counts while refreshing is off or paused, and
 * tryRefresh acts on the pending flag that the count sets. tryRefresh must be called after
 * refreshing is enabled and unpaused but before the next tick, because a tick in that state clears
 * the pending flag.
 */
package com.vivo.space.utils;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import shop.model.RecommendLoadEvent;
import shop.model.RecommendPageEvent;
import shop.model.ShopPlaceholder;
import ticker2.AbsTicker;
import ticker2.TimerManager;

/**
 * Counts ticks while refreshing is not enabled or is paused; every 900 ticks a refresh
 * becomes pending, and {@link #tryRefresh()} posts the refresh events once it is allowed.
 */
public final class RefreshTickerLooper extends AbsTicker {

    private boolean refreshEnabled = false;
    /**
     * Left as it is by stopRefresh and setPaused; only tryRefresh and an enabled, unpaused tick
     * clear it.
     */
    private boolean pendingRefresh;
    private boolean paused = false;

    RefreshTickerLooper() {
    }

    /**
     * Pauses and disables together and restarts the count at 0, so ticks go on counting; a refresh
     * already pending stays pending.
     */
    public void stopRefresh() {
        state = 0;
        paused = true;
        refreshEnabled = false;
    }

    public void setRefreshEnabled(boolean refreshed) {
        refreshEnabled = refreshed;
    }

    /**
     * Every call restarts the count at 0, so pausing or resuming puts the next pending mark a full
     * 900 ticks away.
     */
    public void setPaused(boolean pause) {
        android.support.v4.media.a_2.b(new StringBuilder("setPause t: "), state, "RefreshTickerLooper");
        paused = pause;
        state = 0;
    }

    public void tryRefresh() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("RefreshTickerLooper",
                new StringBuilder("tryRefresh : ").append(state).append(" : ").append(refreshEnabled).append(" : ").append(paused)
                        .append(" : "), pendingRefresh);
        // All three conditions are needed; the events are posted in a fixed order: page event,
        // placeholder, then load event.
        if (refreshEnabled && !paused && pendingRefresh) {
            state = 0;
            pendingRefresh = false;
            EventBus.getDefault().post(new RecommendPageEvent());
            EventBus.getDefault().post(new ShopPlaceholder());
            LogUtils.debug("RefreshTickerLooper", "tryRefresh  post RecomFloatingRefreshEvent");
            EventBus.getDefault().post(new RecommendLoadEvent());
        }
    }

    @Override
    public void tick() {
        if (refreshEnabled && !paused) {
            pendingRefresh = false;
            state = 0;
            return;
        }

        state++;
        // Example: the count going from 899 to 900 sets pending; the count is not reset here, so
        // the next mark comes at 1800.
        if (state % 900 == 0) {
            android.support.v4.media.a_2.b(new StringBuilder("tick "), state, "RefreshTickerLooper");
            pendingRefresh = true;
        }
    }

    private static final class SingletonHolder {
        static final RefreshTickerLooper INSTANCE = new RefreshTickerLooper();

    }

    /**
     * Each call registers the one shared instance with TimerManager, as a callback and as a
     * listener for the given activity.
     */
    public static RefreshTickerLooper getDefault(FragmentActivity activity) {
        LogUtils.debug("RefreshTickerLooper", "getDefault");
        TimerManager.getInstance().addCallback(SingletonHolder.INSTANCE);
        TimerManager.getInstance().addListener(activity, SingletonHolder.INSTANCE);

        return SingletonHolder.INSTANCE;
    }
}
