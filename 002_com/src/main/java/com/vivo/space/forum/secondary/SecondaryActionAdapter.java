/*
 * Adapts one stored object to three callback types: tab setup, animation end and animation update.
 * Each callback casts target to its own type, so an instance only works for the callbacks that
 * match the object it was built with.
 */
package com.vivo.space.forum.secondary;

import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.systemlighteffect.base.BaseSurfaceLightEffect;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowEffect;
import com.vivo.systemlighteffect.panellight.KeyboardSurfaceLightEffect;

import lighteffect.animation.AnimationConfig;

/// Forwards tab configuration and animation callbacks to the target; index selects the end handler.
public final class SecondaryActionAdapter implements TabLayoutMediator.TabConfigurator, AnimationConfig.EndListener, AnimationConfig.UpdateListener {
    /**
     * No argument is checked; a wrong type shows up as a ClassCastException when the callback
     * fires.
     */
    public SecondaryActionAdapter(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void configureTab(VTabLayoutInternal.Tab tab, int position) {
        ForumSecondaryDetailActivity.attachTab((ForumSecondaryDetailActivity) target, tab, position);
    }

    @Override
    public void onEnd() {
        // Any index other than 1, including 0 or a negative value, takes the keyboard-effect
        // branch.
        switch (index) {
            case 1:
                ((FullFlowOuterGrowEffect) target).onAnimationEnd();
                break;
            default:
                KeyboardSurfaceLightEffect.resetScanParticles((KeyboardSurfaceLightEffect) target);
                break;
        }
    }

    @Override
    public void onUpdate(float curveValue, int alpha) {
        // curveValue is dropped; only alpha reaches the effect.
        BaseSurfaceLightEffect.fadeInStep((BaseSurfaceLightEffect) target, alpha);
    }

    public final int index;
    public final Object target;
}
