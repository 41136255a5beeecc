/*
 * Pads a fast scroller sideways so it clears the navigation bar. run asks VAboutView which side of
 * the scroll view the bar is on and puts the captured margin on that side. When the bar is on
 * neither side, it removes the horizontal padding instead. Top and bottom padding are always set
 * to zero.
 */
package com.torviria.widget.about;

import com.torviria.widget.scrollbar.FastScroller;
import com.torviria.widget.scrollbar.VFastNestedScrollView;

public final class NavBarMarginRunnable implements Runnable {
    public final VAboutView view;
    public final VFastNestedScrollView scrollView;
    public final FastScroller scrollbar;
    public final int margin;

    public NavBarMarginRunnable(VAboutView vAboutView, VFastNestedScrollView vFastNestedScrollView, FastScroller fastScroller, int margin) {
        this.view = vAboutView;
        this.scrollView = vFastNestedScrollView;
        this.scrollbar = fastScroller;
        this.margin = margin;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FastScroller fastScroller = this.scrollbar;
        int defaultValue = VAboutView.defaultValue;
        this.view.getClass();
        VAboutView.NavBarPosition navBarPosition = VAboutView.getNavBarPosition(this.scrollView);
        VAboutView.NavBarPosition navBarPosition2 = VAboutView.NavBarPosition.RIGHT;
        int start = this.margin;
        int end;
        // Reserve space on the side where the navigation bar sits
        if (navBarPosition == navBarPosition2) {
            end = start;
            start = 0;
        } else if (navBarPosition == VAboutView.NavBarPosition.LEFT) {
            end = 0;
        } else {
            end = 0;
            start = 0;
        }
        fastScroller.setPadding(start, 0, end, 0);
    }
}
