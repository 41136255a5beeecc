/*
 * Binds accessory products into the banner pages of a cluster card and records which SKUs have
 * been shown. The layout resource and the title, image and price sizing all come from the owning
 * ClusterLayout, switched by showFlag. bindView fills one page's views. bindItem changes the
 * shared ClusterAutomaticPageItem so that its underscore-joined SKU list and its current SKU match
 * what was displayed.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.personalized.ClusterAutomaticPageItem;
import com.vivo.space.jsonparser.personalized.ClusterProductItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import app.image3.NetImageLoader;
import app.ui.banner.BannerInflater;

/**
 * 配件品数据适配器
 */
final class ClusterAccessoryAdapter extends BannerInflater {
    /**
     * Every ClusterLayout layout call receives this flag, so the chosen layout and the title,
     * image and price adjustments stay consistent with each other.
     */
    boolean showFlag;
    /**
     * Shared page state written by bindItem; it must be non-null whenever bindItem runs for a user
     * item that did not come from cache.
     */
    ClusterAutomaticPageItem pageItem;
    final ClusterLayout clusterLayout;

    ClusterAccessoryAdapter(ClusterLayout clusterLayout, Context context, boolean showFlag, ClusterAutomaticPageItem item) {
        super(context);
        this.clusterLayout = clusterLayout;
        ClusterAccessoryAdapter.this.showFlag = showFlag;
        ClusterAccessoryAdapter.this.pageItem = item;
    }

    @Override
    protected int getLayoutRes() {
        return clusterLayout.getAccessoryLayoutId(showFlag);
    }

    @Override
    public void bindView(View itemView, Object data) {
        ClusterProductItem item = (ClusterProductItem) data;
        LogUtils.d("PersonalizedLayout", "inflateAccessoryData data: " + item);
        ImageView productPicView = itemView.findViewById(R.id.product_pic);
        TextView commodityNameView = itemView.findViewById(R.id.title);

        ClusterLayout.updateTitleLayout(clusterLayout, showFlag, commodityNameView);
        ClusterLayout.updateImageLayout(clusterLayout, showFlag, productPicView);
        ClusterLayout.adjustPriceLayout(clusterLayout, itemView, showFlag);

        String picUrl = item.getImageUrl();
        NetImageLoader.displayWithOption(ClusterLayout.getHostContext(clusterLayout), picUrl, productPicView, DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);

        commodityNameView.setText(item.getCommodityName());
        // In night mode the title uses the cluster layout's text color, otherwise plain black; the
        // price's primary color below follows the same rule.
        commodityNameView.setTextColor(LibExtendHelper.isContextNightMode(ClusterLayout.getHostContext(clusterLayout)) ? ClusterLayout.getTextColor(clusterLayout) : Color.BLACK);
        DoublePriceTextView prizeView = itemView.findViewById(R.id.rec_prize);

        LibExtendHelper.setViewNightMode(0, prizeView);
        prizeView.setPrimaryColor(LibExtendHelper.isContextNightMode(ClusterLayout.getHostContext(clusterLayout)) ? ClusterLayout.getTextColor(clusterLayout) : Color.BLACK);
        String strNetPrice = item.getNetPriceStr();
        String strMarketPrice = item.getMarketPriceStr();
        // When both prices match, including when both are null (TextUtils.equals treats that as
        // equal), the market price is blanked so only one price is shown.
        if (TextUtils.equals(strNetPrice, strMarketPrice)) {
            strMarketPrice = "";
        }
        prizeView.setPrices(strNetPrice, strMarketPrice);
        prizeView.setLeftIconResource(LibExtendHelper.isContextNightMode(ClusterLayout.getHostContext(clusterLayout)) ? R.drawable.space_lib_common_sign_night : R.drawable.space_lib_common_sign);
        // TalkBack reads the name, the net price and the jump hint string as three separate lines.
        itemView.setContentDescription(item.getCommodityName() + "\n" + item.getNetPriceStr() + "\n" + ClusterLayout.getHostContext(clusterLayout).getResources().getString(R.string.talkback_jump_other));
    }

    @Override
    public void bindItem(Object data) {
        ClusterProductItem item = (ClusterProductItem) data;
        // SKU tracking only happens when a user item exists and its data was not loaded from
        // cache.
        if (ClusterLayout.getUserItem(clusterLayout) != null) {
            if (!ClusterLayout.getUserItem(clusterLayout).getMFromCache()) {
                if (TextUtils.isEmpty(pageItem.getSkus())) {
                    pageItem.setSkus(String.valueOf(item.getSkuId()));
                } else if (!("_" + pageItem.getSkus() + "_").contains("_" + item.getSkuId() + "_")) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(pageItem.getSkus()).append("_").append(item.getSkuId());
                    pageItem.setSkus(sb.toString());
                }
                pageItem.setCurrentSku(String.valueOf(item.getSkuId()));
                // Exposure info is pushed only when a content id exists, and it sends the full
                // accumulated SKU list.
                if (pageItem.getMUserGroupContentId() != null) {
                    ClusterInfoUtils.updateExposedInfo(pageItem.getMUserGroupContentId(), pageItem.getSkus());
                }
            }
        }
    }
}
