/*
 * Renders an image-and-text row: onCreateViewHolder inflates its layout, the holder finds the
 * ImageAndTextView once, and onBindViewHolder hands each item to that view.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.CtsViewHolder
import com.vivo.space.service.widget.customservice.ImageAndTextView


class GetImageAndTextDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // A holder of any other class fails this cast with ClassCastException.
        val viewHolder = holder as GetImageAndTextHolder
        val item = obj as CtsDataItem
        viewHolder.getContentView().bind(item, 0, true)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val sImageContentView = LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_image_and_text, viewGroup, false)
        return GetImageAndTextHolder(sImageContentView)
    }

    class GetImageAndTextHolder(view: View) : CtsViewHolder(view) {
        /**
         * Resolved once per holder so recycled rows skip the lookup; the non-null assertion throws
         * if the layout lacks this id.
         */
        private var contentView: ImageAndTextView = view.findViewById<ImageAndTextView>(R.id.image_text_layout)!!

        fun getContentView(): ImageAndTextView = contentView
    }
}
