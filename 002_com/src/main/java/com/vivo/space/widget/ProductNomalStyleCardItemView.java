/*
 * Styles the standard product card. The subtitle and its top margin follow the item's sell-point
 * flag. The card height, product image size and text width limits are chosen by screen type, and
 * for the default type they are scaled by the real screen width divided by the single-card width.
 * The rounded background goes through setItemBackground, and banner image height is left
 * unchanged.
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

public class ProductNomalStyleCardItemView extends ProductItemView {

	public ProductNomalStyleCardItemView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ProductNomalStyleCardItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
	}

	@Override
	protected final void applyCardStyle(ProductBannerData bannerData) {
		// These two values give the scale factor used for the default screen type below. For
		// example, a 1080 px screen with a 360 px card width gives a factor of 3.0.
		int homeCardWidth = context.getResources().getDimensionPixelSize
				(R.dimen.main_single_card_width);
		float realScreenWidth = ScreenSizeUtil.getRealScreenWidth(context);
		// Only a sell-point flag of 1 shows the subtitle and pushes the content down by the
		// text-layout top margin. Any other value hides the subtitle and zeroes the margins.
		if (bannerData.getSellPointShow() != 1) {
			subtitleView.setVisibility(View.GONE);
			if (contentLayout != null) {
				RelativeLayout.LayoutParams contentLayoutParams =
						(RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
				contentLayoutParams.setMargins(0, 0, 0, 0);
			}
		} else {
			subtitleView.setVisibility(View.VISIBLE);
			if (contentLayout != null) {
				RelativeLayout.LayoutParams contentLayoutParams =
						(RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
				contentLayoutParams.setMargins(0, context.getResources().
						getDimensionPixelOffset(
								R.dimen.product_card_text_layout_margin_top), 0, 0);
			}
		}

		// Unlike the big-font card, this lookup passes true, and the result drives the height,
		// image and width branches below.
		int type = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
		if (getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
			GridLayoutManager.LayoutParams layoutParams =
					(GridLayoutManager.LayoutParams) getLayoutParams();
			// Types 3 and 2 use fixed heights. Other types scale the tablet card height by the
			// float screen-to-card ratio, and the int cast truncates, so 3.0 × 150 px gives 450.
			if (type == 3) {
				layoutParams.height = context.getResources().getDimensionPixelSize
						(R.dimen.main_bigfont_product_card_height);
			} else if (type == 2) {
				layoutParams.height = context.getResources().getDimensionPixelSize
						(R.dimen.main_padtablet_product_card_height);
			} else {
				layoutParams.height = (int) (realScreenWidth / homeCardWidth *
						context.getResources().getDimensionPixelSize
								(R.dimen.main_padtablet_product_card_height));
			}
			setLayoutParams(layoutParams);
		}

		if (productImage != null && productImage.getVisibility() == View.VISIBLE) {
			RelativeLayout.LayoutParams imageParams =
					(RelativeLayout.LayoutParams) productImage.getLayoutParams();
			// Type 3 uses a 132x102 dp image and type 2 uses the tag-text-size × dp46 pair. Other
			// types scale that same pair by the ratio, truncating each value.
			if (type == 3) {
				imageParams.height =
						context.getResources().getDimensionPixelSize(R.dimen.dp102);
				imageParams.width =
						context.getResources().getDimensionPixelSize(R.dimen.dp132);
			} else if (type == 2) {
				imageParams.height =
						context.getResources().getDimensionPixelSize(
								R.dimen.main_price_tag_text_size);
				imageParams.width =
						context.getResources().getDimensionPixelSize(R.dimen.dp46);
			} else {
				imageParams.height = (int) (realScreenWidth / homeCardWidth * context.getResources()
						.getDimensionPixelSize(R.dimen.main_price_tag_text_size));
				imageParams.width = (int) (realScreenWidth / homeCardWidth * context.getResources()
						.getDimensionPixelSize(R.dimen.dp46));
			}
			productImage.setLayoutParams(imageParams);
		}

		if (titleView != null && titleView.getVisibility() == View.VISIBLE
				&& subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
			int titleWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp112);
			int textWidth = context.getResources().getDimensionPixelOffset
					(R.dimen.product_card_text_view_max_width);
			// Types 3 and 2 widen both limits. Type 0 narrows only the subtitle to dp122, type 1
			// scales the subtitle limit by the ratio, and any other type keeps the defaults.
			if (type == 3 || type == 2) {
				titleWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp167);
				textWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp153);
			} else if (type == 0) {
				textWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp122);
			} else if (type == 1) {
				textWidth = (int) (realScreenWidth / homeCardWidth * context.getResources().
						getDimensionPixelSize(R.dimen.product_card_text_view_max_width));
			}
			titleView.setMaxWidth(titleWidth);
			subtitleView.setMaxWidth(textWidth);
		}
		// Night mode takes priority with "#282828". In day mode a non-empty item colour is used,
		// and white is used otherwise.
		if (LibExtendHelper.isContextNightMode(getContext())) {
			setItemBackground(SpaceCommonUtil.createRoundRectDrawable(0,
					context.getResources().getDimensionPixelOffset(R.dimen.dp14),
					"#282828"));
		} else if (!TextUtils.isEmpty(bannerData.getBackgroundColor())) {
			String colorRes = bannerData.getBackgroundColor();
			setItemBackground(SpaceCommonUtil.createRoundRectDrawable(0,
					context.getResources().getDimensionPixelOffset(R.dimen.dp14),
					colorRes));
		} else {
			setItemBackground(SpaceCommonUtil.createRoundRectDrawable(0,
					context.getResources().getDimensionPixelOffset(R.dimen.dp14),
					"#ffffff"));
		}
	}

	/**
	 * Left empty, so a banner item in this card keeps the banner height from its layout.
	 */
	@Override
	protected final void adjustImageHeight() {

	}

}
