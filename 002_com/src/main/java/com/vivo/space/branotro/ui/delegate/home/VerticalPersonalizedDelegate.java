/*
 * Supplies the standard variant of a personalized home card. It inflates the regular personalized
 * layout into the base delegate's shared ViewHolder type. Its content binding only writes a debug
 * log line and touches no views.
 */
package com.vivo.space.branotro.ui.delegate.home;

import com.vivo.space.branotro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.lib.utils.LogUtils;

public final class VerticalPersonalizedDelegate extends BranotroBasePersonalizedDelegate {
    @Override
    // com.vivo.space.branotro.ui.delegate.home.BranotroBasePersonalizedDelegate
    public final BranotroBasePersonalizedDelegate.ViewHolder createViewHolder(Context context, ViewGroup viewGroup) {
        // Passing false for attachToRoot leaves attaching the view to the caller. The parent only
        // supplies layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.space_branotro_personalized_layout, viewGroup, false);
        BranotroBasePersonalizedDelegate.ViewHolder viewHolder = new BranotroBasePersonalizedDelegate.ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    // com.vivo.space.branotro.ui.delegate.home.BranotroBasePersonalizedDelegate
    public final void bindContent() {
        LogUtils.debug("BranotroVerticalPersonalizedDelegate", "refreshBindViewHolder");
    }
}
