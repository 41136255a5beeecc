package com.vivo.space.ui.manage.personal;

import com.vivo.space.jsonparser.data.UserInfo;

/** A screen showing a user's profile: told when the profile has loaded (null when it could not). */
interface OnUserInfoLoadedListener {
    void onUserInfoLoaded(UserInfo userInfo);

    /** Whether the profile shown is the signed-in user's own. */
    boolean isOwner();

    /** A friend request of the user shown was answered: it is ignored. */
    void onFriendConfirmed(Object userId);
}
