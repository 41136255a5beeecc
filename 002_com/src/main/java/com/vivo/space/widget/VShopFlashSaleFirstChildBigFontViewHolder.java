/*
 * Binds one flash-sale product into a recycler row. The constructor looks up the image, name and
 * two price views once, and onBindData2 fills them from a RecLimitScaleChildItem. Each bind loads
 * the image and sets the name and activity price. It shows the market price only when it differs
 * from the activity price, builds an accessibility description, attaches a click listener, and
 * picks the price drawable for day or night mode.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecLimitScaleChildItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption;

import imageloader.ImageLoader;
import logging.Logger;

public class VShopFlashSaleFirstChildBigFontViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final View contentView;
    private final ImageView imageView;
    private final TextView nameTextView;
    private final PriceTextView actPriceView;
    private final PriceTextView marketPriceView;

    /**
     * Views are looked up once here and reused on every bind, so the item layout must contain all
     * four ids.
     */
    public VShopFlashSaleFirstChildBigFontViewHolder(View itemView) {
        super(itemView);
        this.contentView = itemView;
        this.imageView = itemView.findViewById(R.id.vshop_flash_sale_list_view_item_img);
        this.nameTextView = itemView.findViewById(R.id.vshop_flash_sale_list_view_item_product_name);
        this.actPriceView = itemView.findViewById(R.id.vshop_flash_sale_list_view_item_act_price);
        this.marketPriceView = itemView.findViewById(R.id.vshop_flash_sale_list_view_item_market_price);
    }

    @Override
    public void onBindData2(int type, Object obj) {
        float actPrice,marketPrice;
        RecLimitScaleChildItem data;
        LogUtils.d("VShopFlashSaleLeftBigFontViewHolder","onBindData() position="+type+",Object="+obj);
        data = (RecLimitScaleChildItem) obj;
        // A null item returns early and leaves the row's earlier content in place; an object of
        // another type would already have failed the cast above with ClassCastException.
        if (data == null) {
            return;
        }
        Context context = this.context;
        ImageLoader.loadImage(context, data.getImageUrl(), this.imageView, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0);
        String productName = data.getCommodityName();
        this.nameTextView.setText(productName);
        // Reading the prices can throw; any exception is logged, and the description, click
        // listener and drawable below are still set.
        try {
          this.actPriceView.setText(data.getActPrice());
          actPrice=data.getFloatActPrice();
          marketPrice=data.getFloatMarketPrice();
          // Floats are compared exactly: act 99.0 with market 129.0 shows the market price, while
          // 99.0 with 99.0 hides it with GONE so it takes no space.
          if(actPrice!=marketPrice){
              this.marketPriceView.setVisibility(View.VISIBLE);
              this.marketPriceView.setText(data.getMarketPrice());
          }else {
              this.marketPriceView.setVisibility(View.GONE);
          }
        } catch (Exception e) {
            Logger.logError(e,new StringBuilder("e: "),"VShopFlashSaleLeftBigFontViewHolder");
        }
        // The spoken description joins the displayed name and the raw activity price with a
        // newline.
        this.contentView.setContentDescription(this.nameTextView.getText() + "\n" + data.getActPrice());
        this.contentView.setOnClickListener(new ItemClickListener(this, data));
        // The drawable is set on every bind, so a recycled row follows the current night mode.
        if (NightModeUtils.isNightMode(context)) {
            this.actPriceView.setPriceDrawable(R.drawable.vshop_flash_sale_act_text_price_color_for_night_mode);
        } else {
            this.actPriceView.setPriceDrawable(R.drawable.vshop_flash_sale_act_text_price_color);
        }
    }
}
