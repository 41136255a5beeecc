/*
 * A process-wide AbsTicker singleton that passes only every third tick on to AbsTicker.
 */
package ticker;

import android.app.Activity;

import com.vivo.space.lib.utils.LogUtils;

import ticker2.AbsTicker;
import ticker2.TimerManager;

/**
 * Function:心跳时钟
 */

public final class ClusterTickerLooper extends AbsTicker {
    private static final String TAG = "ClusterTickerLooper";

    /**
     * Each call registers the singleton with TimerManager for the given activity and returns it.
     */
    public static ClusterTickerLooper getDefault2(Activity activity) {
        LogUtils.debug(TAG, "getDefault()");
        TimerManager.getInstance().addListener(activity, SingletonHolder.INSTANCE);
        return SingletonHolder.INSTANCE;
    }

    // 每三次心跳才真正触发一次
    @Override
    public final void tick() {
        state++;
        // Ticks that bring state to a multiple of three, for example 3, 6 and 9, reach super.tick.
        if (state % 3 == 0) {
            super.tick();
        }
    }

    /**
     * The holder class loads on first use, so the instance is created lazily and only once.
     */
    private static final class SingletonHolder {
        static final ClusterTickerLooper INSTANCE = new ClusterTickerLooper();
    }
}
