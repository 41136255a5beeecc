package com.vivo.vcode.bean;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the maker's traced event (com.vivo.vcode.bean.TraceEvent): an event of a module with its parameters. */
public class TraceEvent {
    private final String moduleId;
    private final String eventId;
    private final Map<String, String> params;

    public TraceEvent(String moduleId, String eventId, Map<String, String> params) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
