/*
 * A Runnable that, only while the classify fragment is still added and has an activity, switches
 * the floor controller to the fragment's target tab and then refreshes the tabs.
 */
package com.vivo.space.shop.classify;

final class ClassifyRefreshTask implements Runnable {
    final ClassifyFragment fragment;

    ClassifyRefreshTask(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        ClassifyFragment classifyFragment = fragment;
        // A task that runs after the fragment is detached does nothing.
        if (classifyFragment.isAdded() && classifyFragment.getActivity() != null) {
            if (ClassifyFragment.getFloorController(classifyFragment) != null) {
                ClassifyFragment.getFloorController(classifyFragment)
                        .switchTabByTabId2(ClassifyFragment.getTargetTabId(classifyFragment));
            }
            ClassifyFragment.refreshTabs(classifyFragment);
        }
    }
}
