/*
 * A view click listener that picks one of three actions by mode. Mode 0 handles publishing from a
 * share-post activity, mode 1 opens the album from an image picker fragment, and any other mode
 * starts loading in a classify fragment. The target must have the type its mode casts to.
 */
package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.R;
import android.view.View;

import account2.LoginHelper;
import app.dimen.ResourceUtils;

import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.shop.classify.ClassifyFragment;

public final class ShareActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ShareActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object target = this.target;
        switch (mode) {
            case 0: {
                int i = AbsSharePostActivity.INITIAL_STATE;
                // In demo mode publishing is blocked and only a hint toast is shown.
                if (AppInfoUtils.isDemo()) {
                    ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_demo_mode_hint));
                } else {
                    AbsSharePostActivity activity = (AbsSharePostActivity) target;
                    AbsShareFragment fragment = activity.getCurFragment();
                    // Publishing goes ahead only when a current fragment exists and reports its
                    // content valid. The activity is then passed as both arguments to the login
                    // helper with the tag verifyRealNamePublish.
                    if (fragment != null && fragment.checkContentValid(true)) {
                        LoginHelper.getInstance().runWithoutTag(activity, activity,
                                "verifyRealNamePublish");
                    }
                }
                break;
            }
            case 1: {
                ImagePickerFragment.onAlbumClick((ImagePickerFragment) target);
                break;
            }
            default: {
                ClassifyFragment.startLoading((ClassifyFragment) target);
                break;
            }
        }
    }
}
