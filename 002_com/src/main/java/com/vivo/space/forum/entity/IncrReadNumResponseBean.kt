/*
 * Response with a private code and a toast that only this class can set.
 */
package com.vivo.space.forum.entity

class IncrReadNumResponseBean {
    private var code = 0
    var toast: String? = null
        private set
}
