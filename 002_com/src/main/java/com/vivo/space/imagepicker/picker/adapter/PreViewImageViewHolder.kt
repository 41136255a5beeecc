/*
 * Holds the views of one preview thumbnail: a selection frame, a duration label that the adapter
 * shows for videos, and the thumbnail image, all looked up once from the constraint layout root.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.imagepicker.picker.R

class PreViewImageViewHolder(baseView: ConstraintLayout) : RecyclerView.ViewHolder(baseView) {
    val selectBg: View = baseView.findViewById(R.id.select_bg)
    val duration: TextView = baseView.findViewById(R.id.duration)
    val thumbImage: ImageView = baseView.findViewById(R.id.thumb_image)
}
