/*
 * Handles taps on accessory products in a cluster card by opening the product's jump URL. The
 * new-user gift content type is handled differently. If PushSwitchChecker reports enabled, the URL
 * opens directly. Otherwise the tap goes to LoginHelper with the cluster layout as the receiver.
 */
package com.vivo.space.widget;

import androidx.annotation.Nullable;

import com.vivo.push.PushSwitchChecker;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.BaseProductClickListener;
import com.vivo.space.jsonparser.personalized.ClusterAutomaticPageItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.ClusterType;
import com.vivo.space.utils.CommonStartHelper;
import account2.LoginHelper;

/**
 * 配件品点击逻辑
 */
final class ClusterAccessoryClickHandler extends BaseProductClickListener {
    ClusterAccessoryClickHandler(ClusterLayout clusterLayout, BaseOutProduct baseOutProduct, int position, boolean isRec50, RecUserClusterItem recInfoFromNet, ClusterAutomaticPageItem item) {
        super(baseOutProduct, position, isRec50, recInfoFromNet, "");
        ClusterAccessoryClickHandler.this.clusterLayout = clusterLayout;
        ClusterAccessoryClickHandler.this.autoPageItem = item;
    }

    @Override
    public void onProductClick(@Nullable BaseOutProduct data) {
        LogUtils.d("PersonalizedClickHandler", "handlerClick Accessory");
        // A null product ignores the tap. autoPageItem must be non-null, since its content type is
        // read on every non-null tap.
        if (data != null) {
            if (autoPageItem.getMContentType() == ClusterType.NEW_USER_GIF.getValue()) {
                if (PushSwitchChecker.isEnabled()) {
                    CommonStartHelper.startByForwardType(ClusterLayout.getHostContext(clusterLayout), data.getMJumpUrl(), null);
                } else {
                    // Instead of starting the page directly, LoginHelper receives the cluster
                    // layout, the "gotoNewUserGift" tag and the jump URL.
                    LoginHelper.getInstance().runWithoutTag(ClusterLayout.getHostContext(clusterLayout), clusterLayout, "gotoNewUserGift", data.getMJumpUrl());
                }
            } else {
                CommonStartHelper.startByForwardType(ClusterLayout.getHostContext(clusterLayout), data.getMJumpUrl(), null);
            }
        }
    }

    ClusterAutomaticPageItem autoPageItem;
    ClusterLayout clusterLayout;
}
