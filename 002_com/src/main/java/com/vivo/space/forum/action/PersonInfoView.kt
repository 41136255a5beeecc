package com.vivo.space.forum.action

import com.vivo.space.forum.entity.ForumMemberInfoServerBean

/**
 * The profile page as PersonInfoPresenter reports to it: the first page failing (with whether the
 * user is gone), a later page failing, a loaded page, and a refreshed header.
 */
interface PersonInfoView {
    fun onFirstPageFailed(error: String, isEmpty: Boolean)

    fun showLoadFailed(error: String)

    fun onDataLoaded(items: List<Any>, lastId: String?, hasNext: Boolean)

    fun isMyself(): Boolean

    fun updateHeaderInfo(userProfileBean: ForumMemberInfoServerBean.DataBean.UserProfileBean)
}
