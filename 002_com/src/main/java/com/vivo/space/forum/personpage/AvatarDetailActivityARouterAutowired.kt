/*
 * Fills AvatarDetailActivity's avatarUrl and showGifHint from the intent extras, keeping each
 * field's current value when its key is absent. It throws IllegalStateException for any other
 * target type.
 */
package com.vivo.space.forum.personpage

import androidx.constraintlayout.motion.widget.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the intent extras into the activity's @Autowired fields.
class AvatarDetailActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = a_2.a(SerializationService::class.java) as SerializationService?
        val substitute = target as? AvatarDetailActivity
        substitute?.let {
            val extras = it.intent?.extras
            if (extras != null) {
                it.avatarUrl = extras.getString("avatarUrl", it.avatarUrl)
            }
        } ?: throw IllegalStateException(
            "The target that needs to be injected must be AvatarDetailActivity, please check your\n" +
                    "            code!"
        )
        // Reached only when the cast above succeeded, since a null substitute has already thrown;
        // the boolean keeps the field's current true unless the extra says otherwise.
        substitute?.let {
            val extras = it.intent?.extras
            if (extras != null) {
                it.showGifHint = extras.getBoolean("showGifHint", it.showGifHint)
            }
        }
    }
}
