/*
 * Binds one product card in the grid shown when a search returns nothing. bindData first sizes the
 * card from the real screen width and the span count, and picks padding by column so the grid's
 * outer edges get wider padding than the gaps between cards. It then sizes the picture box and
 * picks an image margin by screen width. Next it fills the image, title, price and labels from a
 * SearchProductItem. Last, it applies day or night colours. The nested creator inflates the card
 * layout and tells the adapter which data class this holder serves.
 */
package com.vivo.space.search.news.holder;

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

import resource.ResourceHelper;

import com.vivo.space.appwidget.WidgetThemeHelper;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ScreenUtils;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.search.data.SearchProductItem;
import com.vivo.space.search.widget.SearchProductLabelView;

import adapter.SearchResultAdapterHelper;
import forum.ForumUserReporter;
import icon.IconLoader;
import imageloader.ImageLoader;

public class SearchNoResultProductHolder extends SmartRecyclerViewBaseViewHolder {

    private final SpaceRelativeLayout picLayout;
    private final ImageView labelIcon;
    private final ImageView productIcon;
    private final TextView productTitle;
    private final TextView iconText;
    private final TextView newPrice;
    private final TextView descText;

    public SearchProductLabelView labelView;
    private final TextView guobuLabel;
    /**
     * Pixel offsets read once per holder: innerPadding sits between columns, outerPadding at the
     * grid's left and right edges, the three label margins are chosen by screen width, and
     * itemInset is taken off each side of the screen before the width is split into columns.
     */
    private final int innerPadding = ResourceHelper.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp5);
    private final int labelMarginSmall = ResourceHelper.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8);
    private final int outerPadding = ResourceHelper.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
    private final int labelMarginMedium = ResourceHelper.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
    private final int labelMarginLarge = ResourceHelper.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp14);
    private final int itemInset = ResourceHelper.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);

    public SearchNoResultProductHolder(View itemView) {
        super(itemView);
        picLayout = itemView.findViewById(com.vivo.space.search.R.id.pic_layout);
        labelIcon = itemView.findViewById(com.vivo.space.search.R.id.label_icon);
        productIcon = itemView.findViewById(com.vivo.space.search.R.id.product_icon);
        productTitle = itemView.findViewById(com.vivo.space.search.R.id.product_title);
        iconText = itemView.findViewById(com.vivo.space.search.R.id.icon);
        newPrice = itemView.findViewById(com.vivo.space.search.R.id.new_price);
        descText = itemView.findViewById(com.vivo.space.search.R.id.desc);
        labelView = itemView.findViewById(com.vivo.space.search.R.id.label_view);
        guobuLabel = itemView.findViewById(com.vivo.space.search.R.id.tv_guobu_lable);
    }

    /**
     * Factory the adapter uses to build this holder; getDataClass links SearchProductItem data to
     * it.
     */
    public static final class ProductHolderCreator implements ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_no_result_item, viewGroup, false);
            return new SearchNoResultProductHolder(itemView);
        }

        @Override
        public Class<?> getDataClass() {
            return SearchProductItem.class;
        }
    }

    @Override
    public void bindData(int position, Object data) {
        // The item view's context must be an Activity; any other context makes this cast throw a
        // ClassCastException.
        int spanCount = SearchResultAdapterHelper.getSpanCount((Activity) itemView.getContext());
        LogUtils.d("SearchNoResultProductHolder", "getSpanCount spanCount: " + spanCount);

        int allDistance = itemInset + itemInset;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        LinearLayout.LayoutParams picLayoutLayoutParams = (LinearLayout.LayoutParams) picLayout.getLayoutParams();
        int realScreenWidth = ScreenUtils.getRealScreenWidth((Activity) itemView.getContext());
        // Splits the usable width evenly and rounds to the nearest pixel. For example, a 1080 px
        // screen with 96 px of insets and 2 spans gives 984 / 2 + 0.5 = 492.5, which truncates to
        // 492.
        int itemWidth = (int) ((realScreenWidth - allDistance) * 1.0f / spanCount + 0.5f);
        LogUtils.d("SearchNoResultProductHolder", "realScreenWidth: " + realScreenWidth + " allDistance: " + allDistance + " itemWidth: " + itemWidth + " position: " + position + " spanCount: " +spanCount);

        // Force dark is turned off so the system does not recolour the picture box; the background
        // drawable is chosen explicitly for night or day instead.
        ThemeUtils.setForceDarkMode(0, this.picLayout);
        if (ThemeUtils.isNightMode(getContext())) {
            this.picLayout.setBackgroundResId(com.vivo.space.search.R.drawable.space_search_recommend_product_bg_dark);
        } else {
            this.picLayout.setBackgroundResId(com.vivo.space.search.R.drawable.space_search_recommend_product_bg);
        }

        // the first two adapter positions are not part of the product grid
        int location = (position - 2) % spanCount;
        // The column index counts from adapter position 2. With 2 spans, position 2 gives 0 (left
        // column) and position 3 gives 1 (right column). With 1 span every card takes the first
        // branch. Java's remainder is negative below position 2, so position 1 gives -1 and lands
        // in the last branch.
        if (location == 0) {
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(outerPadding, itemView.getPaddingTop(), innerPadding, itemView.getPaddingBottom());
            // Edge columns get a square picture whose side is the card width minus its outer and
            // inner padding.
            double picLength = itemWidth - outerPadding - innerPadding;
            picLayoutLayoutParams.width = (int) picLength;
            picLayoutLayoutParams.height = (int) picLength;
        } else if (location == spanCount - 1) {
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(innerPadding, itemView.getPaddingTop(), outerPadding, itemView.getPaddingBottom());
            double picLength = itemWidth - outerPadding - innerPadding;
            picLayoutLayoutParams.width = (int) picLength;
            picLayoutLayoutParams.height = (int) picLength;
        } else {
            // In middle columns the width loses two inner paddings, but the height still loses
            // outer plus inner. The height therefore matches the edge columns, while the width
            // takes the room freed by the narrower padding.
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
            itemView.setPadding(innerPadding, itemView.getPaddingTop(), innerPadding, itemView.getPaddingBottom());
            picLayoutLayoutParams.width = itemWidth - innerPadding - innerPadding;
            picLayoutLayoutParams.height = itemWidth - outerPadding - innerPadding;
        }

        // Margins depend on real screen width: above 2488 px the large margin, above 1584 px the
        // medium one, otherwise the small one. A 1080 px screen gets the small margin. If the
        // context is not an Activity, margin stays 0 and the layout's own margins are kept.
        if (productIcon != null) {
            ViewGroup.LayoutParams layoutParams1 = productIcon.getLayoutParams();
            if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams1;
                int margin = 0;
                Context context = itemView.getContext();
                if (context instanceof Activity) {
                    int width = ScreenUtils.getRealScreenWidth((Activity) context);
                    if (width > 2488) {
                        margin = labelMarginLarge;
                    } else if (width > 1584) {
                        margin = labelMarginMedium;
                    } else {
                        margin = labelMarginSmall;
                    }
                }

                if (margin > 0) {
                    marginLayoutParams.setMargins(margin, margin, margin, margin);
                }
            }
        }
        if (data instanceof SearchProductItem) {
            final SearchProductItem item = (SearchProductItem) data;
            // The label icon is hidden when there is no picture URL, so a recycled card does not
            // keep the previous item's icon.
            if (!TextUtils.isEmpty(item.getLabelPic())) {
                labelIcon.setVisibility(View.VISIBLE);
                IconLoader.loadIcon(getContext(), labelIcon, item.getLabelPic(), com.vivo.space.lib.R.dimen.dp16);
            } else {
                labelIcon.setVisibility(View.GONE);
            }

            ImageLoader.loadImage(getContext(),productIcon,item.getImageUrl());

            productTitle.setText(item.getSkuName());
            // Status 3 shows a fixed string in place of a price and hides the description and the
            // subsidy label.
            if (item.getProductStatus() == 3) {
                iconText.setVisibility(View.VISIBLE);
                descText.setVisibility(View.GONE);
                newPrice.setText(com.vivo.space.search.R.string.space_search_expect);
                newPrice.setVisibility(View.VISIBLE);
                guobuLabel.setVisibility(View.GONE);
            } else {
                iconText.setVisibility(View.VISIBLE);
                // A price is shown only when it is positive; zero or less hides the price view.
                if (item.getNetPrice() > 0) {
                    newPrice.setText(ForumUserReporter.formatPrice(item.getNetPrice()));
                    newPrice.setVisibility(View.VISIBLE);
                } else {
                    newPrice.setVisibility(View.GONE);
                }
                // The subsidy label and the description are shown in turn, never both at once.
                if (item.getGovernmentSubsidy()) {
                    guobuLabel.setVisibility(View.VISIBLE);
                    descText.setVisibility(View.GONE);
                } else {
                    guobuLabel.setVisibility(View.GONE);
                    descText.setVisibility(View.VISIBLE);
                }
            }
            labelView.setPromotionItems(item.getPromotionItems());
            // A new listener on each bind replaces the one from the item this card showed before.
            itemView.setOnClickListener(new ProductItemClickListener(this, item));
        }

        // Card background and title colour are set after the content is bound. The background uses
        // WidgetThemeHelper's dark check, while the title colour reads the night flag from the
        // current configuration.
        Context context = getContext();
        ThemeUtils.setForceDarkMode(0, itemView);
        ThemeUtils.setForceDarkMode(0, productTitle);
        itemView.setBackgroundResource(WidgetThemeHelper.isDarkMode(context) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
        productTitle.setTextColor(ThemeUtils.isNightModeConfig(context.getResources().getConfiguration()) ? Color.WHITE : Color.BLACK);
    }
}
