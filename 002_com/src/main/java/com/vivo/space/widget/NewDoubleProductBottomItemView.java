/*
 * Shows two products side by side in one list item, each drawn by a ProductColorStyleItemView. The
 * two child views and the divider line are found in onFinishInflate. bindData then hands each side
 * its half of the data, shows the divider only when the data asks for an adjusted UI, and clears
 * the background when a theme is applied.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.DoubleProductBannerData;
import com.vivo.space.utils.ThemeHelper;
import com.vivo.space.widget.itemview.ItemView;

/**
 * 两个合起来显示的商品
 *
 */
public class NewDoubleProductBottomItemView extends ItemView {
	
	ProductColorStyleItemView leftProductView;
	
	ProductColorStyleItemView rightProductView;

    private View dividerLine;

	public NewDoubleProductBottomItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Any non-null item is cast to DoubleProductBannerData without a type check, so another item
	 * type throws ClassCastException.
	 */
	@Override
	public final void bindData(BaseItem item, int pageTag, boolean clickable, String channel) {
		super.bindData(item, pageTag, clickable, channel);
		if (item != null) {
            DoubleProductBannerData doubleProductBannerData = ((DoubleProductBannerData) item);

			leftProductView.setProductData(doubleProductBannerData.getProductBannerDataLeft());
			rightProductView.setProductData(doubleProductBannerData.getProductBannerDataRight());

            if (doubleProductBannerData.isAdjustUI()) {
                dividerLine.setVisibility(VISIBLE);
            } else {
                dividerLine.setVisibility(GONE);
            }

            // A theme can only remove the background here; nothing restores it when no theme is
            // applied.
            if (ThemeHelper.getInstance().isThemeApplied()) {
                setBackgroundResource(0);
            }
        }
	}
	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
        leftProductView =  findViewById(R.id.product_item_view_left);
        rightProductView = findViewById(R.id.product_item_view_right);
        // The divider is looked up with an id from another library's R class, so it resolves only
        // if the layout uses that id.
        dividerLine = findViewById(com.vivo.ic.crashsdk.R.id.line);
	}
	
}
