/*
 * Holds a thread id and its solved flag as private fields of a signed request.
 */
package com.vivo.space.forum.entity

import app.realname.SignedRequestParams

/**
 * 问题解决的请求Bean
 */
class SolveQuestionRequestBean(
    tid: Long, hasSolved: Boolean) : SignedRequestParams() {
    private val hasSolved: Boolean = hasSolved
    private val tid: Long = tid
}
