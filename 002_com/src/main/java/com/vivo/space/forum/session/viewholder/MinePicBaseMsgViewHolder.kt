/*
 * Builds the picture part of the sender's own message row. It inflates the picture layout into the
 * base container and hands each child view to the setters of PicBaseMsgViewHolder, before any
 * subclass sizes the picture.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.vivo.space.forum.R

/**
 * 自己发送的图片消息布局
 */
internal open class MinePicBaseMsgViewHolder(itemView: View) : PicBaseMsgViewHolder(itemView) {
    init {
        // The layout is inflated with no parent, so the params below give it full width and
        // content height. It must be added before the lookups, because they search itemView.
        LayoutInflater.from(context).inflate(R.layout.space_forum_session_detail_mine_pic_item, null).also {
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            getContainerView().addView(it, lp)

            setPicView(itemView.findViewById(R.id.pic))
            setMaskView(itemView.findViewById(R.id.pic_fg))
            setStatusView(itemView.findViewById(R.id.image_status))
            setFailIcon(itemView.findViewById(R.id.repost))
            setProgressBar(itemView.findViewById(R.id.pic_load))
        }
    }
}
