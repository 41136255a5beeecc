/*
 * Copies two launch extras from a SessionDetailActivity's Intent into its fields: a parcelable
 * UserInfo under "otherUserInfo" and a string under "openId". Any other target type throws
 * IllegalStateException. onCreate calls inject(this) before it reads openId. An absent extra
 * leaves the field at its current value.
 */
package com.vivo.space.forum.session

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.motion.widget.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.db.UserInfo

class `SessionDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = a_2.a(SerializationService::class.java) as SerializationService?
        val substitute = target as? SessionDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be SessionDetailActivity, please check your\n            code!")
        val intent: Intent? = substitute.intent
        if (intent != null) {
            val field1 = intent.getParcelableExtra<UserInfo?>("otherUserInfo")
            // A missing or null "otherUserInfo" extra keeps whatever the field already holds.
            if (null != field1) {
                substitute.otherUserInfo = field1
            }
        }
        val intent1: Intent? = substitute.intent
        if (intent1 != null) {
            val bundle: Bundle? = intent1.extras
            if (null != bundle) {
                // The current openId is passed as the default, so a Bundle with no "openId" entry
                // leaves the field at its initializer value instead of making it null.
                substitute.openId = bundle.getString("openId", substitute.openId)
            }
        }
    }
}
