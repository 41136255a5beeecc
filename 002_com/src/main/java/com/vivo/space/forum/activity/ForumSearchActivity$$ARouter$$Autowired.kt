/*
 * Copies values from the extras of a ForumSearchActivity's launching Intent into its routed
 * fields. Each field keeps its current value when the extra, the extras bundle or the intent is
 * absent. The type check runs before any field is written, so a wrong target leaves nothing
 * half-filled.
 */
package com.vivo.space.forum.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `ForumSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Throws IllegalStateException unless target is a ForumSearchActivity. Bundle getters return
     * the given default when the key is missing, so the current field value acts as the default.
     */
    override fun inject(target: Any?) {
        serializationService =
            androidx.constraintlayout.motion.widget.a_2.a(SerializationService::class.java) as SerializationService?
        val substitute = target as? ForumSearchActivity
            ?: throw (IllegalStateException(
                "The target that needs to be injected must be ForumSearchActivity, please check your\n            code!",
            ))
        // Bundle.getString(key, default) also returns the default when the key maps to null. The
        // trailing elvis covers a null intent or null extras, so "0" stays "0" when nothing is
        // passed.
        substitute.mIsImmersiveFlag = substitute.intent?.extras?.getString(
            "isImmersiveFlag",
            substitute.mIsImmersiveFlag,
        ) ?: substitute.mIsImmersiveFlag
        // getBoolean yields the default when the key is missing or holds a non-boolean, so a
        // string "true" under "isStagger" leaves stagger unchanged.
        substitute.stagger = substitute.intent?.extras?.getBoolean("isStagger", substitute.stagger)
            ?: substitute.stagger
        substitute.staggerFlag =
            substitute.intent?.extras?.getString("isStaggerFlag", substitute.staggerFlag)
                ?: substitute.staggerFlag
        substitute.pageTitle = substitute.intent?.extras?.getString("pageTitle", substitute.pageTitle)
            ?: substitute.pageTitle
        substitute.resourceId = substitute.intent?.extras?.getString("resourceId", substitute.resourceId)
            ?: substitute.resourceId
        substitute.resourceType = substitute.intent?.extras?.getString(
            "resourceType",
            substitute.resourceType,
        ) ?: substitute.resourceType
        substitute.pageSource = substitute.intent?.extras?.getString("pageSource", substitute.pageSource)
            ?: substitute.pageSource
        // The extra key is "selectTopic", not the field name.
        substitute.selectTopicMode = substitute.intent?.extras?.getBoolean(
            "selectTopic",
            substitute.selectTopicMode,
        ) ?: substitute.selectTopicMode
    }
}
