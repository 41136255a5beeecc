package com.vivo.space.ui.manage.personal;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The personal centre's avatar has loaded: the owner's next loads refresh it (the avatar may have
 * been changed); a failed load shows the default face.
 */
final class AvatarLoadingListener extends SimpleImageLoadingListener {
    private final PersonalCenterActivity activity;

    AvatarLoadingListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        PersonalCenterActivity.markAvatarUpdated(activity);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.avatarView.setImageResource(com.vivo.space.R.drawable.vivospace_common_level_face);
    }
}
