/*
 * Builds the feedback or suggestion post state for a share screen opened by a VIEW intent. After
 * the parent sets the base fields, it picks the post type from the intent. It then fills the bean
 * either from a saved feedback draft or from the current device's model, version and IMEI. Intent
 * extras for log id and question type are applied last, so they override draft values.
 */
package com.vivo.space.forum.share.helper

import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.activity.AbsShareActivity.ShareUIBean
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity.FeedBackShareUIBean
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostThreadType
import app.device.SystemInfoUtils

public class FeedbackShareHelper : ViewIntentShareHelper<FeedBackShareUIBean>() {
    override fun initPostInfo(
        activity: AbsShareActivity<*, *>,
        bean: ShareUIBean,
        l1: ShareParams
    ): ShareUIBean {
        // The cast throws ClassCastException if the bean is not a FeedBackShareUIBean.
        with(bean as FeedBackShareUIBean) {
            super.initPostInfo(activity, bean, l1)
            val questionType = l1.getIntent().getStringExtra("postType")
            // Only the exact value "isSuggest" gives a suggestion; an absent or different postType
            // extra gives a question.
            postType = if (questionType == "isSuggest") {
                PostThreadType.SHAREMOMENT_SUGGEST
            } else {
                PostThreadType.SHAREMOMENT_QUESTIONS
            }
            val draftBean: ForumShareMomentBean.PublishPostRequestBean? =
                ForumSp.getInstance().getPublishFeedbackDraft()
            if (draftBean != null) {
                ShareInitHelper.applyPublishRequest(this, draftBean)
                ShareInitHelper.fillFeedbackShareBean(this, activity, draftBean, l1.getIntent())
            } else {
                feedbackModel = SystemInfoUtils.getPhoneMarketName()
                androidVersion = SystemInfoUtils.getBuildBbkVersion()
                feedbackImei = ShareInitHelper.getDeviceImei(activity)
            }

            // An absent logId extra keeps whatever value the draft or the bean already held.
            l1.getIntent().getStringExtra("logId")?.let {
                logId = it
            }

            // getIntExtra returns 0 when the extra is absent, so 0 never replaces the current
            // feedBackTypeId.
            l1.getIntent().getIntExtra("questionTypeId", 0).let { questionTypeId ->
                if (questionTypeId != 0) {
                    this@with.feedBackTypeId = questionTypeId
                }
            }

            l1.getIntent().getStringExtra("questionTypeName")?.let {
                feedBackTypeName = it
            }
            return this
        }
    }
}
