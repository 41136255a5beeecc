/*
 * Popup menu that picks its drop-down position without the vertical offset and then shifts the
 * window by that offset.
 */
package com.torviria.widget.feedbackmenu;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class VHighRomFeedbackMenu extends FeedbackMenuPopupWindow {

    public VHighRomFeedbackMenu(Context context) {
        super(context);
    }

    @Override
    protected boolean findDropDownPosition(View anchor, WindowManager.LayoutParams outParams, int xOffset, int yOffset, int width, int height, int gravity, boolean allowScroll) {
        // Passing 0 lets the superclass choose the placement unaffected by yOffset; a yOffset of
        // 20 then adds 20 to outParams.y whichever way it chose.
        boolean showDown = super.findDropDownPosition(anchor, outParams, xOffset, 0, width, height, gravity, allowScroll);
        outParams.y += yOffset;
        return showDown;
    }
}
