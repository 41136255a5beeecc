/*
 * Updates the title divider on a standalone classify page, but only while the fragment's divider
 * flag is off. It decides whether the divider should show and calls the fragment only when that
 * decision changes.
 */
package com.vivo.space.shop.classify;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

final class ClassifyScrollListener implements View.OnScrollChangeListener {
    /**
     * Last value passed to updateTitleDividerStatic; it is null until the first decision, so that
     * first decision is always sent.
     */
    Boolean lastShowState;
    final ClassifyFragment fragment;

    ClassifyScrollListener(ClassifyFragment fragment) {
        this.fragment = fragment;
        lastShowState = null;
    }

    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ClassifyFragment fragment = this.fragment;
        if (!ClassifyFragment.isStandalonePage(fragment)) {
            return;
        }
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("ClassifyFragment", new StringBuilder("onScrollChange mRecyclerViewControlDividerVisible=")
                , ClassifyFragment.isDividerShown(fragment));
        if (!ClassifyFragment.isDividerShown(fragment)) {
            boolean z = true;
            // The divider is hidden only on page 0 when the tab layout cannot scroll further up;
            // any other page, or any scrolled offset, shows it.
            if (ClassifyFragment.getCurrentPageIndex(fragment) == 0 && !ClassifyFragment.getTabLayout(fragment).canScrollVertically(-1)) {
                z = false;
            }
            LogUtils.debug("ClassifyFragment", "onScrollChange canScrollVertically=" + ClassifyFragment.getTabLayout(fragment).canScrollVertically(-1) + "  isShow = " + z);
            Boolean bool = lastShowState;
            // Repeated scroll events with the same result do not call the fragment again.
            if (bool == null || bool.booleanValue() != z) {
                lastShowState = z;
                ClassifyFragment.updateTitleDividerStatic(fragment, z);
            }
        }
    }
}
