/*
 * Sizes the sender's own picture message from the picture's real dimensions on every bind, then
 * lets the base bind fill it in. A picture whose longer side fits within 120dp keeps its pixel
 * size. A larger one is scaled down so its longer side equals 120dp, keeping the aspect ratio.
 * Missing or non-positive sizes fall back to a 120dp square.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

internal class MineSquarePicMsgViewHolder(itemView: View) : MinePicBaseMsgViewHolder(itemView) {
    class MineSquarePicData : MsgBaseViewHolder.ReceivedMsgData()

    class Creator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup) =
            MineSquarePicMsgViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.space_forum_session_detail_mine_msg_base_item, parent, false
                )
            )

        override fun getPayloadClass(): Class<*> = MineSquarePicData::class.java
    }

    override fun bind(data: Any?, position: Int, payload: ArrayList<*>) {
        // Null data, a message without content, or a message without a picture returns before
        // super.bind, so the row keeps what it last showed.
        data ?: return

        val msg = (data as MsgBaseViewHolder.MsgData).getMessage() ?: return
        val picMsg = msg.picMessage ?: return

        val limitNormalSize = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120, context)
        val lp = picView?.layoutParams
        var originWidth = picMsg.width
        var originHeight = picMsg.height
        // A zero or negative side cannot give a ratio, so a fixed 120dp square is used instead.
        if (originWidth <= 0 || originHeight <= 0) {
            lp?.height = originHeight
            lp?.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120, context)
            lp?.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp120, context)
        } else {
            var maxSize = originWidth.coerceAtLeast(originHeight)
            var toScaleWidth = originWidth
            var toScaleHeight = originHeight
            // 按较长边等比缩放到限制尺寸
            if (maxSize > limitNormalSize) {
                if (originWidth <= originHeight) {
                    // Example: if 120dp is 360 px, a 300x600 picture gets width 300*360/600 = 180
                    // and height 360; integer division drops any remainder.
                    toScaleWidth = originWidth * limitNormalSize / originHeight
                    toScaleHeight = limitNormalSize
                } else {
                    toScaleHeight = originHeight * limitNormalSize / originWidth
                    toScaleWidth = limitNormalSize
                }
            }
            lp?.height = toScaleHeight
            lp?.width = toScaleWidth
        }
        // super.bind runs after the layout params are set, for the 120dp fallback too.
        super.bind(data, position, payload)
    }
}
