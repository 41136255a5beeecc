/*
 * Holds the parsed tab-list response. Gson fills code, the nullable list of tab entries, msg and
 * toast by their serialized names. The companion keeps the integer tab type codes and the switch
 * flag values.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class ForumMainTabBean(
    @SerializedName("code") var code: Int,
    @SerializedName("data") var data: List<ForumMainTabDataBean>?,
    @SerializedName("msg") private var msg: String,
    @SerializedName("toast") private var toast: String
) {
    /**
     * Type codes run 1 to 8 and the switch values are a separate 0/1 pair, so the two series
     * overlap in value and must not be mixed.
     */
    companion object {
        // 单列信息流
        const val SINGLE_FEEDS = 1

        // 双列信息流
        const val DOUBLE_FEEDS = 2

        // 城市
        const val CITY_WIDE = 3

        // 活动
        const val VIVO_ACITIVTY = 4

        /**
         * Type code 5, in the same series as the other tab type codes.
         */
        const val VIVO_ZONE = 5

        //h5
        const val H5_PAGE = 6

        //关注
        const val FOLLOW_PAGE = 7

        //其他
        const val OTHER_PAGE = 8

        //不需要显示开关做支持
        const val SUPPORT_SWITCH_TYPE_FALSE = 0

        //需要显开关做支持
        const val SUPPORT_SWITCH_TYPE_TRUE = 1
    }
}
