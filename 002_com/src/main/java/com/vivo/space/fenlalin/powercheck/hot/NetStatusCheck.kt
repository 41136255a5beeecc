/*
 * Reports the net status result already stored in HotResultBeanManager instead of measuring
 * anything. check blocks its caller until an IO coroutine finds the bean whose name equals the
 * localized net status title, then returns that bean's checkResult.
 */
package com.vivo.space.fenlalin.powercheck.hot

import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.dimen.ResourceUtils

class NetStatusCheck: Checkable2 {

    override fun check(): Boolean {
        return runBlocking(Dispatchers.IO) {
            LogUtils.debug("NetStatusCheck", "check")
            if (!ArouterLogger.isListEmpty(HotResultBeanManager.getHotResultBean().currentCheckHotResultBeanList)) {
                val currentList = HotResultBeanManager.getHotResultBean().currentCheckHotResultBeanList
                LogUtils.debug("NetStatusCheck", "check currentList = $currentList")
                if (ArouterLogger.isListEmpty(currentList)) {
                    return@runBlocking true
                }
                val netStatusBean =
                    currentList!!.firstOrNull { it?.name == ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_net_status) }
                LogUtils.debug("NetStatusCheck", "check netStatusBean = $netStatusBean")
                netStatusBean?.let {
                    return@runBlocking it.checkResult
                }
            }
            // An empty result list counts as a pass, and so does a list with no matching bean.
            true
        }
    }
}
