package com.vivo.space.live.view

import com.vivo.space.forum.entity.LiveEffectDto
import com.vivo.space.lib.utils.LogUtils
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "LivePageCoverageCustomView"

@Suppress("LongParameterList")
internal suspend fun LivePageCoverageCustomView.downloadLikeAnimFile(
    dir: File,
    liveEffectDto: LiveEffectDto,
    view: LivePageCoverageCustomView,
    effectDownloadStartTime: Long,
    destFile: File
) {

    // The temp file sits in dir, so its length can come from an earlier run when the URL fails to
    // parse before anything is written.
    val file = File(dir, "temp.mp4")
    LogUtils.i(TAG, "downLoadLikeAnimFile likeUrl = ${liveEffectDto.liveEffectUrl}")
    // A missing URL ends the call with no report and no download.
    val likeUrl = liveEffectDto.liveEffectUrl ?: return
    val url: URL? = try {
        URL(likeUrl)
    } catch (e: Exception) {
        LogUtils.e(TAG, "downLoadLikeAnimFile url formatErr e = ${e.message}")
        // A malformed URL is reported once here, with the temp file's current length.
        view.reportMediaLoad(
            effectDownloadStartTime,
            e.message,
            "2",
            liveEffectDto.liveEffectUrl,
            file.length()
        )
        null
    }

    // The download itself also runs when the URL could not be parsed
    withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher so the file work stays off the caller's thread.
        downloadLikeAnimFileBody(
            url, view, effectDownloadStartTime,
            liveEffectDto, file, destFile
        )
    }
}
