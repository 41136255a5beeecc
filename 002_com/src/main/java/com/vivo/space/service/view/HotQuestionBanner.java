/*
 * Reuses SimpleBanner for hot questions, adding only a fixed gap between pages.
 */
package com.vivo.space.service.view;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.space.component.widget.banner.SimpleBanner;

public class HotQuestionBanner extends SimpleBanner {

	public HotQuestionBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotQuestionBanner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected final void initAttributes(Context context, AttributeSet attrs) {
		super.initAttributes(context, attrs);
		// ViewPager takes this margin in raw pixels, so the gap is 48 px at every screen density.
		viewPager.setPageMargin(48);
	}
}
