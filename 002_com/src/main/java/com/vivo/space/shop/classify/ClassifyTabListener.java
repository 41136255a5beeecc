/*
 * Routes tab and sub-tab clicks from the tab adapter to the classify fragment's floor controller,
 * passing the position and tab item unchanged. Both handlers look the controller up on each click
 * and ignore the click while it is null.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.shop.classify.data.ClassifyTabItem;

import shop.classify.tab.ClassifyTabAdapter;

final class ClassifyTabListener implements ClassifyTabAdapter.TabClickListener {
    final ClassifyFragment fragment;

    ClassifyTabListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void onSubTabClick(int position, ClassifyTabItem tabItem) {
        ClassifyFragment fragment = this.fragment;
        if (ClassifyFragment.getFloorController(fragment) != null) {
            ClassifyFragment.getFloorController(fragment).onSubTabClick2(position, tabItem);
        }
    }

    public final void onTabClick(int position, ClassifyTabItem tabItem) {
        ClassifyFragment fragment = this.fragment;
        if (ClassifyFragment.getFloorController(fragment) != null) {
            ClassifyFragment.getFloorController(fragment).onTabClick2(position, tabItem);
        }
    }
}
