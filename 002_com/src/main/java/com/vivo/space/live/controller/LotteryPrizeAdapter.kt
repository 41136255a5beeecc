/*
 * RecyclerView adapter that inflates a prize item layout and binds one LotteryPrize per row. It
 * fills the image, title and description, hides the tag view and attaches a PrizeClickListener
 * built from the adapter and the item. VH looks the views up once per holder, and each bind reuses
 * them.
 */
package com.vivo.space.live.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.share.activity.PrizeClickListener
import com.vivo.space.live.R
import com.vivo.space.live.data.LotteryPrize
import imageloader.ImageLoader

internal class LotteryPrizeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data: List<LotteryPrize>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemView: View = inflater.inflate(R.layout.space_live_recycleview_prize_item_layout, parent, false)
        return VH(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        // getOrNull gives null for a position outside the list, and then the holder keeps whatever
        // it showed before.
        val item: LotteryPrize? = data!!.getOrNull(position)
        if (item != null) {
            // The image is loaded only when the prize has an image URL; otherwise the ImageView
            // keeps its previous content.
            item.image?.url?.let {
                ImageLoader.displayImage(vh.itemView.context, vh.image, it)
            }
            vh.title.text = item.title
            vh.desc.setText(item.desc?.text ?: "")
            vh.tag.setVisibility(View.GONE)
            vh.itemView.setOnClickListener(PrizeClickListener(this, item))
        }
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(R.id.space_live_prize_image)
        val tag: TextView = itemView.findViewById<TextView>(R.id.space_live_prize_tag)
        val title: TextView = itemView.findViewById<TextView>(R.id.space_live_prize_title)
        val desc: TextView = itemView.findViewById<TextView>(R.id.space_live_prize_desc)
    }
}
