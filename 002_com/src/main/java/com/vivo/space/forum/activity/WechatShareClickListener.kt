/*
 * On click, shares the post to a chat using the detail screen's share data, then reports the click
 * with the post id and the wechat channel.
 */
package com.vivo.space.forum.activity

import android.graphics.Bitmap
import android.view.View
import app.stats.VivoDataReportUtils
import com.vivo.space.component.share.SdkShareUtils
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import kotlin.jvm.internal.Ref

//微信分享
class WechatShareClickListener(private val activity: ForumPostDetailListActivity,
                               private val shareDto: ForumPostDetailServerBean.DataBean.ForumShareDto,
                               private val bitmapRef: Ref.ObjectRef<Bitmap>
):View.OnClickListener {
    override fun onClick(v: View?) {
        // The single bitmap cell fills both image slots and is read at click time. The argument 0
        // selects the chat target, unlike the 1 used in the moments listener.
        SdkShareUtils.shareToWeChat(activity, shareDto.shareTitle, shareDto.shareContent, shareDto.shareUrl,  bitmapRef.element, 0, false, 0, shareDto.shareUrlProgram?:"", bitmapRef.element)

        VivoDataReportUtils.reportImmediateEvent("00023|077", hashMapOf(
            "id" to activity.tid, "type" to "post", "channel" to "wechat", "clickPos" to "1",
            "popup_type" to "3"))
    }
}
