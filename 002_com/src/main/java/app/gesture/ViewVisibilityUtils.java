/*
 * Sets three views to VISIBLE and an optional fourth to GONE; the three must be non-null, while
 * the hidden one may be null.
 */
package app.gesture;

import android.view.View;

public final class ViewVisibilityUtils {

    public static void showViews(View midView, View rightView, View leftView, View hiddenView) {
        if (hiddenView != null) {
            hiddenView.setVisibility(View.GONE);
        }

        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        midView.setVisibility(View.VISIBLE);

    }
}
