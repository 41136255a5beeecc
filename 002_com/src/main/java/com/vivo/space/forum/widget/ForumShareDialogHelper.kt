/*
 * Builds share dialogs for a forum post from one ForumShareDto. The constructor turns the dto into
 * a list of share contents, one per channel. Each build method starts a fresh
 * ShareDialogController from that same list and removes some channels by their localized titles.
 * It can wrap one titled option with a caller's action, wraps all options with a handler that
 * reaches the ShareDialogListener, and creates the dialog. The report variant can also add report
 * and fold-screen zoom options, and the companion methods forward those picks to the listener.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.share.component.ui.ShareBaseDialog
import com.vivo.space.component.share.component.util.CollectionIndexUtil
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.component.R as ComponentR
import app.realname.SignFlags
import app.dimen.ResourceUtils
import share2.MiniShareData
import share2.ShareChannelInfo
import share2.ShareEventDataImp
import app.share2.ConfigurableShareOption
import app.share2.ShareAction
import app.share2.ShareCallbackProxy
import app.share2.ShareContent
import app.share2.ShareDialogController

class ForumShareDialogHelper(private val shareDto: ForumPostDetailServerBean.DataBean.ForumShareDto,
                             val callback: ShareDialogListener,
                             private val activity: BaseActivity) {

    /**
     * This list is filled once in init and reused by every build call, so each dialog reflects the
     * dto as it was at construction.
     */
    private val shareItems = ArrayList<ShareContent>()

    init {
        // These are the channel keys in display order. With SignFlags on and the index check
        // passing, "chat" is inserted at index 2, which gives wechat, moments, chat, qq and so on:
        // nine entries instead of eight.
        val list = listOf(
                "wechat", "moments",
                "qq", "sms",
                "qzone", "weibo",
                "link", "email"
        ).toMutableList()
        if (SignFlags.isEnabled() && CollectionIndexUtil.isIndexValid(2, list)) {
            list.add(2, "chat")
        }

        for (inf in list) {
            // Every content repeats the dto's title, text, URL, picture and user fields. Only the
            // type value (2 for weibo, 0 for the rest), the channel key and the mini share picture
            // differ per channel.
            shareItems.add(ShareEventDataImp(
                shareDto.shareTitle,
                shareDto.shareContent,
                shareDto.shareUrl,
                shareDto.sharePic,
                null,
                null,
                when (inf) {
                    "weibo" -> 2
                    else -> 0
                },
                null,
                ShareChannelInfo(inf),
                (if (TextUtils.isEmpty(shareDto.shareContent)) {
                    ""
                } else {
                    // The combined text is the content followed by the URL with no separator.
                    // Content "Look " and URL "u" give "Look u", while empty or null content gives
                    // just "u".
                    shareDto.shareContent
                }) + shareDto.shareUrl,
                MiniShareData(
                    shareDto.shareTitle,
                    CidUrlHelper.addCidParam(shareDto.shareUrlProgram) ?: "",
                    if (inf == "moments") {
                        // Moments uses defaultPic for the mini share picture and every other
                        // channel uses sharePic. A null value falls back to an empty string.
                        shareDto.defaultPic ?: ""
                    } else {
                        shareDto.sharePic ?: ""
                    },
                    true
                ),
                shareUserName = shareDto.userName,
                shareUserAvatar = shareDto.userAvatar,
                shareUserAvatarType = shareDto.userAvatarType,
                isHasVideo = shareDto.isHasVideo
            ))
        }

    }

    fun buildShareDialog(owner: LifecycleOwner, shareActionBean: ForumShareActionBean, permissionTip: String?, action: ShareAction?): ShareBaseDialog? {
        return with(ShareDialogController(activity)) {
            addConvertedItems(shareItems)
            setImageUrl(shareActionBean.reportPostTid)
            setDescription("post")
            // Removal goes by the localized display title, not by the channel key used to build
            // shareItems.
            removeItem(ResourceUtils.getString2(ComponentR.string.space_component_share_to_sina))
            removeItem(ResourceUtils.getString2(ComponentR.string.space_component_share_to_email))
            removeItem(
                ResourceUtils.getString2(ComponentR.string.space_component_share_copy_link)
            )
            // isEmpty rejects null as well, so permissionTip is non-null on the next line. The
            // option titled permissionTip (WeChat) shares through action instead of its own.
            if (!TextUtils.isEmpty(permissionTip) && action != null) {
                wrapItem(permissionTip!!, action)
            }
            // The helper itself goes into ShareActionCallback. createDialogWith then gets a
            // factory built from this helper, owner and shareActionBean, whereas the report
            // variant below passes null.
            wrapItems(ShareActionCallback(this@ForumShareDialogHelper))
            createDialogWith(ShareDialogFactory(this@ForumShareDialogHelper, owner, shareActionBean))
        }
    }

    fun buildReportShareDialog(postTid: String, isShow:Boolean, permissionTip:String, isFold:Boolean,isTap : Boolean,  action: ShareAction?): ShareBaseDialog? {
        return with(ShareDialogController(activity)) {
            addConvertedItems(shareItems)
            setImageUrl(postTid)
            setDescription("post")
            // Only when isShow is true is email removed and a report option keyed "report" added.
            // Otherwise email stays in this dialog, unlike in buildShareDialog, which always
            // removes it.
            if (isShow) {
                removeItem(ResourceUtils.getString2(ComponentR.string.space_component_share_to_email))
                addItems(ConfigurableShareOption(
                    true,
                    ResourceUtils.getString2(R.string.space_forum_detail_report),
                    R.drawable.space_forum_activity_post_detail_share_report,
                    "report",
                    ForumBindingFunction(this@ForumShareDialogHelper)
                ))
            }
            // isFold adds a "foldZoom" option. Its title and icon name full screen when isTap is
            // true and split screen when it is false.
            if(isFold){
                ConfigurableShareOption(
                    true,
                    if(isTap){
                        ResourceUtils.getString2(R.string.space_forum_detail_fold_full_screen)
                    } else{
                        ResourceUtils.getString2(R.string.space_forum_detail_fold_split_screen)
                    },
                    if(isTap){
                        R.drawable.space_forum_activity_post_detail_share_fold_full
                    } else{
                        R.drawable.space_forum_activity_post_detail_share_fold_split
                    },
                    "foldZoom",
                    ForumBindingAltFunction(this@ForumShareDialogHelper)
                ).also { addItems(it) }
            }
            // Sina and copy-link are removed in every case, after the optional report and fold
            // options have been added.
            removeItem(ResourceUtils.getString2(ComponentR.string.space_component_share_to_sina))
            removeItem(ResourceUtils.getString2(ComponentR.string.space_component_share_copy_link))
            // An empty tip wraps no item.
            if (!TextUtils.isEmpty(permissionTip) && action != null) {
                wrapItem(permissionTip, action)
            }

            // Every picked item goes to callback.onItemSelected, unless content is null.
            wrapItems(object : ShareAction{
                override fun execute(context: Context?, content: ShareContent?, pos: ShareCallbackProxy) {
                    content?.run{
                        this@ForumShareDialogHelper.callback.onItemSelected(content)
                    }
                }
            })
            // The dialog is created with no factory, so nothing from a ForumShareActionBean takes
            // part in this variant.
            createDialogWith(null)
        }
    }

    companion object {

        // Forwards a picked option to the callback's report handler
        @JvmStatic
        fun handleReportClick(helper: ForumShareDialogHelper, content: ShareContent?) {
            // A null content is ignored, so the report never starts for it. The listener's
            // onHidden reports the post after login.
            if (content != null) {
                helper.callback.onHidden()
            }
        }

        // Forwards a picked option to the callback's fold zoom handler
        @JvmStatic
        fun handleFoldZoomClick(helper: ForumShareDialogHelper, content: ShareContent?) {
            // A null content is ignored, so the fold zoom never runs for it. The listener's onShown
            // switches the post page between the fold screen's full and split layouts.
            if (content != null) {
                helper.callback.onShown()
            }
        }
    }
}
