package com.vivo.analytics.single;

import com.vivo.analytics.KeepClass;
import com.vivo.analytics.core.event.BaseSingleEvent;
import com.vivo.analytics.core.event.Event;

import java.util.Map;

/** A single event: one occurrence with its start time and duration. */
@KeepClass
public class SingleEvent extends BaseSingleEvent {

    public SingleEvent(String eventId, String startTime, String duration, Map<String, String> params) {
        super(eventId, startTime, duration, params, Event.EVENT_TYPE_SINGLE);
    }
}
