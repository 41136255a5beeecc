/*
 * Wraps one choose value; CHOOSE_FORUM is 1 and CHOOSE_ACCOUNT is 2.
 */
package com.vivo.space.forum.entity

data class MergeNickNameRequestBean(
    private val choose: Int
){
    companion object{
        const val CHOOSE_ACCOUNT = 2
        const val CHOOSE_FORUM = 1
    }
}
