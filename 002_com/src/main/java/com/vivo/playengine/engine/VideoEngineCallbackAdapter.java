package com.vivo.playengine.engine;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.c0_2;
import com.airbnb.lottie.h;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.space.forum.share.activity.AbsShareActivity;

/**
 * The single target is cast per callback, so one instance fits only the interface matching what
 * was passed in.
 */
public final class VideoEngineCallbackAdapter
        implements IMediaPlayer.OnBufferChangedListener, FragmentResultListener, c0_2 {

    public final Object target;

    public VideoEngineCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(h lottieComposition) {
        ((LottieDrawable) this.target).C(lottieComposition);
    }

    @Override
    public final boolean onBufferLevelChanged(IMediaPlayer iMediaPlayer, Constants.BufferLevelState bufferLevelState) {
        return VivoVideoEngine.handleBufferLevel((VivoVideoEngine) this.target, iMediaPlayer, bufferLevelState);
    }

    /**
     * The request key is ignored; only the bundle reaches handleContactResult.
     */
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        AbsShareActivity.handleContactResult((AbsShareActivity) this.target, bundle);
    }
}
