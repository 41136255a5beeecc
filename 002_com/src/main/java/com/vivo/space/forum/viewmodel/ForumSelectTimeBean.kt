/*
 * Pairs a displayed time string with its numeric server value.
 */
package com.vivo.space.forum.viewmodel

data class ForumSelectTimeBean(
    val selectTime: String,
    val selectTimeForServer: Long,
    // true为起始时间 false为截止时间
    val isStartTime: Boolean
)
