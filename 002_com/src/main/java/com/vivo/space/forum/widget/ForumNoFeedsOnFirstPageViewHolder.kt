/*
 * Shows an empty-feed placeholder on a forum feed's first page. The factory inflates the
 * placeholder layout and declares FocusNoArticlePerson as its payload type. All work happens in
 * bind, which only picks the icon, so the payload contents are never read.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.device.SystemInfoUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

class ForumNoFeedsOnFirstPageViewHolder(view: View) : SmartRecyclerViewBaseViewHolder(view) {
    /**
     * Empty because the icon is set in bind, which receives the payloads.
     */
    override fun onBind(i: Int, any: Any?) {}

    override fun bind(any: Any?, i: Int, payloads: ArrayList<*>) {
        // The non-null assertion throws if the layout has no icon view.
        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
        // Devices that the model-name check matches get their own no-feeds image, and all other
        // devices get the default one.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            icon.setImageResource(R.drawable.space_forum_iqoo_no_more_feeds)
        } else {
            icon.setImageResource(R.drawable.space_forum_no_more_feeds)
        }

    }

    class NoFeedsCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(viewGroup: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val inflate: View = LayoutInflater.from(viewGroup!!.context)
                .inflate(R.layout.space_forum_no_artical_content, viewGroup, false)
            return ForumNoFeedsOnFirstPageViewHolder(inflate)
        }

        /**
         * Returns FocusNoArticlePerson as the payload type for this factory.
         */
        override fun getPayloadClass(): Class<*> {
            return FocusNoArticlePerson::class.java
        }
    }
}
