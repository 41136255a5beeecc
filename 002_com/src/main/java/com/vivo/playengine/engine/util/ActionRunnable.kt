package com.vivo.playengine.engine.util

import android.view.View
import com.vivo.space.branotro.activity.BranotroHomeActivity

/**
 * 按 [action] 选择要执行的任务.
 */
class ActionRunnable(val t: Any, val action: Int) : Runnable{
    override fun run() {
        // An action of 0 expects t to be a BufferControl, and any other value expects an
        // BranotroHomeActivity. A mismatch throws ClassCastException in run.
        when (action) {
            0 -> {
                val t = t as BufferControl
                BufferControl.runBufferTask(t)
            }
            else -> {
                val t = t as BranotroHomeActivity
                with(BranotroHomeActivity.getViewBinding(t)) {
                    // The card is hidden first, then the anim state is cleared and the stat
                    // reported.
                    blueCard.visibility = View.GONE
                    BranotroHomeActivity.clearAnimPlaying(t)
                    BranotroHomeActivity.reportPlayAnimStat(t)
                }
            }
        }
    }

}
