package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.space.fenlalin.view.CheckScrollView;
import com.vivo.space.ui.gps.GPSDetectionActivity;

/**
 * r is an event time for invoke and a GPSDetectionActivity for onScrolled.
 */
public final class r1 implements ListenerSet.Event, CheckScrollView.ScrollPositionListener {

    public final Object r;

    public r1(Object target) {
        this.r = target;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.v0((AnalyticsListener.a_2) r, (AnalyticsListener) listener);
    }

    @Override
    public final void onScrolled(int position) {
        GPSDetectionActivity.updateToolbarProgress((GPSDetectionActivity) r, position);
    }
}
