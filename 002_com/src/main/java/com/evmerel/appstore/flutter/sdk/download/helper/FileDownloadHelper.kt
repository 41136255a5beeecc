/*
 * Downloads a module file into saveFile, resuming from whatever bytes are already on disk, and
 * reports one ResultInfo to the listener. download builds a GET or POST request with a Range
 * header starting at the current file length and enqueues it asynchronously. onResponse passes the
 * reply to saveResponse, which appends the body and checks the MD5 against the value from
 * ModuleInfo. Partial files that cannot be resumed or that fail the MD5 check are deleted, so the
 * next call starts again from byte 0.
 */
package com.evmerel.appstore.flutter.sdk.download.helper

import android.util.Log

import androidx.annotation.WorkerThread

import com.evmerel.appstore.flutter.sdk.download.IFileDownloader
import com.evmerel.appstore.flutter.sdk.download.callback.ResultInfo
import com.evmerel.appstore.flutter.sdk.ext.getMD5
import com.evmerel.appstore.flutter.sdk.ext.removeUrlParams
import com.evmerel.appstore.flutter.sdk.ext.tryDelete
import com.evmerel.appstore.flutter.sdk.ext.tryMkdirs
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 以调用者类名为前缀输出日志，类名为空时使用 "object"
 */
private fun Any.fLog(msg: String, isError: Boolean = false, throwable: Throwable? = null) {
    // Any exception from the custom logger is caught and sent to android Log instead, so logging
    // cannot throw inside download callbacks.
    val simpleName = javaClass.simpleName
    val text = (if (simpleName.isEmpty()) "object" else simpleName) + " " + msg
    val logger = VFlutter.customLogger
    try {
        if (isError) {
            logger.error("vFlutterSDK", text, throwable)
        } else {
            logger.debug("vFlutterSDK", text)
        }
    } catch (e: Throwable) {
        Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
    }
}

/**
 * 文件下载
 */
object FileDownloadHelper : IFileDownloader {

    /**
     * 对下载返回的结果处理
     */
    @WorkerThread
    internal fun saveResponse(
        moduleId: String,
        response: Response,
        saveFile: File,
    ): ResultInfo {
        // use closes the response and its body on every exit, including the return from inside
        // this block.
        response.use { response1 ->
            var result: ResultInfo = ResultInfo.ResponseFailed
            val statusCode = response1.code()
            fLog("saveResponse: moduleId=$moduleId, isSuccessful=${response1.isSuccessful}, statusCode=$statusCode")
            // With a null body the result stays ResponseFailed and saveFile is left untouched.
            response1.body()?.let { body ->
                fLog("saveResponse: moduleId=$moduleId, saveFile.length=${saveFile.length()}, contentLength=${body.contentLength()}")
                // Only a 206 partial-content reply is accepted as a resume; a 200 full reply falls
                // into the else branch like any other status.
                if (response1.isSuccessful && statusCode == 206) {
                    // Opened in append mode so new bytes follow the existing prefix, e.g. 1000
                    // bytes on disk plus a 500-byte body gives a 1500-byte file.
                    FileOutputStream(saveFile, true).use { os ->
                        body.byteStream().use { input ->
                            input.copyTo(os)
                            //校验MD5:md5存在 && md5相同
                            val fileMd5 = ModuleInfo.get(moduleId).getDownloadFileMd5()
                            fLog("saveResponse: moduleId=$moduleId, final fileLength=${saveFile.length()}, fileMd5=$fileMd5")
                            // An empty expected MD5 also fails this check, so the file is deleted
                            // even when the bytes may be complete.
                            if (saveFile.exists() && fileMd5.isNotEmpty() && fileMd5 == saveFile.getMD5()) {
                                result = ResultInfo.Success
                            } else {
                                result = ResultInfo.CheckMd5Failed
                                saveFile.tryDelete()
                                fLog("saveResponse: moduleId=$moduleId, tryDelete,because check md5 failed")
                            }
                        }
                    }
                } else {
                    // Deleting here makes the next download send "bytes=0-" and fetch the whole
                    // file.
                    result = ResultInfo.ResumeDownloadFailed
                    //断点续传失败,要删除原文件重新下载
                    saveFile.tryDelete()
                    fLog(
                        "saveResponse: moduleId=$moduleId, File exists, but cannot resume download, so delete it: ${saveFile.name}",
                        isError = true
                    )
                }
            }
            return result
        }
    }

    /**
     * 下载
     */
    override fun download(
        moduleId: String,
        url: String,
        saveFile: File,
        methodGet: Boolean,
        listener: (result: ResultInfo) -> Unit
    ) {
        // For an existing 1000-byte file this gives 1000, so the Range header becomes
        // "bytes=1000-".
        val startLength: Long = if (saveFile.exists()) saveFile.length() else 0L
        fLog("download: moduleId=$moduleId, startLength=$startLength")
        //文件夹需存在
        val parentFile = saveFile.parentFile
        // mkdirs is null when the parent already exists or saveFile has no parent; tryMkdirs runs
        // only for a missing directory.
        val mkdirs = parentFile?.takeIf { !it.exists() }?.tryMkdirs()
        fLog("download: parentFile not exists, mkdirs=$mkdirs")
        val request: Request = if (methodGet) {
            Request.Builder()
                .url(url)
                .get()
                //从startLength开始下载
                .addHeader("Range", "bytes=$startLength-")
                .build()
        } else {
            // For POST the query parameters are stripped from the target URL and sent as form
            // fields built from the full URL, with the same Range header.
            Request.Builder()
                .url(url.removeUrlParams())
                .post(DownloadRequestHelper.getFormBody(url))
                //从startLength开始下载
                .addHeader("Range", "bytes=$startLength-")
                .build()
        }

        // A new OkHttpClient is created per call; the callbacks run on an OkHttp worker thread,
        // which is where saveResponse's blocking I/O happens.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                fLog("onFailure: moduleId=$moduleId", isError = true, throwable = e)
                listener.invoke(ResultInfo.RequestFailed)
            }

            override fun onResponse(call: Call, response: Response) {
                fLog("onResponse: moduleId=$moduleId, thread info=${Thread.currentThread()}")
                // Stays ResponseFailed if saveResponse throws, for example on an I/O error while
                // copying.
                var resultInfo: ResultInfo = ResultInfo.ResponseFailed
                runCatching {
                    //处理response 文件保存
                    resultInfo = saveResponse(moduleId, response, saveFile)
                    fLog("onResponse: moduleId=$moduleId, result info=${resultInfo.info}")
                }.onFailure {
                    fLog(
                        "onResponse Exception, moduleId=$moduleId",
                        isError = true,
                        throwable = it
                    )
                }
                // Called exactly once per response, after any exception has been caught and
                // logged.
                listener.invoke(resultInfo)
            }
        })
    }
}
