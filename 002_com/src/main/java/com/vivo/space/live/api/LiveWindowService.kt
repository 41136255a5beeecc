/*
 * Routed by ARouter at "/app/live_window", this class drives the singleton LiveFloatingWindow from
 * live-stream callbacks. onStreamStateChanged opens the window if it is not already open, then
 * updates the aspect ratio, starts playback and rebinds click handlers on the cover and the anchor
 * view. Either click dismisses the window and releases the player. Before that, it may show a
 * toast once, controlled by flags kept in LiveSp.
 */
package com.vivo.space.live.api

import android.content.Context
import android.widget.Toast
import app.componentutil.ComponentCommonUtil
import app.network3.LiveStreamListener
import com.vivo.space.lib.utils.ScreenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import com.vivo.space.component.BaseActivity
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.utils.LiveSp
import com.vivo.space.live.utils.LiveStatHelper
import com.vivo.space.live.view.LiveFloatingWindow
import ui.toast.ToastUtils

@Route(path = "/app/live_window", name = "live_window")
class LiveWindowService : BaseActivity.LiveWindowInterface, LiveStreamListener {
    override fun init(context: Context?) {
    }

    /**
     * Only dismisses the shared LiveFloatingWindow instance.
     */
    override fun showLiveWindow() {
        LiveFloatingWindow.getInstance().dismiss()
    }

    override fun onStreamStateChanged(
        activity: LiveStreamActivity,
        url: String,
        videoId: String,
        aspectRatio: Float,
        coverImage: String,
        isSupportRotation: Boolean
    ) {
        LogUtils.v(TAG, "showWindow url:$url")
        // An empty url ends the call before the window is touched, so nothing is shown, played or
        // rebound.
        if (url.isEmpty()) {
            return
        }
        val liveFloatingWindow = LiveFloatingWindow.getInstance()
        // Showing and the stat report happen only when the window is closed, so repeated state
        // changes while it is open reuse it and do not report again.
        if (!liveFloatingWindow.isShowing) {
            liveFloatingWindow.show(
                ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity),
                aspectRatio, coverImage, isSupportRotation
            )
            LiveStatHelper.reportVideoPraise(videoId, coverImage)
        }
        // Runs on every call, whether or not the window was just shown, so a new aspect ratio
        // reaches an already-open window.
        liveFloatingWindow.onScreenChanged(null, aspectRatio)
        liveFloatingWindow.startPlay(url, videoId)
        // setOnClickListener replaces the previous listener, so each call rebinds both views to
        // the latest activity, videoId and coverImage.
        liveFloatingWindow.coverImage
            .setOnClickListener {
                showFloatingWindowWithToast(
                    activity,
                    videoId,
                    coverImage
                )
            }
        liveFloatingWindow.anchorView
            .setOnClickListener { showFloatingWindowWithToast(activity, videoId, coverImage) }
    }

    private fun showFloatingWindowWithToast(
        activity: LiveStreamActivity,
        url: String,
        videoId: String
    ) {
        LiveFloatingWindow.getInstance().dismiss()
        // When the "liveFloatingWindowShowOutside" preference has never been written, the current
        // overlay permission result is used as its default.
        val checkOverlayPermission = ComponentCommonUtil.checkOverlayPermission(activity)
        val showOutside = LiveSp.LiveSpHolder.getInstance().getBoolean(
            "liveFloatingWindowShowOutside", checkOverlayPermission
        )
        if (showOutside) {
            val toastShow = LiveSp.LiveSpHolder.getInstance().getBoolean(
                "liveFloatingWindowToastShow", true
            )
            // Defaults to true and is written false right after the toast appears, so the toast is
            // shown at most once across launches.
            if (toastShow) {
                val inForeground = LiveFloatingWindow.getInstance().isAppInForeground()
                // The toast is shown only when the app is in the background.
                if (!inForeground) {
                    val toast = ToastUtils.makeToastFromResource(
                        BaseApplication.getInstance().applicationContext,
                        R.string.live_floating_window_click_toast,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    LiveSp.LiveSpHolder.getInstance().putBoolean(
                        "liveFloatingWindowToastShow",
                        false
                    )
                }
            }
        }
        // The player is released on every click, whichever branch was taken above.
        LiveFloatingWindow.getInstance().player.releaseStreamPlayer()
        LiveStatHelper.reportVideoPraiseClick(url, videoId)
    }

    /**
     * Static entry points for Java callers; both forward their arguments, in order, to the same
     * private handler on the given instance.
     */
    companion object {
        private const val TAG = "LiveWindowService"

        /** The floating window's cover click (app.network3.LiveWindowStopClickListener), as the cover's own listener. */
        @JvmStatic
        fun showLiveFloatingWindow(service: LiveWindowService, activity: LiveStreamActivity, roomId: String, streamUrl: String) =
            service.showFloatingWindowWithToast(activity, roomId, streamUrl)

        /** The floating window's anchor click (app.network3.LiveWindowStartClickListener), the same handler. */
        @JvmStatic
        fun showLiveFloatingWindowAgain(service: LiveWindowService, activity: LiveStreamActivity, roomId: String, streamUrl: String) =
            service.showFloatingWindowWithToast(activity, roomId, streamUrl)
    }
}
