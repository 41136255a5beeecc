package app.upgrade3;

import app.report7.ReportCallback;

import java.util.HashMap;

/**
 * Callback that ignores all reports; used when none is configured.
 */
final class DefaultCallback implements ReportCallback {
    /**
     * Drops every event; getDownloadCallback installs it when none is set.
     */
    @Override
    public final void report(String eventId, HashMap params) {
    }

    public DefaultCallback() {
    }
}
