/*
 * Adapts one target object to five callback interfaces, and each callback casts the target to the
 * type its method needs, so only the callbacks matching the target's real type can fire without
 * ClassCastException. One constructor takes the target directly; the other takes a store header
 * and makes it the target for onResult.
 */
package com.vivo.space.forum.share.fragment;

import android.app.Activity;
import android.graphics.Canvas;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import lighteffect.animation.AnimationConfig;
import app.lifecycle2.ActivityCallback;
import app.obveto.NetConnectTask;
import app.render2.RenderTree;

import com.vivo.playengine.engine.DispatchRunnable;
import com.vivo.space.shop.experiencestore.ExperienceStoreHeader;
import com.vivo.space.ui.VivoSpaceApplication;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowGradientEffect;
import com.vivo.systemlighteffect.panellight.WavesNoBoundScanLightEffect;

import shop.store.StoreLocationHelper;

public final class ObjectCallbackAdapter implements ActivityResultCallback, ActivityCallback, RenderTree.PreDrawListener, AnimationConfig.ValueListener, NetConnectTask.ResultListener {

    /**
     * Receiver for every callback; its real type decides which callbacks are usable.
     */
    public final Object target;

    public ObjectCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // app.lifecycle2.ActivityCallback
    public void onEvent(Activity activity, String str, int i) {
        VivoSpaceApplication.openStartPoint((VivoSpaceApplication) this.target, str, i);
    }

    @Override // app.obveto.NetConnectTask.ResultListener
    public void onResult(boolean z, String str, int i, Object obj) {
        // Only a false flag with code 300 and a String payload is handled, and that payload is
        // used as the store address; every other result is ignored.
        if (!z && obj != null && i == 300 && (obj instanceof String)) {
            String str2 = (String) obj;
            // The address goes to a DispatchRunnable with argument 2 on a new thread, and the
            // header receives it on the calling thread right after, without waiting for that
            // thread.
            new Thread(new DispatchRunnable(str2, 2)).start();
            ((ExperienceStoreHeader) this.target).setStoreUrl(str2);
        }
    }

    @Override // lighteffect.animation.AnimationConfig.ValueListener
    public void onValueChanged2(float f) {
        WavesNoBoundScanLightEffect.updateBlurAlpha((WavesNoBoundScanLightEffect) this.target, f);
    }

    @Override
    public void onActivityResult(Object obj) {
        // obj must be an ActivityResult and the target a ShareVideoFragment.
        ShareVideoFragment.onCoverEdited((ShareVideoFragment) this.target, (ActivityResult) obj);
    }

    @Override // app.render2.RenderTree.PreDrawListener
    public void onPreDraw(Canvas canvas) {
        FullFlowOuterGrowGradientEffect.clipToPath((FullFlowOuterGrowGradientEffect) this.target, canvas);
    }

    /**
     * The StoreLocationHelper argument is not kept; only the header is stored as the target.
     */
    public ObjectCallbackAdapter(StoreLocationHelper storeLocationHelper, ExperienceStoreHeader experienceStoreHeader) {
        this.target = experienceStoreHeader;
    }
}
