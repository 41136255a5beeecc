/*
 * Maps each post open status to its integer value: open is 0 and not open is 1.
 */
package com.vivo.space.forum.widget

enum class SendPostOpenStatus(val typeValue: Int) {
    POST_TYPE_OPEN(0),
    POST_TYPE_NOT_OPEN(1);

    companion object
}
