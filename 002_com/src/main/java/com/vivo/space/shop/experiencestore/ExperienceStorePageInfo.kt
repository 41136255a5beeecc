/*
 * Describes one page of store results with its page number, whether more pages follow, and the
 * stores on it.
 */
package com.vivo.space.shop.experiencestore

import com.google.gson.annotations.SerializedName
import com.vivo.space.component.vlocation.model.VLocation
import java.io.Serializable

data class ExperienceStorePageInfo(
    @SerializedName(value = "nearStore")
    var nearStore: Boolean? = false,
    @SerializedName(value = "hasNext")
    var hasNext: Boolean? = false,
    @SerializedName(value = "pageNum")
    var pageNum: Int? = 1,
    @SerializedName(value = "store")
    var storeList: List<ExperienceStoreInfo>? = null
): Serializable {
    /**
     * These body properties are left out of the data class's equals, hashCode, toString and copy.
     */
    var locationItem: VLocation? = null
    var manualChoose: Boolean = false
}
