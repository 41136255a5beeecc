/*
 * Downloads a like-animation effect into a temp file and checks it against the DTO's expected MD5.
 * Only a matching file is copied to the destination. Each outcome goes to reportMediaLoad with "1"
 * for success or "2" for failure, together with the temp file's length. The suspend extension
 * picks the temp file, parses the URL and runs the blocking download on Dispatchers.IO.
 */
package com.vivo.space.live.view

import com.google.android.exoplayer2.i3_2
import com.vivo.space.forum.entity.LiveEffectDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import app.fileio.FileIo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.channels.Channels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun downLoadLikeAnimFile(
    url: URL?,
    view: LivePageCoverageCustomView,
    effectDownloadStartTime: Long,
    liveEffectDto: LiveEffectDto,
    tempFile: File,
    destFile: File
) {
    try {
        url?.openStream().use { inputStream ->
            val rbc = Channels.newChannel(inputStream)
            rbc.use {
                val fos = FileOutputStream(tempFile)
                fos.use {
                    // The 4096-byte buffer is reused for each chunk: flip exposes the bytes just
                    // read for writing, and clear resets it for the next read.
                    val buffer = ByteBuffer.allocate(4096)
                    while (rbc.read(buffer) != -1) {
                        buffer.flip()
                        fos.getChannel().write(buffer)
                        buffer.clear()
                    }
                }
            }
        }
    } catch (e: java.lang.Exception) {
        i3_2.a(
            "file download err = ",
            e.message ?: "",
            "LivePageCoverageCustomView",
            "e"
        )
        LivePageCoverageCustomView.reportMediaLoad(
            view,
            effectDownloadStartTime,
            e.message,
            "2",
            liveEffectDto.liveEffectUrl,
            tempFile.length()
        )
    }
    val file = tempFile.absolutePath
    // A null or empty MD5 fails the check below just as a mismatch does.
    val `input` = FileIo.getFileMd5(file)
    ForumExtend.handleVideoRoute(
        "tempFile.md5 = ${`input`} \n                    liveHostDetailInfo?.liveEffectMD5 = " + liveEffectDto.liveEffectMd5,
        "LivePageCoverageCustomView"
    )
    // Only a download whose checksum matches the expected one is copied to its destination
    if (`input` == null || `input`.length == 0 || `input` != liveEffectDto.liveEffectMd5) {
        // On failure the destination file is left untouched and the function returns without
        // copying.
        LivePageCoverageCustomView.reportMediaLoad(
            view,
            effectDownloadStartTime,
            "md5 is null or mismatching",
            "2",
            liveEffectDto.liveEffectUrl,
            tempFile.length()
        )
        return
    }
    try {
        val srcChannel = FileInputStream(tempFile).getChannel()
        srcChannel.use {
            val dstChannel = FileOutputStream(destFile).getChannel()
            dstChannel.use {
                // Copies the temp file's full size into the destination, starting at position 0.
                dstChannel.transferFrom(srcChannel, 0, srcChannel.size())
            }
        }
        LivePageCoverageCustomView.reportMediaLoad(
            view,
            effectDownloadStartTime,
            "",
            "1",
            liveEffectDto.liveEffectUrl,
            tempFile.length()
        )
    } catch (e: java.lang.Exception) {
        ForumExtend.handleVideoRoute(
            "ForumExtend file.copy err = " + e.message,
            "ForumExtend"
        )
        LivePageCoverageCustomView.reportMediaLoad(
            view,
            effectDownloadStartTime,
            e.message,
            "2",
            liveEffectDto.liveEffectUrl,
            tempFile.length()
        )
    }
}

private const val TAG = "LivePageCoverageCustomView"

@Suppress("LongParameterList")
internal suspend fun LivePageCoverageCustomView.downloadLikeAnimFile(
    dir: File,
    liveEffectDto: LiveEffectDto,
    view: LivePageCoverageCustomView,
    effectDownloadStartTime: Long,
    destFile: File
) {

    // The temp file name is fixed inside dir, so every download writes to the same temp.mp4.
    val file = File(dir, "temp.mp4")
    LogUtils.i(TAG, "downLoadLikeAnimFile likeUrl = ${liveEffectDto.liveEffectUrl}")
    // A missing effect URL ends the call with no report.
    val likeUrl = liveEffectDto.liveEffectUrl ?: return
    // A malformed URL is logged and reported as a failure, and url becomes null.
    val url: URL? = try {
        URL(likeUrl)
    } catch (e: Exception) {
        LogUtils.e(TAG, "downLoadLikeAnimFile url formatErr e = ${e.message}")
        LivePageCoverageCustomView.reportMediaLoad(
            view,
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
        // withContext suspends the caller until the blocking download, check and copy have
        // finished on the IO dispatcher.
        downLoadLikeAnimFile(
            url, view, effectDownloadStartTime,
            liveEffectDto, file, destFile
        )
    }
}
