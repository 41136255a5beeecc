/*
 * Styles the product card for large-font layouts. The subtitle is always hidden. The product image
 * and banner image are sized by the screen type from ScreenSizeUtil.getScreenTypeOrSmall, with
 * type 2 getting the larger dimensions. A rounded dp14 background is chosen from night mode or the
 * item's colour.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.screen.ScreenSizeUtil;
import com.vivo.space.R;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.utils.SpaceCommonUtil;

public class ProductNomalStyleBigFontCardItemView extends ProductItemView {

	public ProductNomalStyleBigFontCardItemView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ProductNomalStyleBigFontCardItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}

	@Override
	protected final void applyCardStyle(ProductBannerData bannerData) {
		subtitleView.setVisibility(View.GONE);
		if (getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
			GridLayoutManager.LayoutParams layoutParams =
					(GridLayoutManager.LayoutParams) getLayoutParams();
			setLayoutParams(layoutParams);
		}
		// Fetched once, and used for both the image size and the title width limits below.
		int type = ScreenSizeUtil.getScreenTypeOrSmall(context, false);
		if (productImage != null && productImage.getVisibility() == View.VISIBLE) {
			RelativeLayout.LayoutParams imageParams =
					(RelativeLayout.LayoutParams) productImage.getLayoutParams();
			// Type 2 gets a 175x140 dp image; every other type gets 116x86 dp.
			if (type == 2) {
				imageParams.width = getResources().getDimensionPixelOffset
						(R.dimen.dp175);
				imageParams.height = getResources().getDimensionPixelOffset
						(R.dimen.dp140);
			} else {
				imageParams.width = getResources().getDimensionPixelOffset
						(R.dimen.dp116);
				imageParams.height = getResources().getDimensionPixelOffset
						(R.dimen.dp86);
			}
			productImage.setLayoutParams(imageParams);
		}

		if (titleView != null && titleView.getVisibility() == View.VISIBLE
				&& subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
			int titleWidth = context.getResources().getDimensionPixelOffset
					(R.dimen.dp112);
			int textWidth = context.getResources().getDimensionPixelOffset
					(R.dimen.product_card_text_view_max_width);
			// Only type 3 widens the limits, to dp167 for the title and dp153 for the subtitle;
			// other types keep dp112 and the default text width.
			if (type == 3) {
				titleWidth = context.getResources().getDimensionPixelOffset
						(R.dimen.dp167);
				textWidth = context.getResources().getDimensionPixelOffset
						(R.dimen.dp153);
			}
			titleView.setMaxWidth(titleWidth);
			subtitleView.setMaxWidth(textWidth);
		}
		// Night mode always wins with "#282828". In day mode a non-empty item colour is used, and
		// white is used otherwise.
		if (LibExtendHelper.isContextNightMode(getContext())) {
			setBackground(SpaceCommonUtil.createRoundRectDrawable(0, context.getResources().
					getDimensionPixelOffset(R.dimen.dp14), "#282828"));
		} else if (!TextUtils.isEmpty(bannerData.getBackgroundColor())) {
			String colorRes = bannerData.getBackgroundColor();
			setBackground(SpaceCommonUtil.createRoundRectDrawable(0, context.getResources().
					getDimensionPixelOffset(R.dimen.dp14), colorRes));
		} else {
			setBackground(SpaceCommonUtil.createRoundRectDrawable(0,
					context.getResources().getDimensionPixelOffset(R.dimen.dp14), "#ffffff"));
		}
	}

	@Override
	protected final void adjustImageHeight() {
		// Only the height changes, to dp208 for type 2 and dp153 otherwise; the banner's width
		// stays as laid out.
		if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
			RelativeLayout.LayoutParams imageParams =
					(RelativeLayout.LayoutParams) bannerImage.getLayoutParams();
			int type = ScreenSizeUtil.getScreenTypeOrSmall(context, false);
			if (type == 2) {
				imageParams.height = getResources().getDimensionPixelOffset
						(R.dimen.dp208);
			} else {
				imageParams.height = getResources().getDimensionPixelOffset
						(R.dimen.dp153);
			}
			bannerImage.setLayoutParams(imageParams);
		}
	}
}
