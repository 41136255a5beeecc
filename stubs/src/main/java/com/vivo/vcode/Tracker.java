package com.vivo.vcode;

import com.vivo.vcode.bean.SingleEvent;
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
}
