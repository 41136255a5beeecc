/*
 * Restores a saved draft into the UI bean. shouldInit picks the draft store by post type, keeps
 * the result in a field and reports whether a draft exists. initPostInfo must run after it,
 * because it copies that stored draft onto the bean through ShareInitHelper.applyPublishRequest.
 * Subclasses such as CircleTopicInitHelper read the same draft through getDraftBean.
 */
package com.vivo.space.forum.share.helper;

import com.google.android.exoplayer2.k1_2;
import com.google.gson.Gson;
import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.sp.BaseMmkv;

public class DraftInitHelper<T extends AbsShareActivity.ShareUIBean> extends ShareInfoInitializer<T> {
    private ForumShareMomentBean.PublishPostRequestBean draftBean;

    @Override
    public final boolean shouldInit(ShareParams shareParams) {
        // Without a KEY_POST_TYPE extra the type is SHARE_MOMENT, so ordinary moments take the
        // JSON cache branch.
        int postType = shareParams.getIntent().getIntExtra("KEY_POST_TYPE", PostThreadType.SHARE_MOMENT.getTypeValue());
        ForumShareMomentBean.PublishPostRequestBean shareDraftBean;
        if (postType != PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()
                && postType != PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()) {
            int flag = ShareInitHelper.FLAG_NONE;
            BaseMmkv mmkv = ForumSp.getInstance();
            try {
                // With no cached entry the key yields "", which Gson parses to null, so shouldInit
                // returns false. A parse error is logged and also treated as no draft.
                shareDraftBean = new Gson().fromJson(mmkv.getString("publishShareMomentDraftCache", ""),
                        ForumShareMomentBean.PublishPostRequestBean.class);
            } catch (Exception e) {
                k1_2.c("getShareMomentDraft e: ", e.getMessage(), "ForumSp");
                shareDraftBean = null;
            }
        } else {
            int flag = ShareInitHelper.FLAG_NONE;
            // Question and suggestion posts use the separate feedback draft store instead.
            shareDraftBean = ForumSp.getInstance().getPublishFeedbackDraft();
        }
        // The field is assigned even when null, so a later call clears a draft an earlier call
        // found.
        this.draftBean = shareDraftBean;
        return shareDraftBean != null;
    }

    @Override
    public AbsShareActivity.ShareUIBean initPostInfo(AbsShareActivity activity, AbsShareActivity.ShareUIBean postBean,
                                         ShareParams shareParams) {
        int second = ShareInitHelper.FLAG_NONE;
        super.initPostInfo(activity, postBean, shareParams);
        ShareInitHelper.applyPublishRequest(postBean, draftBean);
        return postBean;
    }

    public final ForumShareMomentBean.PublishPostRequestBean getDraftBean() {
        return draftBean;
    }
}
