/*
 * Binds one product search result into a list row: an optional section header, name, summary,
 * product and label images, sale and market prices, stock status, promotion chips and comment
 * counts, plus a click that opens the product page. The constructor looks up every child view and
 * both header strings once. Each bind then sets the row again from the item, hiding or showing
 * most optional views, because a recycled row still holds state from its previous item. The nested
 * factory inflates the row layout, hands each new holder the search keyword and declares
 * SearchProductItem as its data class.
 */
package com.vivo.space.ui.search.viewholder;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.R;
import com.vivo.space.common.PageJumpHelper;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.font.TypefaceHolder;
import com.vivo.space.jsonparser.data.SearchProductItem;
import com.vivo.space.jsonparser.data.SearchProductResultPromotionItem;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.SystemInfoUtils;
import com.vivo.space.ui.search.SearchThemeConfig;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.List;

public class SearchProductViewHolder extends SearchBaseSmartRecyclerViewBaseViewHolder {

    /**
     * Taken from TypefaceHolder.numberTypeface when the holder is built, and applied to the price
     * views only when the system OS version is below 11.
     */
    private Typeface typeface;

    private TextView sectionTitleView;
    private ImageView productImage;
    private ImageView labelImage;
    private TextView skuNameView;
    private TextView summaryView;
    private TextView statusView;
    private View dividerView;

    public TextView salePriceView;
    public TextView marketPriceTag;
    public TextView marketPriceView;
    private LinearLayout promotionLayout;
    private TextView interestFreeView;
    private ImageView promotionIconView;
    private TextView promotionTagView;
    private TextView promotionBadgeView;
    private TextView commentNumView;
    private TextView commentSatisfactionView;

    /**
     * Section header texts, resolved once in the constructor: hitType 0 selects the first, and any
     * other hitType selects the second.
     */
    private String hitTypeZeroText = "";
    private String hitTypeOtherText = "";

    public SearchProductViewHolder(View itemView) {
        super(itemView);

        Resources resources = itemView.getContext().getResources();
        hitTypeZeroText = resources.getString(R.string.vivoshop_search_sku_hit_type_zero);
        hitTypeOtherText = resources.getString(R.string.vivoshop_search_sku_hit_type_other);

        typeface = TypefaceHolder.numberTypeface;
        sectionTitleView = itemView.findViewById(R.id.search_result_title);
        productImage = itemView.findViewById(R.id.search_result_product_item_product_image);
        labelImage = itemView.findViewById(R.id.search_result_product_item_mark);
        skuNameView = itemView.findViewById(R.id.search_result_product_item_title);
        summaryView = itemView.findViewById(R.id.search_result_product_item_summary);
        statusView = itemView.findViewById(R.id.search_result_product_item_status_text);
        dividerView = itemView.findViewById(R.id.line);

        salePriceView = itemView.findViewById(R.id.search_result_product_item_saleprice);
        TextView buyPriceView = itemView.findViewById(R.id.search_result_product_item_buy_price);
        marketPriceTag = itemView.findViewById(R.id.search_result_product_item_history_price_tag);
        marketPriceView = itemView.findViewById(R.id.search_result_product_item_history_price);
        promotionLayout = itemView.findViewById(R.id.promotion_layout);
        interestFreeView = itemView.findViewById(R.id.pp_interest_free);
        promotionIconView = itemView.findViewById(R.id.promotion_icon);
        promotionTagView = itemView.findViewById(R.id.promotion_tag);
        promotionBadgeView = itemView.findViewById(R.id.promotion_badge);
        commentNumView = itemView.findViewById(R.id.search_result_product_item_comment_num);
        commentSatisfactionView = itemView.findViewById(R.id.sku_info_comment_satisfaction_degree);
    }

