/*
 * Binds flash-sale product cards in a ClusterLayout banner and records which SKUs have been shown.
 * bindView sizes the title, image and price from the large-card flag, loads the product image and
 * picks colours for night or day mode. It also builds an accessibility description that ends with
 * the flash sale's tap-time description. bindItem applies only to cluster data not loaded from
 * cache: it appends the shown SKU to the flash-sale item's list and pushes that list as exposed
 * info under the user group content id.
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
import com.vivo.space.jsonparser.personalized.ClusterProductItem;
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import com.vivo.space.utils.VShopItemTimer;
import app.image3.NetImageLoader;
import app.ui.banner.BannerInflater;

final class VFlashSaleProductBinder extends BannerInflater {
    final ClusterLayout clusterLayout;
    final boolean isLargeCard;
    final ClusterVFlashSaleItem flashSaleItem;

    VFlashSaleProductBinder(ClusterLayout layout, Context context, boolean largeCard, ClusterVFlashSaleItem item) {
        super(context);
        clusterLayout = layout;
        isLargeCard = largeCard;
        flashSaleItem = item;
    }

    @Override
    protected final int getLayoutRes() {
        return clusterLayout.getBannerLayoutId(isLargeCard);
    }

    @Override
    public final void bindView(View view, Object data) {
        ClusterProductItem product = (ClusterProductItem) data;
        ImageView imageView = view.findViewById(R.id.product_view);
        TextView titleView = view.findViewById(androidx.media.R.id.title);
        // Layout sizes for title, image and price are adjusted before any content is set, all
        // keyed on the same large-card flag.
        ClusterLayout.updateTitleLayout(clusterLayout, isLargeCard, titleView);
        ClusterLayout.updateImageLayout(clusterLayout, isLargeCard, imageView);
        ClusterLayout.adjustPriceLayout(clusterLayout, view, isLargeCard);
        NetImageLoader.displayWithOption(ClusterLayout.getHostContext(clusterLayout), product.getImageUrl(), imageView,
                DownloadBaseOption.MAIN_OPTIONS_TOUMING, 0);
        titleView.setText(product.getCommodityName());
        // In night mode the title uses the cluster layout's text colour, otherwise plain black;
        // the price colour and the currency icon below follow the same switch.
        titleView.setTextColor(LibExtendHelper.isContextNightMode(ClusterLayout.getHostContext(clusterLayout))
                ? ClusterLayout.getTextColor(clusterLayout) : Color.BLACK);
        DoublePriceTextView priceView = view.findViewById(R.id.double_price_text_view);
        LibExtendHelper.setViewNightMode(0, priceView);
        priceView.setPrimaryColor(LibExtendHelper.isContextNightMode(ClusterLayout.getHostContext(clusterLayout))
                ? ClusterLayout.getTextColor(clusterLayout) : Color.BLACK);
        // Equal net and market prices pass an empty market price. For example, net "1999" and
        // market "1999" give setPrices("1999", ""), while "1999" and "2299" pass both.
        String marketPrice = TextUtils.equals(product.getNetPriceStr(), product.getMarketPriceStr()) ? "" : product.getMarketPriceStr();
        priceView.setPrices(product.getNetPriceStr(), marketPrice);
        priceView.setLeftIconResource(LibExtendHelper.isContextNightMode(ClusterLayout.getHostContext(clusterLayout))
                ? R.drawable.vivospace_rmb_white : R.drawable.space_lib_rmb_dark_unit);
        // The description is the name and the net price, each followed by a newline, then a string
        // resource directly followed by the timer's text for the tap time.
        view.setContentDescription(product.getCommodityName() + "\n"
                + product.getNetPriceStr() + "\n"
                + ClusterLayout.getHostContext(clusterLayout).getResources().getString(2131825817)
                + VShopItemTimer.getTimeDescription(flashSaleItem.getTapTime()));
    }

    @Override
    public final void bindItem(Object data) {
        ClusterProductItem product = (ClusterProductItem) data;
        // Tracking is skipped when the user item is null, its data came from cache, or no
        // flash-sale item was given.
        if (ClusterLayout.getUserItem(clusterLayout) != null && !ClusterLayout.getUserItem(clusterLayout).getMFromCache() && flashSaleItem != null) {
            // SKUs build up as an underscore-joined list. Example: "101", then showing 202
            // gives "101_202". Showing 101 again leaves the list unchanged.
            if (TextUtils.isEmpty(flashSaleItem.getSkus())) {
                flashSaleItem.setSkus(String.valueOf(product.getSkuId()));
            } else if (!("_" + flashSaleItem.getSkus() + "_").contains("_" + product.getSkuId() + "_")) {
                flashSaleItem.setSkus(flashSaleItem.getSkus() + "_" + product.getSkuId());
            }

            // The current SKU is updated on every tracked showing, even when the SKU is already
            // listed.
            flashSaleItem.setCurrentSku(String.valueOf(product.getSkuId()));
            // Exposed info is pushed only when a user group content id exists to key it by.
            if (flashSaleItem.getMUserGroupContentId() != null) {
                ClusterInfoUtils.updateExposedInfo(flashSaleItem.getMUserGroupContentId(), flashSaleItem.getSkus());
            }
        }

    }
}
