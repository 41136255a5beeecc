/*
 * Positions the classify fragment's tab layout and vertical pager once the bottom navigation
 * height is known. Both views get a top margin of status bar height plus toolbar height. Their
 * bottom margin equals the navigation height, or zero when the fragment is a standalone page.
 */
package com.vivo.space.shop.classify;

import android.widget.RelativeLayout;

import com.vivo.space.lib.utils.AppInfoUtils;

import app.anim.TorviRiaUtils;
import blur.navigation.BottomNavigationManager;

final class ClassifyLayoutListener implements BottomNavigationManager.BottomNavHeightCallback {
    final ClassifyFragment fragment;

    ClassifyLayoutListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onHeightReady(int heightPx) {
        ClassifyFragment fragment = this.fragment;
        // If the tab layout does not exist yet, neither view is adjusted, since the pager check
        // comes after this return.
        if (ClassifyFragment.getTabLayout(fragment) == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ClassifyFragment.getTabLayout(fragment).getLayoutParams();
        layoutParams.topMargin = AppInfoUtils.getStatusBarHeight(ClassifyFragment.getFragmentActivity(fragment)) + TorviRiaUtils.getToolbarHeight(ClassifyFragment.getFragmentActivity(fragment));
        int i = 0;
        // Example: with a 150 px navigation height, an embedded page gets bottomMargin 150 and a
        // standalone page gets 0.
        layoutParams.bottomMargin = ClassifyFragment.isStandalonePage(fragment) ? 0 : heightPx;
        // The edited params must be set back for the new margins to take effect and trigger a
        // layout pass.
        ClassifyFragment.getTabLayout(fragment).setLayoutParams(layoutParams);
        if (ClassifyFragment.getVerticalViewPager(fragment) == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ClassifyFragment.getVerticalViewPager(fragment).getLayoutParams();
        layoutParams2.topMargin = AppInfoUtils.getStatusBarHeight(ClassifyFragment.getFragmentActivity(fragment)) + TorviRiaUtils.getToolbarHeight(ClassifyFragment.getFragmentActivity(fragment));
        // i starts at 0 and is raised to heightPx only for an embedded page, matching the tab
        // layout's bottom margin.
        if (!ClassifyFragment.isStandalonePage(fragment)) {
            i = heightPx;
        }
        layoutParams2.bottomMargin = i;
        ClassifyFragment.getVerticalViewPager(fragment).setLayoutParams(layoutParams2);
    }
}
