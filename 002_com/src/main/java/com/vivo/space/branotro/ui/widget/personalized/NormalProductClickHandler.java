/*
 * Handles a click on an ordinary product card by opening the clicked product's jump URL from the
 * layout's host context. The caller chooses the position and the flag, and the last superclass
 * argument is always an empty string.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import androidx.annotation.Nullable;

import com.vivo.space.branotro.data.jsonparser.BranotroNormalProductInfo;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterClickListener;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterBaseOutProduct;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem;
import com.vivo.space.lib.utils.LogUtils;

import bridge.BridgeCenter;
import com.vivo.space.utils.CommonStartHelper;

final class NormalProductClickHandler extends BranotroClusterClickListener {
    final BranotroPersonalizedLayout layout;

    NormalProductClickHandler(BranotroPersonalizedLayout layout, BranotroNormalProductInfo info, int position, boolean enable, BranotroUserClusterItem clusterItem) {
        super(info, position, enable, clusterItem, "");
        this.layout = layout;
    }

    @Override
    public final void onClickProduct(@Nullable BranotroUserClusterBaseOutProduct product) {
        LogUtils.d("PersonalizedClickHandler", "handlerClick Normal");
        // Nothing happens for a null product. The URL comes from the clicked product, and
        // CommonStartHelper gets null as its third argument.
        if (product != null) {
            BridgeCenter.getBridge();
            CommonStartHelper.startByForwardType(BranotroPersonalizedLayout.getHostContext(layout), product.getMJumpUrl(), null);
        }
    }
}
