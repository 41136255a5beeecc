/*
 * LiveData observer shared by two screens through kind. Kind 0 passes a Boolean to
 * PersonalFollowFragment's empty-state switch, and any other kind passes an OrderListUIBean to
 * ServiceFragment's order list refresh.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.vivo.space.service.ServiceFragment;

import app.home.uibean.OrderListUIBean;

public final class FollowFlagObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    public FollowFlagObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // A null value would throw when unboxed here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PersonalFollowFragment.showEmptyState((PersonalFollowFragment) fragment, booleanValue);
                return;
            default:
                ServiceFragment.refreshOrderList((ServiceFragment) fragment, (OrderListUIBean) obj);
                return;
        }
    }
}
