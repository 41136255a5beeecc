package com.vivo.live.baselibrary.livebase.utils;

import android.content.Context;
import android.view.View;

/** Whether a view can still scroll in a direction, and the screen size. */
public final class ScrollUtils {
    private ScrollUtils() {
    }

    /** True when the content can move further down, i.e. the view is not at its top. */
    public static boolean canScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    public static boolean canScrollDown(View view) {
        return view != null && view.canScrollVertically(1);
    }

    public static boolean canScrollLeft(View view) {
        return view != null && view.canScrollHorizontally(-1);
    }

    public static boolean canScrollRight(View view) {
        return view != null && view.canScrollHorizontally(1);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
