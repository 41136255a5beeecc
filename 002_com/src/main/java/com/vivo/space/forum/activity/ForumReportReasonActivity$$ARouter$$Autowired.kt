package com.vivo.space.forum.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.normalentity.CommonDialogReportDto

/**
 * Fills the report page's @Autowired fields from the extras of its launch intent (the route's
 * tid, postReportType, commentId, replyId and reportedOpenId); an absent extra leaves the field.
 */
class `ForumReportReasonActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val activity = target as? ForumReportReasonActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ForumReportReasonActivity, please check your code!")
        val extras = activity.intent?.extras ?: return
        activity.tid = extras.getString("tid", activity.tid)
        activity.commentId = extras.getString("commentId", activity.commentId)
        activity.replyId = extras.getString("replyId", activity.replyId)
        activity.reportedOpenId = extras.getString("reportedOpenId", activity.reportedOpenId)
        (activity.intent?.getSerializableExtra("postReportType") as? CommonDialogReportDto)?.let { activity.reportDto = it }
    }
}
