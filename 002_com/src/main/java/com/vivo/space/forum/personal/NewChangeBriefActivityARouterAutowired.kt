/*
 * Fills NewChangeBriefActivity's briefInfo from the intent. If there is no extras bundle, the
 * field is left as is, and a missing key keeps its current value. Any other target type makes
 * inject throw IllegalStateException.
 */
package com.vivo.space.forum.personal

import androidx.constraintlayout.motion.widget.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

// Copies the intent extras into the activity's @Autowired fields.
class NewChangeBriefActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = a_2.a(SerializationService::class.java)
                as SerializationService?
        val substitute = target as? NewChangeBriefActivity
        substitute?.let {
            val extras = it.intent?.extras
            if (extras != null) {
                // getString falls back to the field's existing value, so an absent key leaves the
                // empty-string default.
                it.briefInfo = extras.getString("briefInfo", it.briefInfo)
            }
        } ?: throw IllegalStateException(
                "The target that needs to be injected must be NewChangeBriefActivity, please check your\n            code!"
        )
    }
}
