package com.vivo.space.live.view;

import androidx.lifecycle.MutableLiveData;

import com.vivo.space.lib.utils.LiveDataBus;
import com.vivo.space.live.utils.LiveMessageType;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.channels.BufferedChannel;

public final class LiveStatusUtils {
    /**
     * Returns the bus channel keyed by the status of the given message type.
     */
    public static MutableLiveData getStatusLiveData(LiveMessageType type,
                                                    LiveDataBus bus) {
        // The key is the prefix plus the status. For example, status 3 would give
        // "com.vivo.space.live_3", and the same status always maps to the same channel.
        return bus.getLiveData("com.vivo.space.live_" + type.getStatus());
    }

    /**
     * Retries the compare-and-set until it succeeds or the field no longer
     * holds the expected value.
     */
    public static boolean compareAndSetNode(
            AtomicReferenceFieldUpdater updater, BufferedChannel channel,
            kotlinx.coroutines.internal.d0_2 expected, kotlinx.coroutines.internal.d0_2 update
    ) {
        do {
            boolean success = updater.compareAndSet(channel, expected, update);
            if (success) {
                return true;
            }
        } while (updater.get(channel) == expected);
        return false;
    }
}
