/*
 * Binds one entry of the horizontal flash-sale strip as either a commodity tile or a trailing
 * "more" tile, chosen by the item's isMore flag. The constructor caches the views. onBind toggles
 * which set is visible and, for commodity tiles, fills image, name and prices and applies night or
 * day colours. It finishes by attaching a click listener to the whole tile in both cases. The
 * nested factory pairs the layout with RecLimitScaleChildItem.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.ic.dm.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;
import payment.bean.ExceptionLogger;
import app.image3.NetImageLoader;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public class VShopFlashSaleFirstChildBigFontCardViewHolder extends SmartRecyclerViewBaseViewHolder {
    private static final String TAG = "VShopFlashSaleLeftBigFontViewHolder";

    private final View rootView;
    private final ImageView image;
    private final TextView title;
    private final RelativeLayout layout;
    private final PriceTextView actPrice;
    private final PriceTextView marketPrice;
    /**
     * Shown only for the "more" entry; the image, title and price layout are hidden while it is
     * shown.
     */
    private final SpaceRelativeLayout moreLayout;

    public VShopFlashSaleFirstChildBigFontCardViewHolder(@NonNull View root) {
        super(root);
        rootView = root;
        image = (ImageView) root.findViewById(R.id.img_pick_item_compat_bigfont);
        title = (TextView) root.findViewById(R.id.title_pick_item_compat_bigfont);
        layout = (RelativeLayout) root.findViewById(R.id.layout_pick_item_compat_bigfont);
        actPrice = (PriceTextView) root.findViewById(R.id.price_act_compat_bigfont);
        marketPrice = (PriceTextView) root.findViewById(R.id.price_market_compat_bigfont);
        moreLayout = (SpaceRelativeLayout) root.findViewById(R.id.more_limit_sacle_compat_bigfont);
    }

    @Override
    public final void onBind(int position, Object obj) {
        LogUtils.debug(TAG, "onBindData() position=" + position + ",Object=" + obj);
        RecLimitScaleChildItem item = (RecLimitScaleChildItem) obj;
        if(item == null)
            return;
        // Visibility is set explicitly in both branches, so a holder that last showed a "more"
        // tile switches back to a commodity tile, and the other way round.
        if (item.isMore()) {
            image.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.VISIBLE);
        } else {

            image.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);

            Context mContext = getContext();
            //绑定商品图片
            NetImageLoader.displayWithOption(mContext, item.getImageUrl(), image,
                    DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);

            //绑定商品标题
            title.setText(item.getCommodityName());
            // The market price appears only when the float activity and market prices differ, for
            // example 1999.0 against 2299.0. Equal prices hide it with INVISIBLE. Exceptions are
            // logged and swallowed, so the colour step below still runs.
            try {
                actPrice.setText(item.getActPrice());
                if (item.getFloatActPrice() != item.getFloatMarketPrice()) {
                    marketPrice.setText(item.getMarketPrice());
                    marketPrice.setVisibility(View.VISIBLE);
                } else {
                    marketPrice.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                ExceptionLogger.log(e, new StringBuilder("e: "), TAG);
            }

            // The colour pass runs only for commodity tiles; the "more" tile keeps the colours its
            // layout defines.
            boolean isNight = LibExtendHelper.isContextNightMode(mContext);
            if (isNight) {
                title.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
                actPrice.setTextColor(mContext.getResources().getColor(R.color.color_eeeef0));
                marketPrice.setTextColor(mContext.getResources().getColor(R.color.color_6c727e));
                actPrice.setIconRes(R.drawable.space_service_night_price_icon);
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.black));
                actPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                marketPrice.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));
                actPrice.setIconRes(R.drawable.space_service_price_icon);
            }
        }
        // The listener gets the item in both branches, including the "more" entry, whose channel
        // URL, plan id and test id the card view copies from the session.
        if (rootView != null) {
            rootView.setOnClickListener(new VShopFlashSaleFirstChildClickListener(this, item));
        }
    }

    /**
     * Inflates the compat big-font item layout and reports RecLimitScaleChildItem, the type onBind
     * casts to.
     */
    public final static class FirstChildBigFontViewHolderCreator implements ViewHolderFactory {
        @Override
        public final Class getDataClass() {
            return RecLimitScaleChildItem.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.space_service_item_vpick_first_item_compat_bigfont, viewGroup, false);
            return new VShopFlashSaleFirstChildBigFontCardViewHolder(root);
        }
    }

}
