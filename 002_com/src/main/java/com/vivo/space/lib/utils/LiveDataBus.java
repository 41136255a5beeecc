package com.vivo.space.lib.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels: one MutableLiveData per key, made on first use and kept for the life
 * of the process, so a poster and its observers meet by the key alone.
 */
public final class LiveDataBus {

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus getInstance() {
        return EventBusHolder.INSTANCE;
    }

    public static LiveDataBus get() {
        return getInstance();
    }

    public static LiveDataBus getDefault() {
        return getInstance();
    }

    public synchronized MutableLiveData<Object> getChannel(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }

    public MutableLiveData<Object> with(String key) {
        return getChannel(key);
    }

    public MutableLiveData<Object> channel(String key) {
        return getChannel(key);
    }

    public MutableLiveData<Object> getLiveData(String key) {
        return getChannel(key);
    }

    public MutableLiveData<Object> getMutableLiveData(String key) {
        return getChannel(key);
    }

    public static final class EventBusHolder {

        private static final LiveDataBus INSTANCE = new LiveDataBus();

        private EventBusHolder() {
        }

        public static LiveDataBus getInstance() {
            return INSTANCE;
        }
    }
}
