package com.vivo.space.ui.gps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Binds the new level's titles once the old titles have dimmed, so the text changes while it is
 * nearly transparent.
 */
final class FourthDetectChecker extends AnimatorListenerAdapter {
    private final GpsSignalUiFunction changeGpsSignalUi;
    private final GPSDetectionActivity.SignalLevelInfo title;

    FourthDetectChecker(GpsSignalUiFunction changeGpsSignalUi, GPSDetectionActivity.SignalLevelInfo title) {
        this.changeGpsSignalUi = changeGpsSignalUi;
        this.title = title;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        changeGpsSignalUi.invoke(title);
    }
}
