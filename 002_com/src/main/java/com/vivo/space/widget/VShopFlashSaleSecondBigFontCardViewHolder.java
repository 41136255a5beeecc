/*
 * Binds the second slot of a two-session flash-sale card: the upcoming session, wrapped in a
 * RecLimitScaleSecondItem and shown as a single commodity with a countdown. onBind unwraps the
 * session and binds only the first commodity's image, name and prices. It then makes the whole
 * container clickable and styles the timer with the "begin" tip and a spoken description. Last, it
 * applies night or day colours. The factory reports RecLimitScaleSecondItem, which keeps this
 * holder's data type distinct from the first-slot holder's RecLimitScaleItem.
 */
package com.vivo.space.widget;

import android.content.Context;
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
import com.vivo.space.jsonparser.data.RecLimitScaleSecondItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import payment.bean.ExceptionLogger;
import app.image3.NetImageLoader;

public class VShopFlashSaleSecondBigFontCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    private static final String TAG = "VShopFlashSaleSecondBigFontViewHolder";

    /**
     * The entire card: it is the click target and carries the session colour by day.
     */
    protected ViewGroup container;
    private VShopTimerTextView timer;
    protected ImageView image;
    private TextView title;
    private PriceTextView actPrice;
    private PriceTextView marketPrice;

    public VShopFlashSaleSecondBigFontCardViewHolder(@NonNull View itemView) {
        super(itemView);
        container = (ViewGroup) itemView.findViewById(R.id.container_limit_scale_second);

        timer = (VShopTimerTextView) itemView.findViewById(R.id.timer_limit_scale_second);
        image = (ImageView) itemView.findViewById(2131299972);
        title = (TextView) itemView.findViewById(2131299973);
        actPrice = (PriceTextView) itemView.findViewById(R.id.price_act_second_only);
        marketPrice = (PriceTextView) itemView.findViewById(R.id.price_market_second_only);

    }

    @Override
    public final void onBind(int position, Object obj) {
        LogUtils.debug(TAG, "onBindData() position=" + position + ",Object=" + obj);
        RecLimitScaleSecondItem baseItem = (RecLimitScaleSecondItem) obj;
        if(baseItem == null)
            return;
        final RecLimitScaleItem item = baseItem.mRecLimitScaleItem;
        // Returns without changing anything when the wrapper has no session or the session has no
        // commodities. Only index 0 is read afterwards, so one commodity is enough.
        if(item == null || item.getTapCommodityList() == null || item.getTapCommodityList().isEmpty())
            return;

        RecLimitScaleChildItem commodityItem = item.getTapCommodityList().get(0);
        Context mContext = getContext();
        //绑定商品图片
        NetImageLoader.displayWithOption(mContext, commodityItem.getImageUrl(), image,
                DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
        //绑定商品标题
        String mTitle = commodityItem.getCommodityName();
        title.setText(mTitle);
        // Market price is shown only when the float activity and market prices differ. Equal
        // prices make it INVISIBLE, and exceptions are logged and swallowed.
        try {
            actPrice.setText(commodityItem.getActPrice());
            if (commodityItem.getFloatActPrice() != commodityItem.getFloatMarketPrice()) {
                marketPrice.setText(commodityItem.getMarketPrice());
                marketPrice.setVisibility(View.VISIBLE);
            } else {
                marketPrice.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("e: "), TAG);
        }

        // Unlike the first-slot holder, the listener is attached without checking for a channel
        // URL.
        if (container != null) {
            container.setOnClickListener(new VShopFlashSaleSecondClickListener(this, commodityItem));
        }

        // The tip background is white at night and dark red by day; both text colours are the same
        // resource in either mode.
        boolean isNight = LibExtendHelper.isContextNightMode(mContext);
        int imgResId = isNight ? R.drawable.space_service_limit_scale_timer_white :
                R.drawable.space_service_limit_scale_timer_dark_red;
        timer.setTipBackground(imgResId);
        timer.setTextColors(R.color.color_303030, R.color.color_303030);
        // The "begin" tip is stored on the session item before the item is handed to the timer.
        item.setTimerTip(mContext.getResources().getString(R.string.space_service_limit_scale_begin));
        timer.bindScaleItem(item);
        // The spoken description joins the bound title, the activity price, the session and the
        // begin string with newlines, for example a name, then 1999, then the session label, then
        // the begin text.
        String timerContentDescription = title.getText() + "\n" +
                commodityItem.getActPrice() + "\n" +
                item.getSession() + "\n" +
                mContext.getResources().getString(R.string.space_service_limit_scale_begin);
        timer.setContentDescription(timerContentDescription);

        container.setBackgroundColor(item.getBgColor());
        // Night mode overrides the container with a fixed dark colour and lightens the texts. By
        // day the session colour stays.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            container.setBackgroundColor(mContext.getResources().getColor(R.color.color_313337));
            title.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
            actPrice.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
            marketPrice.setTextColor(mContext.getResources().getColor(R.color.color_6c727e));
            actPrice.setIconRes(R.drawable.space_service_night_price_icon);
        } else {
            container.setBackgroundColor(item.getBgColor());
            title.setTextColor(mContext.getResources().getColor(R.color.black));
            actPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            marketPrice.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));
            actPrice.setIconRes(R.drawable.space_service_price_icon);
        }
    }

    /**
     * Inflates the second-limit-scale layout and reports RecLimitScaleSecondItem, the wrapper type
     * onBind casts to.
     */
    public final static class SecondBigFontViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        public final Class getDataClass() {
            return RecLimitScaleSecondItem.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_service_item_vpick_second_limit_scale, viewGroup, false);
            return new VShopFlashSaleSecondBigFontCardViewHolder(root);
        }
    }
}
