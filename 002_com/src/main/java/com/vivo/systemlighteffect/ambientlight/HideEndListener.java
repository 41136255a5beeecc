/*
 * Runs when a node's hide animation ends. It first calls the wrapped listener, then removes the
 * node's render node from the owning effect and unregisters the hide animator under the node's
 * effect id. The delegate therefore runs while the render node is still in the effect.
 */
package com.vivo.systemlighteffect.ambientlight;

import app.render2.RenderTree;
import lighteffect.animation.AnimationConfig;
import log.util.FreLog;

final class HideEndListener implements AmbientEffectNode.AnimationEndListener {
    final AmbientLightEffect effect;
    final AmbientEffectNode.AnimationEndListener delegate;
    final AmbientEffectNode node;
    final AnimationConfig hideAnimator;

    @Override
    public final void onAnimationEnd() {
        delegate.onAnimationEnd();
        AmbientEffectNode node = this.node;
        RenderTree.DrawNode renderer = node.getRenderer();
        AmbientLightEffect effect = this.effect;

        effect.removeNode(renderer);
        FreLog.logDebug("AmbientLightEffect", "effectId:" + node.getEffectId() + " hideAnimation onAnimationEnd remove hideAnimation:" + this.hideAnimator.hashCode());
        effect.removeAnimation(node.getEffectId(), this.hideAnimator);
    }

    HideEndListener(AmbientLightEffect effect, AmbientEffectNode.AnimationEndListener delegate, AmbientEffectNode node, AnimationConfig hideAnimator) {
        this.effect = effect;
        this.delegate = delegate;
        this.node = node;
        this.hideAnimator = hideAnimator;
    }
}
