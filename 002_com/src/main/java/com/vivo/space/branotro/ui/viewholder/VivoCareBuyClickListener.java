package com.vivo.space.branotro.ui.viewholder;

import android.view.View;

import app.ui.FastClickUtils;

/**
 * Drops taps that FastClickUtils flags as too fast, and does nothing when no factory set the callback
 * or it was collected.
 */
final class VivoCareBuyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (BranotroVivoCareViewHolder.clickListenerRef != null) {
            BranotroVivoCareViewHolder.BuyClickCallback callback = BranotroVivoCareViewHolder.clickListenerRef.get();
            if (callback != null) {
                callback.onBuyClick();
            }
        }
    }
}
