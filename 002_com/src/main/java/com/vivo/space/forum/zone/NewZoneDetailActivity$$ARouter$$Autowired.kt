/*
 * Copies the forumId extra from the launching intent into a NewZoneDetailActivity, which needs it
 * before it can load a zone.
 */
package com.vivo.space.forum.zone

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `NewZoneDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Any other target type fails at once with IllegalStateException. When the intent has no
     * extras, forumId is left as it is.
     */
    override fun inject(target: Any) {
        serializationService =
            androidx.constraintlayout.motion.widget.a_2.a(SerializationService::class.java) as SerializationService?
        val substitute = target as? NewZoneDetailActivity
            ?: throw IllegalStateException(
                "The target that needs to be injected must be NewZoneDetailActivity, please check your\n" +
                        "            code!"
            )
        val extras = substitute.intent?.extras
        if (extras != null) {
            // The field's current value is the default, so a missing key keeps the declared empty
            // string.
            substitute.forumId = extras.getString(
                "forumId",
                substitute.forumId
            )
        }
    }
}
