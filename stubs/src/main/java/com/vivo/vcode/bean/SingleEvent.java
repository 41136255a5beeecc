package com.vivo.vcode.bean;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the maker's tracked event (com.vivo.vcode.bean.SingleEvent): one event of a module with its time, duration and parameters. */
public class SingleEvent {
    private final String moduleId;
    private final String eventId;
    private final long startTime;
    private final long duration;
    private final Map<String, String> params;

    public SingleEvent(String moduleId, String eventId, long startTime, long duration, Map<String, String> params) {
        this.moduleId = moduleId;
        this.eventId = eventId;
        this.startTime = startTime;
        this.duration = duration;
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
