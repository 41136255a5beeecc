package com.vivo.dynamiceffect.bean;

import com.vivo.livebasesdk.LiveStreamActivity;

/**
 * What a gift effect player is set up with: the live page it plays over (and the page's portrait
 * activity) and the kind of view the effect is drawn in.
 */
public class DynamicConfig {

    /** The view a gift effect is drawn in: a GL TextureView or a GL SurfaceView. */
    public enum DynamicEffectViewType {
        GL_TEXTURE_VIEW,
        GL_SURFACE_VIEW
    }

    private final LiveStreamActivity mActivity;
    private final LiveStreamActivity mPortraitActivity;
    private DynamicEffectViewType mViewType = DynamicEffectViewType.GL_TEXTURE_VIEW;

    public DynamicConfig(LiveStreamActivity activity, LiveStreamActivity portraitActivity) {
        mActivity = activity;
        mPortraitActivity = portraitActivity;
    }

    public LiveStreamActivity getActivity() {
        return mActivity;
    }

    public LiveStreamActivity getPortraitActivity() {
        return mPortraitActivity;
    }

    public DynamicEffectViewType getDynamicEffectViewType() {
        return mViewType;
    }

    /** A null type keeps the texture view. */
    public void setDynamicEffectViewType(DynamicEffectViewType viewType) {
        if (viewType != null) {
            mViewType = viewType;
        }
    }
}