    @Override
    public void bind(Object data, int position) {
        // Any other data type is ignored, so the row keeps whatever it last showed.
        if (!(data instanceof SearchProductItem)) {
            return;
        }

        SearchProductItem product = (SearchProductItem) data;

        // Only the first result of the first page (sortPosition 0, page 1) gets the section
        // header, and that row hides its divider. Both branches set both views explicitly, so a
        // recycled row that once showed the header does not keep it.
        if (product.getSortPosition() == 0 && product.getPage() == 1) {
            dividerView.setVisibility(View.GONE);
            sectionTitleView.setVisibility(View.VISIBLE);
            String hitTypeText = product.getHitType() == 0 ? hitTypeZeroText : hitTypeOtherText;
            sectionTitleView.setText(hitTypeText);

            // The cast assumes the title's parent is a LinearLayout. The height either wraps the
            // text or uses a fixed dimension, as SearchThemeConfig decides.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) sectionTitleView.getLayoutParams();
            if (titleParams != null) {
                if (SearchThemeConfig.getInstance().isTitleWrapContent()) {
                    titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    titleParams.height = context.getResources().getDimensionPixelOffset(R.dimen.module_space_forum_post_title_section_height);
                }
                sectionTitleView.setLayoutParams(titleParams);
            }
        } else {
            dividerView.setVisibility(View.VISIBLE);
            sectionTitleView.setVisibility(View.GONE);
        }

        skuNameView.setText(product.getSkuName());
        summaryView.setText(product.getSummary());

        // The product image is always loaded. The label image is loaded only when labelPic is
        // non-empty and is hidden otherwise, so a label from a recycled row is not left behind.
        ImageLoader.getInstance().loadImage(getContext(), product.getImageUrl(), productImage, MainGlideOption.OPTION.MAIN_OPTIONS_SEARCH_PRODUCT);
        if (!TextUtils.isEmpty(product.getLabelPic())) {
            labelImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), product.getLabelPic(), labelImage, MainGlideOption.OPTION.MAIN_OPTION_SEARCH_PHONE);
        } else {
            labelImage.setVisibility(View.GONE);
        }

        // A positive price is shown as the text returned by c_2.r, and zero or a negative price
        // clears the view. If that call throws NumberFormatException, it is logged and setText is
        // skipped, so the view keeps its earlier text.
        final float price = product.getSalePrice();
        if (price > 0) {
            try {
                salePriceView.setText(com.alibaba.android.arouter.d.c_2.r(price));
                // Below OS version 11 the number typeface styles the price. From 11 on, the text
                // size is set from a dimension instead.
                if (SystemInfoUtils.getSystemOsVersion2() < 11f) {
                    salePriceView.setTypeface(typeface);
                } else {
                    salePriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.jdp_61px));
                }
                salePriceView.getPaint().setAntiAlias(true);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            salePriceView.setText("");
        }

        // A positive status hides market price and promotions; status 2 and status 1 each show
        // their own status text. Other positive codes change neither the visibility nor the text
        // of statusView.
        final int productStatus = product.getProductStatus();
        if (productStatus > 0) {
            marketPriceTag.setVisibility(View.GONE);
            marketPriceView.setVisibility(View.GONE);
            promotionLayout.setVisibility(View.GONE);

            switch (productStatus) {
                case 2://已下架
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.search_result_offline);
                    break;
                case 1://已抢光
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.search_result_not_stock);
                    break;
            }
        } else {
            // Status 0 or below is the path for a normal product: the status line is hidden, and
            // price comparison and promotion chips are shown.
            statusView.setVisibility(View.GONE);

            //市场价
            if (marketPriceView != null) {
                final float marketPrice = product.getMarketPrice();
                // Market price is shown only when it is positive and differs from the sale price.
                // Example: sale 1999 and market 2299 show a struck-through 2299 with its tag;
                // market 1999 or 0 hides both views.
                if (marketPrice != price && marketPrice > 0) {
                    marketPriceView.setVisibility(View.VISIBLE);
                    marketPriceTag.setVisibility(View.VISIBLE);
                    if (SystemInfoUtils.getSystemOsVersion2() < 11f) {
                        marketPriceView.setTypeface(typeface);
                    } else {
                        marketPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.jdp_46px));
                    }
                    marketPriceView.setText(com.alibaba.android.arouter.d.c_2.r(marketPrice));
                    // setFlags replaces the paint's whole flag set with strike-through plus
                    // anti-alias.
                    marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    marketPriceView.getPaint().setAntiAlias(true);
                } else {
                    marketPriceTag.setVisibility(View.GONE);
                    marketPriceView.setVisibility(View.GONE);
                }
            }

            //促销
            promotionLayout.setVisibility(View.VISIBLE);
            // All four chips are hidden first. The loop then shows one chip per promotion code 1
            // to 4 and ignores other codes. Example: codes [1, 3] show the interest-free text and
            // the tag, while the icon and badge stay hidden. If code 1 appears twice, the last
            // item's count wins.
            interestFreeView.setVisibility(View.GONE);
            promotionIconView.setVisibility(View.GONE);
            promotionTagView.setVisibility(View.GONE);
            promotionBadgeView.setVisibility(View.GONE);
            final List<SearchProductResultPromotionItem> promotionItems = product.getPromotionItems();
            if (promotionItems != null && promotionItems.size() > 0) {
                for (int i = 0; i < promotionItems.size(); i++) {
                    SearchProductResultPromotionItem productResultPromotionItem = promotionItems.get(i);
                    switch (productResultPromotionItem.getPromotionCode()) {
                        case 1:
                            interestFreeView.setVisibility(View.VISIBLE);
                            interestFreeView.setText(String.format(context.getString(R.string.search_result_interest_free_count), productResultPromotionItem.getInterestFreeCount()));
                            break;
                        case 2:
                            promotionIconView.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            promotionTagView.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            promotionBadgeView.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }

        // Both comment fields must be non-empty. If either is missing, both views are hidden.
        if (!TextUtils.isEmpty(product.getCommentNum()) && !TextUtils.isEmpty(product.getCommentSatisfaction())) {
            commentNumView.setVisibility(View.VISIBLE);
            commentSatisfactionView.setVisibility(View.VISIBLE);
            commentNumView.setText(String.format(context.getString(R.string.search_result_comment_num), product.getCommentNum()));
            commentSatisfactionView.setText(String.format(context.getString(R.string.search_result_comment_satisfaction), product.getCommentSatisfaction()));
        } else {
            commentNumView.setVisibility(View.GONE);
            commentSatisfactionView.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this bind's product. Status 0 opens
        // shopUrl, and any other status opens productUrl.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "";
                if (product.getProductStatus() == 0) {
                    link = product.getShopUrl();
                } else {
                    link = product.getProductUrl();
                }
                // Unless the link already carries search_kw, the URI-encoded keyword is appended
                // with '&'. If the link has no '?', the first '&' becomes '?'. Example: "page/1"
                // with keyword "phone case" becomes "page/1?search_kw=phone%20case".
                if (!TextUtils.isEmpty(link) && !link.contains("search_kw=")) {
                    link = new StringBuilder(link).append("&search_kw=").append(Uri.encode(product.getKeyWord())).toString();
                    if (!link.contains("?")) {
                        link = link.replaceFirst("&", "?");
                    }
                }
                if (!TextUtils.isEmpty(link)) {
                    PageJumpHelper.openUrl(getContext(), link, false);
                }
                // Reported after the jump attempt, and also when the link was empty and nothing
                // was opened.
                SearchProductViewHolder.this.reportExposure(product.getSkuId(), product.getType(),
                        product.getInnerPosition(), product.getPage());
            }
        });
    }

    /**
     * Holds the search keyword given at construction and passes it to every holder it creates
     * through setKeyword.
     */
    public static class SearchProductViewHolderFactory implements Factory {

        private String keyword;

        public SearchProductViewHolderFactory(String keyword) {
            this.keyword = keyword;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_search_result_product_item,
                    parent, false);
            SearchProductViewHolder viewHolder = new SearchProductViewHolder(view);
            viewHolder.setKeyword(keyword);
            return viewHolder;
        }

        @Override
        public Class getDataClass() {
            // Declares SearchProductItem as the data type this factory serves.
            return SearchProductItem.class;
        }
    }
}
