package com.vivo.space.lib.utils;

/**
 * The app's event channels under their other name: the same LiveDataBus, so both names post to
 * and observe the same channels.
 */
public final class EventBus {

    private EventBus() {
    }

    public static LiveDataBus getDefault() {
        return LiveDataBus.getInstance();
    }

    public static LiveDataBus getInstance() {
        return LiveDataBus.getInstance();
    }
}
