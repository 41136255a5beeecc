/*
 * For each download task id that maps to a picture md5, this posts that md5's messages to
 * failDownPicStatusLiveData with flag 0. Ids without an md5 are skipped.
 */
package com.vivo.space.forum.session

import com.vivo.space.forum.utils.ForumPersonalMessageHelper

internal suspend fun downLoadPicFailedByNetTask(taskIds: LongArray, viewModel: SessionDetailViewModel) = viewModel.run {
    for (id in taskIds) {
        val md5 = ForumPersonalMessageHelper.getDownloadMd5ByTaskId(id) ?: continue
        val failMessageList = ForumPersonalMessageHelper.getDatabase().messageDao().getMessagesByMd5(md5)
        failDownPicStatusLiveData.value = SessionDetailViewModel.FailDownPicStatusBean(failMessageList, 0)
    }
}
