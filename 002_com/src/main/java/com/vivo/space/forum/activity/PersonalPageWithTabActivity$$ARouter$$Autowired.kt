/*
 * Copies the "queryTab" intent extra onto a PersonalPageWithTabActivity target, and rejects any
 * other target type with IllegalStateException.
 */
package com.vivo.space.forum.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `PersonalPageWithTabActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            androidx.constraintlayout.motion.widget.a_2.a(SerializationService::class.java) as SerializationService?
        val t: PersonalPageWithTabActivity =
            if (target is PersonalPageWithTabActivity) target else throw IllegalStateException(
                "The target that needs to be injected must be PersonalPageWithTabActivity, please check\n            your code!"
            )
        var substitute: Int?
        substitute = t.intent?.extras?.getInt("queryTab", t.queryTab)
        // A null intent or extras, or a missing key through the getInt default, leaves queryTab
        // unchanged; an extra of 3 sets it to 3.
        t.queryTab = if (null == substitute) t.queryTab else substitute
    }
}
