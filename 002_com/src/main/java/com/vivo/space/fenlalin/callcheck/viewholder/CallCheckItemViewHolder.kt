/*
 * Binds one check entry to a row, showing its title and a Chinese status label for each of the
 * four statuses; any data that is not a SecondCheckItem hides the row instead.
 */
package com.vivo.space.fenlalin.callcheck.viewholder

import android.view.View
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R

class CallCheckItemViewHolder(private val rootView: View) : SmartRecyclerViewBaseViewHolder(rootView) {
    /**
     * Looked up lazily on the first bind and then reused for every later bind of this holder.
     */
    private val titleView by lazy { rootView.findViewById<TextView>(R.id.item_title) }
    private val statusView by lazy { rootView.findViewById<TextView>(R.id.status) }
    override fun onBind(position: Int, data: Any?) {
        if (data !is SecondCheckItem) {
            itemView.visibility = View.GONE
            return
        }
        titleView.text = data.title
        statusView.text = when (data.status) {
            SecondCheckItem.Status.WAITING -> "等待"
            SecondCheckItem.Status.CHECKING -> "检测中"
            SecondCheckItem.Status.SUC -> "成功"
            SecondCheckItem.Status.FAIL -> "失败"
        }
    }

}
