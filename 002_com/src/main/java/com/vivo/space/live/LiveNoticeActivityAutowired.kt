/*
 * Copies intent extras into a LiveNoticeActivity: roomInfo comes from the Parcelable extra
 * "liveRoomInfo", and roomId and sessionId come from string extras.
 */
package com.vivo.space.live

import androidx.constraintlayout.motion.widget.a_2
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.vivo.space.forum.entity.NewLiveRoomInfo

class `LiveNoticeActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(target: Any?) {
        serializationService = a_2.a(SerializationService::class.java)
        // A target of any other type throws IllegalStateException.
        val wrapTarget: LiveNoticeActivity =
            (target as? LiveNoticeActivity) ?:throw IllegalStateException("The target that needs to be injected must be LiveNoticeActivity, please check your\n" +
                    "            code!")

        wrapTarget.intent?.getParcelableExtra<NewLiveRoomInfo>("liveRoomInfo")?.let {
            wrapTarget.roomInfo = it
        }
        // A missing intent, extras bundle or key leaves the field unchanged, because the field's
        // current value is passed as the default.
        wrapTarget.intent?.extras?.run {
            wrapTarget.roomId = getString("roomId",wrapTarget.roomId)
        }
        wrapTarget.intent?.extras?.run {
            wrapTarget.sessionId = getString("sessionId",wrapTarget.sessionId)
        }
    }

}
