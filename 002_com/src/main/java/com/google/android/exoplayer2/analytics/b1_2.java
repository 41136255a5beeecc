/*
 * Holds two untyped references and forwards them from whichever of its two callbacks fires. When
 * an image save completes, r becomes the Context and s the Intent for the share-to-email result
 * handler, along with both result strings.
 */
package com.google.android.exoplayer2.analytics;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.o_2;
import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.space.component.share.component.util.ShareUtils;

import app.image2.ImageSaveTask;

public final class b1_2 implements ListenerSet.Event, ImageSaveTask.SaveCallback {

    public final Object r;
    public final Object s;

    public b1_2(Object context, Object intent) {
        this.r = context;
        this.s = intent;
    }

    @Override
    // ImageSaveTask.SaveCallback
    public final void onSaveComplete(String str, String str2) {
        Intent intent = (Intent) this.s;
        ShareUtils.ShareActions.onShareImageUrlToEmailResult((Context) this.r, intent, str, str2);
    }

    @Override
    // ListenerSet.Event
    public final void invoke(Object obj) {
        // The casts are unchecked, so an instance built with a Context and an Intent throws
        // ClassCastException if it is invoked as an event.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        a_2.L((AnalyticsListener.a_2) this.r, (o_2) this.s, analyticsListener);
    }
}
