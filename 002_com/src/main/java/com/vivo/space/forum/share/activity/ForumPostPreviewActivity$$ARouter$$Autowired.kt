/*
 * Copies launch extras from a ForumPostPreviewActivity's intent into its routed fields: the
 * preview bean, type, isVideo and enableInsertList. inject must get that activity, or it throws
 * IllegalStateException. Each read is skipped when the intent or its extras are null, so the
 * activity's declared defaults stay in place.
 */
package com.vivo.space.forum.share.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.share.bean.IPreviewRequestBean

class `ForumPostPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = androidx.constraintlayout.motion.widget.a_2.a(SerializationService::class.java) as SerializationService?
        val activity: ForumPostPreviewActivity? = target as? ForumPostPreviewActivity
        if (activity == null) {
            throw IllegalStateException("The target that needs to be injected must be ForumPostPreviewActivity, please check your\n            code!")
        }
        val beanIntent: Intent? = activity.intent
        if (beanIntent != null) {
            // The bean is assigned only when the parcelable extra is present, so a missing
            // previewDraftBean leaves previewBean as it was.
            val bean: IPreviewRequestBean? = beanIntent.getParcelableExtra<IPreviewRequestBean>("previewDraftBean")
            if (bean != null) {
                activity.previewBean = bean
            }
        }

        val typeIntent: Intent? = activity.intent
        if (typeIntent != null) {
            val typeExtras: Bundle? = typeIntent.extras
            if (typeExtras != null) {
                // The field's current value is the fallback, so with no "type" key it stays 1. The
                // two booleans below work the same way and stay false when their keys are absent.
                activity.type = typeExtras.getInt("type", activity.type)
            }
        }

        val videoIntent: Intent? = activity.intent
        if (videoIntent != null) {
            val videoExtras: Bundle? = videoIntent.extras
            if (videoExtras != null) {
                activity.isVideo = videoExtras.getBoolean("isVideo", activity.isVideo)
            }
        }

        val insertIntent: Intent? = activity.intent
        if (insertIntent != null) {
            val insertExtras: Bundle? = insertIntent.extras
            if (insertExtras != null) {
                activity.enableInsertList = insertExtras.getBoolean("enableInsertList", activity.enableInsertList)
            }
        }
    }
}
