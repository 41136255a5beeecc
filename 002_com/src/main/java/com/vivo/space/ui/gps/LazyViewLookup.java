package com.vivo.space.ui.gps;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.alsavex.R;

import kotlin.jvm.functions.Function0;

/**
 * Returns the target chosen by kind: 0 casts it to GPSDetectionActivity, and any other kind treats
 * it as a View and finds its network_one_phone TextView, searching again on each call.
 */
public final class LazyViewLookup implements Function0 {
    public final int kind;
    public final KeyEvent.Callback target;

    public LazyViewLookup(KeyEvent.Callback callback, int i) {
        kind = i;
        target = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:{
                return (GPSDetectionActivity)target;
            }
            default:
                return (TextView)((View)target).findViewById(R.id.network_one_phone);
        }
    }
}
