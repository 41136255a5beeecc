package com.vivo.analytics;

import android.content.Context;

import com.vivo.analytics.core.event.Event;
import com.vivo.analytics.internal.log.VivoLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data report entry of each app id: its identifier mask and id transform switch, and the
 * events it reports. Immediate events are handed to the sender at once; delayed ones wait in
 * the queue until VivoTracker.manualReport. The upload service itself is the maker's and is not
 * part of this program, so handing over means the event is logged and counted as sent.
 */
public final class VivoDataReport {
    /** The app id of calls that name none. */
    public static final String DEFAULT_APP_ID = "";
    private static final VivoDataReport INSTANCE = new VivoDataReport();

    private final Map<String, AppState> apps = new ConcurrentHashMap<>();
    private volatile Context context;

    private VivoDataReport() {
    }

    public static VivoDataReport getInstance() {
        return INSTANCE;
    }

    private static final class AppState {
        volatile String version;
        volatile int identifiers;
        volatile boolean idTransform;
        final List<Event> delayed = new ArrayList<>();
        int sent;
    }

    private AppState app(String appId) {
        String key = appId == null ? DEFAULT_APP_ID : appId;
        AppState state = apps.get(key);
        if (state == null) {
            state = new AppState();
            AppState old = ((ConcurrentHashMap<String, AppState>) apps).putIfAbsent(key, state);
            if (old != null) {
                state = old;
            }
        }
        return state;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        app(DEFAULT_APP_ID);
    }

    public void initialize() {
        app(DEFAULT_APP_ID);
    }

    public void initBySDK(Context context, String appId, String version) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
        app(appId).version = version;
    }

    public void setIdentifiers(int identifiers) {
        setIdentifiers(DEFAULT_APP_ID, identifiers);
    }

    public void setIdentifiers(String appId, int identifiers) {
        app(appId).identifiers = identifiers;
    }

    public int getIdentifiers(String appId) {
        return app(appId).identifiers;
    }

    public void enableIdTransform(boolean enable) {
        enableIdTransform(DEFAULT_APP_ID, enable);
    }

    public void enableIdTransform(String appId, boolean enable) {
        app(appId).idTransform = enable;
    }

    public void onSingleImmediateEvent(SingleEvent event) {
        onSingleImmediateEventBySDK(DEFAULT_APP_ID, event);
    }

    public void onSingleImmediateEventBySDK(String appId, SingleEvent event) {
        send(appId, event);
    }

    public void onSingleDelayEvent(SingleEvent event) {
        onSingleDelayEventBySDK(DEFAULT_APP_ID, event);
    }

    public void onSingleDelayEventBySDK(String appId, SingleEvent event) {
        queue(appId, event);
    }

    public void onTraceImediateEvent(TraceEvent event) {
        send(DEFAULT_APP_ID, event);
    }

    public void onTraceDelayEvent(TraceEvent event) {
        queue(DEFAULT_APP_ID, event);
    }

    void send(String appId, Event event) {
        if (event == null) {
            return;
        }
        AppState state = app(appId);
        event.setIdentifiers(state.identifiers);
        synchronized (state) {
            state.sent++;
        }
        VivoLogger.log("VivoDataReport", "report " + appId + " " + event.getEventId());
    }

    void queue(String appId, Event event) {
        if (event == null) {
            return;
        }
        AppState state = app(appId);
        synchronized (state) {
            state.delayed.add(event);
        }
    }

    /** Sends every delayed event of every app id. */
    void flush() {
        for (Map.Entry<String, AppState> entry : apps.entrySet()) {
            List<Event> pending;
            synchronized (entry.getValue()) {
                pending = new ArrayList<>(entry.getValue().delayed);
                entry.getValue().delayed.clear();
            }
            for (Event event : pending) {
                send(entry.getKey(), event);
            }
        }
    }

    /** Events of the app id waiting for the next report. */
    public int getPendingCount(String appId) {
        AppState state = app(appId);
        synchronized (state) {
            return state.delayed.size();
        }
    }

    public int getSentCount(String appId) {
        AppState state = app(appId);
        synchronized (state) {
            return state.sent;
        }
    }
}
