/*
 * Reports whether the resource-scheduling entry of the current hot check passed, and counts it as
 * passing when no result is found.
 */
package com.vivo.space.fenlalin.powercheck.hot

import app.dimen.ResourceUtils
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.data.CurrentCheckHotResultBean
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils

class ResourceSchedulingChecker : Checkable2 {
    companion object {
        private const val TAG = "ResourceSchedulingCheck"
    }

    override fun check(): Boolean {
        val currentList = HotResultBeanManager.getHotResultBean().currentCheckHotResultBeanList
        LogUtils.d(TAG, "check currentList = $currentList")
        // An empty or null list gives nothing to judge, so the check passes.
        if (ArouterLogger.isListEmpty(currentList)) return true
        val res = ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_source_status)
        // Entries are matched by name against a localized string, and when no entry matches, the
        // result below is true.
        val resourceSchedulingBean = currentList!!.firstOrNull { it?.name == res }
        LogUtils.d(TAG, "check resourceSchedulingBean = $resourceSchedulingBean")
        return resourceSchedulingBean?.checkResult ?: true
    }
}
