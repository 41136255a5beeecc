/*
 * Immutable event value with structural equality; hideUserCenter is optional and may be null.
 */
package com.vivo.space.forum.entity

//openid:贴子作者的Openid
//code：窜货原因码
data class PostAbNormalEvent(
    val openId: String,
    val code: String,
    val hideUserCenter: Int?,
) {
    companion object{
        //用户详情不可见
        const val POST_ABNORMAL_CODE_INVISIBLE = "14033"
    }
}
