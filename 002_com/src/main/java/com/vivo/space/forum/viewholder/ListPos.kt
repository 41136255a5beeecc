/*
 * Names four list positions as constants, with no fields or behaviour.
 */
package com.vivo.space.forum.viewholder

enum class ListPos {
    TOP,
    MIDDLE,
    SINK,
    ONLY
}
