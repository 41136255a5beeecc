/*
 * Maps the relation flags of a host detail or a follow-relation DTO to a FollowStatus, with only
 * the exact string "1" counting as set.
 */
package live.dto

import com.vivo.space.forum.entity.LiveHostDetailInfo
import com.vivo.space.forum.utils.FollowStatus

object FollowStatusMapper {

    /**
     * 主播关注状态映射（用于 [LiveHostDetailInfo]）
     */
    @JvmStatic
    fun resolveHostFollowStatus(info: LiveHostDetailInfo): FollowStatus {
        return when {
            // Checked before related, so when both flags are "1" the result is mutual; null or any
            // other string falls through.
            info.interRelated == "1" -> FollowStatus.FOLLOW_EACH_OTHER // 双向关注
            info.related == "1" -> FollowStatus.FOLLOW_STATUS // 单向关注
            else -> FollowStatus.NO_FOLLOW
        }
    }

    /**
     * 关注状态映射（用于 [LiveFollowRelateDto]）
     */
    @JvmStatic
    fun resolveRelateFollowStatus(relate: LiveFollowRelateDto): FollowStatus {
        return when {
            relate.interRelated == "1" -> FollowStatus.FOLLOW_EACH_OTHER
            relate.related == "1" -> FollowStatus.FOLLOW_STATUS
            else -> FollowStatus.NO_FOLLOW
        }
    }
}
