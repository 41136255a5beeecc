/*
 * Models one live-room card for a list screen: the outer bean holds the card's UI type and
 * resource-slot id and type, and the nested LiveRoomItem holds the room's display, stream, status
 * and jump data. LiveRoomItem keeps isFirstLiveCard as a mutable body property, so equals,
 * hashCode and toString are written by hand to include it with every constructor field.
 */
package com.vivo.space.ui.vpick.dataparser

/**
 * Every property has a default, so a no-argument instance has itemType 0, an empty interventionId
 * and no liveRoomItem.
 */
data class VPickLiveRoomUIBean(
    val itemType: Int = 0, //UI类型
    val interventionId: String = "", //资源位ID
    val interventionType: Int = 0, //资源位类型
    val liveRoomItem: LiveRoomItem? = null
) {

    /**
     * No parameter has a default, so all seventeen values must be passed even when null;
     * liveCoverPicType is private yet still counts in equality and the string form.
     */
    data class LiveRoomItem(
        val resourceName: String?, //资源位名称
        val liveRoomId: Int?, //直播间Id
        val liveTimesId: Int?, //场次Id
        val roomName: String?, //直播间标题
        val avatar: String?, //直播间头像
        val designationIcon: Int?, //直播间用户类型标识
        val liveName: String?, //内容标题
        val livePullUrl: String?, //直播流地址
        val likeNum: String?, //点赞量
        val popularValue: String?, //直播间人气值
        private val liveCoverPicType: Int?, //封面类型
        val liveCoverPicUrl: String?, //封面地址
        val liveStatus: Int?, //直播状态,0：未开播；1：正在直播,2:直播回放
        val jumpType: Int?, //跳转类型
        val jumpUrl: String?, //跳转地址
        val openId: String?,
        val hideUserCenter: Int?,
    ) {
        //是否为首张直播卡
        var isFirstLiveCard: Boolean = false

        // isFirstLiveCard 不在构造参数中，需手动参与 equals/hashCode/toString
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // LiveRoomItem is a final data class, so only LiveRoomItem instances get past this
            // check; null is unequal.
            if (other !is LiveRoomItem) return false
            // Items with identical room data differ when only one has isFirstLiveCard set, and
            // since the flag is a var, setting it changes equality and hash after construction.
            return resourceName == other.resourceName &&
                liveRoomId == other.liveRoomId &&
                liveTimesId == other.liveTimesId &&
                roomName == other.roomName &&
                avatar == other.avatar &&
                designationIcon == other.designationIcon &&
                liveName == other.liveName &&
                livePullUrl == other.livePullUrl &&
                likeNum == other.likeNum &&
                popularValue == other.popularValue &&
                liveCoverPicType == other.liveCoverPicType &&
                liveCoverPicUrl == other.liveCoverPicUrl &&
                liveStatus == other.liveStatus &&
                jumpType == other.jumpType &&
                jumpUrl == other.jumpUrl &&
                isFirstLiveCard == other.isFirstLiveCard &&
                openId == other.openId &&
                hideUserCenter == other.hideUserCenter
        }

        /**
         * Folds fields in the same order as equals with factor 31, counting null as 0; with every
         * nullable field null and the flag false, the flag adds 1237, then two more steps give
         * 1237*31*31 = 1188757.
         */
        override fun hashCode(): Int {
            var result = resourceName?.hashCode() ?: 0
            result = 31 * result + (liveRoomId?.hashCode() ?: 0)
            result = 31 * result + (liveTimesId?.hashCode() ?: 0)
            result = 31 * result + (roomName?.hashCode() ?: 0)
            result = 31 * result + (avatar?.hashCode() ?: 0)
            result = 31 * result + (designationIcon?.hashCode() ?: 0)
            result = 31 * result + (liveName?.hashCode() ?: 0)
            result = 31 * result + (livePullUrl?.hashCode() ?: 0)
            result = 31 * result + (likeNum?.hashCode() ?: 0)
            result = 31 * result + (popularValue?.hashCode() ?: 0)
            result = 31 * result + (liveCoverPicType?.hashCode() ?: 0)
            result = 31 * result + (liveCoverPicUrl?.hashCode() ?: 0)
            result = 31 * result + (liveStatus?.hashCode() ?: 0)
            result = 31 * result + (jumpType?.hashCode() ?: 0)
            result = 31 * result + (jumpUrl?.hashCode() ?: 0)
            result = 31 * result + isFirstLiveCard.hashCode()
            result = 31 * result + (openId?.hashCode() ?: 0)
            result = 31 * result + (hideUserCenter?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists fields in the same order as hashCode, including the private cover type and the
         * flag.
         */
        override fun toString(): String =
            "LiveRoomItem(resourceName=$resourceName, liveRoomId=$liveRoomId, liveTimesId=$liveTimesId, " +
                "roomName=$roomName, avatar=$avatar, designationIcon=$designationIcon, liveName=$liveName, " +
                "livePullUrl=$livePullUrl, likeNum=$likeNum, popularValue=$popularValue, " +
                "liveCoverPicType=$liveCoverPicType, liveCoverPicUrl=$liveCoverPicUrl, liveStatus=$liveStatus, " +
                "jumpType=$jumpType, jumpUrl=$jumpUrl, isFirstLiveCard=$isFirstLiveCard, openId=$openId, " +
                "hideUserCenter=$hideUserCenter)"
    }

    /**
     * Plain Int constants, so liveStatus can hold other values that match none of them.
     */
    object LiveRoomStatus {
        const val VPICK_NOT_STARTED = 0  //未开播
        const val VPICK_LIVE = 1 //正在直播
        const val VPICK_LIVE_END = 2 //直播回放
    }
}
