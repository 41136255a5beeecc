package com.vivo.space.forum.action

import com.vivo.space.forum.entity.ForumContactSearchServerBean

/**
 * Receives the result of ForumSelectContactPresenter.getContactPersons, the search by keyword.
 */
interface ContactRecentCallback {
    /** Users matched the keyword. */
    fun onContactsFound(list: List<ForumContactSearchServerBean.DataBean.ListBean>)

    /** No user matched, or the server answered with an error code. */
    fun onContactsEmpty()
}
