/*
 * Renders an accessory floor: a title row with a product image and a formatted model name, above a
 * grid of priced product cells bound through bindItem. The column count comes from the device
 * screen type, with foldables moved from type 0 to type 1. It is set in the constructor and
 * refreshed on every bind. bindData lets the parent bind first and then, only for
 * AccessoryMultiUiBean data, shows or hides the title row and adjusts the top spacing. The nested
 * factory inflates the floor layout and maps AccessoryMultiUiBean to this holder.
 */
package com.vivo.space.shop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.shop.uibean.AccessoryMultiUiBean;
import com.vivo.space.shop.uibean.BaseUiBean;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.widget.ShopVerticalPriceItemView;

import fr.ViewSizeHelper;
import device.DeviceUtils;
import imageloader.ImageLoader;

public class AccessoryMultiViewHolder extends ProductMultiCommonViewHolder {

    private ViewGroup rootAccessory;
    private final ImageView accessoryImage;
    private final TextView accessoryName;
    private final RelativeLayout titleContainer;

    public AccessoryMultiViewHolder(View view) {
        super(view);
        int type = DeviceUtils.getScreenType(getContext());
        boolean isFold = DeviceUtils.isFoldable();
        // On a foldable, screen type 0 is treated as type 1; for example, a foldable reporting
        // type 0 gets 3 columns instead of 2.
        if (isFold) {
            if (type == 0) {
                type = 1;
            }
        }
        // screen type 0 -> 2 columns, 1 -> 3 columns, otherwise 5
        int spanCount = type == 0 ? 2 : (type == 1 ? 3 : 5);
        // Creates the grid with the starting column count; each later bind passes a freshly
        // computed count to updateSpanCount.
        initLayoutManager(spanCount);
        titleContainer = view.findViewById(com.vivo.space.shop.R.id.title_container);
        accessoryImage = view.findViewById(com.vivo.space.shop.R.id.iv_accessory);
        accessoryName = view.findViewById(com.vivo.space.shop.R.id.tv_accessoryName);
        rootAccessory = view.findViewById(com.vivo.space.shop.R.id.root_accessory);
    }

