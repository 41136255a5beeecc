/*
 * Copies the "tid", "forumId" and "topicId" string extras of the activity's launch intent into its
 * postId, forumId and topicId fields. When an extra is missing, the field keeps its current value.
 * Any target that is not a PostDetailOperationTopActivity throws IllegalStateException.
 */
package com.vivo.space.forum.activity

import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import androidx.constraintlayout.motion.widget.a_2

class `PostDetailOperationTopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            a_2.a(SerializationService::class.java) as SerializationService?
        val substitute = target as? PostDetailOperationTopActivity
            ?: throw IllegalStateException("The target that needs to be injected must be PostDetailOperationTopActivity, please\n            check your code!")
        val bundle: BaseBundle
        // With no intent or no extras the method returns here, so none of the three fields change.
        bundle = substitute.intent?.extras ?: return
        val postId = bundle.getString("tid", substitute.postId)
        substitute.postId = postId
        val bundle2: BaseBundle
        bundle2 = substitute.intent?.extras ?: return
        val forumId = bundle2.getString("forumId", substitute.forumId)
        substitute.forumId = forumId
        val bundle3: BaseBundle
        bundle3 = substitute.intent?.extras ?: return
        val topicId = bundle3.getString("topicId", substitute.topicId)
        substitute.topicId = topicId
    }
}
