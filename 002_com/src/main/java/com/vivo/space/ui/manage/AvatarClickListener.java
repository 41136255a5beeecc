/*
 * A tap on the avatar starts PersonalCenterActivity with extras built from the loaded blog's user
 * id and name.
 */
package com.vivo.space.ui.manage;

import android.content.Intent;
import android.view.View;

import com.vivo.space.ui.manage.personal.PersonalCenterActivity;

/**
 * The author's avatar on the older blog detail page opens the author's space.
 */
final class AvatarClickListener implements View.OnClickListener {
    private final BlogDetailAcitivity activity;

    AvatarClickListener(BlogDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While mBlog is null, before the blog has loaded, a tap does nothing, since the extras
        // need its user.
        if (activity.mBlog == null) {
            return;
        }
        Intent intent = new Intent(activity, PersonalCenterActivity.class);
        intent.putExtras(PersonalCenterActivity.setExtras(activity.mBlog.getUserId(),
                activity.mBlog.getUserName(), activity.mBlog.getUserId()));
        activity.startActivity(intent);
    }
}
