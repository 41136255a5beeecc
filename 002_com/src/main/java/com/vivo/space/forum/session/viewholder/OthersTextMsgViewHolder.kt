/*
 * Shows a text message from the other party. The creator inflates the shared others-row layout,
 * and init adds the text bubble to the base container and hands its FaceTextView to the text base
 * class. bind then restyles the bubble for day or night mode after the shared text binding.
 * Because this bind runs after super.bind, its background replaces the one chosen in
 * MsgTextBaseViewHolder.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper

class OthersTextMsgViewHolder(itemView: View) : MsgTextBaseViewHolder(itemView) {

    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_session_detail_other_text_item, null)

        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        getContainerView().addView(contentView, lp)
        // init view
        setContentView(itemView.findViewById(R.id.text))
    }

    override fun bind(
        data: Any?,
        position: Int,
        callbacks: ArrayList<*>
    ) {
        // Must come first: the base bind sets the text, links and a default bubble, which the
        // lines below overwrite.
        super.bind(data, position, callbacks)
        getContentView()?.apply {
            LibExtendHelper.setViewNightMode(0, this)
        }
        // Background and text colour are set together in each branch, so a recycled view never
        // mixes day and night styling.
        if (LibExtendHelper.isContextNightMode(itemView.context)) {
            getContentView()?.setBackgroundResource(R.drawable.space_forum_session_detail_other_bubble_night)
            getContentView()?.setTextColor(ResourceUtils.getColor2(color.white))
        } else {
            getContentView()?.setBackgroundResource(R.drawable.space_forum_session_detail_other_bubble)
            getContentView()?.setTextColor(ResourceUtils.getColor2(color.color_000000))
        }
    }

    class TextMsgType : MsgBaseViewHolder.SentMsgData()

    /**
     * getPayloadClass ties this factory to TextMsgType, and createViewHolder inflates the row
     * without attaching it to the parent.
     */
    class TextMsgCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_session_detail_others_base_item, parent, false)
            return OthersTextMsgViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return TextMsgType::class.java
        }
    }

}
