/*
 * Adds start time and duration strings to Event. Both are set once in the constructor and have no
 * setters, and they are appended to Event's toString output. The constructor passes eventType
 * straight through without checking it.
 */
package com.vivo.analytics.core.event;

import com.vivo.analytics.KeepClass;

import java.util.Map;

@KeepClass
public abstract class BaseSingleEvent extends Event {
    private String startTime;
    private String duration;

    protected BaseSingleEvent(String eventId, String startTime, String duration, Map<String, String> params, int eventType) {
        super(eventId, params, eventType);
        this.startTime = startTime;
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return super.toString() + "[startTime:" + startTime + "][duration:" + duration + "]";
    }

}
