package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

/**
 * Stand-in for HMS's instance id (no registry serves HMS). This machine runs no HMS core, so the
 * anonymous id task fails and a token request throws, as HMS does when its core is missing.
 */
public final class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public Task<AAIDResult> getAaid() {
        return Task.failed(new IllegalStateException("HMS core not available"));
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new IllegalStateException("HMS core not available");
    }

    /** The anonymous application id. */
    public static final class AAIDResult {
        private final String id;

        public AAIDResult(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
