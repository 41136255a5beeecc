/*
 * Holds a longitude/latitude pair, the coordinate system it uses, and an optional place name.
 */
package com.vivo.ai.gptlinksdk.atom.entity

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class PositionEntity(val longitude: Double, val latitude: Double, val coordinate: CoordinateType): Entity() {
    enum class CoordinateType {
        WGS_84, // (World Geodetic System 1984)
        GCJ_02, // 经过国测局加密（本质是加偏移量）的坐标系
        BD_09 // gcj_02的基础上，百度进一步加密
    }
    var locationName: String? = null

    /**
     * Checks ranges only: (116.4, 39.9) passes, and longitude 200 fails; the coordinate type is
     * not consulted.
     */
    override fun validate(): Boolean {
        return longitude in -180.0..180.0 && latitude in -90.0..90.0
    }

}
