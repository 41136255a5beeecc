package com.vivo.playengine.engine

import com.vivo.space.component.NoticeBaseActivity
import com.vivo.space.forum.share.fragment.ShareTextFragment
import kotlin.jvm.internal.Ref

/**
 * 打开封面选择 ([what] 为调用方给的任务号; 引擎的硬件能力上报由引擎自己派发).
 */
class DispatchRunnable2(val t: Any, val what:Int, val thiz: Any, val listener: Any) : Runnable{
    override fun run() {
        // t, thiz and listener are cast to the cover select's types.
        val obj = listener as Ref.ObjectRef<Unit>
        ShareTextFragment.openCoverSelect(t as ShareTextFragment, thiz as NoticeBaseActivity, obj)
    }
}
