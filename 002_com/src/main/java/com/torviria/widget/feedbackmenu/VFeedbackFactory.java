package com.torviria.widget.feedbackmenu;

import android.content.Context;

import com.torviria.core.utils.VRomVersionUtils;

/**
 * Creates the feedback menu for the running system: from ROM 14 on the variant that adds its
 * vertical offset after the drop-down position is chosen, before that the plain popup.
 */
public final class VFeedbackFactory {

    private VFeedbackFactory() {
    }

    public static FeedbackMenuPopupWindow createFeedbackMenu(Context context) {
        if (VRomVersionUtils.isGreaterThanRom14_0(context)) {
            return new VHighRomFeedbackMenu(context);
        }
        return new FeedbackMenuPopupWindow(context);
    }
}
