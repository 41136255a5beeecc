/*
 * Holds the pull layout's fixed sizes in pixels and the platform touch slop.
 */
package com.vivo.space.topactivity;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.R;

public final class PullLayoutDimens {

    static final float maxPullDistance;
    static final int hoverOffset;
    static final int pullThreshold;
    static final int pullPadding;
    static final int touchSlop;

    static {
        // The values are read once, when the class loads, from the application context, so they
        // never follow later changes to the configuration.
        Context context = AppContext.getApplication();
        Resources resources = context.getResources();
        maxPullDistance = resources.getDimension(R.dimen.dp80);
        hoverOffset = resources.getDimensionPixelSize(R.dimen.dp3);
        pullThreshold = resources.getDimensionPixelSize(R.dimen.dp15);
        pullPadding = resources.getDimensionPixelSize(R.dimen.dp8);
        // The scaled touch slop is how far a finger may move before the platform counts the
        // movement as a scroll.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
