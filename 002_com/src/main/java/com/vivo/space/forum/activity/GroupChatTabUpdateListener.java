/*
 * One object that serves as both a tab configurator and an animation update listener, forwarding
 * to the owner's static helper. The owner must match whichever role is actually used.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowGradientEffect;

import lighteffect.animation.AnimationConfig;

public final class GroupChatTabUpdateListener implements TabLayoutMediator.TabConfigurator, AnimationConfig.UpdateListener {
    public final Object owner;

    public GroupChatTabUpdateListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void configureTab(VTabLayoutInternal.Tab tab, int position) {
        // Valid only when the owner is the group chat activity; otherwise the cast throws.
        ForumAdministratorGroupChatActivity.setupTab((ForumAdministratorGroupChatActivity) owner, tab, position);
    }

    @Override
    public void onUpdate(float fraction, int value) {
        // Valid only when the owner is the gradient effect. The fraction is not passed on; only
        // the integer value reaches the alpha update.
        FullFlowOuterGrowGradientEffect.growGradientAlpha((FullFlowOuterGrowGradientEffect) owner, value);
    }
}
