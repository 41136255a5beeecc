/*
 * Renders a single commodity of a flash sale under a countdown timer. RecLimitScaleSecondItem
 * wraps the sale data in its mRecLimitScaleItem field, and only the first entry of that field's
 * commodity list is shown. The nested factory inflates the layout and declares
 * RecLimitScaleSecondItem as the bound data class. onBindData fills the image, name and prices,
 * attaches a FlashSaleCommodityClickListener to each clickable view, then sets up the timer and
 * the day or night backgrounds.
 */
package com.vivo.space.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.jsonparser.data.RecLimitScaleSecondItem;
import com.vivo.space.utils.imageloader.MainGlideOption;

import imageloader.ImageLoader;
import com.vivo.space.lib.utils.ThemeUtils;

public class VShopFlashSaleSecondBigFontViewHolder extends SmartRecyclerViewBaseViewHolder {
    protected ViewGroup container;
    private VShopTimerTextView timerView;
    protected ImageView image;
    private TextView title;
    private PriceTextView price;
    private PriceTextView marketPrice;
    private View divider;

    public static final class SecondBigFontViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            // Inflates without attaching, so the recycler can attach the view itself.
            return new VShopFlashSaleSecondBigFontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131494001, viewGroup, false));
        }

        @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
        public final Class getDataClass() {
            return RecLimitScaleSecondItem.class;
        }
    }

    public VShopFlashSaleSecondBigFontViewHolder(View view) {
        super(view);
        this.container = (ViewGroup) view.findViewById(2131300296);
        this.timerView = (VShopTimerTextView) view.findViewById(2131300297);
        this.image = (ImageView) view.findViewById(2131299115);
        this.title = (TextView) view.findViewById(2131299116);
        this.price = (PriceTextView) view.findViewById(2131299107);
        this.marketPrice = (PriceTextView) view.findViewById(2131299113);
        this.divider = view.findViewById(2131299114);
    }

    @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
    public final void onBindData(int i, Object obj) {
        androidx.room.p_2.a("onBindData() position=", i, ",Object=", obj, "VShopFlashSaleSecondBigFontViewHolder");
        RecLimitScaleSecondItem recLimitScaleSecondItem = (RecLimitScaleSecondItem) obj;
        // Every link of the chain is checked, so a missing wrapper, inner item or commodity list,
        // or an empty list, leaves the view as it was.
        if (recLimitScaleSecondItem == null || recLimitScaleSecondItem.mRecLimitScaleItem == null || recLimitScaleSecondItem.mRecLimitScaleItem.getTapCommodityList() == null || recLimitScaleSecondItem.mRecLimitScaleItem.getTapCommodityList().isEmpty()) {
            return;
        }
        RecLimitScaleChildItem recLimitScaleChildItem = recLimitScaleSecondItem.mRecLimitScaleItem.getTapCommodityList().get(0);
        ImageLoader.getInstance().loadImage(this.context, recLimitScaleChildItem.getImageUrl(), this.image, MainGlideOption.OPTION.MAIN_OPTIONS_VPICK);
        this.title.setText(recLimitScaleChildItem.getCommodityName());
        try {
            this.price.setText(recLimitScaleChildItem.getActPrice());
            // The market price is shown only when the float action price and market price differ;
            // equal values hide it.
            if (recLimitScaleChildItem.getFloatActPrice() != recLimitScaleChildItem.getFloatMarketPrice()) {
                this.marketPrice.setVisibility(0);
                this.marketPrice.setText(recLimitScaleChildItem.getMarketPrice());
            } else {
                this.marketPrice.setVisibility(8);
            }
        } catch (Exception e) {
            // A price failure is logged, and binding goes on with the click listeners and the
            // timer.
            com.google.protobuf.a_2.b(e, new StringBuilder("e: "), "VShopFlashSaleSecondBigFontViewHolder");
        }
        // Each non-null view gets its own listener instance, all bound to the same commodity.
        if (this.image != null) {
            this.image.setOnClickListener(new FlashSaleCommodityClickListener(this, recLimitScaleChildItem));
        }
        if (this.title != null) {
            this.title.setOnClickListener(new FlashSaleCommodityClickListener(this, recLimitScaleChildItem));
        }
        if (this.divider != null) {
            this.divider.setOnClickListener(new FlashSaleCommodityClickListener(this, recLimitScaleChildItem));
        }
        this.timerView.setTimerBackground(2131235067);
        this.timerView.setTextColors(2131099902, 2131099902);
        // The tip is written onto the wrapped item before the timer view receives it.
        recLimitScaleSecondItem.mRecLimitScaleItem.setTimerTip(this.context.getResources().getString(2131693910));
        this.timerView.setLimitScaleItem(recLimitScaleSecondItem.mRecLimitScaleItem);
        this.container.setBackgroundColor(recLimitScaleSecondItem.mRecLimitScaleItem.getBgColor());
        // In night mode the container drawable replaces the colour set above, and the early return
        // keeps the day-mode price background from being applied.
        if (ThemeUtils.isNightMode(getContext())) {
            ViewGroup viewGroup = this.container;
            int i2 = 2131234967;
            viewGroup.setBackgroundResource(i2);
            this.price.setPriceBackground(2131234905);
            return;
        }
        this.price.setPriceBackground(2131234903);
    }
}
