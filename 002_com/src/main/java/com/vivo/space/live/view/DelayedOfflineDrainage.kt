/*
 * Waits a random number of seconds taken from the end info, then shows the view's offline drainage
 * view.
 */
package com.vivo.space.live.view

import com.vivo.space.forum.entity.LiveEndInfo
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.delay
import kotlin.random.Random

internal suspend fun delayedOfflineDrainage(
    view: LivePageCoverageCustomView,
    info: LiveEndInfo
) {
    val max = info.randomTime
    val min = 0
    // The upper bound is exclusive, hence max + 1: a randomTime of 3 gives 0 to 3 seconds, which
    // is at most 3000 ms.
    val randomMs = Random.nextInt(min, max + 1) * 1000L
    LogUtils.verbose("LivePageCoverageCustomView", "LiveEndInfo use randomMs:$randomMs")
    delay(randomMs)
    view.showOfflineDrainageView()
}
