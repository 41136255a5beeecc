/*
 * Contract for one downloadable Flutter module: where its files live, whether its native library
 * can be loaded, and entry points to check, download or import updates.
 */
package com.evmerel.appstore.flutter.sdk.module

import android.net.Uri

import com.evmerel.appstore.flutter.sdk.download.callback.DownloadCallBack
import com.evmerel.appstore.flutter.sdk.download.condition.DownloadCondition
import com.evmerel.appstore.flutter.sdk.option.data.CheckResult

import java.io.File

/**
 * 【调用方请仔细阅读】模块信息，提供用于获取模块相关信息以及下载渠道等功能
 */
interface IModuleInfo {

    /**
     * In ModuleInfo the library and assets files sit inside this directory, while the unzip and
     * download paths lie under the cache and download directories.
     */
    val moduleDir: File
    val finalSoFile: File
    val finalAssetsFile: File
    val tempUnZipDir: File
    val downloadZipFile: File

    /**
     * 是否是我们App自己用的模块
     */
    fun isUsedByAppSelf(): Boolean

    /**
     * 是否可以启用模块的 so 库
     */
    fun canEnableSo(): Boolean

    /**
     * 检测并更新版本信息
     */
    fun checkAndUpdateVersion()

    /**
     * 检测下载条件：[DownloadCondition]
     */
    fun checkDownloadCondition(): DownloadCondition

    /**
     * 执行模块的检查更新
     * 不用传入ModuleInfo，内部会自动写入
     */
    fun checkUpdate(callback: (CheckResult?) -> Unit)

    /**
     * 执行模块的下载和更新
     */
    fun downloadUpdate(callback: DownloadCallBack?)

    /**
     * 获取模块的动态版本号
     */
    fun getDynamicVersion(): Int

    /**
     * 获取 Host App 的版本号
     */
    fun getHostAppVersionCode(): Int

    /**
     * 通过资源文件更新模块信息
     *
     * @param uri 资源 URI
     */
    fun updateFromUri(uri: Uri, callback: DownloadCallBack)

}
