/*
 * Maps a stored integer user type to a member level. Any value that matches none of the three
 * levels falls back to Custom.
 */
package com.vivo.space.live.entity

/**
 * 会员等级，枚举存储用户表类型，
 *
 */
enum class MemberLevel(val typeValue: Int) {
    // 普通
    Custom(1),

    // 白银
    Silver(2),

    // 黄金
    Gold(3);

    companion object {
        fun fromTypeValue(typeValue: Int): MemberLevel {
            MemberLevel.values().forEach {
                if (it.typeValue == typeValue) {
                    return  it
                }
            }
            return Custom
        }
    }

}
