/*
 * Copies a module zip from a content Uri into the module's download zip file on a new thread, then
 * reuses UpdateDownloadHelper.unZipAndMove to unpack and place it. If the copy fails, the caller's
 * callback gets ResultInfo.Exception. Otherwise only the final onFinish of the unzip and move
 * chain is forwarded; the intermediate unzip and move events are not.
 */
package com.evmerel.appstore.flutter.sdk.module.helper

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import com.evmerel.appstore.flutter.sdk.download.callback.DownloadCallBack
import com.evmerel.appstore.flutter.sdk.download.callback.ResultInfo
import com.evmerel.appstore.flutter.sdk.ext.tryClose
import com.evmerel.appstore.flutter.sdk.ext.tryMkdirs
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * @Desc: 文件流复制保存到本地文件的辅助工具
 */
internal object UriFileSaveHelper {

    @Suppress("Recycle")
    @SuppressLint("Recycle")
    private fun Uri.saveFile(targetFile: File): Boolean {
        log("saveFile: ${Thread.currentThread()}")
        // Both streams are declared outside try so the finally block can close whichever ones were
        // opened.
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream?= null
        // A null context, a null resolver or a null stream returns false before anything is
        // written, and the finally block still runs with null streams.
        try {
            //1.获取源文件流
            inputStream = VFlutter.context?.contentResolver?.openInputStream(this) ?: return false
            //2.确保保存目录存在
            targetFile.parentFile?.tryMkdirs()
            //3.从文件流复制内容到目标文件
            outputStream = FileOutputStream(targetFile)
            val buffer = ByteArray(1024)
            var byteCount: Int
            while (true) {
                byteCount = inputStream.read(buffer)
                // read returns -1 at the end of the stream; a count of 0 also stops the loop.
                if (byteCount <= 0) {
                    break
                }
                outputStream.write(buffer, 0, byteCount)
            }
            outputStream.flush()
            // True only after the whole stream is copied and flushed. Any throwable, including one
            // from creating the directory or the file, is logged and gives false.
            return true
        } catch (e: Throwable) {
            logError("saveFile: Exception: ${e.message}", e)
            return false
        } finally {
            //确保关闭流
            inputStream?.tryClose()
            outputStream?.tryClose()
        }
    }

    fun updateFromUri(moduleInfo: ModuleInfo, uri: Uri, callback: DownloadCallBack?) {
        // The copy and the whole unzip and move run on this new thread, so the caller's callback
        // is invoked there, not on the calling thread.
        Thread {
            log("updateFromUri: moduleId=${moduleInfo.moduleId}")
            //复制压缩包到本地
            val result = uri.saveFile(moduleInfo.downloadZipFile)
            //回调复制结果
            if (result) {
                // The wrapper overrides only onFinish: it calls the interface's own onFinish and
                // then forwards the result to the caller's callback.
                UpdateDownloadHelper.unZipAndMove(moduleInfo, object : DownloadCallBack {
                    override fun onFinish(moduleInfo: ModuleInfo?, result: ResultInfo) {
                        super.onFinish(moduleInfo, result)
                        callback?.onFinish(moduleInfo, result)
                    }
                })
            } else {
                callback?.onFinish(moduleInfo, ResultInfo.Exception)
            }
        }.start()
    }

    // 以接收者类名为前缀输出调试日志
    private fun Any.log(msg: String) {
        val logger: ILogger = VFlutter.customLogger
        try {
            logger.debug("vFlutterSDK", "${this.javaClass.simpleName.ifEmpty { "object" }} $msg")
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
    }

    // 以接收者类名为前缀输出错误日志
    private fun Any.logError(msg: String, throwable: Throwable) {
        val logger: ILogger = VFlutter.customLogger
        try {
            logger.error("vFlutterSDK", "${this.javaClass.simpleName.ifEmpty { "object" }} $msg", throwable)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
    }
}
