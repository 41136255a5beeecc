/*
 * Runnable that ServiceFragmentItemListener hands to AppThreadPool; on that pool thread it runs
 * the fragment's forum-auth task, but only if one is set.
 */
package com.vivo.space.service;

import com.vivo.space.lib.utils.LogUtils;

final class ForumAuthRunnable implements Runnable {

    final ServiceFragment fragment;
    ForumAuthRunnable(ServiceFragment fragment){this.fragment=fragment;}

    @Override
    public void run() {
        if (ServiceFragment.getForumAuth(fragment) != null) {
            LogUtils.debug("ServiceFragment", "getConfiguration run mForumAuth");
            ServiceFragment.getForumAuth(fragment).run();
        }
    }
}
