/*
 * Returns a menu item's minimum and maximum widths in pixels as a two-element array, with the
 * minimum at index 0.
 */
package com.torviria.widget.feedbackmenu;

import android.content.Context;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;

public final class ItemWidthHelper {
    public static int[] getItemWidths(Context context) {
        int minWidthRes = R.dimen.torviria_vfeedback_menu_item_minWidth_rom13_5;
        int maxWidthRes = R.dimen.torviria_vfeedback_menu_item_maxWidth_rom13_5;
        // Overseas builds on non-pad devices use the vos7_0 dimension pair; every other case, pads
        // included, uses the rom13_5 pair.
        if (VReflectionUtils.isOverSeas() && !VDeviceUtils.isPad()) {
            minWidthRes = R.dimen.torviria_vfeedback_menu_item_minWidth_vos7_0;
            maxWidthRes = R.dimen.torviria_vfeedback_menu_item_maxWidth_vos7_0;
        }
        return new int[]{VResUtils.getDimensionPixelSize(context, minWidthRes), VResUtils.getDimensionPixelSize(context, maxWidthRes)};
    }
}
