/*
 * Serves two unrelated callbacks with one stored target. Account state changes can close a
 * PersonalPageWithTabActivity, and a bottom navigation height becomes the bottom padding of a
 * ZoneFragment. The target must match the callback that fires, or the cast throws.
 */
package com.vivo.space.forum.activity;

import account2.AccountSyncListener;
import blur.navigation.BottomNavigationManager;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.lib.utils.LogUtils;

public final class LoginStatusListener implements AccountSyncListener, BottomNavigationManager.BottomNavHeightCallback {
    public final Object target;

    public LoginStatusListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onAccountStateChanged(int loginStatus) {
        // Status 0 and status 1 finish the page. Status -1 and any other value only write a debug
        // log line and leave the page open.
        if (loginStatus == -1) {
            LogUtils.debug("PersonalPageWithTabActivity", "listenAccountLoginStatus login success");
        } else if (loginStatus == 0) {
            LogUtils.debug("PersonalPageWithTabActivity", "listenAccountLoginStatus Cancel login");
            ((PersonalPageWithTabActivity) this.target).finish();
        } else if (loginStatus != 1) {
            LogUtils.debug("PersonalPageWithTabActivity", "listenAccountLoginStatus default");
        } else {
            LogUtils.debug("PersonalPageWithTabActivity", "listenAccountLoginStatus exit account");
            ((PersonalPageWithTabActivity) this.target).finish();
        }
    }

    @Override
    public void onHeightReady(int i) {
        ZoneFragment.setBottomPadding((ZoneFragment) this.target, i);
    }
}
