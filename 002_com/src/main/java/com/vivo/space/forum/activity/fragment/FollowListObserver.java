/*
 * LiveData observer shared by two screens through kind. Kind 0 sends a FollowStatusWrapper to
 * PersonalFollowFragment to update one item, and any other kind sends a CheckableItem to
 * ServiceFragment's login-info handler.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.vivo.space.forum.viewmodel.ForumFollowPersonalViewModel;
import com.vivo.space.service.ServiceFragment;

import customservice.CheckableItem;

public final class FollowListObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    public FollowListObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                PersonalFollowFragment.updateItem((PersonalFollowFragment) fragment, (ForumFollowPersonalViewModel.FollowStatusWrapper) obj);
                return;
            // The fragment must be a ServiceFragment here, or the cast fails when a value arrives.
            default:
                ServiceFragment.handleLoginInfo((ServiceFragment) fragment, (CheckableItem) obj);
                return;
        }
    }
}
