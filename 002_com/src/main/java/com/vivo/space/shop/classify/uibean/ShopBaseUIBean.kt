/*
 * Base fields inherited by the shop UI beans; all are mutable and default to null or false, except
 * moduleType, which starts empty.
 */
package com.vivo.space.shop.classify.uibean

import java.io.Serializable

open class ShopBaseUIBean : Serializable {
    var moduleType: String? = ""
    var moduleName: String? = null
    var moduleId: String? = null
    var currentTabName: String? = null
    var isFirstItem = false
    var updateHeight = false
    var isLastItem = false
    var seriesStart = false
}
