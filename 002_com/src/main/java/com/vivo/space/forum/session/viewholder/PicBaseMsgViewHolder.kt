/*
 * Renders one picture chat message into an image view, with an optional progress bar, status icon
 * and mask overlay that are injected through the setters before bind runs. bind reads the
 * PicMessage and takes one of four paths: a send-status display for ReceivedMsgData items whose
 * fileMd5 is empty, a local display when the compressed copy is saved, a load-failed state when
 * the item is selected or the network type is -1, and otherwise a network download.
 * updatePicCheckStatus adds the review overlay on the first three paths, and in the failed path
 * its result decides whether the failed state is drawn. Tapping a failed picture goes through
 * checkNetAndLoad, which either toasts about the missing connection or calls loadNetPic again.
 */
package com.vivo.space.forum.session.viewholder

import android.support.v4.media.f_2
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ProgressBar
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.PicMessage
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.forum.utils.forumLog
import com.vivo.space.forum.utils.ForumExtend.getNetworkType
import com.vivo.space.forum.utils.ForumExtend.showToast
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.dimen.ResourceUtils

open class PicBaseMsgViewHolder(itemView: View) :
    MsgBaseViewHolder(itemView) {

    /**
     * bind finds this listener by type inside the adapter's data list, so clicks reach it only if
     * some element of that list implements it.
     */
    open interface PicItemListener : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onPicClick(data: MsgBaseViewHolder.MsgData)
        fun onPicLongClick(view: View, message: Message, position: Int)
    }

    /**
     * The JvmName annotations rename the property accessors to picViewValue, because the default
     * getPicView/setPicView signatures would clash with the explicit methods declared below.
     */
    @get:JvmName("picViewValue") @set:JvmName("picViewValue")
    protected var picView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var statusView: ImageView? = null
    private var maskView: ImageView? = null

    fun getPicView(): ImageView? {
        return picView
    }

    fun setProgressBar(progressBar: ProgressBar?) {
        this.progressBar = progressBar
    }

    fun setMaskView(maskView: ImageView?) {
        this.maskView = maskView
    }

    fun setPicView(picView: ImageView?) {
        this.picView = picView
    }

    fun setStatusView(statusView: ImageView?) {
        this.statusView = statusView
    }

    /**
     * The three early returns leave the views as the previous bind left them when the item is not
     * a MsgData or has no message or PicMessage.
     */
    open override fun bind(itemData: Any?, position: Int, dataList: ArrayList<*>) {
        super.bind(itemData, position, dataList)
        val msgData: MsgData = itemData as MsgData? ?: return
        val data: Message = msgData.getMessage() ?: return
        val picMsg = data.picMessage ?: return

        val comUrl = picMsg.compressUrl
        val originUrl = picMsg.originUrl
        val checkStatus = picMsg.checkStatus
        forumLog("show picMsg  comUrl = $comUrl  originUrl = $originUrl checkStatus = $checkStatus", "PicBaseMsgViewHolder")
        // Takes the first PicItemListener in dataList; if there is none, both the click and
        // long-click handlers do nothing.
        val picListener = dataList?.firstOrNull { it is PicItemListener } as PicItemListener?
        picView?.setOnLongClickListener {
            // Returning true consumes the long press, so no normal click follows it.
            picListener?.onPicLongClick(it, data, position)
            true
        }
        //本地发送、尚未带文件 md5 的图片消息，按发送状态显示
        if (itemData is ReceivedMsgData && picMsg.fileMd5.isEmpty()) {
            val sendStatus = data.sendStatus
            when (sendStatus) {
                //发送中
                0 -> {
                    progressBar?.visibility = VISIBLE
                    statusView?.visibility = GONE
                    maskView?.visibility = VISIBLE
                    maskView?.setImageResource(R.color.space_forum_color_66000000)
                }
                //发送成功
                1 -> {
                    statusView?.visibility = GONE
                    progressBar?.visibility = GONE
                    maskView?.visibility = GONE
                    updatePicCheckStatus(picMsg)
                }
                //发送失败
                2 -> {
                    statusView?.setImageResource(R.drawable.space_forum_session_detail_send_pic_failed)
                    statusView?.visibility = VISIBLE
                    progressBar?.visibility = GONE
                    maskView?.visibility = VISIBLE
                    maskView?.setImageResource(R.color.space_forum_color_66000000)
                }
            }


            // Prefers compressUrl, then originUrl, then an empty string; for example, an empty
            // compressUrl and a non-empty originUrl picks originUrl. The choice is stored as the
            // extra, which loadNetPic later reads back as its placeholder, and an empty value
            // makes loadLocalPic show the default drawable.
            if (picMsg.compressUrl.isNotEmpty()) {
                comUrl
            } else if (picMsg.originUrl.isNotEmpty()) {
                originUrl
            } else {
                ""
            }.let {
                msgData.setExtra(it)
                loadLocalPic(it)
            }

            picView?.setOnClickListener { picListener?.onPicClick(msgData) }
        } else if (picMsg.isCompressSaved) {
            loadLocalPic(comUrl)
            progressBar?.visibility = GONE
            updatePicCheckStatus(picMsg)
            picView?.setOnClickListener { picListener?.onPicClick(msgData) }
        } else if (msgData.isSelected() || getNetworkType(getContext()) == -1) {
            // When the review status is nonzero, the review overlay stays up and no retry click
            // listener is attached.
            if (!updatePicCheckStatus(picMsg)) {
                return
            }
            forumLog("PicLoadFailed  picMsg md5 = ${picMsg.fileMd5}  url = ${picMsg.compressUrl} fileName = ${picMsg.fileName}", "PicBaseMsgViewHolder")
            statusView?.setImageResource(R.drawable.space_forum_session_detail_pic_load_failed)
            statusView?.visibility = VISIBLE

            // A tap retries through checkNetAndLoad instead of opening the picture, as the other
            // paths do.
            picView?.setOnClickListener { checkNetAndLoad(this, picMsg, msgData) }
            progressBar?.visibility = GONE
            maskView?.visibility = VISIBLE
            maskView?.setImageResource(com.vivo.space.lib.R.color.color_999999)
        } else {
            loadNetPic(picMsg, msgData)
        }
    }

    /**
     * Null or empty paths show the default drawable; GIF paths also mark a RadiusImageView as GIF
     * and load through displayImageView, while other paths clear that flag and use displayImage.
     */
    private fun loadLocalPic(tempUrl: String?) {
        f_2.c("loadLocalPic  url = ", tempUrl, "PicBaseMsgViewHolder")
        val picView = picView ?: return
        if (tempUrl.isNullOrEmpty()) {
            picView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai)
        } else {
            if (GifUtils.isGifPath(tempUrl)) {
                (picView as? RadiusImageView)?.setIsGif(true)
                ForumImageLoader.getInstance().displayImageView(getContext(), tempUrl, picView, ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON)
            } else {
                (picView as? RadiusImageView)?.setIsGif(false)
                ForumImageLoader.getInstance().displayImage(getContext(), tempUrl, picView, ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON)
            }
        }
    }

    /**
     * Clears the selected flag, which otherwise sends the next bind to the failed state, starts
     * the download for the message's md5, name and compressUrl, and shows the previously stored
     * extra URL (or a grey fill) under a dark mask with a spinner.
     */
    private fun loadNetPic(picMsg: PicMessage, msgData: MsgData) {
        val tempUrl = msgData.getExtra()
        forumLog("loadNetPic  tempUrl = $tempUrl", "PicBaseMsgViewHolder")
        forumLog("loadNetPic  picMsg md5 = ${picMsg.fileMd5}  url = ${picMsg.compressUrl} fileName = ${picMsg.fileName}", "PicBaseMsgViewHolder")
        msgData.setSelected(false)
        ForumPersonalMessageHelper.downloadPic(picMsg.fileMd5, picMsg.fileName, picMsg.compressUrl, false)
        progressBar?.visibility = VISIBLE
        picView?.let {
            if (tempUrl.isNullOrEmpty()) {
                it.setImageResource(com.vivo.space.lib.R.color.color_999999)
            } else {
                (it as? RadiusImageView)?.setIsGif(false)
                ForumImageLoader.getInstance().displayImage(
                    getContext(),
                    tempUrl,
                    it,
                    ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON
                )
            }
        }
        statusView?.visibility = GONE

        maskView?.let {
            it.visibility = VISIBLE
            it.setImageResource(R.color.space_forum_color_66000000)
        }

    }

    /**
     * 更新图片的送审状态，审核正常时返回 true
     */
    private fun updatePicCheckStatus(picMsg: PicMessage): Boolean {
        forumLog("updatePicCheckStatus  picMsg md5 = ${picMsg.fileMd5}  url = ${picMsg.compressUrl} fileName = ${picMsg.fileName}  checkStatus = ${picMsg.checkStatus}", "PicBaseMsgViewHolder")
        // A checkStatus of 0 passes the review; any other value shows the illegal-content icon
        // over a grey mask, hides the progress bar and returns false.
        if (picMsg.checkStatus == 0) {
            statusView?.visibility = GONE
            maskView?.visibility = GONE
            return true
        }
        statusView?.visibility = VISIBLE
        statusView?.setImageResource(R.drawable.space_forum_session_detail_pic_msg_illegal)

        maskView?.let {
            it.visibility = VISIBLE
            it.setImageResource(com.vivo.space.lib.R.color.color_999999)
        }

        progressBar?.visibility = GONE
        return false
    }

    companion object {
        const val DEFAULT_VALUE:Int = 0
        /**
         * Lives in the companion so the static-style click handler can reach the private
         * loadNetPic of the given holder.
         */
        private fun checkNetAndLoad(
            viewHolder: PicBaseMsgViewHolder,
            picMsg: PicMessage,
            msgData: MsgBaseViewHolder.MsgData
        ) {
            val netWorkType = getNetworkType(viewHolder.getContext())
            if (netWorkType == -1) {
                showToast(
                    null,
                    ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_un_connect)
                )
            } else {
                viewHolder.loadNetPic(picMsg, msgData)
            }
        }
    }
}
