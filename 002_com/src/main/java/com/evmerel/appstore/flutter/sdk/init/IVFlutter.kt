package com.evmerel.appstore.flutter.sdk.init

import com.evmerel.appstore.flutter.sdk.download.IFileDownloader
import com.evmerel.appstore.flutter.sdk.download.condition.DownloadCondition
import com.evmerel.appstore.flutter.sdk.init.config.IFlutterSP
import com.evmerel.appstore.flutter.sdk.init.config.IIdentifier
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.init.config.IModuleUpdateListener

/**
 * 参数配置类
 *
 * 推荐使用方式：
 * VFlutter.init(context)
 *   .setParamA(a)
 *   .setParamB(b)
 */
interface IVFlutter {
    /** 自定义本地存储工具 */
    fun setCustomSP(value: IFlutterSP): IVFlutter
    /** 自定义下载工具 */
    fun setFileDownloader(value: IFileDownloader): IVFlutter
    /** 设置模块更新状态监听器 */
    fun setModuleUpdateListener(value: IModuleUpdateListener?): IVFlutter
    /** 设置自定义下载条件 */
    fun setCustomDownloadConditions(value: List<DownloadCondition>): IVFlutter
    /** 设置标识符配置类 */
    fun setIdentifier(value: IIdentifier): IVFlutter
    /** 设置是否为调试模式 */
    fun setDebugMode(value: Boolean): IVFlutter
    /** 设置日志打印工具 */
    fun setCustomLogger(value: ILogger): IVFlutter
    /** 设置产物是否已内置 so */
    fun setHasBuiltInSo(value: Boolean): IVFlutter
    /** 设置是否动态获取产物 */
    fun setDynamicEnable(value: Boolean): IVFlutter
}
