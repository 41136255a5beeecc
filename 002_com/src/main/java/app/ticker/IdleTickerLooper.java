/*
 * A singleton ticker whose tick is empty, so nothing reaches the base; unlike the cluster ticker,
 * getInstance registers nothing with the TimerManager.
 */
package app.ticker;

import ticker2.AbsTicker;

/**
 * 空闲视图定时任务：tick 不做任何事
 */
public final class IdleTickerLooper extends AbsTicker {

    private static final class SingletonHolder {
        static final IdleTickerLooper instance = new IdleTickerLooper();
    }

    public static IdleTickerLooper getInstance() {
        return IdleTickerLooper.SingletonHolder.instance;
    }

    @Override
    public void tick() {
    }
}
