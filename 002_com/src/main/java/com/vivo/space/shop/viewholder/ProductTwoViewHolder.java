/*
 * Binds a ProductTwoUiBean to a row of two vertical price views under an optional part-name
 * divider. onBindData recolors the side views for night mode and returns early on other data types
 * or an empty product list. Otherwise it sets the divider, hides both slots, then fills left and
 * right from the list in order.
 */
package com.vivo.space.shop.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.utils.ForumLogger;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.uibean.ProductTwoUiBean;
import com.vivo.space.shop.widget.ShopVerticalPriceItemView;

import com.vivo.space.lib.utils.ThemeUtils;

import java.util.List;

public class ProductTwoViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Views are looked up once in the constructor and reused on every bind.
     */
    private LinearLayout dividerView;
    private TextView titleView;
    private ShopVerticalPriceItemView leftProduct;
    private ShopVerticalPriceItemView rightProduct;
    private View leftView;
    private View rightView;

    public ProductTwoViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(com.vivo.space.shop.R.id.divider_view);
        titleView = itemView.findViewById(com.vivo.space.shop.R.id.tv_title);
        leftProduct = itemView.findViewById(com.vivo.space.shop.R.id.left_product);
        rightProduct = itemView.findViewById(com.vivo.space.shop.R.id.right_product);
        leftView = itemView.findViewById(com.vivo.space.shop.R.id.left);
        rightView = itemView.findViewById(com.vivo.space.shop.R.id.right);
    }

    @Override
    public void onBindData(Object data, int position) {
        if (!(data instanceof ProductTwoUiBean)) {
            return;
        }
        // The side views are recolored on every bind, so a recycled row follows the current theme.
        if (ThemeUtils.isNightMode(context)) {
            leftView.setBackgroundResource(com.vivo.space.lib.R.color.color_bf000000);
            rightView.setBackgroundResource(com.vivo.space.lib.R.color.color_bf000000);
        } else {
            leftView.setBackgroundResource(com.vivo.space.shop.R.color.vivoshop_color_E1E4EA);
            rightView.setBackgroundResource(com.vivo.space.shop.R.color.vivoshop_color_E1E4EA);
        }
        ProductTwoUiBean bean = (ProductTwoUiBean) data;
        ForumLogger.log("ProductTwoViewHolder", "onBindData and position = " + position);
        List<ProductCommonUiBean> productBeanList = bean.getTwoProductUiBeans();

        // A null or empty list returns before the divider and slots are updated.
        if (productBeanList == null || productBeanList.size() == 0) {
            return;
        }

        // The divider needs both the flag and a non-empty part name.
        if (bean.isShowDivder() && !TextUtils.isEmpty(bean.getPartName())) {
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(bean.getPartName());
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // Both slots start INVISIBLE rather than GONE, so a single product stays in the left half.
        leftProduct.setVisibility(View.INVISIBLE);
        rightProduct.setVisibility(View.INVISIBLE);

        // Index 0 fills the left slot and index 1 the right; later entries are ignored, and null
        // entries leave their slot invisible. For example, [null, B] shows only B on the right.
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

}
