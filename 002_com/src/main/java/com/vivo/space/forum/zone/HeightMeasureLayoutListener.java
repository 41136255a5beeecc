/*
 * Measures a container once after layout. It stores the container's measured height on the zone
 * detail activity and unregisters itself so later layout passes don't overwrite that value. It
 * then sets the container's height to zero and requests a new layout.
 */
package com.vivo.space.forum.zone;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class HeightMeasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewZoneDetailActivity activity;
    final LinearLayout container;

    HeightMeasureLayoutListener(NewZoneDetailActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        LinearLayout container = this.container;
        int measuredHeight = container.getMeasuredHeight();
        NewZoneDetailActivity.setMemberLayoutHeight(this.activity, measuredHeight);
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The height is collapsed only after it has been stored, so the full height stays on
        // record while the container starts hidden.
        container.getLayoutParams().height = 0;
        this.container.requestLayout();
    }
}
