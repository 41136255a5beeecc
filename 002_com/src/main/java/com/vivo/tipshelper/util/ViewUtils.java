package com.vivo.tipshelper.util;

import android.view.View;

/**
 * description: The util of view.
 */
public final class ViewUtils {
    /**
     * Set the View visibility.
     *
     * @param view       Target view.
     * @param visibility visibility.
     */
    public static void setViewVisibility(View view, int visibility) {
        // A null view is ignored.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
