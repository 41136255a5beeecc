/*
 * Holds the views of one brand news list row, looked up once from the inflated rounded layout so
 * the adapter can bind images, texts and visibility without repeated lookups.
 */
package com.vivo.space.ui.recommend

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.R
import com.vivo.space.component.widget.roundview.RoundConstraintLayout
import com.vivo.space.lib.widget.ComCompleteTextView

class BaseViewHolder(layout: RoundConstraintLayout) : RecyclerView.ViewHolder(layout) {

    /**
     * Declared var, unlike the other views, so it can be reassigned after construction.
     */
    var cover: ImageView = layout.findViewById(R.id.photo_ImageView)
    /**
     * The adapter shows this only for video items and sets its tag to the image url on every bind.
     */
    val container: View = layout.findViewById(R.id.video_container)
    val title: ComCompleteTextView = layout.findViewById(R.id.title_TextView)
    val tag: TextView = layout.findViewById(R.id.video_type)
    val visitCount: TextView = layout.findViewById(R.id.visits_count)
    val icon: ImageView = layout.findViewById(R.id.video_icon)
    val background: ViewGroup = layout.findViewById(R.id.background)

}
