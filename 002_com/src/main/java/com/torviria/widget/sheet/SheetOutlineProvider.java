/*
 * Supplies the outline of a bottom sheet view for one sheet state. When the domestic style-17
 * check passes, the behavior's edge inset is non-zero and clipping is enabled, it delegates to
 * clipViewRoundSlide and sets nothing on the outline. Otherwise it sets a rounded rectangle for a
 * sized view and a plain rectangle for an empty one.
 */
package com.torviria.widget.sheet;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.core.utils.VRomVersionUtils;

final class SheetOutlineProvider extends ViewOutlineProvider {
    final int state;
    final View view;
    final VBottomSheetBehavior behavior;

    SheetOutlineProvider(int state, View view, VBottomSheetBehavior behavior) {
        this.behavior = behavior;
        this.state = state;
        this.view = view;
    }

    public final void getOutline(View view, Outline outline) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (VRomVersionUtils.isDomesticStyle17(VBottomSheetBehavior.getContext(this.behavior))
                && VBottomSheetBehavior.getEdgeInsetOf(this.behavior) != 0
                && VBottomSheetBehavior.isClipEnabled(this.behavior)) {
            this.behavior.clipViewRoundSlide(this.state, this.view);
        } else if (w > 0 && h > 0) {
            // The rectangle extends below the view by the corner radius, so only the top corners
            // show rounded. For example, a 1080x800 view with radius 24 gets a rect of
            // 0,0,1080,824.
            outline.setRoundRect(
                    0,
                    0,
                    w,
                    h + VBottomSheetBehavior.getCornerRadius(this.behavior),
                    (float) VBottomSheetBehavior.getCornerRadius(this.behavior));
        } else {
            // Reached when width or height is zero or less.
            outline.setRect(0, 0, w, h);
        }
    }
}
