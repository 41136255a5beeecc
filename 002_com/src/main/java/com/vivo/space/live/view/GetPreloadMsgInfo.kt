/*
 * Requests preloaded messages for the current room and scene, then hands any preload data to the
 * SKU controller and any window message to the route-window dialog.
 */
package com.vivo.space.live.view

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import livedto.PreloadMsgInfo

private const val TAG = "LivePageCoverageCustomView"

internal suspend fun LivePageCoverageCustomView.getPreloadMsgInfo(view: LivePageCoverageCustomView) {

    // roomVO?.roomId gives null when roomVO is absent, and that null is sent with the request.
    val result = LiveApiService.ServiceFactory.createLiveService().getPreloadMsg(
        view.getRoomInfo().roomVO?.roomId,
        view.getRoomInfo().sceneId
    )
    if (result.isSuccess) {
        val preloadMsg = result.data as PreloadMsgInfo?
        LogUtils.v(TAG, "getPreloadMsgInfo success $preloadMsg")
        // Each part is optional and handled on its own, so a result may bind data, show a dialog,
        // do both or do neither.
        preloadMsg?.preloadDto?.let {
            view.getPreLoadSkuController().bindPreloadData(it)
        }
        preloadMsg?.windowMessageBean?.let {
            view.getRouteWindowController().showDialog(view.getActivity(), it)
        }
    }

    val exception = result.error
    if (exception != null && result.hasError()) {
        LogUtils.e(TAG, "getPreloadMsgInfo onFailure $exception")
    }
}
