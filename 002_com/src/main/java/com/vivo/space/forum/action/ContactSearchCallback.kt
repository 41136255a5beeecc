package com.vivo.space.forum.action

import com.vivo.space.forum.widget.ForumPostSelectContactViewHolder

/**
 * Receives the pages of followed users that ForumSelectContactPresenter.getData loads.
 */
interface ContactSearchCallback {
    /**
     * A page arrived. queryOpenId and lastId are sent back with the request for the next page.
     */
    fun onDataLoaded(
        hasMore: Boolean,
        queryOpenId: String?,
        lastId: String?,
        list: MutableList<ForumPostSelectContactViewHolder.SelContactBean>
    )

    /** The first page failed; msg is the text to show. */
    fun onFirstPageError(msg: String?)

    /** A later page failed; msg is the text to show. */
    fun onLoadMoreError(msg: String?)
}
