/*
 * Exposes one target to three callbacks. A loaded Lottie composition is set on a drawable, a
 * buffer-level change goes to the video engine's dispatcher, and a fragment result bundle goes to
 * a share activity's contact handler.
 */
package com.vivo.playengine.engine;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.forum.share.activity.AbsShareActivity;

public final class VideoEngineCallbackAdapter
        implements IMediaPlayer.OnBufferChangedListener, FragmentResultListener, OnCompositionLoadedListener {

    public final Object target;

    public VideoEngineCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition lottieComposition) {
        ((LottieDrawable) this.target).setComposition(lottieComposition);
    }

    @Override
    public final boolean onBufferLevelChanged(IMediaPlayer iMediaPlayer, Constants.BufferLevelState bufferLevelState) {
        // The dispatcher's boolean is returned unchanged.
        return VivoVideoEngineAsync.dispatchBufferLevelState((VivoVideoEngineAsync) this.target, iMediaPlayer, bufferLevelState);
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // The request key str is not used; only the bundle is passed on.
        AbsShareActivity.handleContactResult((AbsShareActivity) this.target, bundle);
    }
}
