/*
 * Extension helpers on NewLiveRoomInfo that map a pull-stream URL back to its clarity tier and
 * choose which tier's URL to play by default.
 */
package com.vivo.space.live.utils

import android.os.Build
import app.obveto.NetConnectUtil
import app.dimen.ResourceUtils
import com.vivo.space.R
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.LiveClarity

/**
 * 说明：[LiveExtendHelper] 根据清晰度获取网络流
 */
fun NewLiveRoomInfo.getClarityByUrl(url: String): LiveClarity {
    // An empty URL, or a URL matching neither the SD nor the HD stream, falls back to UHD. With a
    // null beginLiveVO both comparisons fail, so the result is also UHD.
    return if (url.isEmpty()) {
        LiveClarity.UHD
    } else if (url == this.beginLiveVO?.getSdPullStreamUrl()) {
        LiveClarity.SD
    } else if (url == this.beginLiveVO?.getHdPullStreamUrl()) {
        LiveClarity.HD
    } else {
        LiveClarity.UHD
    }
}

/**
 * Checks run in order and the first match wins. Android 11 (R) or older, a current display width
 * of 1080px or less, or connection type 1 each pick HD, and the last of these also shows a toast.
 * Otherwise UHD is used, so a 1440px-wide Android 12 device on another connection gets UHD. A
 * missing beginLiveVO or URL gives "".
 */
fun NewLiveRoomInfo.getRecommendPlayUrl(): String {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        LogUtils.verbose("LiveExtendHelper", "getRecommendPlayUrl use hdurl, step 1")
        this.beginLiveVO?.getHdPullStreamUrl() ?: ""
    } else if (BaseApplication.getInstance().resources.displayMetrics.widthPixels <= 1080) {
        LogUtils.verbose("LiveExtendHelper", "getRecommendPlayUrl use hdurl, step 2")
        this.beginLiveVO?.getHdPullStreamUrl() ?: ""
    } else if (NetConnectUtil.getConnectionType(BaseApplication.getInstance()) == 1) {
        LogUtils.verbose("LiveExtendHelper", "getRecommendPlayUrl use hdurl, step 3")
        val poplateTip = ResourceUtils.getString2(R.string.space_forum_video_prompt_272)
        ForumExtend.showToast(BaseApplication.getInstance(), poplateTip)
        this.beginLiveVO?.getHdPullStreamUrl() ?: ""
    } else {
        LogUtils.verbose("LiveExtendHelper", "getRecommendPlayUrl use uhdurl")
        this.beginLiveVO?.getUhdPullStreamUrl() ?: ""
    }
}
