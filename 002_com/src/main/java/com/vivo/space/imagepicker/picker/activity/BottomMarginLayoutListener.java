/*
 * Sets the preview action bar's bottom margin after each layout pass of the view it watches, using
 * the binding's root height and the real screen height.
 */
package com.vivo.space.imagepicker.picker.activity;

import com.vivo.space.lib.R;
import android.view.View;
import android.view.ViewGroup;

import app.media4.MediaUtils;
import app.screen.ScreenSizeUtil;


public final class BottomMarginLayoutListener implements View.OnLayoutChangeListener {
    public final AbsImagePreviewActivity activity;

    public BottomMarginLayoutListener(AbsImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * The bounds passed in are unused. Example: with a screen height of 2400, a 2450 root gets 0
     * and a 2500 root gets dp37 in pixels.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        final AbsImagePreviewActivity activity = this.activity;

        // The action bar only keeps its bottom margin when the root is taller than the screen height plus 100
        ((ViewGroup.MarginLayoutParams) activity.getViewBinding().actionBarGrp.getLayoutParams()).bottomMargin =
                activity.getViewBinding().getRootLayout().getHeight() < ScreenSizeUtil.getRealScreenHeight(activity) + 100
                        ? 0
                        : MediaUtils.getPixelDimension(R.dimen.dp37, activity);
    }
}
