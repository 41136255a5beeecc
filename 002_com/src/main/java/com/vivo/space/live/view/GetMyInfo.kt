/*
 * Loads the current user's info from the live service, stores it in the live user-info manager and
 * logs failures.
 */
package com.vivo.space.live.view

import com.vivo.space.forum.entity.UserInfoDto
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.utils.LiveUserInfoManager

private const val TAG = "LivePageCoverageCustomView"

internal suspend fun LivePageCoverageCustomView.getMyInfo() {

    val result = LiveApiService.ServiceFactory.createLiveService().getMyInfo()
    if (result.isSuccess) {
        val myInfo = result.data as UserInfoDto?
        if (myInfo == null) {
            // A successful result with no data logs and returns early, so the error check below is
            // skipped.
            LogUtils.e(TAG, "getMyInfo myInfo is null ")
            return
        } else {
            LiveUserInfoManager.setUserInfo(myInfo)
        }
    }

    val exception = result.error
    if (exception != null && result.hasError()) {
        LogUtils.e(TAG, "getMyInfo onFailure $exception")
    }

}
