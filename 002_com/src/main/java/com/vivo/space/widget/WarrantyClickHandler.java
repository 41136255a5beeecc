/*
 * Handles clicks on a service info card in a cluster layout. The content type of the
 * ClusterCommonInfoItem given at construction, not the clicked product, picks the action.
 * Warranty, extended-insurance and broken-insurance cards open the same routed activity with a
 * stat source and a from-service flag. Any other card opens the clicked product's jump URL, or
 * does nothing when the product is null.
 */
package com.vivo.space.widget;

import androidx.annotation.Nullable;

import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.BaseProductClickListener;
import com.vivo.space.jsonparser.personalized.ClusterCommonInfoItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.ClusterType;
import com.vivo.space.utils.CommonStartHelper;
import route.RouterHelper;

final class WarrantyClickHandler extends BaseProductClickListener {
    final ClusterCommonInfoItem commonInfo;
    final ClusterLayout clusterLayout;

    WarrantyClickHandler(ClusterLayout layout, BaseOutProduct product, int position, boolean isTop, RecUserClusterItem item, ClusterCommonInfoItem info) {
        super(product, position, isTop, item, "");
        clusterLayout = layout;
        commonInfo = info;
    }

    @Override
    public final void onProductClick(@Nullable BaseOutProduct product) {
        LogUtils.debug("PersonalizedClickHandler", "handlerClick Normal");
        // commonInfo must not be null, since it is read before the product is looked at.
        if (commonInfo.getMContentType() == ClusterType.WARRANTY.getValue() || commonInfo.getMContentType() == ClusterType.EXTENDED_INSURANCE.getValue() || commonInfo.getMContentType() == ClusterType.BROKEN_INSURANCE.getValue()) {
            RouterHelper.getInstance().build("/branotro/branotro_activity").withString("statSource", "11").withBoolean("is_from_service", true).navigation(ClusterLayout.getHostContext(clusterLayout));
            // Warranty and broken-insurance clicks are reported after navigation;
            // extended-insurance cards navigate without a report.
            if (commonInfo.getMContentType() == ClusterType.WARRANTY.getValue()) {
                ClusterInfoUtils.clickEwCard();
            } else if (commonInfo.getMContentType() == ClusterType.BROKEN_INSURANCE.getValue()) {
                ClusterInfoUtils.clickBrokenCard();
            }
        } else if (product != null) {
            CommonStartHelper.startByForwardType(ClusterLayout.getHostContext(clusterLayout), product.getMJumpUrl(), null);
        }

    }
}
