/*
 * Contract for turning an int and a GridItemStyle into a GridLayoutSpec; attach is optional and
 * does nothing by default.
 */
package app.springlayout;

import android.content.Context;

import breakpoint.GridItemStyle;
import app.grid.GridLayoutSpec;

public interface LayoutAdapter {
    GridLayoutSpec createLayout(int i, GridItemStyle gridItemStyle);

    default void attach(Context context) {
    }
}
