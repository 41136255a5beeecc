/*
 * Binds one flash-sale session card that shows the first two commodities of a RecLimitScaleItem
 * side by side, each with image, name, activity price and, when the two prices differ, a market
 * price, above a countdown timer. The constructor looks up every view once. onBind fills both
 * halves through the shared static bindPrices and attaches a click listener to each half only when
 * that commodity has a channel URL. It then styles the timer and applies night or day colours. The
 * nested factory inflates the layout and reports RecLimitScaleItem, the type onBind casts its
 * argument to.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.ic.dm.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import payment.bean.ExceptionLogger;
import app.image3.NetImageLoader;

import java.util.ArrayList;

public class VShopFlashSaleFirstBigFontCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    private static final String TAG = "VShopFlashSaleFirstBigFontViewHolder";

    /**
     * Whole card root. It is made visible only once a list with at least two commodities is bound.
     * By day it is painted with the session colour, at night with a fixed dark colour.
     */
    protected ViewGroup container;
    private VShopTimerTextView timer;
    /**
     * Clickable region for the first commodity. Each bind that gets past the size check either
     * replaces its listener or clears it.
     */
    protected ViewGroup clickArea;
    protected ImageView image;
    private TextView title;
    private PriceTextView actPrice;
    private PriceTextView marketPrice;
    /**
     * Backdrop behind the card content, switched between two colour resources according to night
     * mode.
     */
    protected View background;

    /**
     * The second* fields mirror the first-commodity views and are filled from commodity index 1.
     */
    private ViewGroup secondClickArea;
    protected ImageView secondImage;
    private TextView secondTitle;
    private PriceTextView secondActPrice;
    private PriceTextView secondMarketPrice;

    public VShopFlashSaleFirstBigFontCardViewHolder(@NonNull View itemView) {
        super(itemView);
        container = (ViewGroup) itemView.findViewById(R.id.container_limit_scale);

        timer = (VShopTimerTextView) itemView.findViewById(R.id.timer_limit_scale);

        clickArea = (ViewGroup) itemView.findViewById(R.id.click_area);
        image = (ImageView) itemView.findViewById(R.id.img_limit_scale);
        title = (TextView) itemView.findViewById(R.id.title_limit_scale);
        actPrice = (PriceTextView) itemView.findViewById(R.id.price_act);
        marketPrice = (PriceTextView) itemView.findViewById(R.id.price_market);
        background = itemView.findViewById(R.id.bg_limit_scale);

        secondClickArea = (ViewGroup) itemView.findViewById(R.id.click_area_second);
        secondImage = (ImageView) itemView.findViewById(R.id.img_limit_scale_second);
        secondTitle = (TextView) itemView.findViewById(R.id.title_limit_scale_second);
        secondActPrice = (PriceTextView) itemView.findViewById(R.id.price_act_second);
        secondMarketPrice = (PriceTextView) itemView.findViewById(R.id.price_market_second);
    }

    @Override
    public final void onBind(int position, Object obj) {
        LogUtils.debug(TAG, "onBindData() position=" + position + ",Object=" + obj);
        RecLimitScaleItem item = (RecLimitScaleItem) obj;
        if(item == null)
            return;
        final ArrayList<RecLimitScaleChildItem> commodityList = item.getTapCommodityList();
        // Both halves read indices 0 and 1. A list with fewer than two commodities therefore
        // returns before any view is touched, and the holder keeps what it showed from its
        // previous bind.
        if (commodityList.size() < 2) {
            return;
        }
        container.setVisibility(View.VISIBLE);

        RecLimitScaleChildItem commodityItem = commodityList.get(0);
        Context mContext = getContext();
        //绑定商品图片
        NetImageLoader.displayWithOption(mContext, commodityItem.getImageUrl(), image,
                DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
        //绑定商品标题
        String mTitle = commodityItem.getCommodityName();
        title.setText(mTitle);
        // The activity price is always written. The market price is shown only when the float
        // prices differ; see bindPrices.
        bindPrices(commodityItem, actPrice, marketPrice);

        // Without a channel URL the listener is set to null, so a listener from an earlier bind
        // for another commodity does not stay on this area.
        if (clickArea != null && !TextUtils.isEmpty(commodityItem.getChannelUrl())) {
            clickArea.setOnClickListener(new VShopFlashSaleFirstClickListener(this, commodityItem));
        } else if (clickArea != null) {
            clickArea.setOnClickListener(null);
        }

        // The second commodity goes through the same steps into the second* views, including the
        // URL check before its listener is set.
        RecLimitScaleChildItem secondCommodityItem = commodityList.get(1);
        NetImageLoader.displayWithOption(mContext, secondCommodityItem.getImageUrl(), secondImage,
                DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
        String secondmTitle = secondCommodityItem.getCommodityName();
        secondTitle.setText(secondmTitle);
        bindPrices(secondCommodityItem, secondActPrice, secondMarketPrice);
        if (secondClickArea != null && !TextUtils.isEmpty(secondCommodityItem.getChannelUrl())) {
            secondClickArea.setOnClickListener(new VShopFlashSaleFirstClickListener(this, secondCommodityItem));
        } else if (secondClickArea != null) {
            secondClickArea.setOnClickListener(null);
        }

        // Styles the timer for a running sale: red tip background, white and pale-pink text
        // colours, and the "doing" tip string. That string is stored on the item before the item
        // is handed to the timer.
        int imgResId = R.drawable.space_service_limit_scale_timer_red;
        timer.setTipBackground(imgResId);
        timer.setTextColors(R.color.white, R.color.color_ffcccc);
        item.setTimerTip(mContext.getResources().getString(R.string.space_service_limit_scale_doing));
        timer.bindScaleItem(item);

        // Night mode replaces every colour with fixed resources and swaps both price icons to the
        // night variant. Day mode uses the session's own background colour for the container.
        boolean isNight = LibExtendHelper.isContextNightMode(getContext());
        if (isNight) {
            container.setBackgroundColor(mContext.getResources().getColor(R.color.color_313337));
            background.setBackgroundResource(R.color.color_252dd6);
            title.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
            actPrice.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
            marketPrice.setTextColor(mContext.getResources().getColor(R.color.color_6c727e));
            actPrice.setIconRes(R.drawable.space_service_night_price_icon);

            secondTitle.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
            secondActPrice.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
            secondMarketPrice.setTextColor(mContext.getResources().getColor(R.color.color_6c727e));
            secondActPrice.setIconRes(R.drawable.space_service_night_price_icon);
        } else {
            container.setBackgroundColor(item.getBgColor());
            background.setBackgroundResource(2131100278);
            title.setTextColor(mContext.getResources().getColor(R.color.black));
            actPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            marketPrice.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));
            actPrice.setIconRes(R.drawable.space_service_price_icon);

            secondTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            secondActPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            secondMarketPrice.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));
            secondActPrice.setIconRes(R.drawable.space_service_price_icon);
        }
    }

    /**
     * Writes the activity price, then compares the float forms of both prices. For 99.0 against
     * 129.0 the market price is shown; for 99.0 against 99.0 it is made INVISIBLE, which still
     * keeps its space in the layout. Any exception while reading or setting the prices is logged
     * with TAG and swallowed, so a bad price leaves what was already set and onBind continues.
     */
    private static void bindPrices(RecLimitScaleChildItem commodityItem, PriceTextView actPrice, PriceTextView marketPrice) {
        try {
            actPrice.setText(commodityItem.getActPrice());
            if (commodityItem.getFloatActPrice() != commodityItem.getFloatMarketPrice()) {
                marketPrice.setVisibility(View.VISIBLE);
                marketPrice.setText(commodityItem.getMarketPrice());
            } else {
                marketPrice.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("e: "), TAG);
        }
    }

    /**
     * Inflates the first-limit-scale layout without attaching it to the parent and pairs this
     * holder with RecLimitScaleItem, the type onBind casts to.
     */
    public final static class FirstBigFontViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        public final Class getDataClass() {
            return RecLimitScaleItem.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_service_item_vpick_first_limit_scale, viewGroup, false);
            return new VShopFlashSaleFirstBigFontCardViewHolder(root);
        }
    }
}
