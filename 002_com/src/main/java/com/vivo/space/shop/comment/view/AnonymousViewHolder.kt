/*
 * Holds the anonymous-comment row's radio button, its container layout and a footer view. All
 * three are looked up once, when the holder is created, and returned unchanged by the getters to
 * whatever binds the row.
 */
package com.vivo.space.shop.comment.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton
import com.vivo.space.shop.R

/**
 * 匿名评价
 */
class AnonymousViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private lateinit var radioButton: SpaceVRadioButton
    private lateinit var anonymousLayout: LinearLayout
    private lateinit var footView: View

    /**
     * The lookups run once per holder, so each getter returns the same view instance on every
     * rebind.
     */
    init {
        radioButton = view.findViewById(R.id.anonymity_comment_radio)
        anonymousLayout = view.findViewById(R.id.an_layout)
        footView = view.findViewById(R.id.foot)
    }

    fun getFootView(): View {
        return footView
    }

    fun getRadioButton(): SpaceVRadioButton {
        return radioButton
    }

    fun getAnonymousLayout(): LinearLayout {
        return anonymousLayout
    }
}
