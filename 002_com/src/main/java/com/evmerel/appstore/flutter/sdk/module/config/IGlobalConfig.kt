/*
 * Contract for SDK-wide settings: versioned directory locations, the main and download switches,
 * and the download interval, with setters returning the config for chaining.
 */
package com.evmerel.appstore.flutter.sdk.module.config

import java.io.File

interface IGlobalConfig {
    fun getRootDirName(): String
    fun getCacheDir(): File
    fun getFilesDir(): File
    fun getDownloadDir(): File
    fun isMainEnable(): Boolean
    fun setMainEnable(value: Boolean): IGlobalConfig
    fun isDownloadEnable(): Boolean
    fun setDownloadEnable(value: Boolean): IGlobalConfig
    fun downloadInterval(): Long
    fun setDownloadInterval(value: Long): IGlobalConfig
}
