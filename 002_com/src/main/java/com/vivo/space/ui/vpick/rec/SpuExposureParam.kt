/*
 * Holds an item type, an intervention type and an id that defaults to empty.
 */
package com.vivo.space.ui.vpick.rec

import androidx.annotation.Keep

@Keep
data class SpuExposureParam(val itemType: Int?, val interventionType: Int?, val id: String? = "")
