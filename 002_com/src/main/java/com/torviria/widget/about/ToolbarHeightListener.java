/*
 * Keeps scroll content below the toolbar. On each toolbar height change, the scroll view's top
 * padding and fast-scroll offset are set to the new height, or to zero when the title bar is
 * hidden. The content is then scrolled back toward the top by that amount.
 */
package com.torviria.widget.about;

import androidx.appcompat.widget.VToolBarTitleCallBackDefaultImpl;

import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.scrollbar.VFastNestedScrollView;

final class ToolbarHeightListener extends VToolBarTitleCallBackDefaultImpl {
    final VAboutView view;

    ToolbarHeightListener(VAboutView vAboutView) {
        this.view = vAboutView;
    }

    @Override // androidx.appcompat.widget.VToolBarTitleCallBackDefaultImpl
    public final void callbackVToolbarHeightChange(int oldHeight, int newHeight) {
        // With clipping off, content may draw into the padded area under the toolbar.
        VViewUtils.setClipChildrenClipToPadding(this.view.nestedScrollView, false);
        if (!VViewUtils.isVisibility(this.view.titleBar)) {
            newHeight = 0;
        }
        VViewUtils.setPaddingRelative(this.view.nestedScrollView, this.view.nestedScrollView.getPaddingStart(), newHeight, this.view.nestedScrollView.getPaddingEnd(), this.view.nestedScrollView.getPaddingBottom());
        ((VFastNestedScrollView) this.view.nestedScrollView).setFastScrollOffsets(newHeight, 0);
        this.view.nestedScrollView.scrollBy(0, -newHeight);
    }
}
