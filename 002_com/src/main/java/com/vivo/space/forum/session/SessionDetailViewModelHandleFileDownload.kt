/*
 * Maps a picture download's state to a result code and acts on two of the codes. On success it
 * saves the file name as the compressed or origin path for the md5 in appExtraOne, then posts that
 * md5's messages. On failure it posts them with a flag. Any other state changes nothing.
 */
package com.vivo.space.forum.session

import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import im.download.DownloadInfoWrapper

internal suspend fun handleFileDownloadTask(imDownloadInfo: DownloadInfoWrapper, viewModel: SessionDetailViewModel) = viewModel.run {
    val isPending = imDownloadInfo.info.status == 190
    // && binds before ||, so this means status 192, or status 200 with extraTwo of -1000, -1001 or
    // -1002.
    val isRunning = imDownloadInfo.info.status == 192 ||
            imDownloadInfo.info.status == 200 && listOf(-1000, -1002, -1001).contains(imDownloadInfo.extraTwo)
    val isPaused = imDownloadInfo.info.status == 193 ||
            imDownloadInfo.info.status == 195 ||
            imDownloadInfo.info.status == 196
    // Status 200 with extraTwo -1003 matches neither this nor isRunning, so it falls to 3.
    val isSuccess = imDownloadInfo.info.status == 200 && imDownloadInfo.extraTwo == -2000

    // Only a finished download (2) and a failed one (3) are handled below
    val result = when {
        isPending -> 4
        isRunning -> 1
        isPaused -> 5
        isSuccess -> 2
        else -> 3
    }

    val messageWrapperDao = ForumPersonalMessageHelper.getDatabase().messageDao()
    when (result) {
        2 -> {
            ForumExtend.handleVideoRoute("handleFileDownload success pic md5 = ${imDownloadInfo.info.appExtraOne} type = ${imDownloadInfo.extraThree}", "SessionDetailViewModel")
            // Any other extraThree stores no path, but the messages are still posted.
            when (imDownloadInfo.extraThree) {
                0 -> messageWrapperDao.updateCompressPicPath(imDownloadInfo.info.appExtraOne, imDownloadInfo.info.fileName)
                2 -> messageWrapperDao.updateOriginPicPath(imDownloadInfo.info.appExtraOne, imDownloadInfo.info.fileName)
            }
            messageLiveData.value = messageWrapperDao.getMessagesByMd5(imDownloadInfo.info.appExtraOne)
        }

        3 -> {
            ForumExtend.handleVideoRoute("handleFileDownload failed pic md5 = ${imDownloadInfo.info.appExtraOne} second status code = ${imDownloadInfo.extraTwo}", "SessionDetailViewModel")
            // For -1003 the pictures' status is also set to 1 in the database, and the bean's flag
            // follows: 1 for -1003, otherwise 0.
            if (imDownloadInfo.extraTwo == -1003) {
                messageWrapperDao.updatePicStatus(1, imDownloadInfo.info.appExtraOne)
            }
            val failMessageList = messageWrapperDao.getMessagesByMd5(imDownloadInfo.info.appExtraOne)
            failDownPicStatusLiveData.value =
                SessionDetailViewModel.FailDownPicStatusBean(
                    failMessageList,
                    if (imDownloadInfo.extraTwo != -1003) 0 else 1
                )
        }
    }
}
