/*
 * Restores a feedback share UI bean from a saved draft. After DraftInitHelper's base setup,
 * ShareInitHelper.fillFeedbackShareBean copies the feedback fields, using the draft from
 * getDraftBean and the intent held by ShareParams.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;

public final class FeedBackShareDispatcher extends DraftInitHelper<ForumShareSuggestActivity.FeedBackShareUIBean> {

    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean uiBean, ShareParams intent) {
        ForumShareSuggestActivity.FeedBackShareUIBean feedBackShareUIBean = (ForumShareSuggestActivity.FeedBackShareUIBean) uiBean;
        super.initPostInfo(activity, feedBackShareUIBean, intent);
        // intent.getIntent() needs a ShareParams built from a SafeIntent. One built from a URL
        // string holds a map, and the cast would fail.
        ShareInitHelper.fillFeedbackShareBean(feedBackShareUIBean, activity, getDraftBean(), intent.getIntent());
        return feedBackShareUIBean;
    }
}
