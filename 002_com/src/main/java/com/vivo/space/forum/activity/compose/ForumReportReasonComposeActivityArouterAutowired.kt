/*
 * Copies route extras from the launch intent into the fields of a
 * ForumReportReasonComposeActivity. inject throws IllegalStateException when given any other
 * target. Each string field keeps its current value when its key is missing, because that value is
 * passed as the getString default. postReportType is replaced only when the extra holds a
 * CommonDialogReportDto.
 */
package com.vivo.space.forum.activity.compose

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import java.io.Serializable
import route.RouterHelper

/**
 * Fills the activity's fields from the extras of its launch intent.
 */
class `ForumReportReasonComposeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        RouterHelper.getInstance()
        serializationService = RouterHelper.getService(SerializationService::class.java) as SerializationService?
        val activity = target as? ForumReportReasonComposeActivity
        // A null or wrong-typed target stops here, before any intent is read.
        if (activity == null) {
            throw IllegalStateException(
                "The target that needs to be injected must be ForumReportReasonComposeActivity, please\n            check your code!"
            )
        }
        // If the intent or its extras are null, the field is left untouched.
        var substitute = activity.intent?.extras
        if (substitute != null) {
            activity.tid = substitute.getString("tid", activity.tid)
        }
        substitute = activity.intent?.extras
        if (substitute != null) {
            activity.commentId = substitute.getString("commentId", activity.commentId)
        }
        substitute = activity.intent?.extras
        if (substitute != null) {
            activity.replyId = substitute.getString("replyId", activity.replyId)
        }
        substitute = activity.intent?.extras
        if (substitute != null) {
            activity.reportedOpenId = substitute.getString("reportedOpenId", activity.reportedOpenId)
        }
        val obj: Serializable? = activity.intent?.getSerializableExtra("postReportType")
        // A missing extra or an object of another type casts to null, so the field keeps its old
        // DTO.
        val dto = obj as? CommonDialogReportDto
        if (dto != null) {
            activity.postReportType = dto
        }
    }
}
