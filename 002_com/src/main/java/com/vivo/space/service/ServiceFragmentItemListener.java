/*
 * Handles position callbacks from the fragment's list. An added item makes the view model reload
 * the header from the network. A removed item schedules the fragment's forum-auth task on
 * AppThreadPool through ForumAuthRunnable.
 */
package com.vivo.space.service;

import app.callback2.PositionListener;

import com.vivo.space.lib.utils.LogUtils;

import app.threading.AppThreadPool;

final class ServiceFragmentItemListener implements PositionListener {
    final ServiceFragment fragment;

    ServiceFragmentItemListener(ServiceFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemAdded(int position) {
        androidx.constraintlayout.widget.b_2.b(position, "notifyItemDataChanged()  position=", "ServiceFragment");
        ServiceFragment.getViewModel(this.fragment).loadHeaderData2();
    }

    @Override
    public void onItemRemoved(int position) {
        androidx.constraintlayout.widget.b_2.b(position, "notifyItemChanged and position = ", "ServiceFragment");
        ServiceFragment fragment = this.fragment;
        LogUtils.debug("ServiceFragment", "getConfiguration");
        // This runs off the calling thread, and ForumAuthRunnable reads the task when it runs, not
        // at this point.
        AppThreadPool.getInstance().execute(new ForumAuthRunnable(fragment));
    }
}
