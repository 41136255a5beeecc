/*
 * Feedback-post rules run by PostCheckerBase.check before its shared length and content rules;
 * checkType stops at the first empty field, in order type, frequency, IMEI, text, and toasts that
 * field's hint.
 */
package checker

import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

/**
 * A question (feedback) needs its type, its frequency and the IMEI, then its text.
 */
class FeedbackPostChecker : PostCheckerBase() {
    override fun checkType(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String): Boolean {
        // Only the first failing field shows: type set but frequency and IMEI empty gives just the
        // frequency hint.
        val hint = when {
            bean.feedbackTypeName.isNullOrEmpty() -> R.string.space_forum_publish_question_type_hint
            bean.frequencyText.isNullOrEmpty() -> R.string.space_forum_publish_question_frequency_hint
            bean.feedbackTypeImei.isNullOrEmpty() -> R.string.space_forum_publish_question_imei_hint
            text.isEmpty() -> R.string.space_forum_publish_no_content_hint
            else -> return true
        }
        ForumExtend.showToast(null, ResourceUtils.getString2(hint))
        return false
    }
}
