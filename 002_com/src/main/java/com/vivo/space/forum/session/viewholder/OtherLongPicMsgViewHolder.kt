/*
 * Builds a picture row whose image area is fixed at 60 dp wide by 120 dp tall, plus the factory
 * the adapter uses to create it for LongPicMsgType payloads. The creator inflates the shared
 * others-row layout. The parent class adds the picture content and registers the picture view, and
 * this init then resizes that view's layout params.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.lib.R.dimen

class OtherLongPicMsgViewHolder(itemView: View) :
    OtherPicBaseMsgViewHolder(itemView) {

    /**
     * Runs after the superclass init has called setPicView, so getPicView() already returns the
     * inflated picture view here.
     */
    init {
        getPicView()?.layoutParams?.height = ResourceUtils.getDimensionPixelSize(
            dimen.dp120,
            itemView.context
        )
        getPicView()?.layoutParams?.width = ResourceUtils.getDimensionPixelSize(
            dimen.dp60,
            itemView.context
        )
    }

    class LongPicMsgType : MsgBaseViewHolder.SentMsgData()

    /**
     * getPayloadClass ties this factory to LongPicMsgType, and createViewHolder inflates the row
     * without attaching it to the parent.
     */
    class LongPicMsgCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_session_detail_others_base_item, parent, false)
            return OtherLongPicMsgViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return LongPicMsgType::class.java
        }
    }

}
