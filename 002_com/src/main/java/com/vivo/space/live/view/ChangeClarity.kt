package com.vivo.space.live.view

import android.app.Activity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.live.controller.LiveClarity
import kotlinx.coroutines.delay

/**
 * The rollback runs only if this coroutine is not cancelled during the 10 s wait, because delay()
 * is a cancellation point.
 */
internal suspend fun changeClarity(
    view: LivePageCoverageCustomView,
    lastClarity: LiveClarity,
    playUrl: String
) {
    // If the switch has not completed after the timeout, fall back to the previous clarity
    delay(10000L)
    view.setClarity(lastClarity)
    ForumExtend.showToast(
        null as Activity?,
        view.getStringRes(2131821020)
    )
    android.support.v4.media.f_2.c(
        "changeClarity failed playUrl = ",
        playUrl,
        "LivePageCoverageCustomView"
    )
}
