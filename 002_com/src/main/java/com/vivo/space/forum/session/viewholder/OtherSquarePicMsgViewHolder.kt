/*
 * Sizes a picture row from the image's own dimensions before binding, and supplies the factory for
 * SquarePicMsgType payloads. Images whose sides are both within 120 dp keep their pixel size.
 * Larger images are scaled so the longer side becomes 120 dp and the aspect ratio is kept. An
 * image without a positive width and height gets a fixed 120 dp square.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.lib.R.dimen

class OtherSquarePicMsgViewHolder(itemView: View) :
    OtherPicBaseMsgViewHolder(itemView) {

    class SquarePicMsgType : MsgBaseViewHolder.SentMsgData()

    class SquarePicMsgCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_session_detail_others_base_item, parent, false)
            return OtherSquarePicMsgViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return SquarePicMsgType::class.java
        }
    }

    /**
     * The base bind runs only in the positive-size branch, so rows with unknown dimensions are
     * resized but not rebound.
     */
    override fun bind(
        data: Any?,
        position: Int,
        callbacks: ArrayList<*>
    ) {
        if (data == null) {
            return
        }
        // A null payload, message or picMessage returns before the layout is touched.
        val msg = (data as MsgBaseViewHolder.MsgData).getMessage() ?: return
        val picMessage = msg.picMessage ?: return

        val maxSize = ResourceUtils.getDimensionPixelSize(dimen.dp120, context)
        val lp = getPicView()?.layoutParams
        val w = picMessage.width
        val h = picMessage.height

        if (w > 0 && h > 0) {
            var width = maxSize
            var height = maxSize
            val maxWH = w.coerceAtLeast(h)
            // Example with maxSize 360 px: a 720×360 image has w > h, so the width stays 360 and
            // the height becomes 360*360/720 = 180. A 200×100 image is under the limit and keeps
            // 200×100.
            if (maxWH > maxSize) {
                // 有一边超过了最大尺寸，按比例缩放
                if (w > h) {
                    height = maxSize * h / w
                } else {
                    // This branch also covers square images: w == h gives width = maxSize, so both
                    // sides become maxSize.
                    width = maxSize * w / h
                }
            } else {
                // 都不超过最大尺寸，按原始尺寸
                width = w
                height = h
            }
            lp?.height = height
            lp?.width = width
            super.bind(data, position, callbacks)
        } else {
            lp?.height = h
            lp?.width = ResourceUtils.getDimensionPixelSize(dimen.dp120, context)
            lp?.height = ResourceUtils.getDimensionPixelSize(dimen.dp120, context)
        }

    }

}
