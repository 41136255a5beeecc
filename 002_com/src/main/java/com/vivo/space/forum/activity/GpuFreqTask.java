package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.systemlighteffect.gyroscope.SensorAngleHelper;

/**
 * Background task of the sensor effect helper. Kind 1, the one the helper posts when the blur
 * suppression ends or the effect is switched off, gives the view's material its normal GPU
 * frequency back.
 */
public final class GpuFreqTask implements Runnable {
    public final int kind;
    public final View view;

    public GpuFreqTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        SensorAngleHelper.restoreMaterialGpuFreq(view);
    }
}
