/*
 * Routes one animation's value and end events by kind: kind 1 turns a rounded-rect node, every
 * other kind only logs the value, and the end event does nothing.
 */
package effect.callback;

import app.render2.RenderTree;
import com.vivo.systemlighteffect.ambientlight.MusicRhythmCardAmbientEffect;
import lighteffect.animation.AnimationConfig;
import log.util.FreLog;

public final class AnimationCallback implements AnimationConfig.EndListener, AnimationConfig.ValueListener {
    public final int kind;
    public final Object target;

    public AnimationCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueChanged2(float f) {
        switch (this.kind) {
            // The rotation is 30 - 30f, so f = 0 gives 30 degrees, f = 0.5 gives 15 and f = 1
            // gives 0; the target must be a RoundRectNode.
            case 1:
                ((RenderTree.RoundRectNode) this.target).setRotation(30.0f - (f * 30.0f));
                return;
            default:
                FreLog.logDebug("MusicRhythmCardAmbientEffect", "alpha animation t=" + f);
                return;
        }
    }

    @Override
    public void onEnd() {
    }
}