    /**
     * 绑定ViewHolder 数据
     */
    @Override
    public final void bindData(int position, Object data) {
        // Repeats the constructor's screen-type rule on every bind, so the column count follows
        // any change in screen type since the holder was created; for example, type 2 gives 5
        // columns.
        int type = DeviceUtils.getScreenType(getContext());
        boolean isFold = DeviceUtils.isFoldable();
        if (isFold) {
            if (type == 0) {
                type = 1;
            }
        }
        int spanCount = type == 0 ? 2 : (type == 1 ? 3 : 5);
        updateSpanCount(spanCount);
        // The parent binds first and runs for data of any type; the type check below only guards
        // the accessory-specific title work.
        super.bindData(position, data);
        if (!(data instanceof AccessoryMultiUiBean)) {
            return;
        }
        Context context = this.context;
        AccessoryMultiUiBean uiBean = (AccessoryMultiUiBean) data;
        // The title row is hidden when the model name or image is empty, or when the divider flag
        // is off; for example, a bean with a name but no image still loses its title.
        if (TextUtils.isEmpty(uiBean.getModelName())
                || TextUtils.isEmpty(uiBean.getSpuImage()) || !uiBean.isShowDivder()) {
            titleContainer.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) rootAccessory.getLayoutParams();
            // Reads the inherited uiBean field, not the local cast; on the first floor the root
            // gets a dp16 top margin, and otherwise 0.
            if (params != null && this.uiBean != null) {
                params.topMargin = this.uiBean.isFirstFloor()
                        ? context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16) : 0;
                rootAccessory.setLayoutParams(params);
            }
        } else {
            titleContainer.setVisibility(View.VISIBLE);
            // When the title row is shown, the inherited divider view is hidden.
            dividerView.setVisibility(View.GONE);
        }
        // The image is loaded whether or not the title row is shown.
        ImageLoader.getInstance().loadImage(context, uiBean.getSpuImage(),
                accessoryImage, ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT);
        // The name text is replaced only when a model name exists; with an empty name the old text
        // may remain, but the check above has already hidden the row in that case.
        if (!TextUtils.isEmpty(uiBean.getModelName())) {
            String accessoryTitle = getContext().getString(com.vivo.space.shop.R.string.vivoshop_accessory_title,
                    uiBean.getModelName());
            accessoryName.setText(accessoryTitle);
        }
        // Passes the dp47 and dp57 dimensions to ViewSizeHelper to set the width of the title
        // image.
        ViewSizeHelper.adaptWidth(context, accessoryImage, com.vivo.space.lib.R.dimen.dp47, com.vivo.space.lib.R.dimen.dp57);
    }

    @Override
    public final int getLayoutId() {
        return com.vivo.space.shop.R.layout.vivoshop_classify_product_vertical_with_price_item;
    }

    @Override
    public final void bindItem(RecyclerViewQuickAdapter.VH vh, Object entity) {
        // Creates a new wrapper on each bind; the cell root must be a ShopVerticalPriceItemView,
        // or the cast throws ClassCastException.
        ItemViewHolder h = new ItemViewHolder();
        ItemViewHolder.setItemView(h, (ShopVerticalPriceItemView) vh.itemView);
        View parent = vh.itemView.findViewById(com.vivo.space.shop.R.id.img);
        View middle = vh.itemView.findViewById(com.vivo.space.shop.R.id.tv_pick_name);
        // The product image gets the same dp110 and dp132 pair for both its width and its height.
        ViewSizeHelper.adaptWidth(getContext(), parent, com.vivo.space.lib.R.dimen.dp110, com.vivo.space.lib.R.dimen.dp132);
        ViewSizeHelper.adaptHeight(getContext(), parent, com.vivo.space.lib.R.dimen.dp110, com.vivo.space.lib.R.dimen.dp132);

        // Two size specs for the product name view are combined by adaptLayout: bottom with a
        // dp118 width, and child with a dp141 width and dp2 start and end margins.
        ViewSizeHelper.Builder child = new ViewSizeHelper.Builder(getContext());
        ViewSizeHelper.Builder bottom = new ViewSizeHelper.Builder(getContext());
        child.setWidth(com.vivo.space.lib.R.dimen.dp141);
        bottom.setWidth(com.vivo.space.lib.R.dimen.dp118);
        child.setMarginStart(com.vivo.space.lib.R.dimen.dp2);
        child.setMarginEnd(com.vivo.space.lib.R.dimen.dp2);
        ViewSizeHelper.adaptLayout(middle, bottom, child);

        // The entity must be a ProductCommonUiBean; any other type throws ClassCastException here.
        ProductCommonUiBean data = (ProductCommonUiBean) entity;
        ItemViewHolder.getItemView(h).bindProduct(data);
    }

    /**
     * Wraps a single cell view behind static accessors; instances are not kept between binds.
     */
    public static final class ItemViewHolder {
        private ShopVerticalPriceItemView itemView;

        static ShopVerticalPriceItemView getItemView(ItemViewHolder h) {
            return h.itemView;
        }

        static void setItemView(ItemViewHolder h, ShopVerticalPriceItemView itemView) {
            h.itemView = itemView;
        }
    }


    /**
     * 创建AccessoryMultiViewHolderFactory 类
     */
    public static final class AccessoryMultiViewHolderFactory
            implements SmartRecyclerViewBaseViewHolder.Factory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.vivo.space.shop.R.layout.vivoshop_classify_accessory_multi_floor, parent, false);
            return new AccessoryMultiViewHolder(view);
        }

        @Override
        public final Class getDataClass() {
            return AccessoryMultiUiBean.class;
        }
    }
}
