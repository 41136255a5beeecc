/*
 * A landscape share dialog for a single image. It takes a local path from the share_path argument.
 * When a bitmap or a path exists, it builds image share entries for six channels, prepares them
 * against the host activity and stores their channel data.
 */
package com.vivo.space.live.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import sharechannel.ShareChannel
import sharechannel.ShareChannelManager
import sharedata.ShareContent
import sharetools.ShareHelper

class LiveImageDialogFragment(
    private val activity: Activity
) : LiveShareLandScapeDialogFragment(activity) {

    /**
     * Returns the activity given to the constructor.
     */
    override fun getHostActivity(): Activity {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.getString("share_path", "").let {
                setSharePath(it)
            }
        }
    }

    override fun getShareChannelList(): ArrayList<ShareChannel>? {
        // Either source is enough. ShareContent receives both, so one of them may be null or
        // empty.
        if (getShareBitmap() != null || getSharePath().isNotEmpty()) {
            val image = getShareBitmap()

            val contentList = ArrayList<ShareChannel>()

            val path = getSharePath()
            val shareContent = ShareContent(
                localPath = path,
                localBitmap = image,
                shareType = 1
            )
            // Each channel is built from the same content object and only the channel key changes,
            // so all six share the same image.
            val wechatChannel = ShareHelper.buildShareInfo(shareContent, "wechat")
            contentList.add(ShareHelper.createChannel(wechatChannel))

            val wechatFriendsMediaChannel =
                ShareHelper.buildShareInfo(shareContent, "moments")
            contentList.add(ShareHelper.createChannel(wechatFriendsMediaChannel))

            val qqChannel = ShareHelper.buildShareInfo(shareContent, "qq")
            contentList.add(ShareHelper.createChannel(qqChannel))

            val messageChannel = ShareHelper.buildShareInfo(shareContent, "sms")
            contentList.add(ShareHelper.createChannel(messageChannel))

            val qzoneMediaChannel = ShareHelper.buildShareInfo(shareContent, "qzone")
            contentList.add(ShareHelper.createChannel(qzoneMediaChannel))

            val emailChannel = ShareHelper.buildShareInfo(shareContent, "email")
            contentList.add(ShareHelper.createChannel(emailChannel))

           ShareChannelManager.prepareChannels(contentList, activity)

            setChannelData(ShareHelper.buildChannelData(contentList))
            return contentList
        }
        // With neither a bitmap nor a path, an empty list is returned and no channel data is set.
        return ArrayList()
    }

    override fun hideExtraView() {
        getBinding()?.extraView?.visibility = View.GONE
    }
}
