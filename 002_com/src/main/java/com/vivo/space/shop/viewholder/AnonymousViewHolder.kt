/*
 * Holds the radio button, anonymous layout and footer view found once in the item view, so binding
 * code can reach them without further lookups.
 */
package com.vivo.space.shop.viewholder

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.vivo.space.lib.widget.torviria.SpaceVRadioButton

class AnonymousViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val radioButton: SpaceVRadioButton
    val footView: View
    val anonymousLayout: LinearLayout

    /**
     * All three lookups run once, when the holder is constructed, and every id must exist in the
     * inflated layout.
     */
    init {
        radioButton = view.findViewById(com.vivo.space.shop.R.id.anonymity_comment_radio)
        anonymousLayout = view.findViewById(com.vivo.space.shop.R.id.an_layout)
        footView = view.findViewById(com.vivo.space.shop.R.id.foot)
    }
}
