package com.vivo.vcodeimpl;

import android.util.Log;

import com.vivo.vcode.bean.SingleEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's event tracking service (com.vivo.vcodeimpl.TrackerImpl): the service
 * that uploads events is not here, so events are kept, the latest 200, and logged.
 */
public final class TrackerImpl {
    private static final int KEEP = 200;
    private static final TrackerImpl INSTANCE = new TrackerImpl();
    private final ArrayDeque<SingleEvent> events = new ArrayDeque<>();

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    /** False while tracking is off or the event names no event. */
    public boolean onSingleEvent(SingleEvent event) {
        if (event == null || !TrackerConfigImpl.getInstance().isTrackerEnabled()) {
            return false;
        }
        synchronized (events) {
            if (events.size() == KEEP) {
                events.removeFirst();
            }
            events.addLast(event);
        }
        Log.d("VCode", "event " + event.getModuleId() + " " + event.getEventId());
        return true;
    }

    public List<SingleEvent> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
