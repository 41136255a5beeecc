/*
 * Supplies the CollapseItem for a given percent and index; the other two hooks do nothing by
 * default.
 */
package app.collapse;

import android.view.View;

public interface CollapseListener {

    CollapseItem getCollapsingItem(float collapsingPercent, int index);

    default void collapsingOthers(float collapsingPercent, int index) {

    }

    default void collapsingPrepare(View anchorParentView) {
    }
}
