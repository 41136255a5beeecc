package com.vivo.space.branotro.ui.viewholder;

import android.view.View;

import click.ClickFilter;

/**
 * Drops taps that ClickFilter flags as too fast, and does nothing when no factory set the callback
 * or it was collected.
 */
final class BuyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (ClickFilter.isFastClick()) {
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
