/*
 * Supplies the "no more" footer row for a MultiType list. Each holder inflates one layout, and
 * binding shows or hides that whole row from the state's isVisible flag.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * 直播间没有更多的委托类
 */
class NoMoreDelegate : ItemViewDelegate<NoMoreDelegate.NoMoreState, NoMoreDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(2131494016, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NoMoreState) {
        if (item.isVisible) {
            holder.itemView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden footer takes no space in the list.
            holder.itemView.visibility = View.GONE
        }
    }

    class NoMoreState {
        /**
         * Fixed at true when constructed and never reassigned.
         */
        val isVisible: Boolean = true
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
