/*
 * Handles a click on an accessory recommendation card. The superclass gets the item, position 0,
 * flag true, the cluster item and an empty string. onClickProduct opens the clicked product's jump
 * URL from the host context of the shared layout compat.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import androidx.annotation.Nullable;

import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterClickListener;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterRecomAccesItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterBaseOutProduct;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem;
import com.vivo.space.lib.utils.LogUtils;

import bridge.BridgeCenter;
import com.vivo.space.utils.CommonStartHelper;

final class AccessoryClickHandler extends BranotroClusterClickListener {
    final BranotroPersonalizedLayoutCompat compat;
    AccessoryClickHandler(BranotroPersonalizedLayoutCompat compat, BranotroClusterRecomAccesItem item, BranotroUserClusterItem clusterItem) {
        super(item, 0, true, clusterItem, "");
        this.compat = compat;
    }

    @Override
    public final void onClickProduct(@Nullable BranotroUserClusterBaseOutProduct product) {
        LogUtils.d("PersonalizedClickHandler", "handlerClick Accessory");
        // A null product does nothing. Otherwise only its jump URL is used, and CommonStartHelper
        // gets null as its third argument.
        if (product != null) {
            BridgeCenter.getBridge();
            CommonStartHelper.startByForwardType(BranotroPersonalizedLayout.getHostContext(compat), product.getMJumpUrl(), null);
        }
    }
}
