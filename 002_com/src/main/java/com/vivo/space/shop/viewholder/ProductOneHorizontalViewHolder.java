/*
 * Binds a ProductOneHorizontalUiBean to a row holding one horizontal price view, an optional
 * part-name divider and a separator line inside the product view. onBindData recolors the side
 * views for night mode, sets the divider from the bean's flag and part name, and shows the line
 * for every inner position except 0. It then hands the bean's product to the price view.
 */
package com.vivo.space.shop.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.utils.ForumLogger;
import com.vivo.space.shop.uibean.ProductOneHorizontalUiBean;
import com.vivo.space.shop.widget.ShopHorizontalPriceItemView;

import com.vivo.space.lib.utils.ThemeUtils;

public class ProductOneHorizontalViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Views are resolved once in the constructor; lineView is looked up inside productContentView
     * rather than in the whole row.
     */
    private final LinearLayout dividerView;
    private final TextView titleView;
    private final ShopHorizontalPriceItemView productContentView;
    private final View lineView;
    private View leftView;
    private View rightView;

    public ProductOneHorizontalViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(com.vivo.space.shop.R.id.divider_view);
        titleView = itemView.findViewById(com.vivo.space.shop.R.id.tv_title);
        productContentView = itemView.findViewById(com.vivo.space.shop.R.id.product_part_content);
        lineView = productContentView.findViewById(com.vivo.space.shop.R.id.line);
        leftView = itemView.findViewById(com.vivo.space.shop.R.id.left);
        rightView = itemView.findViewById(com.vivo.space.shop.R.id.right);
    }

    @Override
    public void onBindData(Object data, int position) {
        if (!(data instanceof ProductOneHorizontalUiBean)) {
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
        ProductOneHorizontalUiBean horizontalUiBean = (ProductOneHorizontalUiBean) data;
        ForumLogger.log("ProductOneHorizontalViewHolder", "onBindData and position = " + position);
        // The divider shows only when the flag is true and the part name is non-empty; for
        // example, the flag true with an empty name keeps it hidden.
        if (!horizontalUiBean.isShowDivder() || TextUtils.isEmpty(horizontalUiBean.getPartName())) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(horizontalUiBean.getPartName());
        }

        // Inner position 0 hides the separator line; positions 1, 2 and above show it.
        if (horizontalUiBean.getInnerPosition() == 0) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        // The product is bound last, after the divider and line state are set.
        productContentView.bindProduct(horizontalUiBean.getProductCommonUiBean());
    }
}
