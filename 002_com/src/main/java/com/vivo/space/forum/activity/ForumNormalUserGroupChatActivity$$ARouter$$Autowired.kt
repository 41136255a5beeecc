/*
 * Injects router extras into ForumNormalUserGroupChatActivity. inject throws IllegalStateException
 * for any other target type. It then reads one string and one boolean from the launching Intent's
 * extras.
 */
package com.vivo.space.forum.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills ForumNormalUserGroupChatActivity's "queryOpenId" and "is_me" from the launching Intent;
 * a missing extra keeps the field's current value.
 */
class `ForumNormalUserGroupChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            androidx.constraintlayout.motion.widget.a_2.a(SerializationService::class.java) as SerializationService?
        val substitute = target as? ForumNormalUserGroupChatActivity
            ?: throw (IllegalStateException(
                "The target that needs to be injected must be ForumNormalUserGroupChatActivity, please check your\n            code!",
            ))
        // The getString default covers an absent key. The Elvis covers a null intent or null
        // extras. In both cases the field keeps its value, and is_me is handled the same way.
        substitute.queryOpenId = substitute.intent?.extras?.getString("queryOpenId", substitute.queryOpenId)
            ?: substitute.queryOpenId
        substitute.isMe = substitute.intent?.extras?.getBoolean("is_me", substitute.isMe) ?: substitute.isMe
    }
}
