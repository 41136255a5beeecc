/*
 * Downloads a file over HTTP into an app folder and reports the result as DownloadEntity values.
 * downloadFile returns a cold Flow, so each collection issues a blocking OkHttp GET in the
 * collector's context; no dispatcher is set here. A failure emits state STATE_IDLE with error set.
 * Writing emits state 1 with a percent, and state 2 means the file is complete.
 */
package com.vivo.space.service.customservice.download

import android.os.Environment
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.download.database.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.Request
import app.dimen.ResourceUtils
import utils.DiskUtils
import java.io.File

object DownloadManager {
    /**
     * Fixed once when the object is first used. It prefers the first external media directory plus
     * "download"; if that entry is null, it falls back to com.vivo.space/download under the public
     * Downloads folder.
     */
    private  val downloadDir: String =
        if (BaseApplication.getApplication().externalMediaDirs.get(0) == null) {
            LogUtils.i("DownloadManager",
                "BaseApplication.getApplication().externalMediaDirs is null")
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}" +
                    "${File.separator}" + "com.vivo.space" +
                    "${File.separator}" + "download"
        } else {
            BaseApplication.getApplication().externalMediaDirs.get(0)
                .path + "${File.separator}" + "download"
        }
    /**
     * Creates the folder only on first access; getOrCreateDownloadDir calls mkdirs on every call
     * instead.
     */
    private val downloadDirLazy: Lazy<File> = lazy {
        return@lazy File(downloadDir).apply(File::mkdirs)
    }

    const val STATE_IDLE = 0

    @JvmStatic
    fun getOrCreateDownloadDir(): File {
        return File(downloadDir).apply(File::mkdirs)
    }

    fun downloadFile(url: String, fileName: String): Flow<DownloadEntity> {
        val file = File(downloadDirLazy.value, fileName)
        LogUtils.d("DownloadManager", " download file ${file.absolutePath}")
        return flow {
            val okHttpClient = OkHttpClient.Builder()
                .build()
            val request: Request = Request.Builder().url(url).get().build()
            val response = okHttpClient.newCall(request).execute()
            // On a non-2xx response the stale file is removed and an idle entity with a bare
            // Throwable is emitted.
            if (!response.isSuccessful) {
                try {
                    file.delete()
                } catch (e: Exception) {
                    LogUtils.e("DownloadManager", " file delete error", e)
                }
                response.close()
                val entity = DownloadEntity( url, fileName, getFilePath(fileName), STATE_IDLE)
                entity.error = (Throwable())
                this.emit(entity)
                return@flow
            }
            val body = response.body()
            // With a null body nothing is emitted and the flow simply completes.
            if (body != null) {
                val contentLen = body.contentLength()
                // Checks free space against the body's declared length before writing; on a
                // shortage the error carries a localized message.
                if (!DiskUtils.isDiskEnough2(contentLen)) {
                    val entity = DownloadEntity(url, fileName, getFilePath(fileName), STATE_IDLE)
                    entity.error = (
                        Throwable(ResourceUtils.getString2(R.string.space_service_storage_not_enough_to_download)))
                    this.emit(entity)
                    body.close()
                    return@flow
                }

                file.outputStream().use { outputStream ->
                    body.byteStream().use { byteStream ->
                        var downloadLen: Long = 0
                        val bufferSize = 8 * 1024
                        val buffer = ByteArray(bufferSize)
                        var temp = STATE_IDLE
                        var length: Int = byteStream.read(buffer)
                        while (length >= 0) {
                            outputStream.write(buffer, 0, length)
                            downloadLen += length
                            length = byteStream.read(buffer)

                            // report progress only when it has advanced by more than one percent
                            val currentTemp = (downloadLen * 100 / contentLen).toInt()
                            // Example: with contentLen 100000, the first 8192-byte chunk gives 8
                            // and is emitted. Below 1 percent every chunk is emitted. A step of
                            // exactly one, such as 99 to 100, is not emitted, so completion comes
                            // from the state 2 entity.
                            if (currentTemp == 0 || currentTemp - temp > 1) {
                                val entity = DownloadEntity(url, fileName, getFilePath(fileName),
                                    1
                                )
                                entity.progress = currentTemp
                                this.emit(entity)
                                temp = currentTemp
                            }
                        }
                    }
                }

                this.emit(DownloadEntity(url, fileName, getFilePath(fileName), 2)
                )
            }
        }.catch { e: Throwable ->
            try {
                // Exceptions from the request or the copy land here. The partial file is deleted,
                // and the error is emitted as an idle entity.
                file.delete()
            } catch (e1: Exception) {
                LogUtils.e("DownloadManager", " file delete error", e1)
            }
            val entity = DownloadEntity( url, fileName, getFilePath(fileName), STATE_IDLE)
            entity.error = (e)
            this.emit(entity)
        }
    }

    @JvmStatic
    fun getDownloadPath(): String {
        return downloadDir
    }

    /**
     * Builds the path string only; it neither creates the folder nor checks that the file exists.
     */
    fun getFilePath(fileName:String): String {
        return "${downloadDir}/$fileName"
    }

}
