/*
 * Adds the optional id to the view model's list without duplicates, then fetches covers every five
 * seconds until the list is empty or three rounds have run.
 */
package com.vivo.space.forum.share.viewmodel

import kotlinx.coroutines.delay

internal suspend fun ShareEditViewModel.runVideoCoverTask(videoIdBean: ShareEditViewModel.VideoIdBean?) {
    videoIdBean?.run {
        videoIdList.add(videoIdBean)
        this@runVideoCoverTask.videoIdList = videoIdList.distinct().toMutableList()
    }
    var videoIdListEmmitTime = 3
    while (videoIdList.isNotEmpty() && videoIdListEmmitTime > 0) {
        getTextVideoCoverList()
        delay(5_000)
        videoIdListEmmitTime--
    }
}
