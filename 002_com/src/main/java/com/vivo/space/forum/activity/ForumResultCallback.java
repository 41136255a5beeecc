/*
 * Acts either as a user-info callback that loads a fragment's avatar from the account info, or as
 * an activity-result callback that hands a picked-image result to the post detail list activity.
 * target must have the type that the called method casts it to.
 */
package com.vivo.space.forum.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import account2.UserInfoCallback;
import account3.AccountInfo2;
import com.vivo.space.forum.activity.fragment.ForumFragment;

public final class ForumResultCallback implements ActivityResultCallback, UserInfoCallback {
    public final Object target;

    public ForumResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onUserInfoResult(AccountInfo2 userInfo) {
        ForumFragment.loadAvatarImage((ForumFragment) this.target, userInfo);
    }

    @Override
    public void onActivityResult(Object obj) {
        ForumPostDetailListActivity.onImagePickResult((ForumPostDetailListActivity) this.target, (ActivityResult) obj);
    }
}
