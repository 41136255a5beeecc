/*
 * Holds a weak view reference r and a second reference s. Each animation frame invalidates s as a
 * View, and as a listener-set event s becomes a String for a static helper.
 */
package com.google.android.exoplayer2.analytics;

import android.view.View;

import com.google.android.exoplayer2.util.ListenerSet;

import java.lang.ref.WeakReference;

import lighteffect.animation.AnimationController;
import android.os.Trace;

public final class w0_2 implements ListenerSet.Event, AnimationController.FrameListener {

    public final Object r;
    public final Object s;

    public w0_2(Object viewRef, Object view) {
        this.r = viewRef;
        this.s = view;
    }

    @Override // lighteffect.animation.AnimationController.FrameListener
    public final void onUpdate() {
        // Once the weakly referenced view has been collected, frames skip the invalidation;
        // postInvalidate lets the redraw be requested from a thread other than the UI thread.
        if (((WeakReference<View>) r).get() != null) {
            Trace.beginSection("[LightEffect]FrameUpdate#postInvalidate");
            ((View) s).postInvalidate();
            Trace.endSection();
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        String str = (String) s;
        a_2.O(
                (AnalyticsListener.a_2) r, str, analyticsListener);
    }
}
