/*
 * Handles a click on a community product in a cluster layout. Only ClusterSubPageItem products
 * that carry a community second item are acted on; anything else, including null, is ignored. The
 * second item's link is opened through the host context's forward-type launcher. The item's tid is
 * then stored on the listener through setTid.
 */
package com.vivo.space.widget;

import androidx.annotation.Nullable;

import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.BaseProductClickListener;
import com.vivo.space.jsonparser.personalized.ClusterSubPageItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.ClusterType;
import com.vivo.space.utils.CommonStartHelper;
import app.dimen.ForumLinkUtils;

final class CommunityClickHandler extends BaseProductClickListener {
    final ClusterLayout clusterLayout;

    CommunityClickHandler(ClusterLayout layout, BaseOutProduct product, int position, boolean isTop, RecUserClusterItem item, String source) {
        super(product, position, isTop, item, source);
        clusterLayout = layout;
    }

    @Override
    public final void onProductClick(@Nullable BaseOutProduct product) {
        LogUtils.debug("PersonalizedClickHandler", "handlerClick Community");
        if (product instanceof ClusterSubPageItem) {
            ClusterSubPageItem subPageItem = (ClusterSubPageItem) product;
            if (subPageItem.getCommunitySecondItem() != null) {
                String linkUrl = subPageItem.getCommunitySecondItem().getLinkUrl();
                String jumpUrl = linkUrl;
                // Only COMMUNITY and COMMUNITY_TOPIC content types get the recommend special-floor
                // page source added to the link. For example, a COMMUNITY item opens the tagged
                // URL, while any other content type opens linkUrl unchanged.
                if (product.getMContentType() == ClusterType.COMMUNITY.getValue() || product.getMContentType() == ClusterType.COMMUNITY_TOPIC.getValue()) {
                    jumpUrl = ForumLinkUtils.addPageSourceParam(DetailPageSource.PAGE_SOURCE_RECOMMEND_FRAMENT_SPECIAL_FLOOR.getValue(), linkUrl);
                }

                CommonStartHelper.startByForwardType(ClusterLayout.getHostContext(clusterLayout), jumpUrl, null);
                // The tid is recorded after the launch call and only on this path, so clicks that
                // are ignored above set no tid.
                setTid(subPageItem.getCommunitySecondItem().getTid());
            }
        }
    }
}
