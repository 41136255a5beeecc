/*
 * Builds the shared body of the other party's picture rows. It inflates the picture content into
 * the base container and passes its picture, mask, status and progress views to the parent class's
 * setters. Sizing is left to the Long, Short and Square subclasses.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.vivo.space.forum.R

open class OtherPicBaseMsgViewHolder(itemView: View) : PicBaseMsgViewHolder(itemView)  {

    init {
        // Inflated without a parent, so the layout's own root params are dropped and the
        // MATCH_PARENT by WRAP_CONTENT params below are used instead.
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_session_detail_other_pic_item, null)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        getContainerView().addView(contentView, lp)
        // init view
        setPicView(itemView.findViewById(R.id.pic))
        setMaskView(itemView.findViewById(R.id.pic_fg))
        setStatusView(itemView.findViewById(R.id.image_status))
        setProgressBar(itemView.findViewById(R.id.pic_load))
    }

}
