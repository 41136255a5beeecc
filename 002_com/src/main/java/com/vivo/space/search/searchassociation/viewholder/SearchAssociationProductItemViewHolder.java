/*
 * Binds a product suggestion card: a background chosen by night mode, the image, name and selling
 * points, an optional original hint, a price area that depends on product status, a subsidy label
 * and a click listener. The price is shown as a trimmed decimal string, and the orientation of the
 * price row follows the screen type. Each bind sets the visibility of every view it toggles, so a
 * recycled holder shows nothing left over from an earlier item.
 */
package com.vivo.space.search.searchassociation.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.LogPrinter;

import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;
import com.vivo.space.search.searchassociation.data.SearchAssociationProductItem;
import com.vivo.space.search.widget.CustomRelativeLayout;
import com.vivo.space.search.widget.SearchProductLabelView;

public class SearchAssociationProductItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final DefaultFactory FACTORY =
            new DefaultFactory(SearchAssociationProductItemViewHolder.class,
                    R.layout.space_search_association_product_item_viewholder, SearchAssociationProductItem.class
            );
    public CustomRelativeLayout layout;
    public ImageView skuImage;
    public TextView nameText;
    public TextView summaryText;
    public LinearLayout priceLayout;
    public TextView priceText;
    public SearchProductLabelView labelView;
    public TextView guobuLabel;
    public TextView priceStartText;
    /**
     * Holds the price block, whose orientation is set on each bind from the screen type.
     */
    private final LinearLayout pickPriceLayout;
    /**
     * This divider is shown only when the price block is arranged vertically.
     */
    private final View line;
    private final SpaceTextView originalHint;
    private View itemView;

    public SearchAssociationProductItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        layout = itemView.findViewById(R.id.layout);
        skuImage = itemView.findViewById(R.id.sku_img);
        nameText = itemView.findViewById(R.id.tv_pick_name);
        summaryText = itemView.findViewById(R.id.tv_pick_summary);
        priceLayout = itemView.findViewById(R.id.price_layout);
        pickPriceLayout = (LinearLayout) itemView.findViewById(R.id.ll_pick_price);
        line = itemView.findViewById(R.id.line_pick);
        priceText = itemView.findViewById(R.id.tv_pick_price);
        labelView = itemView.findViewById(R.id.label_view);
        priceStartText = itemView.findViewById(R.id.tv_pick_price_start);
        guobuLabel = itemView.findViewById(R.id.tv_guobu_lable);
        originalHint = itemView.findViewById(R.id.original_hint);
    }

    @Override
    public final void onBind(int position, Object data) {
        // Null data leaves the previous bind untouched.
        if (data == null) {
            return;
        }
        SearchAssociationProductItem item = (SearchAssociationProductItem) data;

        // Night mode picks a dark blur drawable. Otherwise the card uses the same drawable as the
        // hot words.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            layout.setBlurBackground(getContext().getResources().getDrawable(R.drawable.space_search_association_product_bg_dark));
        } else {
            layout.setBlurBackground(getContext().getResources().getDrawable(R.drawable.space_search_hotwords_bg));
        }
        NetImageLoader.display(context, skuImage, item.getCardImg());
        nameText.setText(item.getProductName());
        summaryText.setText(item.getSellingPoints());
        // Empty or null accessory text hides the hint, so it never shows as a blank row.
        if (TextUtils.isEmpty(item.getOriginAccessory())) {
            originalHint.setVisibility(View.GONE);
        } else {
            originalHint.setText(item.getOriginAccessory());
            originalHint.setVisibility(View.VISIBLE);
        }
        // Status 3 shows a fixed string in place of the price and hides the start text. The label
        // view is hidden here and bound only in the other branch.
        if (item.getProductStatus() == 3) {
            priceText.setText(context.getResources().getString(R.string.space_search_expect));
            priceStartText.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
            priceStartText.setVisibility(View.VISIBLE);
            // Whole prices drop their decimals. Other prices keep two places, cut to one if the
            // second is zero: 12.0 gives "12", 12.5 gives "12.50" and then "12.5", and 12.34 stays
            // "12.34".
            float price = item.getProductPrice();
            String result = "";
            try {
                if (Math.rint(price) == price) {
                    result = String.valueOf((int) price);
                } else {
                    result = String.format("%.2f", price);
                    if (result.endsWith("0")) {
                        result = String.format("%.1f", price);
                    }
                }
            } catch (NumberFormatException e) {
                // When this exception is caught, the price text is set empty so no stale value is
                // shown.
                LogUtils.errorWithThrowable("SearchAssociationProduc", "ex", e);
                result = "";
            }
            priceText.setText(result);
            labelView.setVisibility(View.VISIBLE);
            labelView.bindData(item.getInterestPointLabel());
        }

        // The subsidy label depends only on this flag, whatever the product status.
        if (item.getGovernmentSubsidy()) {
            guobuLabel.setVisibility(View.VISIBLE);
        } else {
            guobuLabel.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new ProductItemClickListener(this, item));
        // The second argument, true, is passed through to the screen size helper. A result of 0
        // stacks the price row vertically and shows the divider; any other value lays it out
        // horizontally and hides the divider.
        int twoScreenType =
                ScreenSizeUtil.getScreenTypeOrSmall(itemView.getContext(), true);
        // Logs the resolved screen type under a fixed tag.
        LogPrinter.print(twoScreenType, "onBindData screenType = ", "SearchAssociationProduc");
        if (twoScreenType == 0) {
            pickPriceLayout.setOrientation(LinearLayout.VERTICAL);
            line.setVisibility(View.VISIBLE);
        } else {
            pickPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
            line.setVisibility(View.GONE);
        }
    }

}
