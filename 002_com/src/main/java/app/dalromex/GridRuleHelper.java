package app.dalromex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.grid.GridHost;
import app.grid.ResponsiveState;
import breakpoint.BreakPoint;

/**
 * Holds the breakpoint rule bound to a grid host and tells the rule's listeners when the width
 * moves the host into another breakpoint.
 */
public final class GridRuleHelper {
    private final GridHost host;
    private final View view;
    private final Context context;
    private GridRule gridRule;
    private BreakPoint currentBreakPoint;

    public GridRuleHelper(GridHost host, View view, Context context) {
        this.host = host;
        this.view = view;
        this.context = context;
    }

    public final GridRule getGridRule() {
        return this.gridRule;
    }

    /**
     * A new rule forgets the breakpoint matched under the old one, so the next apply notifies.
     */
    public final void bindGridRule(GridRule gridRule) {
        this.gridRule = gridRule;
        this.currentBreakPoint = null;
    }

    /**
     * size[0] is the width in pixels; -1 means the window width and -2 the host view's width. A
     * "component" rule measures the view unless useWindow is set. Returns true when the matched
     * breakpoint changed, after the rule's listeners were told.
     */
    public final boolean applyBreakPoint(int[] size, ResponsiveState responsiveState, boolean useWindow) {
        GridRule rule = this.gridRule;
        if (rule == null) {
            return false;
        }
        int width = size != null && size.length > 0 ? size[0] : -1;
        if (width < 0) {
            boolean measureView = !useWindow && (width == -2 || TextUtils.equals(rule.getReference(), "component"));
            if (measureView && this.view != null && this.view.getWidth() > 0) {
                width = this.view.getWidth();
            } else if (responsiveState != null && responsiveState.windowWidth > 0) {
                width = responsiveState.windowWidth;
            } else {
                Context ctx = this.context != null ? this.context : this.host.getHostContext();
                if (ctx == null) {
                    return false;
                }
                width = ctx.getResources().getDisplayMetrics().widthPixels;
            }
        }
        Context ctx = this.context != null ? this.context : this.host.getHostContext();
        float density = ctx != null ? ctx.getResources().getDisplayMetrics().density : 1.0f;
        float widthDp = width / density;
        for (BreakPoint breakPoint : rule.getGridOps()) {
            if (breakPoint != null && widthDp >= breakPoint.getLowerBound() && widthDp < breakPoint.getUpperBound()) {
                if (breakPoint == this.currentBreakPoint) {
                    return false;
                }
                this.currentBreakPoint = breakPoint;
                rule.notifyBreakPointChange(breakPoint);
                return true;
            }
        }
        return false;
    }
}
