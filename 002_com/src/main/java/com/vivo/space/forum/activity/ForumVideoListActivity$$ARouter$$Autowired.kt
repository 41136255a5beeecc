/*
 * Copies intent extras into the fields of a ForumVideoListActivity when inject is called, and
 * throws IllegalStateException for any other target, including null.
 */
package com.vivo.space.forum.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `ForumVideoListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            androidx.constraintlayout.motion.widget.a_2.a(SerializationService::class.java) as SerializationService?
        val substitute = target as? ForumVideoListActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ForumVideoListActivity, please check your\n            code!")
        // A field keeps its current value when the intent or its extras are null, or when the key
        // is absent, because that value is also the default.
        substitute.tid = substitute.intent?.extras?.getString("tid", substitute.tid) ?: substitute.tid
        substitute.videoId = substitute.intent?.extras?.getString("videoId", substitute.videoId) ?: substitute.videoId
        substitute.pageSource = substitute.intent?.extras?.getInt("pageSource", substitute.pageSource) ?: substitute.pageSource
        substitute.pageId = substitute.intent?.extras?.getString("pageId", substitute.pageId) ?: substitute.pageId
        // The extra key here is usePreLoadPlayerByClick, unlike the other keys, which match their
        // field names.
        substitute.usePreLoadPlayer = substitute.intent?.extras?.getBoolean("usePreLoadPlayerByClick", substitute.usePreLoadPlayer) ?: substitute.usePreLoadPlayer
    }
}
