/*
 * Gives a view an outline that is a rounded rectangle over its full bounds with a fixed radius,
 * which the view can then clip to and cast its shadow from.
 */
package com.torviria.widget.toast;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.core.utils.G2CornerUtil;

final class RoundOutlineProvider extends ViewOutlineProvider {
    final int radius;

    RoundOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // From API 30 the outline comes from G2CornerUtil's G2 round rect; older versions use the
        // platform round rect with the same bounds and radius.
        if (Build.VERSION.SDK_INT >= 30) {
            G2CornerUtil.setOutLineG2RoundRect(outline, 0, 0, view.getWidth(), view.getHeight(), radius, view);
        } else {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
