/*
 * Shows the sender's own picture message in a tall frame. It reuses the picture layout built by
 * MinePicBaseMsgViewHolder and fixes the picture view at 120dp high by 60dp wide.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

internal class MineLongPicMsgViewHolder(itemView: View) : MinePicBaseMsgViewHolder(itemView) {

    class MineLongPicData : MsgBaseViewHolder.ReceivedMsgData()

    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup) =
            MineLongPicMsgViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.space_forum_session_detail_mine_msg_base_item, parent, false
                )
            )

        override fun getPayloadClass(): Class<*> = MineLongPicData::class.java
    }

    init {
        // This runs after the base init has called setPicView. apply returns the same params, so
        // the second block sets the width on them, and a null view or null params skips both
        // blocks.
        picView?.layoutParams?.apply {
            height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120, context)
        }?.apply {
            width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60, context)
        }

    }
}
