/*
 * Post card variant with a shorter cover: after a fixed starting dimension, the factory's shared
 * height sets the cover to three quarters of that height.
 */
package com.vivo.space.ui.vpick.showpost;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;

public class VPickShowPostViewShortPicHolder extends VPickShowPostListBaseViewHolder {

	public VPickShowPostViewShortPicHolder(View view) {
		super(view);
		coverImage.getLayoutParams().height = resources.getDimensionPixelOffset(R.dimen.space_vpick_short_pic_height);
	}

	@Override
	protected final void setCoverHeight(int coverHeight) {
		ViewGroup.LayoutParams layoutParam = coverImage.getLayoutParams();
		// Integer math after multiplying: 300 gives 225, and 301 gives 903/4 = 225.
		layoutParam.height = coverHeight * 3 / 4;
	}

	/**
	 * Empty subclass used only for its type, as this variant's payload class.
	 */
	public static final class ShortPicBean extends VPickShowPostListBaseBean {

	}
}
