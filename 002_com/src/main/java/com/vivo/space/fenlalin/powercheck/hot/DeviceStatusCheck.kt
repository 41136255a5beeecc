/*
 * Decides whether the device-status item passes. It takes the first entry in
 * HotResultBeanManager's result list that is named with the device-status string and returns its
 * checkResult. An empty list or no matching entry is treated as passed.
 */
package com.vivo.space.fenlalin.powercheck.hot

import app.dimen.ResourceUtils
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.data.CurrentCheckHotResultBean
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils

/**
 * 设备状态
 */
class DeviceStatusCheck : Checkable2 {
    override fun check(): Boolean {
        val currentList = HotResultBeanManager.getHotResultBean().currentCheckHotResultBeanList
        LogUtils.debug(TAG, "check currentList = $currentList")
        if(ArouterLogger.isListEmpty(currentList)) {
            return true
        }
        // firstOrNull gives null when no entry has this name. Null entries never match because of the safe
        // call.
        val deviceStatusBean: CurrentCheckHotResultBean? = currentList!!.firstOrNull {
            var temp = false
            // Matching is exact equality with the localized resource text, so a name stored in any
            // other wording is not found and the check passes.
            if (it?.name == ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_device_status)) {
                temp = true
            }
            temp
        }
        LogUtils.debug(TAG, "check deviceStatusBean = $deviceStatusBean")
        return deviceStatusBean?.checkResult ?: true
    }

    companion object {
        private const val TAG = "DeviceStatusCheck"
    }

}
