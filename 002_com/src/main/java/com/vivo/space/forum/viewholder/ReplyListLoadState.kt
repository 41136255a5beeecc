/*
 * Lists the load states of a reply list.
 */
package com.vivo.space.forum.viewholder

enum class ReplyListLoadState {
    START,
    MORE,
    LOADING,
    END,
    NONE
}
