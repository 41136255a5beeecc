package com.vivo.analytics.trace;

import com.vivo.analytics.KeepClass;
import com.vivo.analytics.core.event.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * A trace event: a page or action trace. Pierce parameters are added to the events that follow
 * it unless the event itself stops them.
 */
@KeepClass
public class TraceEvent extends Event {
    private final int traceType;
    private boolean interceptPierce;
    private Map<String, String> pierceParams = new HashMap<>();

    public TraceEvent(String eventId, int traceType, Map<String, String> params) {
        super(eventId, params, Event.EVENT_TYPE_TRACE);
        this.traceType = traceType;
    }

    public int getTraceType() {
        return traceType;
    }

    public boolean isInterceptPierce() {
        return interceptPierce;
    }

    public void setInterceptPierce(boolean interceptPierce) {
        this.interceptPierce = interceptPierce;
    }

    public Map<String, String> getPierceParams() {
        return pierceParams;
    }

    public void setPierceParams(Map<String, String> pierceParams) {
        this.pierceParams = pierceParams == null ? new HashMap<String, String>() : pierceParams;
    }
}
