/*
 * Sets up the hot-check screen model. Each candidate pairs a detect code, a localized title and
 * its checker. The kept titles are published through viewData, and the kept checkers go into a
 * CheckChain that reports back to this model as its listener.
 */
package com.vivo.space.fenlalin.powercheck.hot

import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import app.dimen.ResourceUtils

/**
 * Builds the hot check chain from the six candidate checks enabled in HotDetectProcessUtil.detectTypes.
 */
class PieFileHotCheckViewModel: HotCheckViewModel() {
    init {
        // List order becomes chain order. The titles are the same strings that
        // HotTemperatureUtil.isHotCheckItem and NetStatusCheck compare against.
        val items = listOf(
            Triple(
                "A02-sub04",
                ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_temp),
                ShellTempCheck()
            ),
            Triple(
                "A02-sub05",
                ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_net_status),
                NetStatusCheck()
            ),
            Triple(
                "A02-sub06",
                ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_environ),
                HeatDissipatingCheck()
            ),
            Triple(
                "A02-sub07",
                ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_running_status),
                AppRunningStatusCheck()
            ),
            Triple(
                "A02-sub08",
                ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_source_status),
                ResourceSchedulingChecker()
            ),
            Triple(
                "A02-sub09",
                ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_device_status),
                DeviceStatusCheck()
            )
        )
        val checkList: MutableList<Checkable2> = mutableListOf()
        val checkItemList: MutableList<SecondCheckItem> = mutableListOf()
        // Both lists grow in lockstep, so checkItemList[i] is the row for checkList[i]. With only
        // A02-sub05 and A02-sub09 enabled, each list holds two entries, net status then device
        // status. With none enabled, both lists stay empty.
        for ((detectType, title, checkAble) in items) {
            if (HotDetectProcessUtil.detectTypes.contains(detectType)) {
                checkItemList.add(SecondCheckItem(title = title))
                checkList.add(checkAble)
            }
        }
        viewData.value = ArrayList(checkItemList)
        // The chain gets the viewData that now holds the rows, together with a copy of the checker
        // list in the same order.
        checkChain = CheckChain(
            items = ArrayList(checkList),
            itemsLiveData = viewData,
            listener = this
        )
    }
}
