/*
 * Moves a module's unpacked files from its temporary unzip directory to their final locations and
 * returns a ResultInfo. The .so whose name matches the device's bitness goes to finalSoFile, and a
 * .zip goes to finalAssetsFile. The operation counts as successful if either move succeeds. The
 * temporary directory is deleted afterwards whatever the outcome.
 */
package com.evmerel.appstore.flutter.sdk.download.helper

import android.util.Log

import androidx.annotation.WorkerThread

import com.evmerel.appstore.flutter.sdk.download.callback.ResultInfo
import com.evmerel.appstore.flutter.sdk.ext.forceMoveTo
import com.evmerel.appstore.flutter.sdk.ext.tryDelete
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.evmerel.appstore.flutter.sdk.provider.DeviceTypeUtils

import java.io.File
import java.io.FilenameFilter

/**
 * 以调用者类名为前缀输出日志，类名为空时使用 "object"
 */
private fun Any.fLog(msg: String) {
    val simpleName = javaClass.simpleName
    val text = (if (simpleName.isEmpty()) "object" else simpleName) + " " + msg
    val logger = VFlutter.customLogger
    try {
        logger.debug("vFlutterSDK", text)
    } catch (e: Throwable) {
        Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
    }
}

/**
 * 文件移动类
 */
object FileMoveHelper {

    private val soFilter = FilenameFilter { dir: File?, filename: String? ->
        filename?.endsWith(".so") == true
    }
    private val zipFilter = FilenameFilter { dir: File?, filename: String? ->
        filename?.endsWith(".zip") == true
    }

    /**
     * Evaluated once when the object is first used: libapp.so on 64-bit devices, libapp_32.so
     * otherwise.
     */
    private val soFileName: String = if (DeviceTypeUtils.is64BitModel()) "libapp.so" else "libapp_32.so"

    /**
     * 移动非压缩文件
     */
    @WorkerThread
    fun moveModuleFile(moduleInfo: ModuleInfo): ResultInfo {
        fLog("moveModuleFile: ${moduleInfo.moduleId}")
        var moveResultInfo = ResultInfo.MoveFailed
        var moveSoFileResult = false
        var moveAssetFileResult = false

        // listFiles returns null when the directory is missing or unreadable, and then no .so move
        // is tried.
        moduleInfo.tempUnZipDir.listFiles(soFilter)?.forEach {
            if (soFileName == it.name) {
                fLog("moveModuleFile: soFile=${it.name}")
                moveSoFileResult = it.forceMoveTo(moduleInfo.finalSoFile)
                // return@forEach ends only this iteration; since file names in one directory are
                // unique, at most one file matches anyway.
                return@forEach
            }
        }
        // listFiles gives no fixed order, so with several .zip files which one is moved is not
        // defined.
        moduleInfo.tempUnZipDir.listFiles(zipFilter)?.firstOrNull()?.let {
            fLog("moveModuleFile: assetFile=${it.name}")
            moveAssetFileResult = it.forceMoveTo(moduleInfo.finalAssetsFile)
        }
        fLog("moveModuleFile: moveSoFileResult=$moveSoFileResult, moveAssetFileResult=$moveAssetFileResult")
        //只要其中一个文件移动成功可视为操作成功
        if (moveSoFileResult || moveAssetFileResult) {
            moveResultInfo = ResultInfo.Success
        }
        //删除临时目录
        val deleteTempDir = moduleInfo.tempUnZipDir.tryDelete()
        fLog("moveModuleFile: deleteTempDir=$deleteTempDir")
        return moveResultInfo
    }
}
