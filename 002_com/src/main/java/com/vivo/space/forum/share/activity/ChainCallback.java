/*
 * Adapter that implements three unrelated callback interfaces around one untyped target, each
 * forwarding to a different owner: a light-effect object, a share fragment's topic result, or a
 * share activity that finishes on cancel. The caller must pass a target of the type that the
 * invoked callback casts to, or a ClassCastException follows.
 */
package com.vivo.space.forum.share.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.systemlighteffect.base.BaseLightEffect;
import com.vivo.systemlighteffect.sydavan.v2.TrailInnerStrokeEffect;

import app.realname.RealNameVerifier;

public final class ChainCallback implements RealNameVerifier.CancelListener, ActivityResultCallback, BaseLightEffect.a_2 {
    public final Object target;

    public ChainCallback(Object obj) {
        target = obj;
    }

    @Override // com.vivo.systemlighteffect.base.BaseLightEffect.a_2
    public void e() {
        TrailInnerStrokeEffect.Y((TrailInnerStrokeEffect) target);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        AbsShareFragment.onTopicResult((AbsShareFragment) target, (ActivityResult) obj);
    }

    @Override // app.realname.RealNameVerifier.CancelListener
    public void onCancel() {
        ((AbsShareActivity) target).finish();
    }
}
