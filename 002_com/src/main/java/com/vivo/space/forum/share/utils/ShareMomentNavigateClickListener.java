/*
 * Dialog click listener that, for any button or index clicked, opens the share moment and text
 * route with the held ShareTextUIBean and a fixed topic-view-from value of 4.
 */
package com.vivo.space.forum.share.utils;

import android.content.DialogInterface;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.share.fragment.ShareTextFragment;

import route.RouterHelper;

/**
 * Navigates to the share moment and text page.
 */
public final class ShareMomentNavigateClickListener implements DialogInterface.OnClickListener {
    public final NoticeBaseActivity activity;
    public final ShareTextFragment.ShareTextUIBean shareTextUIBean;

    public ShareMomentNavigateClickListener(NoticeBaseActivity activity, ShareTextFragment.ShareTextUIBean shareTextUIBean) {
        this.activity = activity;
        this.shareTextUIBean = shareTextUIBean;
    }

    @Override
    public void onClick(DialogInterface av, int i) {
        // The button index i is ignored, so every button wired to this listener navigates the same
        // way.
        RouterHelper.getInstance();
        RouterHelper.build("/forum/shareMomentAndText").withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 4)
                .withParcelable("textUIBean", shareTextUIBean).navigation(activity, 1);
    }
}
