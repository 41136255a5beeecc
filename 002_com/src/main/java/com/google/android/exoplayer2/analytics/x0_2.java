/*
 * One untyped reference r serves three callbacks, and each casts it differently. An image save
 * sends only the second result string by SMS using r as the Context. An activity result goes to
 * the share activity's image-pick handler. A listener-set event passes r and the listener to a
 * static helper.
 */
package com.google.android.exoplayer2.analytics;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.exoplayer2.util.ListenerSet;
import com.vivo.space.component.share.component.util.ShareUtils;
import com.vivo.space.forum.share.activity.AbsShareActivity;

import app.image2.ImageSaveTask;

public final class x0_2 implements ListenerSet.Event, ImageSaveTask.SaveCallback, ActivityResultCallback {

    public final Object r;

    public x0_2(Object context) {
        this.r = context;
    }

    @Override
    public void onSaveComplete(String text, String text2) {
        Context context = (Context) this.r;
        ShareUtils.ShareActions.sendImageBySms(context, text2);
    }

    @Override
    public void invoke(Object listener) {
        a_2.h((AnalyticsListener.a_2) this.r, (AnalyticsListener) listener);
    }

    @Override
    public final void onActivityResult(Object obj) {
        AbsShareActivity.handleImagePickResult((AbsShareActivity) this.r, (ActivityResult) obj);
    }
}
