/*
 * Binds a product card from a SearchAssociationProductItem. It picks a background drawable for
 * dark or light theme, loads the image, and fills in the name, selling points and an optional
 * hint. It then shows either a fixed text or a formatted price, and toggles a subsidy label. Each
 * visibility this method changes is set on both sides of its check, so a recycled holder does not
 * keep the previous item's state. The click listener gets the holder and the item directly.
 */
package com.vivo.space.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.search.R;
import com.vivo.space.search.searchassociation.data.SearchAssociationProductItem;
import com.vivo.space.search.widget.CustomRelativeLayout;
import com.vivo.space.search.widget.SearchProductLabelView;

import forum.ForumUserReporter;
import imageloader.ImageLoader;

public class SearchAssociationProductItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final DefaultFactory TYPE = new DefaultFactory(
            SearchAssociationProductItemViewHolder.class,
            R.layout.space_search_association_product_item_viewholder,
            SearchAssociationProductItem.class);
    public LinearLayout priceLayout;
    public CustomRelativeLayout customLayout;
    public ImageView skuImg;
    public TextView titleView;
    public TextView summaryView;
    public TextView priceView;
    public TextView priceStartView;
    public SearchProductLabelView labelView;
    public TextView guobuLabelView;
    private final SpaceTextView originalHintView;
    private View rootView;

    public SearchAssociationProductItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        customLayout = itemView.findViewById(R.id.layout);
        skuImg = itemView.findViewById(R.id.sku_img);
        titleView = itemView.findViewById(R.id.tv_pick_name);
        summaryView = itemView.findViewById(R.id.tv_pick_summary);
        priceLayout = itemView.findViewById(R.id.price_layout);
        priceView = itemView.findViewById(R.id.tv_pick_price);
        labelView = itemView.findViewById(R.id.label_view);
        priceStartView = itemView.findViewById(R.id.tv_pick_price_start);
        guobuLabelView = itemView.findViewById(R.id.tv_guobu_lable);
        originalHintView = itemView.findViewById(R.id.original_hint);
    }

    @Override
    public final void bindData(int position, Object data) {
        if (data == null) {
            return;
        }

        SearchAssociationProductItem dataProduct = (SearchAssociationProductItem) data;

        // The theme is checked on every bind, so a holder reused after a theme change gets the
        // matching background.
        if (ThemeUtils.isDarkMode(getContext())) {
            customLayout.setCustomBackground(getContext().getResources().getDrawable(R.drawable.space_search_association_product_bg_dark));
        } else {
            customLayout.setCustomBackground(getContext().getResources().getDrawable(R.drawable.space_search_hotwords_bg));
        }
        ImageLoader.loadImage(context, skuImg, dataProduct.getCardImg());

        titleView.setText(dataProduct.getProductName());
        summaryView.setText(dataProduct.getSellingPoints());
        // isEmpty is true for both null and an empty string, so either one hides the hint.
        if (TextUtils.isEmpty(dataProduct.getOriginAccessory())){
            originalHintView.setVisibility(View.GONE);
        }else {
            originalHintView.setText(dataProduct.getOriginAccessory());
            originalHintView.setVisibility(View.VISIBLE);
        }

        // Product status 3 shows the space_search_expect string instead of a price and hides the
        // start-price text. The interest-point label is set only in the other branch.
        if (dataProduct.getProductStatus() == 3) {
            priceView.setText(context.getResources().getString(R.string.space_search_expect));
            priceStartView.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            // The price layout is visible in both branches, so only the start text and the price
            // content differ.
            priceLayout.setVisibility(View.VISIBLE);
            priceStartView.setVisibility(View.VISIBLE);
            String price = "";
            // If formatPrice throws NumberFormatException, the error is logged and the price view
            // is set to an empty string instead of the bind failing.
            try {
                price = ForumUserReporter.formatPrice(dataProduct.getProductPrice());
            } catch (NumberFormatException e) {
                LogUtils.e("SearchAssociationProduc", "ex", e);
            }
            priceView.setText(price);
            labelView.setInterestPointLabel(dataProduct.getInterestPointLabel());
        }

        // The subsidy label shows only when getGovernmentSubsidy returns true.
        if (dataProduct.getGovernmentSubsidy() == true) {
            guobuLabelView.setVisibility(View.VISIBLE);
        } else {
            guobuLabelView.setVisibility(View.GONE);
        }
        ProductItemClickListener listener = new ProductItemClickListener(this, dataProduct);
        rootView.setOnClickListener(listener);
    }
}
