/*
 * Shows a floor of classified products as a grid without prices, on top of
 * ProductMultiCommonViewHolder, which handles the title, the divider and the nested list. The
 * column count comes from ViewSizeHelper when the holder is built and again on every bind, so a
 * column change between binds updates the grid. Each grid cell goes through bindItem, which sizes
 * the product views and passes the product bean to the cell view. bindData then adds a top margin
 * after the shared binding has run.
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
import com.vivo.space.shop.uibean.ProductMultiClassifyUiBean;
import com.vivo.space.shop.widget.ShopProductNoPriceItemView;

import viewsize.ViewSizeHelper;

public class ProductMultiClassifyViewHolder extends ProductMultiCommonViewHolder {

    /**
     * Root of the floor layout; its top margin is rewritten on every bind.
     */
    private final ViewGroup rootLayout;

    public ProductMultiClassifyViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.root_classify_product_multi);

        // Must run in the constructor, because updateSpanCount in bindData expects the grid layout
        // manager to exist already.
        initLayoutManager(ViewSizeHelper.getColumnCount(itemView.getContext()));
    }

    /**
     * Wrapper created fresh on every bindItem call; it holds the cast cell view only for that
     * call.
     */
    public static final class ClassifyItemHolder {
        private ShopProductNoPriceItemView itemView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.vivoshop_classify_product_vertical_without_price_item;
    }

    @Override
    public final void bindItem(RecyclerViewQuickAdapter.VH item, Object itemData) {
        ClassifyItemHolder holder = new ClassifyItemHolder();
        holder.itemView = (ShopProductNoPriceItemView) item.itemView;

        View productLayout = item.itemView.findViewById(R.id.product_layout);
        View ivProduct = item.itemView.findViewById(R.id.iv_product);
        // Both dimension resources go to ViewSizeHelper for the product layout width and for the
        // image width and height, so all three use the same dp70 and dp96 pair.
        int self = com.vivo.space.lib.R.dimen.dp70;
        int other = com.vivo.space.lib.R.dimen.dp96;
        ViewSizeHelper.setWidth(getContext(), productLayout, self, other);
        ViewSizeHelper.setWidth(getContext(), ivProduct, self, other);
        ViewSizeHelper.setHeight(getContext(), ivProduct, self, other);

        ProductCommonUiBean uiBean = (ProductCommonUiBean) itemData;
        holder.itemView.bindProduct(uiBean);
    }

    @Override
    public final void bindData(int position, Object data) {
        // The span count is refreshed before super.bindData, so the grid already has the current
        // column count when the adapter receives the new list.
        updateSpanCount(ViewSizeHelper.getColumnCount(itemView.getContext()));
        super.bindData(position, data);

        // uiBean and the divider visibility are set by super.bindData, so this must follow it.
        // When the divider is hidden, the margin is reset to 0 so a recycled view does not keep
        // the margin from its previous bind.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        if (layoutParams != null && uiBean != null) {
            layoutParams.topMargin = dividerView.getVisibility() == View.VISIBLE && uiBean.isFirstFloor()
                    ? getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8)
                    : 0;
            rootLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inflates the floor layout without attaching it to the parent, as RecyclerView requires, and
     * ties this holder to ProductMultiClassifyUiBean data.
     */
    public static final class ClassifyFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vivoshop_classify_product_multi_classify_floor, parent,
                            false);
            return new ProductMultiClassifyViewHolder(itemView);
        }

        @Override
        public final Class<?> getDataClass() {
            return ProductMultiClassifyUiBean.class;
        }
    }

}
