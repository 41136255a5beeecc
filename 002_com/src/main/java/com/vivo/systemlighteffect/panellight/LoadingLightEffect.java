/*
 * Shows a loading light on the base surface effect through a LoadingLightPaint node. Three
 * animations are registered for it here (6001, 6002, 6003), each with a cubic-Bezier
 * PathInterpolator and three listener objects that hold the node, some also the effect. The base
 * colour shader gets self hard light when it is present. onRectChanged moves and sizes the node
 * from bounds callbacks, and startWithDelay restarts 6001 after a pause.
 */
package com.vivo.systemlighteffect.panellight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.PathInterpolator;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import app.sydavan.BoundsListener;
import app.cymetia.HardLightUniforms;
import lighteffect.animation.AnimationConfig;

public class LoadingLightEffect extends BaseSurfaceLightEffect implements BoundsListener {
    private LoadingLightPaint loadingLayer;

    public LoadingLightEffect(Context context) {
        super(context, 108, 1.0f);

        initBlurNode();
        // colorShader comes from the base class and can be null here, so the hard-light flag is
        // set only when it exists.
        if (colorShader != null) {
            HardLightUniforms.setSelfHardLight(colorShader, 1);
        }

        loadingLayer = new LoadingLightPaint(this.context);

        this.addNode(loadingLayer);

        // 6001 and 6003 share the value 950 and differ only in curve and listeners; 6002 uses 550.
        this.registerAnimation(6001, new AnimationConfig(
                0,
                950,
                new PathInterpolator(0.0f, 0.43f, 0.2f, 1.0f),
                new LoadingStartListener(loadingLayer, this),
                new LoadingProgressListener(loadingLayer),
                new LoadingEndListener(loadingLayer)
        ));

        this.registerAnimation(6002, new AnimationConfig(
                0,
                550,
                new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f),
                new LoadingIdleStartListener(loadingLayer),
                new ShaderFadeOutListener(loadingLayer),
                new LoadingEndCallback(loadingLayer, this)
        ));

        this.registerAnimation(6003, new AnimationConfig(
                0,
               950,
                new PathInterpolator(0.15f, 0.22f, 0.57f, 1.0f),
                new ShaderStartListener(loadingLayer),
                new ShaderFadeListener(loadingLayer),
                new LoadingEndDelayCallback(loadingLayer, this)
        ));

        addLoadingEffect(this);
    }

    /**
     * Starts the loading animation (6001) again after delayMs, so the loading light loops with a
     * pause between rounds.
     */
    public final void startWithDelay(int delayMs) {
        // The Handler is bound to the main looper, so startAnimation runs on the main thread
        // whichever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(() -> startAnimation(6001), delayMs);
    }

    @Override
    public final void onRectChanged(float left, float top, float right, float bottom) {
        if (loadingLayer != null) {
            this.loadingLayer.setPosition(left, top);
            // right and bottom go straight to setSize. They equal the width and height only when
            // left and top are 0, so (0, 0, 300, 120) gives a size of 300 x 120.
            this.loadingLayer.setSize(right, bottom);
        }
    }
}
