/*
 * Opens the avatar viewer for a forum member when the avatar view is clicked, passing the larger
 * avatar URL when one is set. The profile bean is held by reference and read at click time, so the
 * URL reflects the profile's state when it is tapped, not when the listener was built. The
 * activity serves only as the navigation context.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;

/**
 * Click listener for the user avatar in the personal page tab activity.
 *
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final ForumMemberInfoServerBean.DataBean.UserProfileBean userProfile;
    public final PersonalPageWithTabActivity activity;

    public AvatarClickListener(PersonalPageWithTabActivity activity, 
                               ForumMemberInfoServerBean.DataBean.UserProfileBean userProfile) {
        this.userProfile = userProfile;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = PersonalPageWithTabActivity.NO_TAB;
        PersonalPageWithTabActivity activity = this.activity;
        Postcard postcard = androidx.constraintlayout.core.a_2.a("/forum/person/avatar");
        ForumMemberInfoServerBean.DataBean.UserProfileBean userProfile = this.userProfile;
        
        // Prefers the bigger avatar. A null or empty (length 0) value falls back to getAvatar(),
        // so an empty bigger URL never reaches the viewer; a non-empty one is used as is.
        String targetUrl = userProfile.getBiggerAvatar();
        if (targetUrl != null) {
            if (targetUrl.length() <= 0) {
                targetUrl = null;
            }
            if (targetUrl == null) {
                targetUrl = userProfile.getAvatar();
            }
        } else {
            targetUrl = userProfile.getAvatar();
        }

        // The route gets the chosen URL under "avatarUrl" and showGifHint false, and navigation
        // starts from the activity.
        postcard.withString("avatarUrl", targetUrl)
                .withBoolean("showGifHint", false)
                .navigation(activity);
    }
}
