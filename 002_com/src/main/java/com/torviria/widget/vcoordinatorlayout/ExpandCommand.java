/*
 * Accessibility action that expands or collapses a VAppBarLayout to a target state fixed when the
 * command is built.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

final class ExpandCommand implements AccessibilityViewCommand {
    final VAppBarLayout view;
    final boolean expanded;

    ExpandCommand(VAppBarLayout vAppBarLayout, boolean expanded) {
        this.view = vAppBarLayout;
        this.expanded = expanded;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Animation is requested only once the bar has been laid out, and the command always
        // reports success.
        this.view.setExpandedWithState(this.expanded, ViewCompat.isLaidOut(this.view));
        return true;
    }
}
