/*
 * Downloads a live photo's still image and its video from two URLs into the app cache at the same
 * time. It then passes both local paths to LivePhotoProvider.encode, which writes the result under
 * DCIM/vivospace/livePhoto. downLoadLivePhoto runs the flow inside viewModelScope, and
 * downloadFile does each blocking HTTP fetch on Dispatchers.IO, returning null on failure instead
 * of throwing. The caller learns the outcome only through dismissListener: true when both
 * downloads succeed and encode returns 0, false on any other error.
 */
package com.vivo.space.lib.utils

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fileio.FileIo
import app.util7.StringUtils2
import com.vivo.external_livephoto.LivePhotoProvider
import com.vivo.space.branotro.activity.ActivityResultFunction
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Live Photo 辅助功能的 ViewModel
 */

class LivePhotoHelperViewModel : ViewModel() {

    /**
     * Returns at once and reports later through dismissListener. If either URL is null or empty,
     * it logs and returns without ever invoking dismissListener.
     */
    fun downLoadLivePhoto(
        livePhotoImageUrl: String?,
        livePhotoVideoUrl: String?,
        vlp: LivePhotoProvider,
        dismissListener: ActivityResultFunction
    ) {
        viewModelScope.launch {
            // 检查URL的有效性
            if (livePhotoVideoUrl.isNullOrEmpty()) {
                LogUtils.error(TAG, " livePhotoVideoUrl is null or empty")
                return@launch
            }
            if (livePhotoImageUrl.isNullOrEmpty()) {
                LogUtils.error(TAG, " livePhotoImageUrl is null or empty")
                return@launch
            }
            coroutineScope {
                // runCatching turns the IllegalStateExceptions thrown below into the false
                // callback. CancellationException is rethrown in onFailure, so a cancelled
                // viewModelScope ends quietly and does not report false.
                runCatching {
                    // Both downloads start before either is awaited, so they run in parallel. The
                    // cache file name is the MD5 of the URL, so repeated requests for the same URL
                    // write to the same file.
                    val livePhotoImgDeferred = async {
                        val imagePath = FileIo.getCachePath() + "livePhoto/download/" + StringUtils2.md5(livePhotoImageUrl)
                        downloadFile(livePhotoImageUrl, imagePath)
                    }
                    val livePhotoVideoDeferred = async {
                        val videoPath = FileIo.getCachePath() + "livePhoto/download/" + StringUtils2.md5(livePhotoVideoUrl)
                        downloadFile(livePhotoVideoUrl, videoPath)
                    }
                    val livePhotoImgPath = livePhotoImgDeferred.await()
                    val livePhotoVideoPath = livePhotoVideoDeferred.await()
                    // downloadFile catches its own errors and returns null, so this null check is
                    // where a failed download becomes a thrown failure.
                    if (livePhotoImgPath == null || livePhotoVideoPath == null) {
                        LogUtils.error(TAG, "download failed livePhotoImgPath: $livePhotoImgPath livePhotoVideoPath: $livePhotoVideoPath")
                        throw IllegalStateException("LivePhoto download failed")
                    } else {
                        LogUtils.verbose(TAG, "download success livePhotoImgPath: $livePhotoImgPath livePhotoVideoPath: $livePhotoVideoPath")
                        // The output goes to the public DCIM folder, which is created here if it
                        // does not exist; the result of mkdirs is not checked.
                        val encodeDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/vivospace/livePhoto/"
                        LogUtils.verbose(TAG, "")
                        val dirFile = File(encodeDir)
                        if (!dirFile.exists()) {
                            LogUtils.verbose(TAG, "encode dir not exists, creating: ${dirFile.path}")
                            dirFile.mkdirs()
                        }
                        // A random UUID in the base name gives each saved live photo its own file
                        // name. The trailing 0L is passed to the provider unchanged.
                        val ret = withContext(Dispatchers.IO) {
                            vlp.encode(
                                encodeDir,
                                "livephoto_" + UUID.randomUUID().toString(),
                                livePhotoImgPath,
                                livePhotoVideoPath,
                                0L
                            )
                        }
                        // deleteOnExit only schedules the cached downloads for removal when the VM
                        // exits; the files stay in the cache until then.
                        withContext(Dispatchers.IO) {
                            File(livePhotoImgPath).deleteOnExit()
                            File(livePhotoVideoPath).deleteOnExit()
                        }
                        LogUtils.verbose(TAG, "encode result: $ret")
                        // Any nonzero return from encode counts as failure and ends in
                        // dismissListener(false).
                        if (ret != 0) {
                            throw IllegalStateException("LivePhoto encode failed with code: $ret")
                        }
                        LogUtils.verbose(TAG, "LivePhoto encode success, saved to: $encodeDir")
                    }
                }.onSuccess {
                    dismissListener.invoke(true)
                }.onFailure { e ->
                    if (e is CancellationException) throw e
                    LogUtils.errorWithThrowable(TAG, "Error during live photo download", e)
                    dismissListener.invoke(false)
                }
            }
        }
    }

    // 下载文件到指定路径，成功返回文件绝对路径，失败返回 null
    private suspend fun downloadFile(url: String, savePath: String): String? = withContext(Dispatchers.IO) {
        // A new OkHttpClient is built for each call. execute() blocks, which is why the whole
        // function runs on Dispatchers.IO.
        try {
            val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            if (!response.isSuccessful) {
                LogUtils.error(TAG, "Error downloading $url ${response.message()}")
                response.close()
                return@withContext null
            }
            // A non-successful status or a missing body both close the response and return null.
            val body = response.body() ?: run {
                response.close()
                return@withContext null
            }
            val file = File(savePath)
            // Removes any file left at this path by an earlier download of the same URL before
            // writing.
            if (file.exists()) {
                LogUtils.error(TAG, " File already exists, deleting: ${file.absolutePath}")
                file.delete()
            }
            file.parentFile?.mkdirs()
            // body.bytes() reads the whole response into memory, then writes it to the file in a
            // single call.
            FileOutputStream(file).use { stream ->
                stream.write(body.bytes())
            }
            LogUtils.verbose(TAG, " File downloaded success to ${file.absolutePath}")
            file.absolutePath
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "Error downloading $url", e)
            null
        }
    }

    companion object {
        private const val TAG = "LivePhotoHelperViewModel"
    }
}
