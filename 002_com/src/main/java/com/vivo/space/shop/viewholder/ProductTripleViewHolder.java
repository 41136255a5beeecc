/*
 * Binds a ProductThreeUiBean to a row of three priceless product views under an optional part-name
 * divider. onBindData recolors the side views for night mode and returns early on other data types
 * or an empty product list. Otherwise it sets the divider, makes all three slots invisible, then
 * fills them left, middle and right from the list in order.
 */
package com.vivo.space.shop.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.utils.ForumLogger;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.uibean.ProductThreeUiBean;
import com.vivo.space.shop.widget.ShopProductNoPriceItemView;

import com.vivo.space.lib.utils.ThemeUtils;

import java.util.List;

public class ProductTripleViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Views are looked up once in the constructor and reused on every bind.
     */
    private LinearLayout dividerView;
    private TextView titleView;
    private ShopProductNoPriceItemView leftProduct;
    private ShopProductNoPriceItemView middleProduct;
    private ShopProductNoPriceItemView rightProduct;
    private View leftView;
    private View rightView;

    public ProductTripleViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(com.vivo.space.shop.R.id.divider_view);
        titleView = itemView.findViewById(com.vivo.space.shop.R.id.tv_title);
        leftProduct = itemView.findViewById(com.vivo.space.shop.R.id.left_product);
        middleProduct = itemView.findViewById(com.vivo.space.shop.R.id.middle_product);
        rightProduct = itemView.findViewById(com.vivo.space.shop.R.id.right_product);
        leftView = itemView.findViewById(com.vivo.space.shop.R.id.left);
        rightView = itemView.findViewById(com.vivo.space.shop.R.id.right);
    }

    @Override
    public void onBindData(Object data, int position) {
        if (!(data instanceof ProductThreeUiBean)) {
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
        ProductThreeUiBean bean = (ProductThreeUiBean) data;
        ForumLogger.log("ProductTripleViewHolder", "onBindData and position = " + position);
        List<ProductCommonUiBean> productBeanList = bean.getTripleProductUiBeans();

        // A null or empty list returns before the divider and slots are updated.
        if (productBeanList == null || productBeanList.size() == 0) {
            return;
        }

        // The divider needs both the flag and a non-empty part name, the same rule as the other
        // product rows.
        if (bean.isShowDivder() && !TextUtils.isEmpty(bean.getPartName())) {
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(bean.getPartName());
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // All three slots start INVISIBLE rather than GONE, so missing products keep their space
        // and the others stay aligned.
        leftProduct.setVisibility(View.INVISIBLE);
        middleProduct.setVisibility(View.INVISIBLE);
        rightProduct.setVisibility(View.INVISIBLE);
        // Indexes 0, 1 and 2 map to the left, middle and right slots; further entries are ignored,
        // and a null entry leaves its slot invisible. For example, [A, B] shows A and B and leaves
        // the right slot blank, while [A, B, C, D] drops D.
        for (int i = 0; i < productBeanList.size(); i++) {
            ProductCommonUiBean productCommonUiBean = productBeanList.get(i);
            if (productCommonUiBean != null) {
                if (i == 0) {
                    leftProduct.bindProduct(productCommonUiBean);
                    leftProduct.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    middleProduct.bindProduct(productCommonUiBean);
                    middleProduct.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    rightProduct.bindProduct(productCommonUiBean);
                    rightProduct.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
