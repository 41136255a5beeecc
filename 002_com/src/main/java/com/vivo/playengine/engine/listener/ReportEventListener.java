package com.vivo.playengine.engine.listener;

import com.vivo.playengine.model.ReportEvent;

/** Takes the engine's playback reports. */
public interface ReportEventListener {
    void onReport(ReportEvent event);

    void onReportLiveStatus(ReportEvent event);
}
