/*
 * LiveData observer shared by two screens through kind. Kind 0 passes a Boolean to
 * PersonalFollowFragment's load-state display, and any other kind passes a NearbyStoreUIBean to
 * ServiceFragment's nearby store refresh.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.vivo.space.service.ServiceFragment;

import app.home.uibean.NearbyStoreUIBean;

public final class FollowToggleObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    /**
     * The fragment comes first and the kind second, and the fragment's class must match what that
     * kind casts to.
     */
    public FollowToggleObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PersonalFollowFragment.showLoadState((PersonalFollowFragment) fragment, booleanValue);
                return;
            default:
                ServiceFragment.refreshNearbyStore2((ServiceFragment) fragment, (NearbyStoreUIBean) obj);
                return;
        }
    }
}
