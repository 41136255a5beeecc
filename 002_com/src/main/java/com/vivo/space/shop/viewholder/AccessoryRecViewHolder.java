/*
 * Binds an AccessoryRecUiBean to a shop list row that shows a title block or a divider, an
 * accessory image and name, and up to two products side by side. onBindData recolors the side
 * views for night mode, chooses between the title container and the part-name divider, loads the
 * image, then fills the left and right product slots in list order. Data of any other type, and
 * beans with a null or empty product list, end binding early.
 */
package com.vivo.space.shop.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.utils.ForumLogger;
import com.vivo.space.shop.imageloader.ShopGlideOption;
import com.vivo.space.shop.uibean.AccessoryRecUiBean;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.widget.ShopVerticalPriceItemView;

import com.vivo.space.lib.utils.ThemeUtils;

import java.util.List;

import imageloader.ImageLoader;

/**
 *
 * 配件推荐item 样式
 */
public class AccessoryRecViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Child views are looked up once in the constructor and reused on every bind.
     */
    private LinearLayout dividerView;
    private TextView titleView;
    private RelativeLayout titleContainer;
    private ShopVerticalPriceItemView leftProduct;
    private ShopVerticalPriceItemView rightProduct;
    private ImageView accessoryImage;
    private TextView accessoryNameView;
    private View leftView;
    private View rightView;

    public AccessoryRecViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(com.vivo.space.shop.R.id.divider_view);
        titleView = itemView.findViewById(com.vivo.space.shop.R.id.tv_title);
        titleContainer = itemView.findViewById(com.vivo.space.shop.R.id.title_container);
        leftProduct = itemView.findViewById(com.vivo.space.shop.R.id.left_product);
        rightProduct = itemView.findViewById(com.vivo.space.shop.R.id.right_product);
        accessoryImage = itemView.findViewById(com.vivo.space.shop.R.id.iv_accessory);
        accessoryNameView = itemView.findViewById(com.vivo.space.shop.R.id.tv_accessoryName);
        leftView = itemView.findViewById(com.vivo.space.shop.R.id.left);
        rightView = itemView.findViewById(com.vivo.space.shop.R.id.right);
    }

    @Override
    public void onBindData(Object data, int position) {
        if (!(data instanceof AccessoryRecUiBean)) {
            return;
        }
        // Both side views are recolored on every bind, so a recycled row follows the current
        // theme.
        if (ThemeUtils.isNightMode(context)) {
            leftView.setBackgroundResource(com.vivo.space.lib.R.color.color_bf000000);
            rightView.setBackgroundResource(com.vivo.space.lib.R.color.color_bf000000);
        } else {
            leftView.setBackgroundResource(com.vivo.space.shop.R.color.vivoshop_color_E1E4EA);
            rightView.setBackgroundResource(com.vivo.space.shop.R.color.vivoshop_color_E1E4EA);
        }
        AccessoryRecUiBean bean = (AccessoryRecUiBean) data;
        ForumLogger.log("ProductTwoViewHolder", "onBindData and position = " + position);
        List<ProductCommonUiBean> productBeanList = bean.getAccessoryTwoBeans();

        // With no products, the method returns before the title, image and product slots are
        // touched.
        if (productBeanList == null || productBeanList.size() == 0) {
            return;
        }

        // The title container needs a model name, an image and the divider flag. Example: model
        // "X", an image URL and the flag true show the title container. With an empty image, the
        // flag true and part name "Cases", the divider shows "Cases" instead.
        if (!TextUtils.isEmpty(bean.getModelName()) && !TextUtils.isEmpty(bean.getSpuImage()) && bean.isShowDivder()) {
            titleContainer.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.GONE);
            if (!bean.isShowDivder() || TextUtils.isEmpty(bean.getPartName())) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
                titleView.setText(bean.getPartName());
            }
        }

        // The image is loaded even when the title container is hidden, using the default product
        // option.
        ImageLoader.getInstance().loadImage(context, bean.getSpuImage(), accessoryImage, ShopGlideOption.OPTION.SHOP_OPTIONS_DEFAULT_PRODUCT);
        // The name text is only set when a model name exists; it is formatted into the
        // vivoshop_accessory_title string.
        if (!TextUtils.isEmpty(bean.getModelName())) {
            accessoryNameView.setText(getContext().getString(com.vivo.space.shop.R.string.vivoshop_accessory_title, bean.getModelName()));
        }
        // Both slots start INVISIBLE rather than GONE, so an empty slot keeps its width and the
        // other product stays in place.
        leftProduct.setVisibility(View.INVISIBLE);
        rightProduct.setVisibility(View.INVISIBLE);

        // Index 0 fills the left slot and index 1 the right; later entries are ignored, and a null
        // entry leaves its slot invisible. For example, [A, null, C] shows only A on the left.
        for (int i = 0; i < productBeanList.size(); i++) {
            ProductCommonUiBean productCommonUiBean = productBeanList.get(i);
            if (productCommonUiBean != null) {
                if (i == 0) {
                    leftProduct.bindProduct(productCommonUiBean);
                    leftProduct.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    rightProduct.bindProduct(productCommonUiBean);
                    rightProduct.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    @Override
    public Context getContext() {
        return super.getContext();
    }
}
