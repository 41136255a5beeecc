/*
 * A grid that is measured with an AT_MOST height far beyond any real size, so it reports the full
 * height of all its rows instead of a bounded one.
 */
package com.vivo.space.forum.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LocationGridView extends GridView {

	public LocationGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by two keeps the size clear of the two high bits that a measure spec uses for
		// its mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}

}
