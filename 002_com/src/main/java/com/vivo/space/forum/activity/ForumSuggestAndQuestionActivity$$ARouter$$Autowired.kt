package com.vivo.space.forum.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** The router's injector of ForumSuggestAndQuestionActivity's @Autowired fields (topicsId, topicsThreadType). */
class `ForumSuggestAndQuestionActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val activity = target as? ForumSuggestAndQuestionActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ForumSuggestAndQuestionActivity, please check\n            your code!")
        activity.intent?.extras?.let {
            // A missing key keeps the field's value.
            activity.topicId = it.getString("topicsId", activity.topicId)
            activity.topicThreadType = it.getString("topicsThreadType", activity.topicThreadType)
        }
    }
}
