/*
 * Holds the SDK's global settings in one instance whose setters each store a value and return that
 * same instance for chaining. init stores the context and returns the instance, so settings are
 * applied to its result. Other code then reads them through the companion's static accessors. The
 * accessors for storage and downloader fall back to built-in defaults when nothing was set.
 * Reading context before init logs an error and yields null.
 */
package com.evmerel.appstore.flutter.sdk.init

import com.evmerel.appstore.flutter.sdk.ext.fLog
import android.annotation.SuppressLint
import android.content.Context

import com.evmerel.appstore.flutter.sdk.download.IFileDownloader
import com.evmerel.appstore.flutter.sdk.download.condition.DownloadCondition
import com.evmerel.appstore.flutter.sdk.download.helper.FileDownloadHelper
import com.evmerel.appstore.flutter.sdk.init.config.IFlutterSP
import com.evmerel.appstore.flutter.sdk.init.config.IIdentifier
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.init.config.IModuleUpdateListener

import kotlin.jvm.JvmStatic

/**
 * 全局参数管理类
 */
class VFlutter private constructor() : IVFlutter {
    // 应用上下文
    private var context: Context? = null
    // 是否为调试模式
    private var isDebugMode: Boolean = false
    // 产物是否已内置 so
    private var hasBuiltInSo: Boolean = false
    // 是否动态获取产物
    private var isDynamicEnable: Boolean = true
    // 自定义本地存储工具
    private var sp: IFlutterSP? = null
    // 自定义下载工具
    private var fileDownloader: IFileDownloader? = null
    // 模块更新状态监听器
    private var updateListener: IModuleUpdateListener? = null
    // 自定义下载条件列表
    private var conditions: List<DownloadCondition> = listOf()
    // 标识符配置类
    private var identifier: IIdentifier = IIdentifier.Default
    // 日志打印工具
    private var logger: ILogger = ILogger.Default

    override fun setCustomSP(value: IFlutterSP): VFlutter {
        this.sp = value
        return this
    }

    override  fun setFileDownloader(value: IFileDownloader): VFlutter {
        this.fileDownloader = value
        return this
    }

    override fun setModuleUpdateListener(value: IModuleUpdateListener?): VFlutter {
        this.updateListener = value
        return this
    }

    /**
     * Stores the list reference itself, so later changes to a mutable list passed here show
     * through customDownloadConditions.
     */
    override fun setCustomDownloadConditions(value: List<DownloadCondition>): VFlutter {
        this.conditions = value
        return this
    }

    override fun setIdentifier(value: IIdentifier): VFlutter {
        this.identifier = value
        return this
    }

    override fun setDebugMode(value: Boolean): VFlutter {
        this.isDebugMode = value
        return this
    }

    override fun setCustomLogger(value: ILogger): VFlutter {
        this.logger = value
        return this
    }

    override fun setHasBuiltInSo(value: Boolean): VFlutter {
        this.hasBuiltInSo = value
        return this
    }

    override fun setDynamicEnable(value: Boolean): VFlutter {
        this.isDynamicEnable = value
        return this
    }

    companion object {
        /**
         * The instance keeps whatever Context init receives for as long as the class stays loaded,
         * which is why the static-field lint warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        private val INSTANCE = VFlutter()

        @JvmStatic
        fun init(context: Context): VFlutter {
            // Calling init again only replaces the context; every other setting already made is
            // kept.
            INSTANCE.context = context
            return INSTANCE
        }

        @JvmStatic fun get() = INSTANCE
        /**
         * Returns the stored context even when it is null, logging an error on each read made
         * before init.
         */
        @JvmStatic val context: Context? get() = INSTANCE.context.also {
            if (null == it) fLog { "context 为空，sdk 初始化存在异常，请检查逻辑!!!" }
                .error(throwable = Throwable("context is null"))
        }
        /**
         * Falls back to IFlutterSP.Default when setCustomSP was never called.
         */
        @JvmStatic val customSP: IFlutterSP get() = INSTANCE.sp ?: IFlutterSP.Default
        /**
         * Without setFileDownloader, FileDownloadHelper is used.
         */
        @JvmStatic val fileDownloader: IFileDownloader get() = INSTANCE.fileDownloader ?: FileDownloadHelper
        /**
         * Null when no listener was set; passing null to setModuleUpdateListener also clears it.
         */
        @JvmStatic val moduleUpdateListener: IModuleUpdateListener? get() = INSTANCE.updateListener
        @JvmStatic val customDownloadConditions: List<DownloadCondition> get() = INSTANCE.conditions
        @JvmStatic val identifier: IIdentifier get() = INSTANCE.identifier
        @JvmStatic fun isDebugMode() = INSTANCE.isDebugMode
        @JvmStatic val customLogger: ILogger get() = INSTANCE.logger
        @JvmStatic fun hasBuiltInSo() = INSTANCE.hasBuiltInSo
        /**
         * Defaults to true, unlike the debug and built-in so flags, which default to false.
         */
        @JvmStatic fun isDynamicEnable() = INSTANCE.isDynamicEnable
    }
}
