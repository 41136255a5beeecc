/*
 * Opens the purchase page of an insurance product when its cluster card entry is tapped. Only
 * ClusterInsuranceBuyProduct data is acted on; anything else is ignored. An empty jump URL only
 * logs a message and starts no page.
 */
package com.vivo.space.widget;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.jsonparser.personalized.BaseOutProduct;
import com.vivo.space.jsonparser.personalized.BaseProductClickListener;
import com.vivo.space.jsonparser.personalized.ClusterInsuranceBuyProduct;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

/**
 * 保险点击逻辑
 */
final class ClusterInsuranceClickHandler extends BaseProductClickListener {
    ClusterInsuranceClickHandler(ClusterLayout clusterLayout, BaseOutProduct baseOutProduct, int position, boolean isRec50, RecUserClusterItem recInfoFromNet) {
        super(baseOutProduct, position, isRec50, recInfoFromNet, "");
        ClusterInsuranceClickHandler.this.clusterLayout = clusterLayout;
    }

    @Override
    public void onProductClick(@Nullable BaseOutProduct data) {
        LogUtils.d("PersonalizedClickHandler", "handlerClick Insurance Buy");
        // instanceof is false for null, so this check also covers a missing product.
        if (data instanceof ClusterInsuranceBuyProduct) {
            String url = ((ClusterInsuranceBuyProduct) data).getItem().getJumpUrl();
            if (!TextUtils.isEmpty(url)) {
                CommonStartHelper.startByForwardType(ClusterLayout.getHostContext(clusterLayout), url, null);
            } else {
                LogUtils.d("PersonalizedClickHandler", "handlerClick Insurance buy url is empty");
            }
        }
    }

    /**
     * Supplies the host context used to start the purchase page.
     */
    ClusterLayout clusterLayout;
}
