package com.vivo.playengine.engine

import com.vivo.playengine.engine.listener.ReportEventListener
import com.vivo.space.component.NoticeBaseActivity
import com.vivo.space.forum.share.fragment.ShareTextFragment
import kotlin.jvm.internal.Ref

/**
 * 按 [what] 选择要执行的任务.
 */
class DispatchRunnable2(val t: Any, val what:Int, val thiz: Any, val listener: Any) : Runnable{
    override fun run() {
        // A what of 0 dispatches hardware capability, and every other value opens cover select. t,
        // thiz and listener are cast per branch, so their types must match the chosen what.
        when (what) {
            0-> {
                VivoVideoEngineAsync.dispatchHardwareCapability(t as VivoVideoEngineAsync, thiz as HardwareCapability, listener as ReportEventListener)
            }
            else -> {
                val obj = listener as Ref.ObjectRef<Unit>
                ShareTextFragment.openCoverSelect(t as ShareTextFragment, thiz as NoticeBaseActivity, obj)
            }
        }
    }
}
