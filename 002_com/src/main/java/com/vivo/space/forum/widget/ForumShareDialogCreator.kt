/*
 * Builds share dialogs for a forum post from one share data object. Construction prepares one
 * share item per channel name in a fixed list, and each item carries the same title, content, link
 * and picture. Both builder methods hand those items to a ShareDialogBuilder tied to the activity
 * and return the created dialog. createDialog routes events through callback objects that are
 * given this creator, while createShareDialog calls the listener directly and can add a report
 * entry.
 */
package com.vivo.space.forum.widget

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.share.component.api.ShareDialogBuilder
import com.vivo.space.component.share.component.api.ShareMenuItem
import com.vivo.space.component.share.component.ui.ShareBaseDialog
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.lib.utils.ViewUtils
import sharedata.ShareChannelType
import sharedata.ShareItemData
import com.vivo.space.core.utils.DimenUtils as DimensionUtils

/**
 * 分享弹窗
 */
internal class ForumShareDialogCreator(
    private val shareDto: ForumPostDetailServerBean.DataBean.ForumShareDto,
    val listener: ShareListener,
    private val activity: BaseActivity
) {

    /**
     * Filled once in init and reused by both builder methods.
     */
    private val shareItems = ArrayList<ShareItemData>()

    init {
        // Only "weibo" gets 2 in the seventh argument. The text argument joins content and link
        // with nothing between them: content "Hi" and link "u" give "Hiu", and empty or null
        // content gives just the link.
        val types = listOf("wechat", "moments", "qq", "sms", "qzone", "weibo", "link", "email")
        for (type in types) {
            shareItems.add(
                ShareItemData(
                    shareDto.shareTitle, shareDto.shareContent, shareDto.shareUrl,
                    shareDto.sharePic, null, null,
                    if (type == "weibo") 2 else 0,
                    ShareChannelType(type),
                    (if (!TextUtils.isEmpty(shareDto.shareContent))
                        shareDto.shareContent else "") + shareDto.shareUrl,
                    null, false
                )
            )
        }
    }

    /**
     * 创建分享弹窗
     */
    fun createDialog(owner: LifecycleOwner, info: ForumShareInfo): ShareBaseDialog {
        val builder = ShareDialogBuilder(activity)
        builder.setContents(shareItems)
        // Uses the link from info, which may differ from the links stored inside the items.
        builder.setContentUrl(info.shareUrl)
        builder.setSource("post")
        builder.setTopChannels(
            DimensionUtils.getString(com.vivo.space.component.R.string.space_component_share_to_sina),
            DimensionUtils.getString(com.vivo.space.component.R.string.space_component_share_to_email)
        )
        // The callback and the click listener both receive this creator, so they can reach its
        // listener.
        builder.setActionListener(ShareDialogCallback(this))
        builder.setBottomText(
            DimensionUtils.getString(com.vivo.space.component.R.string.space_component_share_copy_link)
        )
        return builder.create(ShareDialogClickListener(this, owner, info))
    }

    /**
     * 创建分享弹窗
     * @param shareUrl 分享链接
     * @param needShowReport 是否需要显示举报
     */
    fun createShareDialog(shareUrl: String, needShowReport: Boolean): ShareBaseDialog {
        val dialog = ShareDialogBuilder(activity)
        dialog.setContents(shareItems)
        dialog.setContentUrl(shareUrl)
        dialog.setSource("post")
        // Null items are dropped, and any other item goes to listener.onShareItem.
        dialog.setActionListener { _, item, _ ->
            item?.let { it1 -> listener.onShareItem(it1) }
        }
        // The report entry's icon follows night mode, and tapping it calls onReport only when the
        // share content is not null.
        if (needShowReport) {
            dialog.setBottomText(
                DimensionUtils.getString(com.vivo.space.component.R.string.space_component_share_to_email)
            )
            dialog.addMenuItem(
                ShareMenuItem(
                    DimensionUtils.getString(com.vivo.space.forum.R.string.space_forum_detail_report),
                    if (ViewUtils.isNightMode(activity))
                        R.drawable.space_forum_activity_post_detail_share_report_night else
                        R.drawable.space_forum_activity_post_detail_share_report, "report"
                ) { _, shareContent, _ ->
                    shareContent?.let { listener.onReport() }
                })
        }
        dialog.setBottomChannels(
            DimensionUtils.getString(com.vivo.space.component.R.string.space_component_share_to_sina),
            DimensionUtils.getString(com.vivo.space.component.R.string.space_component_share_copy_link)
        )
        // Passes no click listener, unlike createDialog.
        return dialog.create(null)
    }

}
