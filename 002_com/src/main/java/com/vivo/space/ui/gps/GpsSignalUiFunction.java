package com.vivo.space.ui.gps;

import kotlin.jvm.functions.Function1;

/**
 * Wraps the activity's bindSignalText as a Function1 so it can be passed to playSwitchAnimation;
 * its argument must be a SignalLevelInfo.
 */
public final class GpsSignalUiFunction implements Function1 {
    public final GPSDetectionActivity activity;

    public GpsSignalUiFunction(GPSDetectionActivity gPSDetectionActivity) {
        this.activity = gPSDetectionActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        return GPSDetectionActivity.bindSignalText(activity, (GPSDetectionActivity.SignalLevelInfo)p0);
    }
}
