/*
 * Binds a MaintainTipsResponse to the maintenance tips card. When the data holds tips, it sets the
 * header and gives the inner list a new vertical adapter. Each row of that adapter shows a tip's
 * title, loads its icon with Glide and attaches a MaintainTipsClickListener. The factory inflates
 * the card layout and names MaintainTipsResponse as the data class it handles. The FenlaLinHelper
 * is built lazily from the holder's context the first time it is read.
 */
package com.vivo.space.fenlalin.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vivo.space.alsavex.R
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.utils.FenlaLinHelper
import config.MaintainTipsResponse
import fenlalin.ui.MaintainTipsClickListener

/**
 * The maintenance tips card of a check page: the section header and one row per tip; a tap opens
 * the tip's page through FenlaLinHelper.
 */
class MaintainTipsViewHolder(private val view: View) : SmartRecyclerViewBaseViewHolder(view) {

    private val fenlaLinHelper: FenlaLinHelper by lazy { createLazyValue(this) }

    private val title: TextView by lazy { view.findViewById<TextView>(R.id.title) }

    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recycler) }

    override fun onBind(position: Int, data: Any?) {
        // Data of any other type casts to null, so the card hides just as it does for an empty
        // list.
        val response = data as? MaintainTipsResponse
        val tips = response?.data
        // The card stays hidden until the tips have arrived.
        if (response == null || tips.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        // Holders are recycled, so a card hidden by an earlier bind without tips has to be made
        // visible again here.
        itemView.visibility = View.VISIBLE
        title.text = response.header
        // A new layout manager and adapter are set on every bind. Each adapter keeps the tips and
        // response of its own bind, so no rows are left over from a previous payload.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = object : RecyclerViewQuickAdapter<MaintainTipsResponse.MaintainTip>(tips) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_hardware_maintain_tips_item
            }

            override fun convert(vh: RecyclerViewQuickAdapter.VH, item: MaintainTipsResponse.MaintainTip, position: Int) {
                vh.getView<TextView>(R.id.tips_title).text = item.title
                Glide.with(context).load(item.imgUrl).into(vh.getView<ImageView>(R.id.tips_icon))
                // The listener gets this holder, the whole response and the tapped tip.
                vh.itemView.setOnClickListener(MaintainTipsClickListener(this@MaintainTipsViewHolder, response, item))
            }
        }
    }

    object MaintainTipsViewHolderFactory : ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_hardware_maintain_tips_viewholder, parent, false)
            return MaintainTipsViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return MaintainTipsResponse::class.java
        }
    }

    companion object {
        /**
         * The type of the tips card among the rows of a check page.
         */
        const val ITEM_TYPE = 1

        /**
         * This lets callers outside the class, Java included, reach the private lazy helper; the
         * first call creates it.
         */
        @JvmStatic
        fun getFenlaLinHelper(holder: MaintainTipsViewHolder): FenlaLinHelper {
            return holder.fenlaLinHelper
        }

        /**
         * This is the lazy initializer for fenlaLinHelper, and it needs the holder's context.
         */
        @JvmStatic
        fun createLazyValue(holder: MaintainTipsViewHolder): FenlaLinHelper {
            return FenlaLinHelper(holder.context)
        }
    }
}
