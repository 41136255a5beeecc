/*
 * Writes a fixed message through LogUtils.error each time it runs and does nothing else.
 */
package app.search;

import app.util.function.Action;

import com.vivo.space.lib.utils.LogUtils;

public final class LoopWordsRunnable implements Action {
    @Override
    public final void run() {
        LogUtils.error("SearchHeaderViewUtils", "SearchHeaderView loadLoopWords");
    }
}
