/*
 * Runs update checks for modules, given either module ids or a ready OptionConfig. The config is
 * always saved first: the global switches, and each named module's enable flag and package name.
 * If the main switch is on, each enabled module with a non-empty name is checked. A usable
 * response goes to CheckResultParser, and any other response reports CheckUpdateFailed for that
 * module. If the switch is off, the callback gets ConfigNotSatisfy once, with a null module.
 */
package com.evmerel.appstore.flutter.sdk.option

import android.util.Log
import com.evmerel.appstore.flutter.sdk.download.callback.DownloadCallBack
import com.evmerel.appstore.flutter.sdk.download.callback.ResultInfo
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.evmerel.appstore.flutter.sdk.module.ModuleInstanceManage
import com.evmerel.appstore.flutter.sdk.module.config.GlobalConfig
import com.evmerel.appstore.flutter.sdk.option.data.OptionConfig
import com.evmerel.appstore.flutter.sdk.option.data.OptionModule

/**
 * OptionConfigHelper
 *
 * @Desc 配置相关帮助管理类
 */
object OptionConfigHelper {

  /**
   * 传递FlutterModules进行检查下载更新
   */
  @JvmStatic
  fun checkUpdate(moduleIds: List<String>, callback: DownloadCallBack?) {
    val optionModules = moduleIds.map { OptionModule.get(it) }
    val optionConfig = OptionConfig.get(optionModules.toMutableList())
    checkUpdate(optionConfig, callback)
  }

  /**
   * 传递OptionConfig进行下载更新检查
   */
  @JvmStatic
  fun checkUpdate(optionConfig: OptionConfig, callback: DownloadCallBack?) {
    log("checkUpdate optConfig=$optionConfig")
    // 保存配置参数到本地配置表中
    saveConfig(optionConfig)
    // 检查总开关
    if (optionConfig.enable) {
      // 遍历模块，逐个拉取检查下载最新版本模块
      optionConfig.moduleList.filter { it.enable && it.moduleName.isNotEmpty() }.map { ModuleInfo.get(it.moduleName) }.forEach { moduleInfo ->
        moduleInfo.checkUpdate { result ->
          log("checkUpdate checkResult=$result")
          // A missing retcode is null, which fails the == 0 test. So a null result, an error code
          // or a missing data or curState all count as a failed check.
          if (result != null && result.retcode == 0 && result.data != null && result.data.curState != null) {
            // 解析CheckResult
            CheckResultParser.parseResultData(moduleInfo, result.data, callback)
          } else {
            // The callback can fire once per checked module, so callers may get several onFinish
            // calls for one checkUpdate.
            callback?.onFinish(moduleInfo, ResultInfo.CheckUpdateFailed)
          }
        }
      }
    } else {
      // 结束回调
      callback?.onFinish(null, ResultInfo.ConfigNotSatisfy)
    }
  }

  /**
   * 保存配置参数到本地配置表中
   */
  private fun saveConfig(config: OptionConfig) {
    // 保存组件开关，下载频率等数据参数到本地GlobalConfig中
    GlobalConfig.setMainEnable(config.enable).setDownloadEnable(config.downloadEnable).setDownloadInterval(config.downloadInterval)
    /**
     * 保存模块单独的配置参数到本地ModuleConfig中
     * 模块名称(moduleName)必须不为空
     */
    config.moduleList.filter { it.moduleName.isNotEmpty() }.forEach { configModule ->
      log("saveConfig, configModule=$configModule")
      // Disabled modules are saved here too, so turning a module off is persisted even though it
      // is not checked.
      val moduleConfig = ModuleInstanceManage.getModuleConfig(configModule.moduleName)
      moduleConfig.setEnable(configModule.enable).setPackageName(configModule.packageName).save()
    }
  }

  /**
   * 通过SDK自定义日志输出调试信息，并以类名作为前缀
   */
  private fun log(msg: String) {
    val simpleName = javaClass.simpleName
    val content = "${if (simpleName.isEmpty()) "object" else simpleName} $msg"
    try {
      VFlutter.customLogger.debug("vFlutterSDK", content)
    } catch (e: Throwable) {
      Log.e("vFlutterSDK", "fLog Exception: " + e.message, e)
    }
  }
}
