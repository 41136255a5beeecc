/*
 * Handles a click on a shop product in a cluster layout by opening the product's jump URL through
 * the host context's forward-type launcher; a null product does nothing. The source given to the
 * base listener is always an empty string.
 */
package com.vivo.space.widget;

import androidx.annotation.Nullable;

import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.BaseProductClickListener;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

final class VShopClickHandler extends BaseProductClickListener {
    final ClusterLayout clusterLayout;

    VShopClickHandler(ClusterLayout layout, BaseOutProduct product, int position, boolean isTop, RecUserClusterItem item) {
        super(product, position, isTop, item, "");
        clusterLayout = layout;
    }

    @Override
    public final void onProductClick(@Nullable BaseOutProduct product) {
        LogUtils.debug("PersonalizedClickHandler", "handlerClick VShop");
        if (product != null) {
            CommonStartHelper.startByForwardType(ClusterLayout.getHostContext(clusterLayout), product.getMJumpUrl(), null);
        }

    }
}
