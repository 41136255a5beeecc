/*
 * Shows a floor of priced horizontal product cards inside the shared nested grid from
 * ProductMultiCommonViewHolder. The column count depends on the device screen type. It is computed
 * in the constructor and again before each bind. bindItem sizes each cell's image container and
 * binds its product bean. After the shared binding, the first floor of the page gets a top margin
 * and every other floor gets none.
 */
package com.vivo.space.shop.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.shop.R;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.uibean.ProductMultiHorizontalUiBean;
import com.vivo.space.shop.widget.ShopHorizontalPriceItemView;

import device.DeviceUtils;
import viewsize.ViewSizeHelper;

public class ProductMultiHorizontalViewHolder extends ProductMultiCommonViewHolder {

    private final ViewGroup rootLayout;

    public ProductMultiHorizontalViewHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.root_classify_horizontal);

        int screenType = DeviceUtils.getScreenType(itemView.getContext());
        // Screen types 0 and 1 give a single column and any other value gives two; type 2, for
        // example, yields 2 columns.
        initLayoutManager(screenType != 0 && screenType != 1 ? 2 : 1);
    }

    /**
     * Holds only the cast cell view during one bindItem call.
     */
    public static final class HorizontalItemHolder {
        private ShopHorizontalPriceItemView itemView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.vivoshop_classify_product_horizontal_with_price_item;
    }

    @Override
    public final void bindItem(RecyclerViewQuickAdapter.VH item, Object itemData) {
        HorizontalItemHolder holder = new HorizontalItemHolder();
        holder.itemView = (ShopHorizontalPriceItemView) item.itemView;

        TextView tvPickName = item.itemView.findViewById(R.id.tv_pick_name);
        ViewGroup rlImg = item.itemView.findViewById(R.id.rl_img);
        // The image container's width and height are both set from the same dp100 and dp110
        // resources.
        int self = com.vivo.space.lib.R.dimen.dp100;
        int other = com.vivo.space.lib.R.dimen.dp110;
        ViewSizeHelper.setWidth(getContext(), rlImg, self, other);
        ViewSizeHelper.setHeight(getContext(), rlImg, self, other);

        ProductCommonUiBean uiBean = (ProductCommonUiBean) itemData;
        holder.itemView.bindProduct(uiBean);
    }

    @Override
    public final void bindData(int position, Object data) {
        int screenType = DeviceUtils.getScreenType(itemView.getContext());
        // Recomputed on each bind with the constructor's rule, so the grid follows screen type
        // changes; updateSpanCount skips unchanged values.
        updateSpanCount(screenType != 0 && screenType != 1 ? 2 : 1);
        super.bindData(position, data);

        // Runs after super.bindData because uiBean is assigned there; the null check covers a
        // holder that has not yet received a matching bean.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        if (lp != null && uiBean != null) {
            // Setting 0 for other floors clears a margin left by an earlier bind as the first
            // floor.
            lp.topMargin = uiBean.isFirstFloor()
                    ? getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16) : 0;
            rootLayout.setLayoutParams(lp);
        }
    }

    /**
     * Inflates the horizontal floor layout unattached and ties this holder to
     * ProductMultiHorizontalUiBean data.
     */
    public static final class HorizontalFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vivoshop_classify_product_multi_horizontal_floor, parent,
                            false);
            return new ProductMultiHorizontalViewHolder(itemView);
        }

        @Override
        public final Class<?> getDataClass() {
            return ProductMultiHorizontalUiBean.class;
        }
    }

}
