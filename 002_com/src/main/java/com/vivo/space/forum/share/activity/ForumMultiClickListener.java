package com.vivo.space.forum.share.activity;

import android.view.View;

import account2.LoginHelper;
import com.vivo.space.forum.share.fragment.AbsShareFragment;
import com.vivo.space.forum.topic.ForumTopicClassifyFragment;
import com.vivo.space.live.fragment.LiveLandSpaceMoreSettingDialogFragment;
import com.vivo.space.ui.recommend.BrandNewsListActivity;

/**
 * type picks the target: 0 AbsSharePostActivity, 1 topic fragment, 2 live settings dialog, 3 none
 * (does nothing), anything else BrandNewsListActivity.
 */
public final class ForumMultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ForumMultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View p1) {
        switch (type){
            case 0: {
                AbsSharePostActivity activity = (AbsSharePostActivity) target;
                AbsShareFragment fragment = activity.getCurFragment();
                // The login check runs only when a share fragment exists and checkContentValid(true)
                // passes. The activity serves as both context and callback.
                if (fragment != null && fragment.checkContentValid(true)) {
                    LoginHelper.getInstance().checkLogin(activity, activity, "verifyRealNamePreview");
                }
                break;
            }
            case 1:
                ForumTopicClassifyFragment.openSearch((ForumTopicClassifyFragment) target);
                break;
            case 2:
                ((LiveLandSpaceMoreSettingDialogFragment) target).dismiss();
                break;
            case 3:
                break;
            default:
                ((BrandNewsListActivity) target).finish();
                break;
        }
    }
}
