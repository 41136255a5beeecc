/*
 * Renders one product card inside a banner for the new-user gift block. getLayoutId takes the
 * layout from the compat, and renderView fills the image, title, prices and content description
 * from the bound product data. Each card gets a NewGiftClickListener built from this inflater. As
 * a result, the gift item and title held here, not the card's data, decide what a click does.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterProductItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroNewUserGiftItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import app.display.FontSizeUtil;
import app.image.ForumImageLoader;
import share.poster.BannerInflater;

final class NewUserGiftItemInflater extends BannerInflater {
    final BranotroNewUserGiftItem item;
    final BranotroPersonalizedLayoutCompat compat;
    /**
     * NewGiftClickListener passes this on to gotoNewUserGift or LoginHelper when a card is
     * clicked.
     */
    final String title;

    NewUserGiftItemInflater(BranotroPersonalizedLayoutCompat compat, Context context, BranotroNewUserGiftItem item, String title) {
        super(context);
        this.compat = compat;
        this.item = item;
        this.title = title;
    }

    @Override
    protected final int getLayoutId() {
        return this.compat.getVshopItemLayoutId();
    }

    @Override
    public final void renderView(View view, Object o) {
        BranotroClusterProductItem data = (BranotroClusterProductItem) o;
        LogUtils.d("BranotroPersonalizedLayout", "inflateVShopData data: " + data);
        ImageView imageView = (ImageView) view.findViewById(R.id.product_img);
        TextView titleView = view.findViewById(R.id.title);
        BranotroPersonalizedLayout.updateTitleLayoutCard(compat, titleView);
        BranotroPersonalizedLayout.updateImageLayoutCard(compat, imageView);
        // No image loads while the compat has no request options. Screen parameters are appended
        // to the image URL before loading.
        if (BranotroPersonalizedLayout.getRequestOptions(compat) != null) {
            ForumImageLoader imageLoader = ForumImageLoader.getInstance();
            Context hostContext = BranotroPersonalizedLayout.getHostContext(compat);
            String appendScreenParams = BranotroCommonUtil.appendScreenParams(data.getImageUrl());
            imageLoader.displayBitmap(hostContext, appendScreenParams, imageView,
                    BranotroPersonalizedLayout.getRequestOptions(compat));
        }

        // A tag at key Integer.MAX_VALUE - 1 marks a title view whose font size is already
        // restricted. This way a recycled view runs restrictViewFontSize only once.
        if (titleView.getTag(Integer.MAX_VALUE - 1) == null) {
            titleView.setTag(Integer.MAX_VALUE - 1, 1);
            FontSizeUtil.restrictViewFontSize(titleView, 5);
        }
        titleView.setText(data.getCommodityName());
        // In night mode the title uses the compat's title color; otherwise it is black. The left
        // price text and the currency icon follow the same switch.
        titleView.setTextColor(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(compat)) ?
                BranotroPersonalizedLayout.getTitleColor(compat) : Color.BLACK);
        BranotroDoublePriceTextView priceTextView = view.findViewById(R.id.market_price);
        LibExtendHelper.setViewNightMode(0, priceTextView);
        priceTextView.setLeftTextColor(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(compat)) ?
                BranotroPersonalizedLayout.getTitleColor(compat) : Color.BLACK);
        // The net price is shown first, while the content description below reads the activity
        // price.
        priceTextView.setPriceText(data.getNetPriceStr(), data.getMarketPriceStr());
        priceTextView.setLeftDrawable(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(compat)) ?
                R.drawable.space_branotro_rmb_white : R.drawable.space_branotro_rmb_dark_unit);

        // The spoken description is the product name and the activity price on two lines.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(data.getCommodityName()).append("\n")
                .append(data.getActPriceStr());
        view.setContentDescription(stringBuilder.toString());

        view.setOnClickListener(new NewGiftClickListener(
                this,
                item,
                BranotroPersonalizedLayout.getClusterItem(compat)));
    }
}
