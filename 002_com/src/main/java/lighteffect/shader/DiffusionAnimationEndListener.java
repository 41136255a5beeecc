/*
 * Wraps an optional end listener. When the animation ends it logs the effect's id, sets the
 * effect's controller state to 30, and then forwards to the wrapped listener if one was given.
 */
package lighteffect.shader;

import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;

import lighteffect.animation.AnimationConfig;
import log.util.FreLog;

public final class DiffusionAnimationEndListener implements AnimationConfig.EndListener {
    public final BaseSurfaceLightEffect lightEffect;
    public final AnimationConfig.EndListener endListener;

    public DiffusionAnimationEndListener(BaseSurfaceLightEffect baseSurfaceLightEffect, AnimationConfig.EndListener endListener) {
        this.lightEffect = baseSurfaceLightEffect;
        this.endListener = endListener;
    }

    @Override
    public final void onEnd() {
        BaseSurfaceLightEffect baseSurfaceLightEffect = this.lightEffect;
        FreLog.logDebug("BaseSurfaceLightEffect", "diffusion in animation end; id:" + baseSurfaceLightEffect.getId());
        // The state is set before the wrapped listener runs, so that listener already sees the new
        // state.
        baseSurfaceLightEffect.getController().setState(30);
        AnimationConfig.EndListener endListener = this.endListener;
        if (endListener != null) {
            endListener.onEnd();
        }
    }
}
