/*
 * Builds the sender's own text message row. The init inflates the text layout into the shared
 * container and registers its text, failure icon, read icon and loading views with
 * MsgTextBaseViewHolder. Creator makes this holder for MineTextData payloads.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

internal class MineTextMsgViewHolder(itemView: View) : MsgTextBaseViewHolder(itemView) {
    class MineTextData : MsgBaseViewHolder.ReceivedMsgData()

    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup) =
            MineTextMsgViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.space_forum_session_detail_mine_msg_base_item, parent, false
                )
            )

        override fun getPayloadClass(): Class<*> = MineTextData::class.java
    }

    init {
        // The layout is inflated with no parent, so explicit params give it full width and wrapped
        // height. addView comes first because the lookups search itemView, which holds these views
        // only after the add.
        LayoutInflater.from(context).inflate(R.layout.space_forum_session_detail_mine_text_item, null).also {
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            containerView.addView(it, lp)

            setContentView(itemView.findViewById(R.id.text))
            setFailIcon(itemView.findViewById(R.id.repost))
            setReadIcon(itemView.findViewById(R.id.cancel_msg_failed))
            setSendingProgress(itemView.findViewById(R.id.loading))
        }
    }
}
