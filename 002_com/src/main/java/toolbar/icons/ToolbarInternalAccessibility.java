/*
 * Clears the accessibility heading flag on a VToolbarInternal through one static helper, so no
 * instance is needed.
 */
package toolbar.icons;

import androidx.appcompat.widget.VToolbarInternal;

public final class ToolbarInternalAccessibility {

    /**
     * <p>取消 VToolbarInternal 的无障碍标题属性</p>
     *
     * @param internalToolbar 要处理的 VToolbarInternal
     */
    public static void disableAccessibilityHeading(VToolbarInternal internalToolbar) {
        internalToolbar.setAccessibilityHeading(false);
    }
}
