/*
 * Injector that copies this activity's intent extras into its autowired fields:
 * isShowResultAnimation as a Boolean, and SELECTED_VIDEO and videoUIBean as parcelables. It first
 * looks up a SerializationService, then rejects any target that is not a ShareVideoActivity. Each
 * field is written only when its value is present, so absent extras leave the field defaults in
 * place.
 */
package com.vivo.space.forum.share.activity

import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.share.fragment.ShareVideoFragment
import com.vivo.space.imagepicker.picker.constants.PickedMedia

public class `ShareVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any?) {
        serializationService =
            androidx.constraintlayout.motion.widget.a_2.a(SerializationService::class.java) as SerializationService?
        val substitute: ShareVideoActivity? = if (target is ShareVideoActivity) target else null
        if (substitute == null) {
            throw IllegalStateException(
                "The target that needs to be injected must be ShareVideoActivity, please check your\n            " + "code!"
            )
        }
        val intent: Intent? = substitute.intent
        if (intent != null) {
            val extras: BaseBundle? = intent.extras
            if (extras != null) {
                // Only this read goes through the extras bundle; an intent with no extras leaves
                // the flag unchanged.
                substitute.isShowResultAnimation =
                    extras.getBoolean("isShowResultAnimation", substitute.isShowResultAnimation)
            }
        }
        val intent2: Intent? = substitute.intent
        if (intent2 != null) {
            // The parcelable extras are read straight from the intent, and each intent read is
            // null-checked on its own.
            val object1: PickedMedia? = intent2.getParcelableExtra<PickedMedia>("SELECTED_VIDEO")
            if (object1 != null) {
                substitute.selectedVideo = object1
            }
        }
        val intent3: Intent? = substitute.intent
        if (intent3 != null) {
            val object2: ShareVideoFragment.ShareVideoUIBean? =
                intent3.getParcelableExtra<ShareVideoFragment.ShareVideoUIBean>("videoUIBean")
            if (object2 != null) {
                substitute.videoUIBean = object2
            }
        }
    }
}
