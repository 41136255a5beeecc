package com.vivo.vcode;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;
import com.vivo.vcodeimpl.TrackerImpl;

/** Stand-in for the maker's event tracking entry (com.vivo.vcode.Tracker): hands events to TrackerImpl. */
public final class Tracker {
    /** The parameter key that names the kind of user operation an event records. */
    public static final String OPERATION_TYPE = "operation_type";

    private Tracker() {
    }

    public static boolean onSingleEvent(SingleEvent event) {
        return TrackerImpl.getInstance().onSingleEvent(event);
    }

    /** A traced event is kept like a single event that starts now and has no duration. */
    public static boolean onTraceEvent(TraceEvent event) {
        if (event == null) {
            return false;
        }
        return onSingleEvent(new SingleEvent(event.getModuleId(), event.getEventId(), System.currentTimeMillis(), 0L, event.getParams()));
    }
}
