/*
 * Signed request parameters holding a string tid and an empty directTrans.
 */
package com.vivo.space.forum.entity

import app.realname.SignedRequestParams

class IncrReadNumRequestBean(private val tid: String) : SignedRequestParams() {
    private val directTrans = ""
}
