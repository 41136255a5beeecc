/*
 * Runs a task on the main thread each time an activity reaches the resumed state.
 * repeatOnLifecycle starts the block on every resume and cancels it when the activity drops below
 * resumed. In split-screen mode the task waits 300 ms first, so a pause during that wait cancels
 * it.
 */
package com.vivo.space.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineLifecycleUtil {
    @JvmStatic
    fun launchWhenResumed(activity: FragmentActivity, task: Runnable) {
        activity.lifecycleScope.launch {
            // The task can run more than once, once for each resume of the activity.
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val isSplitScreen = SystemInfoUtils.isSplitScreenMode(activity)
                LogUtils.d("CoroutineLifecycleUtil", "launchWhenResumed isSplitScreen:$isSplitScreen")
                if (isSplitScreen) {
                    // This delay can be cancelled: if the activity leaves the resumed state within
                    // 300 ms, that round of the task is skipped.
                    delay(300L)
                }
                withContext(Dispatchers.Main) {
                    LogUtils.d(
                        "CoroutineLifecycleUtil",
                        "launchWhenResumed run task isResumed = ${activity.lifecycle.currentState}"
                    )
                    task.run()
                }
            }
        }
    }
}
