/*
 * On click, shares the post to moments using the detail screen's share data, then reports the
 * share event with the post id and channel.
 */
package com.vivo.space.forum.activity

import android.graphics.Bitmap
import android.view.View
import app.stats.VivoDataReportUtils
import com.vivo.space.component.share.SdkShareUtils
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import kotlin.jvm.internal.Ref

//朋友圈分享
class MomentsShareClickListener(private val activity: ForumPostDetailListActivity,
            private val shareDto: ForumPostDetailServerBean.DataBean.ForumShareDto,
            private val thumbRef:  Ref.ObjectRef<Bitmap>,
            private val bitmapRef:  Ref.ObjectRef<Bitmap>
):View.OnClickListener {
    override fun onClick(v: View?) {
        // Both bitmaps are read from their reference cells at click time, so images that finish
        // loading after construction are used, though they may still be null. The argument 1
        // selects moments, where the chat listener passes 0.
        SdkShareUtils.shareToWeChat(activity, shareDto.shareTitle, shareDto.shareContent, shareDto.shareUrl, thumbRef.element, 1, false, 0, shareDto.shareUrlProgram?:"", bitmapRef.element)

        VivoDataReportUtils.reportImmediateEvent("00023|077", hashMapOf(
            "id" to activity.tid, "type" to "post", "channel" to "moments", "clickPos" to "1",
            "popup_type" to "3"))
    }
}
