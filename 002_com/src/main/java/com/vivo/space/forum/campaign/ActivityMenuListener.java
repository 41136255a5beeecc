/*
 * Hands one stored target to two callbacks and casts it on each call. Menu clicks go to
 * CampaignAggregationActivity.onSortMenuClick and animation values go to
 * MeshWarpingEffect.setEffectProgress, so each registration needs a target of the matching type.
 */
package com.vivo.space.forum.campaign;

import android.view.MenuItem;

import androidx.appcompat.widget.VToolbarInternal;

import com.vivo.systemlighteffect.meshwarp.MeshWarpingEffect;

import lighteffect.animation.AnimationConfig;

public final class ActivityMenuListener implements VToolbarInternal.OnMenuItemClickListener, AnimationConfig.ValueListener {
    public final Object target;

    public ActivityMenuListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onValueChanged2(float f) {
        MeshWarpingEffect.setEffectProgress((MeshWarpingEffect) this.target, f);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CampaignAggregationActivity.onSortMenuClick((CampaignAggregationActivity) this.target, item);
        // Every click is reported as handled; onSortMenuClick does nothing for ids other than the
        // sort icon.
        return true;
    }
}
