/*
 * Renders the first two commodities of a flash-sale item side by side, under a countdown timer.
 * The nested factory inflates the layout and declares RecLimitScaleItem as the data class that
 * this holder binds. onBindData fills each commodity's image, name and prices, and gives its
 * image, title and divider a click listener that opens the commodity's channel URL and reports a
 * click event. It then styles the timer, hands it the item, and sets the container and price
 * backgrounds, with separate resources in night mode.
 */
package com.vivo.space.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.jsonparser.data.RecLimitScaleItem;
import com.vivo.space.utils.JumpRouter;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.ArrayList;
import java.util.HashMap;

import imageloader.ImageLoader;
import com.vivo.space.lib.utils.ThemeUtils;
import app.stats.VivoDataReportUtils;

public class VShopFlashSaleFirstBigFontViewHolder extends SmartRecyclerViewBaseViewHolder {
    protected ViewGroup container;
    private VShopTimerTextView timerView;
    protected ImageView image;
    private TextView title;
    private PriceTextView price;
    private PriceTextView marketPrice;
    private View divider;

    protected View secondContainer;
    protected ImageView secondImage;
    private TextView secondTitle;
    private PriceTextView secondPrice;
    private PriceTextView secondMarketPrice;
    private View secondDivider;

    public static final class FirstBigFontViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            // Inflates without attaching, so the recycler can attach the view itself.
            return new VShopFlashSaleFirstBigFontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493998, viewGroup, false));
        }

        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        public final Class getDataClass() {
            return RecLimitScaleItem.class;
        }
    }

    public VShopFlashSaleFirstBigFontViewHolder(View view) {
        super(view);
        this.container = (ViewGroup) view.findViewById(2131300290);
        this.timerView = (VShopTimerTextView) view.findViewById(2131300291);
        this.image = (ImageView) view.findViewById(2131297916);
        this.title = (TextView) view.findViewById(2131297917);
        this.price = (PriceTextView) view.findViewById(2131297890);
        this.marketPrice = (PriceTextView) view.findViewById(2131297909);
        this.divider = view.findViewById(R.id.media_video_guide);

        this.secondContainer = view.findViewById(2131297161);
        this.secondImage = (ImageView) view.findViewById(2131298939);
        this.secondTitle = (TextView) view.findViewById(2131298940);
        this.secondPrice = (PriceTextView) view.findViewById(2131298905);
        this.secondMarketPrice = (PriceTextView) view.findViewById(2131298930);
        this.secondDivider = view.findViewById(2131298938);
    }

    @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
    public final void onBindData(int i, Object obj) {
        androidx.room.p_2.a("onBindData() position=", i, ",Object=", obj, "VShopFlashSaleFirstBigFontViewHolder");
        RecLimitScaleItem recLimitScaleItem = (RecLimitScaleItem) obj;
        if (recLimitScaleItem == null) {
            return;
        }
        ArrayList<RecLimitScaleChildItem> tapCommodityList = recLimitScaleItem.getTapCommodityList();
        // With fewer than two commodities the holder returns before changing anything, so a
        // recycled view keeps its earlier content and visibility.
        if (tapCommodityList.size() < 2) {
            return;
        }
        this.container.setVisibility(0);
        final RecLimitScaleChildItem recLimitScaleChildItem = tapCommodityList.get(0);
        ImageLoader.getInstance().loadImage(this.context, recLimitScaleChildItem.getImageUrl(), this.image, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK);
        this.title.setText(recLimitScaleChildItem.getCommodityName());
        // Fills the action price and shows the market price only when the two differ.
        bindPrice(recLimitScaleChildItem, this.price, this.marketPrice);
        setItemClickListener(this.image, recLimitScaleChildItem);
        setItemClickListener(this.title, recLimitScaleChildItem);
        setItemClickListener(this.divider, recLimitScaleChildItem);

        final RecLimitScaleChildItem recLimitScaleChildItem2 = tapCommodityList.get(1);
        ImageLoader.getInstance().loadImage(this.context, recLimitScaleChildItem2.getImageUrl(), this.secondImage, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK);
        this.secondTitle.setText(recLimitScaleChildItem2.getCommodityName());
        bindPrice(recLimitScaleChildItem2, this.secondPrice, this.secondMarketPrice);
        setItemClickListener(this.secondImage, recLimitScaleChildItem2);
        setItemClickListener(this.secondTitle, recLimitScaleChildItem2);
        setItemClickListener(this.secondDivider, recLimitScaleChildItem2);

        this.timerView.setTimerBackground(2131235069);
        this.timerView.setTextColors(2131101796, 2131099920);
        // The tip string is written onto the item before the item is handed to the timer view.
        recLimitScaleItem.setTimerTip(this.context.getResources().getString(2131693913));
        this.timerView.setLimitScaleItem(recLimitScaleItem);
        // This colour stays in effect only in day mode; night mode replaces it with a drawable
        // below.
        this.container.setBackgroundColor(recLimitScaleItem.getBgColor());
        // Night mode returns early so that the day-mode price backgrounds that follow are not
        // applied over the night ones.
        if (ThemeUtils.isNightMode(getContext())) {
            ViewGroup viewGroup = this.container;
            int i2 = 2131234967;
            viewGroup.setBackgroundResource(i2);
            this.price.setPriceBackground(2131234905);
            this.secondPrice.setPriceBackground(2131234905);
            return;
        }
        this.price.setPriceBackground(2131234903);
        this.secondPrice.setPriceBackground(2131234903);
    }

    /**
     * Skips null views. Each listener holds its own commodity, so the first and second commodities
     * open their own URLs.
     */
    private void setItemClickListener(View view, final RecLimitScaleChildItem recLimitScaleChildItem) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    RecLimitScaleChildItem recLimitScaleChildItem2 = recLimitScaleChildItem;
                    // A commodity without a channel URL makes the click do nothing, and no event
                    // is reported.
                    if (recLimitScaleChildItem2 == null || TextUtils.isEmpty(recLimitScaleChildItem2.getChannelUrl())) {
                        return;
                    }
                    JumpRouter.openUrl(VShopFlashSaleFirstBigFontViewHolder.this.getContext(), recLimitScaleChildItem.getChannelUrl());
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Reports the commodity id, round, floor style version, plan id and test id as
                    // string parameters with the click event.
                    hashMap.put("skuid", String.valueOf(recLimitScaleChildItem.getCommodityId()));
                    hashMap.put("round", String.valueOf(recLimitScaleChildItem.getRound()));
                    hashMap.put("floor_type", String.valueOf(recLimitScaleChildItem.getFloorStyleVersion()));
                    hashMap.put("planid", recLimitScaleChildItem.getPlanId());
                    hashMap.put("testid", recLimitScaleChildItem.getTestId());
                    VivoDataReportUtils.reportEvent("017|004|01|077", 1, hashMap, null, true);
                }
            });
        }
    }

    /**
     * Shows the action price. The market price stays visible only when the float values differ:
     * for example, action 99 with market 129 shows both, while equal values hide the market price.
     */
    private static void bindPrice(RecLimitScaleChildItem recLimitScaleChildItem, PriceTextView priceTextView, PriceTextView priceTextView2) {
        try {
            priceTextView.setText(recLimitScaleChildItem.getActPrice());
            if (recLimitScaleChildItem.getFloatActPrice() != recLimitScaleChildItem.getFloatMarketPrice()) {
                priceTextView2.setVisibility(0);
                priceTextView2.setText(recLimitScaleChildItem.getMarketPrice());
            } else {
                priceTextView2.setVisibility(8);
            }
        } catch (Exception e) {
            // A failure while reading or setting prices is logged, and the rest of the bind
            // continues.
            com.google.protobuf.a_2.b(e, new StringBuilder("e: "), "VShopFlashSaleFirstBigFontViewHolder");
        }
    }
}
