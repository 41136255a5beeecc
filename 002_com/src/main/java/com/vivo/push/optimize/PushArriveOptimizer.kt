/*
 * Caches an arriving push only when its skip link carries a non-empty showtime query parameter, as
 * read by the parent's parseShowTime.
 */
package com.vivo.push.optimize

import android.text.TextUtils
import com.vivo.space.lib.utils.LogUtils

class PushArriveOptimizer : PushOptimizer() {
    companion object {
        const val TAG = "PushArriveOptimizer"


        @JvmStatic
        fun cachePushArrive(skipContent: String): Boolean {
            val showTime = PushOptimizer.parseShowTime(skipContent)
            LogUtils.debug(TAG, "cachePushArrive() showtime=$showTime, skipContent=$skipContent")

            return !TextUtils.isEmpty(showTime)

        }

    }
}
