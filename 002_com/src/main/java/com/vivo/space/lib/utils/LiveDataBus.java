package com.vivo.space.lib.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels: one MutableLiveData per key, made on first use and kept for the life
 * of the process, so a poster and its observers meet by the key alone. A value posted is an event
 * for the observers there: one that observes later gets the values posted after it, not the last
 * one before it.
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
            channel = new Channel();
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

    private static final class Channel extends MutableLiveData<Object> {

        private int version;

        @Override
        public void setValue(Object value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super Object> observer) {
            final int since = version;
            super.observe(owner, value -> {
                if (version > since) {
                    observer.onChanged(value);
                }
            });
        }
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
