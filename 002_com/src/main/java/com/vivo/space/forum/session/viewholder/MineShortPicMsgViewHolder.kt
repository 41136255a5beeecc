/*
 * Shows the sender's own picture message in a wide frame, 60dp high by 120dp wide, on top of the
 * layout built by MinePicBaseMsgViewHolder.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

internal class MineShortPicMsgViewHolder(itemView: View) : MinePicBaseMsgViewHolder(itemView) {
    /**
     * 横图
     */
    class MineShortPicData : MsgBaseViewHolder.ReceivedMsgData()

    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup) =
            MineShortPicMsgViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.space_forum_session_detail_mine_msg_base_item, parent, false
                )
            )

        override fun getPayloadClass(): Class<*> = MineShortPicData::class.java
    }

    init {
        // Same order as the long variant with the sides swapped. The base init has already set the
        // pic view, and a null view or null params leaves the size untouched.
        picView?.layoutParams?.apply {
            height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60, context)
        }?.apply {
            width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120, context)
        }
    }
}
