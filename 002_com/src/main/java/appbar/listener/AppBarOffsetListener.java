/*
 * Turns each app bar scroll offset into two flags, fully expanded and fully collapsed, and passes
 * both to the callback on every change.
 */
package appbar.listener;

import com.google.android.material.appbar.AppBarLayout;

import ui.view.AppBarCallback;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarCallback callback;

    public AppBarOffsetListener(AppBarCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        boolean isCompletelyExpanded = verticalOffset >= 0;
        // The offset runs from 0 down to minus the scroll range, so with range 200 an offset of
        // -200 gives 0 and counts as collapsed.
        boolean isCompletelyCollapsed = layout.getTotalScrollRange() + verticalOffset <= 0;

        this.callback.updateState(isCompletelyExpanded, isCompletelyCollapsed);
    }
}
