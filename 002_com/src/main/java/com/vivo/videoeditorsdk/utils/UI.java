/*
 * Density comes from the context VideoEditorConfig holds, read again on each call.
 */
package com.vivo.videoeditorsdk.utils;

import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

/** Converts between density-independent pixels and screen pixels. */
public final class UI {
    private UI() {
    }

    private static float density() {
        return VideoEditorConfig.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the cast rounds non-negative results: 10 dip at density 2.75 gives
        // 27.5 + 0.5, cast to 28.
        return (int) (dip * density() + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density() + 0.5f);
    }
}
