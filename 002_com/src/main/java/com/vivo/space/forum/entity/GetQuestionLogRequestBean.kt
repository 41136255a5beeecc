/*
 * Holds a tid as a private field of signed request parameters.
 */
package com.vivo.space.forum.entity

import app.realname.SignedRequestParams

class GetQuestionLogRequestBean(private val tid: Long) : SignedRequestParams() {

}
