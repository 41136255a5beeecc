package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.systemlighteffect.gyroscope.SensorAngleManager;
import com.vivo.systemlighteffect.gyroscope.SensorCallback;

/**
 * Background task of the sensor effect helper: takes the callback off the sensor angle manager.
 * A null view passes a null context, as the helper's own unregister does.
 */
public final class UnregisterCallbackTask implements Runnable {
    public final View view;
    public final SensorCallback callback;
    public final int kind;

    public UnregisterCallbackTask(View view, SensorCallback callback, int kind) {
        this.view = view;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SensorAngleManager.getInstance().unregisterCallback(view != null ? view.getContext() : null, callback);
    }
}
