/*
 * Maps integer status codes to sign states, and any unknown code, such as 2, falls back to
 * ABNORMAL.
 */
package com.vivo.space.forum.entity

enum class SignStatus(val status: Int) {
    ABNORMAL(-1),//异常，不处理
    GO_EDIT(1),// 手动实名
    NOT_FIX(4), //自动实名后仍不满足要求
    FIXED(3);//已修复


    companion object {
        fun fromStatus(status: Int) = values().find { it.status == status }
            ?: ABNORMAL
    }
}
