/*
 * Renders one VShop product card inside a banner. renderView fills the image, title and prices
 * from the bound product data. It also builds a spoken description that ends with the remaining
 * time of the VShop item given to the constructor. Unlike the new-user gift inflater, it sets no
 * click listener on the card.
 */
package com.vivo.space.branotro.ui.widget.personalized;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterProductItem;
import com.vivo.space.branotro.data.uibean.personalized.BranotroClusterVShopItem;
import com.vivo.space.ewarranty.utils.BranotroCommonUtil;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import app.display.FontSizeUtil;
import app.image.ForumImageLoader;
import share.poster.BannerInflater;

final class VShopItemInflater extends BannerInflater {
    /**
     * This is used only as the source of the remaining time. The texts and prices come from the
     * object passed to renderView.
     */
    final BranotroClusterVShopItem item;
    final BranotroPersonalizedLayoutCompat compat;

    VShopItemInflater(BranotroPersonalizedLayoutCompat compat, Context context, BranotroClusterVShopItem item) {
        super(context);
        this.compat = compat;
        this.item = item;
    }

    @Override
    protected final int getLayoutId() {
        return compat.getVshopItemLayoutId();
    }

    @Override
    public final void renderView(View view, Object o) {
        // The bound object must be an BranotroClusterProductItem. Anything else throws a
        // ClassCastException.
        BranotroClusterProductItem data = (BranotroClusterProductItem) o;
        LogUtils.d("BranotroPersonalizedLayout", "inflateVShopData data: " + data);
        ImageView imageView = view.findViewById(R.id.product_img);
        TextView titleView = view.findViewById(R.id.title);
        BranotroPersonalizedLayout.updateTitleLayoutCard(compat, titleView);
        BranotroPersonalizedLayout.updateImageLayoutCard(compat, imageView);
        // Images load only once the compat has request options, and screen parameters are appended
        // to the URL first.
        if(BranotroPersonalizedLayout.getRequestOptions(compat) != null) {
            ForumImageLoader.getInstance().displayBitmap(BranotroPersonalizedLayout.getHostContext(compat),
                    BranotroCommonUtil.appendScreenParams(data.getImageUrl()),
                    imageView,
                    BranotroPersonalizedLayout.getRequestOptions(compat));
        }

        // Key Integer.MAX_VALUE - 1 marks the title as already font-restricted, so recycled views
        // skip restrictViewFontSize.
        if (titleView.getTag(Integer.MAX_VALUE - 1) == null) {
            titleView.setTag(Integer.MAX_VALUE - 1, 1);
            FontSizeUtil.restrictViewFontSize(titleView, 5);
        }
        titleView.setText(data.getCommodityName());
        titleView.setTextColor(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(compat)) ?
                BranotroPersonalizedLayout.getTitleColor(compat) : Color.BLACK);
        BranotroDoublePriceTextView priceTextView = view.findViewById(R.id.market_price);
        LibExtendHelper.setViewNightMode(0, priceTextView);
        priceTextView.setLeftTextColor(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(compat)) ?
                BranotroPersonalizedLayout.getTitleColor(compat) : Color.BLACK);
        // The activity price is shown first, beside the market price. In night mode the title, the
        // left price text and the currency icon switch together.
        priceTextView.setPriceText(data.getActPriceStr(), data.getMarketPriceStr());
        priceTextView.setLeftDrawable(LibExtendHelper.isContextNightMode(BranotroPersonalizedLayout.getHostContext(compat)) ?
                R.drawable.space_branotro_rmb_white : R.drawable.space_branotro_rmb_dark_unit);
        // The description is built in order: name, activity price and the VShop label on separate
        // lines. The time text is then appended right after the label with no separator.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(data.getCommodityName()).append("\n")
                .append(data.getActPriceStr()).append("\n")
                .append(BranotroPersonalizedLayout.getHostContext(compat).getResources().getString(R.string.space_branotro_vshop_label));
        long tapTime = item.getTapTime();

        String timeDescription = "";
        try {
            // Days are folded into hours. For 90061000 ms, hour is 1 + 24 = 25, minute 1 and
            // second 1, each followed by its unit string. Zero hours or minutes are left out, but
            // seconds always appear, so 5000 ms gives only 5 and the second unit.
            int hour = (int) ((tapTime % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS);
            int day = (int) (tapTime / DateUtils.DAY_IN_MILLIS);
            hour += day * 24;
            int minute = (int) ((tapTime % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
            int second = (int) ((tapTime % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
            timeDescription = ((hour != 0) ? (hour + BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_hour)) : "") +
                    ((minute != 0) ? (minute + BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_minute)) : "") +
                    second + BaseApplication.getInstance().getString(com.vivo.space.lib.R.string.space_lib_second);
        } catch (Exception e) {
            LogUtils.e("VShopItemTimer", "getTimeDescription is error");
        }
        view.setContentDescription(stringBuilder.append(timeDescription).toString());
    }
}
