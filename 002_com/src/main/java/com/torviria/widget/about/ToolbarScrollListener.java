/*
 * Passes scroll progress to the about page. During a scroll it moves the fast-scroll thumb when
 * the scroll view is a VFastNestedScrollView. It also hands the scroll view, its top padding, the
 * toolbar and the raw value to the blur handler. When scrolling ends, the same handler runs its
 * final calculation without the value.
 */
package com.torviria.widget.about;

import androidx.core.widget.NestedScrollView;

import app.scroll2.ScrollCallback;
import app.blur.NestScrollViewScrollBlur;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.torviria.widget.toolbar.VToolbar;

final class ToolbarScrollListener implements ScrollCallback {
    final VAboutView view;
    final NestScrollViewScrollBlur scrollHandler;

    ToolbarScrollListener(VAboutView vAboutView, NestScrollViewScrollBlur nestScrollViewScrollBlur) {
        this.view = vAboutView;
        this.scrollHandler = nestScrollViewScrollBlur;
    }

    @Override
    public final void onScroll(float f) {
        VAboutView vAboutView = this.view;
        // A plain NestedScrollView skips only the thumb update; the blur calculation below still
        // runs.
        if (vAboutView.nestedScrollView instanceof VFastNestedScrollView) {
            ((VFastNestedScrollView) vAboutView.nestedScrollView).updateThumbOffset(f);
        }
        NestedScrollView scrollView = vAboutView.nestedScrollView;
        int paddingTop = vAboutView.paddingTop;
        VToolbar toolbar = vAboutView.titleBar;
        this.scrollHandler.calculateNestedScroll(scrollView, paddingTop, toolbar, f, this.view);
    }

    @Override
    public final void onScrollEnd() {
        VAboutView vAboutView = this.view;
        NestedScrollView scrollView = vAboutView.nestedScrollView;
        int paddingTop = vAboutView.paddingTop;
        VToolbar toolbar = vAboutView.titleBar;
        this.scrollHandler.calculateScroll(scrollView, paddingTop, toolbar, vAboutView);
    }
}
