/*
 * Picks which tab to reload by default from a comma-separated list of configured tab ids, falling
 * back to a cached preference.
 */
package com.vivo.space.ui.recommend

import android.text.TextUtils
import com.vivo.space.lib.sp.CachePreferences

object RecommendUtils {

    // 仅配置单个tab 520893，或未配置tab且本地缓存值为1时返回1，否则返回0
    @JvmStatic
    fun getDefaultReloadTab(configTabIds: String?): Int {
        val localDefaultReload = CachePreferences.getInstance().getInt(
            "space_cc_default_reload_which_tab", -1)
        return if (configTabIds != null) {
            if (!TextUtils.isEmpty(configTabIds)) {
                // For example, "520893" gives 1, while "520893,1" gives 0.
                val tabIds = configTabIds.split(",".toRegex()).toTypedArray()
                if (tabIds.size == 1 && "520893" == tabIds[0]) {
                    1
                } else {
                    0
                }
            } else if (localDefaultReload == 1) {
                1
            } else {
                0
            }
        } else if (localDefaultReload == 1) {
            1
        } else {
            0
        }
    }
}
