/*
 * Keeps one Config per SDK app id and hands that id's setup and events to the shared
 * VivoDataReport instance. A config's identifiers reach the report state whether setConfig runs
 * before init or after it.
 */
package com.vivo.analytics;

import android.content.Context;

import com.vivo.analytics.config.Config;
import com.vivo.analytics.single.SingleEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The report entry for SDK app ids: each id's settings and events, kept by VivoDataReport. */
public final class VivoSDKTracker {
    private static final Map<String, Config> CONFIGS = new ConcurrentHashMap<>();

    private VivoSDKTracker() {
    }

    /**
     * Re-applies the identifiers of a config stored earlier, so setConfig may be called first.
     */
    public static void init(Context context, String appId, String version) {
        VivoDataReport.getInstance().initBySDK(context, appId, version);
        Config config = CONFIGS.get(appId);
        if (config != null) {
            VivoDataReport.getInstance().setIdentifiers(appId, config.getIdentifiers());
        }
    }

    /**
     * A null id or config is ignored; otherwise it replaces any earlier config and its identifiers
     * take effect at once.
     */
    public static void setConfig(String appId, Config config) {
        if (appId == null || config == null) {
            return;
        }
        CONFIGS.put(appId, config);
        VivoDataReport.getInstance().setIdentifiers(appId, config.getIdentifiers());
    }

    public static Config getConfig(String appId) {
        return appId == null ? null : CONFIGS.get(appId);
    }

    public static void onImmediateEvent(String appId, SingleEvent event) {
        VivoDataReport.getInstance().onSingleImmediateEventBySDK(appId, event);
    }

    /**
     * The event is queued until VivoTracker.manualReport flushes it.
     */
    public static void onDelayEvent(String appId, SingleEvent event) {
        VivoDataReport.getInstance().onSingleDelayEventBySDK(appId, event);
    }
}
