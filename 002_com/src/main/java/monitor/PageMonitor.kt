package monitor

import android.os.SystemClock
import com.vivo.space.lib.utils.LogUtils

/**
 * Notes when a page's view has been created: the time is kept (elapsed since boot) and logged,
 * so the gap between two pages' views can be read from the log.
 */
object PageMonitor {
    private const val TAG = "PageMonitor"

    @JvmStatic
    var lastViewCreatedTime: Long = 0L
        private set

    @JvmStatic
    fun onPageViewCreated() {
        val now = SystemClock.elapsedRealtime()
        val previous = lastViewCreatedTime
        lastViewCreatedTime = now
        LogUtils.debug(TAG, "onPageViewCreated at $now, ${if (previous == 0L) "first page" else "${now - previous} ms after the last page"}")
    }
}
