/*
 * Keeps plain and live-status reports in separate lists while no listener is set. Every method
 * locks this object, so no report can slip in between a replay and the switch to direct delivery.
 * Setting null resumes buffering.
 */
package com.vivo.playengine.engine.listener;

import com.vivo.playengine.model.ReportEvent;

import java.util.ArrayList;
import java.util.List;

/** Keeps reports until a listener is set, then hands it those and every later one. */
public class ReportEventCacheListener implements ReportEventListener {
    private final List<ReportEvent> reports = new ArrayList<>();
    private final List<ReportEvent> liveReports = new ArrayList<>();
    private ReportEventListener listener;

    public synchronized void setReportListener(ReportEventListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        // Replays all plain reports first and then all live ones, so their order relative to each
        // other is lost.
        for (ReportEvent event : reports) {
            listener.onReport(event);
        }
        for (ReportEvent event : liveReports) {
            listener.onReportLiveStatus(event);
        }
        // Clears the lists only after the replay, so a listener set later does not receive these
        // reports again.
        reports.clear();
        liveReports.clear();
    }

    @Override
    public synchronized void onReport(ReportEvent event) {
        if (listener != null) {
            listener.onReport(event);
        } else {
            reports.add(event);
        }
    }

    @Override
    public synchronized void onReportLiveStatus(ReportEvent event) {
        if (listener != null) {
            listener.onReportLiveStatus(event);
        } else {
            liveReports.add(event);
        }
    }
}
