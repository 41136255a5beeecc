package toolbar.icons;

import com.torviria.widget.toolbar.ToolbarDelegate;

/**
 * Static helper that clears the accessibility heading flag on a ToolbarDelegate.
 */
public final class ToolbarAccessibility {

    /**
     * <p>取消 ToolbarDelegate 的无障碍标题属性</p>
     *
     * @param toolbarDelegate 要处理的 ToolbarDelegate
     */
    public static void disableAccessibilityHeading(ToolbarDelegate toolbarDelegate) {
        toolbarDelegate.setAccessibilityHeading(false);
    }
}
