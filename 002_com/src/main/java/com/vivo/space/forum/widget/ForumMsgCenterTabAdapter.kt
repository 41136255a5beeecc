/*
 * Binds the message center tab strip: each tab shows its name, an unread badge and a blue
 * underline when selected. The adapter passes itself and the tab position to a
 * CallbackClickListener. The clickCallback field holds a handler that takes a tab position.
 */
package com.vivo.space.forum.widget

import android.view.View
import android.widget.TextView
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import com.vivo.space.component.share.component.ui.CallbackClickListener
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R

class ForumMsgCenterTabAdapter protected constructor() :
    RecyclerViewQuickAdapter<Any>(null) {

    /**
     * Told the position of a tapped tab.
     */
    var clickCallback: ((Int) -> Unit)? = null

    override fun getLayoutId(i: Int): Int {
        return R.layout.space_forum_activity_message_center_title
    }

    /**
     * Every item must be a ForumMsgCenterTabBean or null; any other type fails the cast. A null
     * bean leaves the views as they were but still gets a click listener.
     */
    override fun bindItem(vh: RecyclerViewQuickAdapter.VH?, bean: Any?, position: Int) {
        vh?.let { vh ->
            val data = bean as ForumMsgCenterTabBean?
            val tvText = vh.getView<TextView>(R.id.text)
            val tvRedNumber = vh.getView<TextView>(R.id.red_number)
            val blueLine = vh.getView<View>(R.id.blue_line)
            val view: ArrayList<TextView> = arrayListOf(tvRedNumber)
            // Caps how far the system font size can enlarge the badge, measured from an sp10 base.
            FontSizeUtil.restrictFontSizeByOriginSize(
                tvRedNumber.context, view, 3,
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10, tvRedNumber.context).toFloat()
            )
            data?.let {
                tvText.text = it.name
                // A count of zero or less hides the badge, 1 to 99 shows the number, and 100 or
                // more shows the shared maximum-count string.
                if (it.num > 0) {
                    tvRedNumber.visibility = View.VISIBLE
                    if (it.num >= 100) {
                        tvRedNumber.text =
                            ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_count_max)
                    } else {
                        tvRedNumber.text = it.num.toString()
                    }

                } else {
                    tvRedNumber.visibility = View.GONE
                }
                // Only the selected tab shows the blue line and black text. The others get grey
                // text and no line.
                if (it.isSelect) {
                    blueLine.visibility = View.VISIBLE
                    tvText.setTextColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.black)
                    )
                } else {
                    blueLine.visibility = View.GONE
                    tvText.setTextColor(
                        ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_b2b2b2)
                    )
                }
            }
            // Given this adapter and the position, so the click can be traced back to its tab.
            vh.itemView.setOnClickListener(
                CallbackClickListener(
                    this,
                    position
                )
            )

        }
    }

}
