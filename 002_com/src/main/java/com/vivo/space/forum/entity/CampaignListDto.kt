/*
 * Holds a campaign list result flag and an optional Value, and compares instances by these two
 * properties. Both can be read from outside but set only inside the class.
 */
package com.vivo.space.forum.entity

class CampaignListDto {
    // 获取结果
    var result: Boolean = false
        private set

    var value: Value? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CampaignListDto) {
            return false
        }

        if (result != other.result) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        // A null value counts as 0, which matches equals treating two nulls as equal. Example:
        // result true and value null gives 1231 * 31 = 38161.
        result1 = 31 * result1 + (value?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "CampaignListDto(result=$result, value=$value)"
    }
}
