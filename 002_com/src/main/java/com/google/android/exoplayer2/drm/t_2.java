package com.google.android.exoplayer2.drm;

import com.vivo.playengine.engine.VivoVideoEngineAsync;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.model.ReportEvent;

// Outlined runnable of the play engine: hands a report to its listener on the UI thread.
public final class t_2 implements Runnable {
    private final int what;
    private final ReportEventListener listener;
    private final ReportEvent event;

    public t_2(int what, ReportEventListener listener, ReportEvent event) {
        this.what = what;
        this.listener = listener;
        this.event = event;
    }

    /** A what of 1 is a playback report; any other value a live-status report. */
    @Override
    public void run() {
        if (what == 1) {
            VivoVideoEngineAsync.dispatchReport(listener, event);
        } else {
            VivoVideoEngineAsync.dispatchReportEvent(listener, event);
        }
    }
}
