package com.vivo.space.component.vlocation.model

/**
 *
 * desc: 定位类型
 */

enum class VLocationType {

    /**
     * 系统库
     */
    TYPE_SYSTEM,

    /**
     * 高德
     */
    TYPE_AMAP,

    /**
     * 百度
     */
    TYPE_BAIDU
}
