/*
 * Copies the "hasFollow" and "userPoolId" extras of a ForumPersonalFollowActivity's launch intent
 * into its fields of the same names, and keeps each field's current value when its key is absent.
 * Any other target type makes inject throw IllegalStateException. With no intent or no extras,
 * both fields stay as they were.
 */
package com.vivo.space.forum.activity

import androidx.constraintlayout.motion.widget.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `ForumPersonalFollowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        this.serializationService = a_2.a(SerializationService::class.java) as SerializationService?
        val forumPersonalFollowActivity = if (target is ForumPersonalFollowActivity) target else null
        if (forumPersonalFollowActivity == null) {
            throw IllegalStateException("The target that needs to be injected must be ForumPersonalFollowActivity, please check\n            your code!")
        }
        val myFollowPage = forumPersonalFollowActivity
        forumPersonalFollowActivity.intent?.extras?.let {
            myFollowPage.hasFollow = it.getBoolean("hasFollow", myFollowPage.hasFollow)
        }
        val myFollowPage2 = forumPersonalFollowActivity
        forumPersonalFollowActivity.intent?.extras?.let {
            myFollowPage2.userPoolId = it.getString("userPoolId", myFollowPage2.userPoolId)
        }
    }
}
