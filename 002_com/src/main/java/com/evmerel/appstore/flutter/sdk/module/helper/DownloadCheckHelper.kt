/*
 * Decides whether a module download may start by testing an ordered list of conditions and
 * returning the first one that fails. A process-wide flag can switch the check off, so that every
 * call reports AllConditionSatisfy.
 */
package com.evmerel.appstore.flutter.sdk.module.helper

import com.evmerel.appstore.flutter.sdk.ext.log
import com.evmerel.appstore.flutter.sdk.download.condition.DownloadCondition
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo

/** 用于下载流程的条件检查 */
internal object DownloadCheckHelper {

    // 是否取消所有条件的判断：true-取消，直接返回AllConditionSatisfy
    private var disableConditions = false

    /**
     * 是否同意启动下载，返回第一个不满足的条件，全部满足时返回 AllConditionSatisfy
     */
    fun checkDownloadCondition(info: ModuleInfo): DownloadCondition {
        if (disableConditions) {
            log("checkDownloadCondition, has DISABLE_CONDITIONS !!!!!!!!!!!!!!!!!!!!!")
            return DownloadCondition.AllConditionSatisfy
        }
        // Order matters here: the custom conditions from VFlutter come before the four base ones.
        // If a custom condition and Frequency both fail, the custom one is returned.
        return arrayListOf<DownloadCondition>().apply {
            this.addAll(VFlutter.customDownloadConditions) // 自定义条件优先生效
            this.addAll(getBaseConditions(info))
        }.run {
            // firstOrNull stops at the first unsatisfied condition, so isSatisfy is never called
            // on the conditions after it.
            this.firstOrNull { !it.isSatisfy() }
                ?: DownloadCondition.AllConditionSatisfy
        }.also {
            log("checkDownloadCondition condition=${it.reason}")
        }
    }


    /** 通过 ModuleInfo 来计算的条件 */
    private fun getBaseConditions(info: ModuleInfo) = listOf(
        DownloadCondition.DownloadEnable,
        DownloadCondition.Frequency(info),
        DownloadCondition.UrlValid(info),
        DownloadCondition.NotDownloading(info)
    )

    /**
     * 禁用所有条件检查
     */
    fun disableConditions() {
        disableConditions = true
    }

    /**
     * Restores normal checking after disableConditions.
     */
    fun enableConditions() {
        disableConditions = false
    }

    fun isDisableConditions() = disableConditions
}
