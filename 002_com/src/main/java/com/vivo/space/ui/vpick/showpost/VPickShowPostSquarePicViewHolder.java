/*
 * Post card variant whose cover height equals the factory's shared height, after the constructor
 * first applies a fixed dimension.
 */
package com.vivo.space.ui.vpick.showpost;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;

public class VPickShowPostSquarePicViewHolder extends VPickShowPostListBaseViewHolder {

	public VPickShowPostSquarePicViewHolder(View view) {
		super(view);
		coverImage.getLayoutParams().height = resources.getDimensionPixelOffset(R.dimen.space_vpick_square_pic_height);
	}

	@Override
	protected final void setCoverHeight(int coverHeight) {
		ViewGroup.LayoutParams layoutParam = coverImage.getLayoutParams();
		// No ratio is applied: a shared height of 300 gives a 300-pixel cover.
		layoutParam.height = coverHeight;
	}

	/**
	 * Empty subclass used only for its type, as this variant's payload class.
	 */
	public static final class SquarePicBean extends VPickShowPostListBaseBean {

	}
}
