/*
 * A singleton ticker that passes only every third tick on to the AbsTicker base, lowering the
 * refresh rate.
 */
package app.ticker;

import android.app.Activity;

import com.vivo.space.lib.utils.LogUtils;

import ticker2.AbsTicker;
import ticker2.TimerManager;

/**
 * 集群视图定时任务：降低刷新频率
 */
public final class ClusterTickerLooper extends AbsTicker {

    private static final class SingletonHolder {
        static final ClusterTickerLooper instance = new ClusterTickerLooper();
    }

    /**
     * Each call registers the shared instance with the TimerManager for the given activity.
     */
    public static ClusterTickerLooper getInstance(Activity activity) {
        LogUtils.debug("ClusterTickerLooper", "getDefault()");
        TimerManager.getInstance().addListener(activity, SingletonHolder.instance);
        return SingletonHolder.instance;
    }

    @Override
    public void tick() {
        // 每 3 次只转发一次
        if (++state % 3 == 0) {
            super.tick();
        }
    }
}
