/*
 * Sends full-screen like counts in batches: the count flow is sampled once per progress interval,
 * and each nonzero sample is reported and then reset to zero.
 */
package com.vivo.space.forum.activity.fragment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.sample

internal class LikeCountCollector<T>(private val fragment: VideoDetailFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Number).toInt().let {
            // A count of zero means there is nothing pending to report
            if (it != 0) {
                fragment.reportThumbScreen(it)
                // The reset keeps later samples at zero until more likes arrive; a sample of 3 is
                // reported once.
                fragment.likeCountFlow.value = 0
            }
        }
    }
}

internal suspend fun collectFullScreenLikeCount(fragment: VideoDetailFragment) {
    fragment.likeCountFlow.sample(fragment.progressIntervalMs)
        .collect(LikeCountCollector(fragment))
}
