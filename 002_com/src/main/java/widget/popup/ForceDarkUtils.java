/*
 * Turns off forced dark rendering for one ListView by clearing its force-dark flag.
 */
package widget.popup;

import android.widget.ListView;

/**
 * 用于禁用列表的强制暗黑模式
 *
 */
public final class ForceDarkUtils {

    /**
     * @param listView 需要禁用强制暗黑的列表
     */
    public static void disableForceDark(ListView listView) {
        listView.setForceDarkAllowed(false);
    }
}
