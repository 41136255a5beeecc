/*
 * Accessibility action that moves a VAppBarLayout by a fixed vertical amount, replaying it through
 * the nested pre-scroll handling of the behavior.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;

final class ScrollCommand implements AccessibilityViewCommand {
    final VAppBarLayout.Behavior behavior;
    final CoordinatorLayout coordinatorLayout;
    final VAppBarLayout view;
    final View targetScrollView;
    final int dys;

    ScrollCommand(VAppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout, VAppBarLayout child, View targetScrollView, int move) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.view = child;
        this.targetScrollView = targetScrollView;
        this.dys = move;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // dx is 0 and dy is the stored amount. The consumed array is a fresh one that is then
        // discarded, and type 1 is ViewCompat.TYPE_NON_TOUCH, so the move is handled as non-touch
        // input. The command always reports success.
        this.behavior.onNestedPreScroll(this.coordinatorLayout, this.view, this.targetScrollView, 0, this.dys, new int[]{0, 0}, 1);
        return true;
    }
}
