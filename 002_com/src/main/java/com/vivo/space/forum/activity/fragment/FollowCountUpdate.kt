/*
 * Keeps the follow count shown by FollowFragment in step with a follow or unfollow. A nonzero
 * count is adjusted locally, while a zero count is fetched from the server. The view is refreshed
 * on every path.
 */
package com.vivo.space.forum.activity.fragment

import app.realname.SignedRequestParams
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend.toFollowStatus
import com.vivo.space.forum.viewmodel.ForumFollowPersonalViewModel
import com.vivo.space.lib.utils.LogUtils

internal suspend fun FollowFragment.updateFollowCountByStatus(
    statusWrapper: ForumFollowPersonalViewModel.FollowStatusWrapper
) {
    // A known count is adjusted locally; otherwise it is fetched from the server.
    if (followCount != 0) {
        when (toFollowStatus(statusWrapper.relateDtoBean)) {
            // Example: a count of 5 with status NO_FOLLOW becomes 4, and any other status raises
            // it to 6.
            FollowStatus.NO_FOLLOW -> followCount--
            else -> followCount++
        }
        updateFollowCountView()
        return
    }
    val resp = ForumKotlinApiService.ServiceFactory.createBbsService().getMyFollowCnt(
        SignedRequestParams()
    )
    if (resp.isSuccess()) {
        val data = resp.data
        try {
            // If the conversion throws, the error is logged and followCount stays 0.
            followCount = if (data != null) data.toInt() else 0
        } catch (e: Exception) {
            LogUtils.e("FollowFragment", e.message.toString())
        }
    }
    resp.error?.takeIf { resp.hasError() }?.let {
        LogUtils.e("FollowFragment", it.message.toString())
    }
    updateFollowCountView()
}
