/*
 * Shows a floor of priced products as vertical cards in the shared nested grid from
 * ProductMultiCommonViewHolder. The column count comes from the screen type, and a special device
 * that reports type 0 is treated as type 1. The same rule runs in the constructor and before every
 * bind. bindItem sizes the product image and sets margins on the pick-name view before binding the
 * product bean. bindData finishes by giving only the first floor a top margin.
 */
package com.vivo.space.shop.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.shop.R;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.uibean.ProductMultiUiBean;
import com.vivo.space.shop.widget.ShopVerticalPriceItemView;

import device.DeviceUtils;
import viewsize.ViewSizeHelper;

public class ProductMultiViewHolder extends ProductMultiCommonViewHolder {

    private final ViewGroup rootLayout;

    public ProductMultiViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.root_product_multi);

        int screenType = DeviceUtils.getScreenType(itemView.getContext());
        // A special device on screen type 0 moves to type 1, so it gets three columns instead of
        // two.
        if (DeviceUtils.isSpecialDevice() && screenType == 0) {
            screenType = 1;
        }
        // Type 0 gives 2 columns, type 1 gives 3, and any other type keeps the default 5; a
        // special device reporting type 0 ends with 3.
        int spanCount = 5;
        if (screenType == 0) {
            spanCount = 2;
        } else if (screenType == 1) {
            spanCount = 3;
        }
        initLayoutManager(spanCount);
    }

    /**
     * Holds only the cast cell view during one bindItem call.
     */
    public static final class VerticalItemHolder {
        private ShopVerticalPriceItemView itemView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.vivoshop_classify_product_vertical_with_price_item;
    }

    @Override
    public final void bindItem(RecyclerViewQuickAdapter.VH item, Object itemData) {
        VerticalItemHolder holder = new VerticalItemHolder();
        holder.itemView = (ShopVerticalPriceItemView) item.itemView;

        View ivProduct = item.itemView.findViewById(R.id.img);
        View llPrivoRoot = item.itemView.findViewById(R.id.tv_pick_name);
        // The image's width and height both use the dp110 and dp132 resources.
        ViewSizeHelper.setWidth(getContext(), ivProduct, com.vivo.space.lib.R.dimen.dp110,
                com.vivo.space.lib.R.dimen.dp132);
        ViewSizeHelper.setHeight(getContext(), ivProduct, com.vivo.space.lib.R.dimen.dp110,
                com.vivo.space.lib.R.dimen.dp132);
        // Two size specs built from dp141 and dp118 go to applyMargins for the pick-name view,
        // with bottomSize passed first and topSize second.
        ViewSizeHelper.SizeSpec topSize = new ViewSizeHelper.SizeSpec(getContext());
        ViewSizeHelper.SizeSpec bottomSize = new ViewSizeHelper.SizeSpec(getContext());
        topSize.setDimenRes(com.vivo.space.lib.R.dimen.dp141);
        bottomSize.setDimenRes(com.vivo.space.lib.R.dimen.dp118);
        ViewSizeHelper.applyMargins(llPrivoRoot, bottomSize, topSize);

        ProductCommonUiBean uiBean = (ProductCommonUiBean) itemData;
        holder.itemView.bindProduct(uiBean);
    }

    @Override
    public final void bindData(int position, Object data) {
        // Same screen type and column rule as the constructor, repeated so a recycled holder picks
        // up the current screen before the list is rebound.
        int screenType = DeviceUtils.getScreenType(itemView.getContext());
        if (DeviceUtils.isSpecialDevice() && screenType == 0) {
            screenType = 1;
        }
        int spanCount = 5;
        if (screenType == 0) {
            spanCount = 2;
        } else if (screenType == 1) {
            spanCount = 3;
        }
        updateSpanCount(spanCount);
        super.bindData(position, data);

        // Must follow super.bindData, which assigns uiBean; the first floor gets dp16 on top and
        // any other floor gets 0, which clears a margin left by an earlier bind.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        if (lp != null && uiBean != null) {
            lp.topMargin = uiBean.isFirstFloor()
                    ? getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16) : 0;
            rootLayout.setLayoutParams(lp);
        }
    }

    /**
     * Inflates the multi floor layout unattached to the parent and ties this holder to
     * ProductMultiUiBean data.
     */
    public static final class MultiFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vivoshop_classify_product_multi_floor, parent, false);
            return new ProductMultiViewHolder(itemView);
        }

        @Override
        public final Class<?> getDataClass() {
            return ProductMultiUiBean.class;
        }
    }

}
