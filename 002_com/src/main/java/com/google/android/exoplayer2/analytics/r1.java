package com.google.android.exoplayer2.analytics;

import com.vivo.space.fenlalin.view.CheckScrollView;
import com.vivo.space.ui.gps.GPSDetectionActivity;

/**
 * r is a GPSDetectionActivity for onScrolled.
 */
public final class r1 implements CheckScrollView.ScrollPositionListener {

    public final Object r;

    public r1(Object target) {
        this.r = target;
    }

    // No analytics-event role: ExoPlayer's own collector sends those events.

    @Override
    public final void onScrolled(int position) {
        GPSDetectionActivity.updateToolbarProgress((GPSDetectionActivity) r, position);
    }
}
