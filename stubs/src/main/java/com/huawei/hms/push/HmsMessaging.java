package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for HMS's push switch (no registry serves HMS). This machine runs no HMS core, so
 * turning push on or off gives a failed task.
 */
public final class HmsMessaging {
    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return Task.failed(new IllegalStateException("HMS core not available"));
    }

    public Task<Void> turnOffPush() {
        return Task.failed(new IllegalStateException("HMS core not available"));
    }
}
