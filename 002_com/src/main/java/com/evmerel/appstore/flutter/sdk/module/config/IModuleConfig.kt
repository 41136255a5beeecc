/*
 * Contract for one module's settings: enable flag, versions, package name, download checksum and
 * URL, auto-notify, downloading state and last download time. Setters return the ModuleConfig
 * itself, so calls can be chained and finished with save().
 */
package com.evmerel.appstore.flutter.sdk.module.config

interface IModuleConfig {
    fun save(): ModuleConfig

    /**
     * 是否启用
     */
    fun getEnable():Boolean
    fun setEnable(value: Boolean): ModuleConfig

    /**
     * 版本号
     */
    fun getVersion(): Int
    fun setVersion(value: Int): ModuleConfig

    fun getDownloadVersion(): Int
    fun setDownloadVersion(value: Int): ModuleConfig

    /**
     * 包名
     */
    fun getPackageName(): String
    fun setPackageName(value: String): ModuleConfig

    fun getDownloadFileMd5(): String
    fun setDownloadFileMd5(value: String): ModuleConfig

    fun getDownloadUrl(): String
    fun isUseGetMethod(): Boolean
    /**
     * Setting the URL also sets the request-method flag, which is false unless get is passed.
     */
    fun setDownloadUrl(value: String, get: Boolean = false): ModuleConfig

    fun isAutoNotify(): Boolean
    fun setAutoNotify(value: Boolean): ModuleConfig

    fun isDownloading(): Boolean
    fun setDownloading(value: Boolean): ModuleConfig

    fun lastDownloadTime(): Long
    fun setLastDownloadTime(value: Long): ModuleConfig
}
