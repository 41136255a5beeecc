/*
 * LayoutAdapter that converts a dp width to pixels and packs it with the grid fields of a
 * GridItemStyle into a GridLayoutSpec. attach stores the context used for the conversion; before
 * attach, or after attaching null, the context-free dp2Px overload is used. When debug logging is
 * on, the inputs and the derived width are logged before the spec is built.
 */
package app.springlayout;

import android.content.Context;

import breakpoint.GridItemStyle;
import app.grid.GridLayoutSpec;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;

public final class SpringLayoutAdapter implements LayoutAdapter {
    /**
     * Set only by attach and may stay null, which createLayout handles by choosing the other dp2Px
     * overload.
     */
    private Context context;

    @Override // app.springlayout.LayoutAdapter
    public final void attach(Context context) {
        this.context = context;
    }

    @Override // app.springlayout.LayoutAdapter
    public final GridLayoutSpec createLayout(int i, GridItemStyle gridItemStyle) {
        Context context = this.context;
        // i is taken as dp and becomes the pixel width passed first to GridLayoutSpec; the
        // remaining fields are copied from the style unchanged.
        int dp2Px = context == null ? VPixelUtils.dp2Px(i) : VPixelUtils.dp2Px(context, i);
        // The message is built only when debug logging is on; gridItemStyle must not be null
        // either way, since it is dereferenced for the spec even when logging is off.
        if (VLogUtils.sIsDebugOn) {
            StringBuilder sb = new StringBuilder();
            sb.append("value=");
            sb.append(i);
            sb.append(",windowWidth");
            sb.append(dp2Px);
            sb.append(",level=");
            sb.append(gridItemStyle.getLevel());
            sb.append(",maxWindowWidth=");
            sb.append(gridItemStyle.getMaxWindowWidth());
            sb.append(",column=");
            sb.append(gridItemStyle.getColumn());
            sb.append(",gutter=");
            sb.append(gridItemStyle.getGutter());
            sb.append(",margin=");
            sb.append(gridItemStyle.getMargin());
            sb.append(",cardMargin");
            sb.append(gridItemStyle.getCardMargin());
            VLogUtils.d("SpringLayoutAdapter", sb.toString());
        }
        // Argument order is pixel width, level, max window width, column, gutter, margin and card
        // margin, the same order the debug message logs them.
        return new GridLayoutSpec(dp2Px, gridItemStyle.getLevel(), gridItemStyle.getMaxWindowWidth(), gridItemStyle.getColumn(), gridItemStyle.getGutter(), gridItemStyle.getMargin(), gridItemStyle.getCardMargin());
    }
}
