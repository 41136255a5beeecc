/*
 * Binds one product card in the no-result recommendation grid. The constructor resolves dimension
 * pixels and child views once. onBind first sizes the card from the real screen width and a span
 * count from SearchTabNoResultManager, pads it by its column, and picks the image margin by
 * screen-width thresholds. It then fills image, title, price, labels and click listener from a
 * SearchProductBean, and finally applies day or night colors and the price-row orientation.
 * ProductHolderFactory inflates the card layout and ties SearchProductBean data to this holder.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.e_2;

import app.componentutil.ComponentCommonUtil;
import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.searchresult.data.SearchPromotionItem;
import com.vivo.space.search.searchresult.noresult.SearchTabNoResultManager;
import com.vivo.space.search.searchresult.viewholder.ProductViewBindingHelper;
import com.vivo.space.search.widget.SearchProductLabelView;

import java.util.List;

public class SearchNoResultProductHolder extends SmartRecyclerViewBaseViewHolder {
    private static final String TAG = "SearchNoResultProductHolder";
    private final SpaceRelativeLayout picLayout;
    private final ImageView labelIcon;
    private final ImageView productIcon;
    private final TextView productTitle;
    private final TextView iconText;
    private final TextView newPrice;
    private final TextView guobuLabel;
    private final TextView finalPriceLabel;
    private LinearLayout priceLayout;
    private View lineDivider;
    public SearchProductLabelView labelView;
    /**
     * These pixel sizes are read once from dp dimension resources in the constructor and reused on
     * every bind for padding, margins and the price span.
     */
    private final int innerGap;
    private final int smallMargin;
    private final int outerPadding;
    private final int priceMargin;
    private final int mediumMargin;
    private final int largeMargin;
    private final int horizontalSpacing;
    /**
     * Built from the holder's context in the constructor and used only to turn the price
     * description into styled text.
     */
    private ProductViewBindingHelper priceFormatter = null;

    public SearchNoResultProductHolder(View itemView) {
        super(itemView);
        priceFormatter = new ProductViewBindingHelper(getContext());
        innerGap = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp5);
        smallMargin= getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8);
        outerPadding= getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
        priceMargin= getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10);
        mediumMargin = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
        largeMargin = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp14);
        horizontalSpacing = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
        picLayout = itemView.findViewById(com.vivo.space.search.R.id.pic_layout);
        labelIcon = itemView.findViewById(com.vivo.space.search.R.id.label_icon);
        productIcon = itemView.findViewById(com.vivo.space.search.R.id.product_icon);
        productTitle = itemView.findViewById(com.vivo.space.search.R.id.product_title);
        iconText = itemView.findViewById(com.vivo.space.search.R.id.icon);
        newPrice = itemView.findViewById(com.vivo.space.search.R.id.new_price);
        finalPriceLabel = itemView.findViewById(com.vivo.space.search.R.id.tv_final_price_label);
        labelView = itemView.findViewById(com.vivo.space.search.R.id.label_view);
        guobuLabel = itemView.findViewById(com.vivo.space.search.R.id.tv_guobu_lable);
        priceLayout = itemView.findViewById(com.vivo.space.search.R.id.layout_price);
        lineDivider = itemView.findViewById(com.vivo.space.search.R.id.line_divider);
    }

    @Override
    public void onBind(int position, Object data) {
        // The item view's context is cast to Activity, so binding this holder under any other
        // context type throws ClassCastException.
        int spanCount = SearchTabNoResultManager.calculateSpanCount((Activity) itemView.getContext());
        LogUtils.debug(TAG, "getSpanCount spanCount: " + spanCount);

        // One horizontal spacing is reserved on each side of the grid before the width is split
        // across columns.
        int allDistance = horizontalSpacing + horizontalSpacing;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        LinearLayout.LayoutParams picLayoutLayoutParams = (LinearLayout.LayoutParams) picLayout.getLayoutParams();

        int realScreenWidth = ScreenSizeUtil.getRealScreenWidth(itemView.getContext());
        // The item width is the remaining width divided evenly and rounded to the nearest pixel.
        // For example, with width 1081, allDistance 96 and spanCount 2 it is (985 / 2) + 0.5 =
        // 493.0, giving 493.
        int itemWidth = (int) (1.0f * (realScreenWidth - allDistance) / spanCount + 0.5f);

        LogUtils.debug(TAG, "realScreenWidth: "+ realScreenWidth +" allDistance: "+ allDistance +" itemWidth: "+ itemWidth +" position: "+position +" spanCount: "+spanCount);

        LibExtendHelper.setViewNightMode(0, picLayout);
        // The picture background drawable follows the context's night mode, with a dark variant at
        // night.
        if (LibExtendHelper.isContextNightMode(getContext())) {
            picLayout.setBlurRadius(com.vivo.space.search.R.drawable.space_search_recommend_product_bg_dark);
        } else {
            picLayout.setBlurRadius(com.vivo.space.search.R.drawable.space_search_recommend_product_bg);
        }

        // column of this item within its row
        int posInRow = (position - 2) % spanCount;

        // Adapter position 2 maps to column 0, so with spanCount 2 position 5 gives 3 % 2 = 1, the
        // last column. Positions below 2 give a zero or negative remainder, and a negative one
        // falls to the middle-column branch. With spanCount 1 every position from 2 up lands in
        // column 0. Edge columns get the outer padding on their outside edge.
        if (posInRow == 0) {
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(outerPadding, itemView.getPaddingTop(), innerGap, itemView.getPaddingBottom());
            // The image side is the card width minus its left and right padding, so in edge
            // columns the image is square.
            picLayoutLayoutParams.width = itemWidth - outerPadding - innerGap;
            picLayoutLayoutParams.height = itemWidth - outerPadding - innerGap;
        } else if (posInRow == spanCount - 1) {
            layoutParams.width = itemWidth ;
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(innerGap, itemView.getPaddingTop(), outerPadding, itemView.getPaddingBottom());
            picLayoutLayoutParams.width = itemWidth - outerPadding - innerGap;
            picLayoutLayoutParams.height = itemWidth - outerPadding - innerGap;
        } else {
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(innerGap, itemView.getPaddingTop(), innerGap, itemView.getPaddingBottom());
            picLayoutLayoutParams.width = itemWidth - innerGap - innerGap;
            // The width subtracts two inner gaps to match this column's padding, while the height
            // keeps the edge-column value so images in every column share one height.
            picLayoutLayoutParams.height = itemWidth - outerPadding - innerGap;
        }

        if (productIcon != null) {
            ViewGroup.LayoutParams iconLp = productIcon.getLayoutParams();
            if (iconLp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) iconLp;
                Context context = itemView.getContext();
                // The margin stays 0 when the context is not an Activity, and then the icon's
                // existing margins are left untouched.
                int screenSize = 0;
                if (context instanceof Activity) {
                    int width = ScreenSizeUtil.getRealScreenWidth(context);
                    // Widths above the large threshold get the 14dp margin, widths above the
                    // medium threshold get 13dp, and the rest get 8dp, applied on all four sides.
                    if (width > ScreenSizeUtil.getLargeScreenThreshold(context)) {
                        screenSize = largeMargin;
                    } else if (width > ScreenSizeUtil.getMediumScreenThreshold(context)) {
                        screenSize = mediumMargin;
                    } else {
                        screenSize = smallMargin;
                    }
                }
                if (screenSize > 0) {
                    margin.setMargins(screenSize, screenSize, screenSize, screenSize);
                }
            }
        }

        // For any other data type the content views keep whatever an earlier bind set, while the
        // sizing and color steps still run.
        if (data instanceof SearchProductBean) {
            SearchProductBean bean = (SearchProductBean) data;
            if(!TextUtils.isEmpty(bean.getTagPic())){
                labelIcon.setVisibility(View.VISIBLE);
                ComponentCommonUtil.setMemberIcon(getContext(), labelIcon, bean.getTagPic(), com.vivo.space.lib.R.dimen.dp16);
            }else {
                labelIcon.setVisibility(View.GONE);
            }
            NetImageLoader.display(getContext(), productIcon, bean.getCommodityPic());
            productTitle.setText(bean.getSpuName());
            // The null check avoids unboxing a null status. Status 3 shows the expect text in
            // place of a price and hides both price labels.
            if (bean.getProductStatus() != null && bean.getProductStatus() == 3) {
                iconText.setVisibility(View.VISIBLE);
                finalPriceLabel.setVisibility(View.GONE);
                newPrice.setText(com.vivo.space.search.R.string.space_search_expect);
                newPrice.setVisibility(View.VISIBLE);
                guobuLabel.setVisibility(View.GONE);
            } else {
                iconText.setVisibility(View.VISIBLE);
                // An empty price description hides the price view, while the labels below still
                // follow the subsidy flag.
                if (TextUtils.isEmpty(bean.getNetPriceDes())) {
                    newPrice.setVisibility(View.GONE);
                } else {
                    String priceStr = bean.getNetPriceDes();
                    CharSequence priceSpannable = priceFormatter.createNumberTextSpan(horizontalSpacing, priceMargin, priceStr);
                    newPrice.setText(priceSpannable);
                    newPrice.setVisibility(View.VISIBLE);
                }

                // Only a true subsidy flag shows the subsidy label; in every other case the
                // final-price label shows, so exactly one of the two is visible.
                if (bean.getGovernmentSubsidy() == Boolean.TRUE) {
                    guobuLabel.setVisibility(View.VISIBLE);
                    finalPriceLabel.setVisibility(View.GONE);
                } else {
                    guobuLabel.setVisibility(View.GONE);
                    finalPriceLabel.setVisibility(View.VISIBLE);
                }
            }
            List<SearchPromotionItem> labelList = bean.getMergeLabelList();
            labelView.bindData(labelList);
            // A new listener is set on each bind, capturing the current bean, so a recycled view
            // opens and reports the item it now shows.
            itemView.setOnClickListener(new ProductClickListener(this, bean));
        }

        LibExtendHelper.setViewNightMode(0, itemView);
        LibExtendHelper.setViewNightMode(0, productTitle);
        itemView.setBackgroundResource(e_2.c(getContext()) ?
                com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
        // The title text color follows the configuration's night mode: white at night and black
        // otherwise.
        productTitle.setTextColor(LibExtendHelper.updateNightMode(getContext().getResources().getConfiguration()) ? Color.WHITE : Color.BLACK);

        // screen type 0 stacks the price parts vertically with a divider
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(itemView.getContext(), true);
        // Both branches set the orientation and the divider, so a recycled holder never keeps the
        // other layout.
        if (screenType == 0){
            priceLayout.setOrientation(LinearLayout.VERTICAL);
            lineDivider.setVisibility(View.VISIBLE);
        }else {
            priceLayout.setOrientation(LinearLayout.HORIZONTAL);
            lineDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Returned for SearchProductBean data. It inflates the card with attachToRoot false, leaving
     * attachment to the recycler.
     */
    public static final class ProductHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_product_no_result_item, parent, false);
            return new SearchNoResultProductHolder(itemView);
        }

        @Override
        public Class<?> getDataClass() {
            return SearchProductBean.class;
        }
    }

}
