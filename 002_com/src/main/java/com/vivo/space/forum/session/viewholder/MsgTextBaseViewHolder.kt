/*
 * Adds a text bubble on top of the shared message row. After the base avatar and status binding,
 * it turns the message text into a spannable with face images and clickable links, sets a bubble
 * background and connects a long-click listener. A subclass must call setContentView with its
 * FaceTextView before binding; until then every contentView step is skipped.
 */
package com.vivo.space.forum.session.viewholder

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import clicklisteners.MessageLongClickListener
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.utils.ForumExtend
import app.device.SystemInfoUtils

abstract class MsgTextBaseViewHolder(itemView: View) : MsgBaseViewHolder(itemView) {

    private var contentView: FaceTextView? = null

    /**
     * Long-click listener found by type in the callback list. It receives the text view itself,
     * plus the message and its position.
     */
    interface TextLongClickCallback : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onLongClick(contentView: TextView, msg: Message, status: Int)
    }

    override fun bind(
        data: Any?,
        position: Int,
        callbacks: ArrayList<*>
    ) {
        // The base bind runs first, so the avatar, badge and status views are set even when the
        // text part returns early below.
        super.bind(data, position, callbacks)
        if (data == null) {
            return
        }
        data as MsgData
        val message = data.getMessage() ?: return
        val longClickCallback = callbacks?.find { it is TextLongClickCallback } as? TextLongClickCallback

        val content = message.msgContent
        val helper = FaceUrlClickHelper(0.85)
        val faceTxtSpannable = helper.buildSpannable(context, FaceManager.replaceFaceFormat(content, false))
        contentView?.apply {
            // Received rows use linkifyWhiteUrls and every other payload uses linkifyUrls, so link
            // styling differs by direction.
            if (data !is ReceivedMsgData) {
                ForumExtend.linkifyUrls(faceTxtSpannable)
            } else {
                ForumExtend.linkifyWhiteUrls(faceTxtSpannable)
            }
            text = faceTxtSpannable
        }
        // LinkMovementMethod is needed for the URL spans to respond to taps.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        // The bubble drawable depends on the SystemInfoUtils model-name check. Subclasses may
        // replace it after super.bind, as OthersTextMsgViewHolder does.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            contentView?.setBackgroundResource(R.drawable.space_forum_iqoo_session_detail_mine_bubble)
        } else {
            contentView?.setBackgroundResource(R.drawable.space_forum_session_detail_mine_bubble)
        }

        contentView?.setOnLongClickListener(
            MessageLongClickListener(longClickCallback, message, position)
        )
    }

    fun getContentView(): FaceTextView? {
        return contentView
    }

    fun setContentView(view: FaceTextView) {
        contentView = view
    }

}
