package com.vivo.vcodeimpl;

import android.content.Context;

/**
 * Stand-in for the maker's event tracking service configuration (com.vivo.vcodeimpl.TrackerConfigImpl):
 * the application context and whether tracking is on, set by TrackerConfig.initByComponent.
 */
public final class TrackerConfigImpl {
    private static final TrackerConfigImpl INSTANCE = new TrackerConfigImpl();
    private volatile Context context;
    private volatile boolean trackerEnabled;

    public static TrackerConfigImpl getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isTrackerEnabled() {
        return trackerEnabled;
    }

    public void setTrackerEnabled(boolean enabled) {
        trackerEnabled = enabled;
    }
}
