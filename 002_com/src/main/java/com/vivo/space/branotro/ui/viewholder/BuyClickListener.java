/*
 * Handles the bundle buy button: FastClickUtils filters out rapid repeat taps, and after that the
 * shared static callback is called when one is set.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;

import app.ui.FastClickUtils;

final class BuyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            // 防重复点击
            return;
        }
        if (BranotroServiceSetMealViewHolder.clickCallback != null) {
            BranotroServiceSetMealViewHolder.clickCallback.onBuyClicked();
        }
    }
}
