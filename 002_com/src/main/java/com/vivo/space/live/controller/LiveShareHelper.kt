/*
 * Builds and shows the share UI for a live room from the share info that the page coverage view
 * holds. showShareDialog builds a ShareDialogController on first use, caches it in shareBuilder,
 * then creates a fresh dialog from it on each call and keeps that dialog so dismissShareDialog can
 * close it. showShareFragment is a separate path: it opens the landscape dialog fragment with the
 * share info and a roomId-liveTimes id. ShareItemFactory turns one ShareInfoVO into one share item
 * per channel, and the builder wraps its items with a LiveShareCallback.
 */
package com.vivo.space.live.controller

import android.os.Bundle
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.component.share.component.api.ShareDialogType
import com.vivo.space.component.share.component.ui.ShareBaseDialog
import com.vivo.space.forum.entity.ShareInfoVO
import com.vivo.space.live.fragment.LiveShareLandScapeDialogFragment
import com.vivo.space.live.view.LivePageCoverageCustomView
import app.share2.ShareDialogController
import share2.MiniShareData
import share2.ShareChannelInfo
import share2.ShareEventDataImp

/**
 * @description 分享行为
 */
class LiveShareHelper(
    private val activity: LiveStreamActivity?,
    private val pageCoverageView: LivePageCoverageCustomView
) {

    /**
     * Stays null until buildShareDialog gets past both early returns; showShareDialog only builds
     * it while it is null.
     */
    private var shareBuilder: ShareDialogController? = null
    /**
     * The most recently created dialog, replaced on every showShareDialog call.
     */
    private var shareDialog: ShareBaseDialog? = null

    fun dismissShareDialog() {
        shareDialog?.dismiss()
    }

    fun buildShareDialog() {
        // Without share info there is nothing to share, so the builder stays null.
        pageCoverageView.roomInfo.roomInfoVO?.shareInfoVO ?: return

        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        val builder = ShareDialogController(activity).apply {
            // Uses the same roomId-liveTimes shape as shareId below; for example, roomId 123 and
            // liveTimes 4 give 123-4.
            val baseId = pageCoverageView.roomInfo.roomId + "-"
            setDescription(baseId + pageCoverageView.roomInfo.liveTimes)
            setImageUrl("video")
            addConvertedItems(
                ShareItemFactory.buildShareItems(
                    pageCoverageView.roomInfo.roomInfoVO?.shareInfoVO!!
                )
            )
            wrapItems(LiveShareCallback())
            setDialogType(ShareDialogType.NORMAL)
        }
        shareBuilder = builder
    }

    fun showShareFragment() {
        val shareInfoVO = pageCoverageView.roomInfo.roomInfoVO?.shareInfoVO ?: return

        //页面有可能destroy
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val shareId = "${pageCoverageView.roomInfo.roomId}-${pageCoverageView.roomInfo.liveTimes}"
        LiveShareLandScapeDialogFragment(activity).apply {
            arguments = Bundle().apply {
                putParcelable("share_data", shareInfoVO)
                putString("share_id", shareId)
            }
        }.show(activity.supportFragmentManager, "")
    }

    /**
     * If building returns early because there is no share info or the activity is closing,
     * shareBuilder stays null and no dialog is shown.
     */
    fun showShareDialog() {
        if (shareBuilder == null) {
            buildShareDialog()
        }
        shareDialog = shareBuilder?.createDialogWith(null)
        shareDialog?.show()
    }

    object ShareItemFactory {
        @JvmStatic
        fun buildShareItems(data: ShareInfoVO): ArrayList<ShareEventDataImp> {
            val items = ArrayList<ShareEventDataImp>()
            // Produces one item per channel in this order, so any input yields eight items.
            listOf(
                "wechat",
                "moments",
                "qq",
                "sms",
                "qzone",
                "weibo",
                "link",
                "email"
            ).forEachIndexed { _, channel ->
                val summary = data.shareText ?: ""
                // SMS gets shareText as its body and every other channel gets shareDesc; a null
                // body becomes an empty string.
                val content = (if (channel == "sms") {
                    data.shareText
                } else {
                    data.shareDesc
                }) ?: ""
                val targetUrl = data.shareH5Url ?: ""
                // The mini-program picture takes priority over the normal share picture, and the
                // URL is empty when both are null.
                val imageUrl = data.miniProgramSharePicUrl
                    ?: data.sharePicUrl ?: ""
                // Only weibo gets type 2 and every other channel gets 0; the mini-program fields
                // keep nulls rather than empty strings.
                items.add(
                    ShareEventDataImp(
                        title = summary,
                        content = content,
                        link = targetUrl,
                        imageUrl = imageUrl,
                        type = if (channel == "weibo") 2 else 0,
                        info = ShareChannelInfo(channel),
                        copy = androidx.appcompat.app.d_2.b(data.shareText, data.shareH5Url),
                        miniShareData = MiniShareData(
                            miniTitle = data.shareText,
                            miniPath = data.miniProgramShareUrl,
                            miniImagePath = data.miniProgramSharePicUrl ?: data.sharePicUrl,
                        )
                    )
                )
            }
            return items
        }
    }
}
