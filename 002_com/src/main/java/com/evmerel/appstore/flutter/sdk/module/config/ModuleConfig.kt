/*
 * Holds one module's settings, which Gson turns into JSON that ModuleInstanceManage stores in
 * shared preferences. Fields marked @Transient (download version, download URL, method flag,
 * downloading) are left out of that JSON, so they return to their defaults whenever a config is
 * read back. New instances come from instanceOf, and Gson creates them through the private no-arg
 * constructor when parsing. Setters change the object and return it, and save() writes its current
 * state through ModuleInstanceManage.saveModuleConfig.
 */
package com.evmerel.appstore.flutter.sdk.module.config

import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInstanceManage

/**
 * 模块配置，保存在SP中
 */
class ModuleConfig private constructor(moduleId: String) : IModuleConfig {
    /**
     * Gson uses this when parsing: moduleId starts empty and is replaced by the stored value, and
     * fields missing from the JSON keep the defaults below.
     */
    private constructor() : this("")

    var moduleId = moduleId
    private var enable = true
    private var version = 0
    @Transient
    private var downloadVersion = 0
    private var packageName = ""
    private var downloadFileMd5: String = ""
    @Transient
    private var downloadUrl = ""
    @Transient
    private var isMethodGet: Boolean = false
    private var autoNotify = false
    @Transient
    private var downloading = false
    private var lastDownloadTime = 0L

    override fun getDownloadFileMd5(): String = downloadFileMd5

    override fun getDownloadUrl(): String = downloadUrl

    override fun getDownloadVersion() = downloadVersion

    /**
     * True only when VFlutter.isDynamicEnable() is true, the enable flag is set and moduleId is
     * not empty.
     */
    override fun getEnable(): Boolean {
        if (!VFlutter.isDynamicEnable()) return false
        if (!enable || moduleId.isEmpty()) return false
        return true
    }

    override fun getPackageName() = packageName

    override fun getVersion() = version

    override fun isAutoNotify(): Boolean {
        // The stored autoNotify value is ignored whenever the module counts as disabled.
        return getEnable() && autoNotify
    }

    override fun isDownloading() = downloading

    override fun isUseGetMethod(): Boolean = isMethodGet

    override fun lastDownloadTime() = lastDownloadTime

    override fun save(): ModuleConfig {
        ModuleInstanceManage.saveModuleConfig(this)
        return this
    }

    override fun setAutoNotify(value: Boolean): ModuleConfig {
        this.autoNotify = value
        return this
    }

    override fun setDownloadFileMd5(value: String): ModuleConfig {
        this.downloadFileMd5 = value
        return this
    }

    override fun setDownloadUrl(value: String, get: Boolean): ModuleConfig {
        this.downloadUrl = value
        this.isMethodGet = get
        return this
    }

    override fun setDownloadVersion(value: Int): ModuleConfig {
        this.downloadVersion = value
        return this
    }
    /**
     * Not persisted, so a config read back from preferences always reports false here.
     */
    override fun setDownloading(value: Boolean): ModuleConfig {
        this.downloading = value
        return this
    }

    override fun setEnable(value: Boolean): ModuleConfig {
        this.enable = value
        return this
    }

    override fun setLastDownloadTime(value: Long): ModuleConfig {
        this.lastDownloadTime = value
        return this
    }

    override fun setPackageName(value: String): ModuleConfig {
        this.packageName = value
        return this
    }

    override fun setVersion(value: Int): ModuleConfig {
        this.version = value
        return this
    }

    companion object {
        /**
         * The only way to create an instance from code, because the constructors are private.
         */
        internal fun instanceOf(moduleId: String): ModuleConfig {
            return ModuleConfig(moduleId)
        }
    }
}
