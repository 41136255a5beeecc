/*
 * Process-wide holder of a running maximum item width in pixels. It is seeded once with index 0 of
 * ItemWidthHelper's result, the minimum width, resolved from the first Context passed in.
 */
package com.torviria.widget.feedbackmenu;

import android.content.Context;

public final class ItemWidthCache {
    private static ItemWidthCache instance = null;
    private int maxWidth;

    public static ItemWidthCache getInstance(Context context) {
        synchronized (ItemWidthCache.class) {
            if (instance == null) {
                synchronized (ItemWidthCache.class) {
                    ItemWidthCache temp = new ItemWidthCache();
                    temp.maxWidth = ItemWidthHelper.getItemWidths(context)[0];
                    instance = temp;
                }
            }
        }
        return instance;
    }

    public final int getMaxWidth() {
        return maxWidth;
    }

    public final void reset() {
        // Drops to 0, not back to the seeded minimum.
        maxWidth = 0;
    }

    public final void updateMaxWidth(int width) {
        // Keeps the larger value, e.g. 120 followed by an update of 90 stays 120.
        maxWidth = Math.max(maxWidth, width);
    }
}
