/*
 * A two-tab header that inflates its own layout. Clicking either tab area highlights that tab's
 * label and indicator, dims the other tab, and moves the ViewPager mVp to the matching page, 0 or
 * 1. The selection exists only in the views' text colors and visibility; no index field is kept.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import com.vivo.space.forum.R

@StabilityInferred(parameters = 0)
class ForumMsgCenterTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, 0) {
    private lateinit var tvTab1: TextView
    private lateinit var indicator1: View
    private lateinit var tvTab2: TextView
    private lateinit var indicator2: View
    private lateinit var commentLayout: View
    private lateinit var sendCommentLayout: View
    private lateinit var mVp: ViewPager

    init {
        // Passing true attaches the inflated layout to this LinearLayout, so the returned root is
        // this view and the lookups below search its inflated children.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_msg_center_tablayout, this, true)
        tvTab1 = rootView.findViewById(R.id.tv1)
        indicator1 = rootView.findViewById(R.id.v1)
        tvTab2 = rootView.findViewById(R.id.tv2)
        indicator2 = rootView.findViewById(R.id.v2)
        commentLayout =rootView.findViewById(R.id.getCommentLayout)
        sendCommentLayout = rootView.findViewById(R.id.sendCommentLayout)

        // The highlight is updated before the page changes; the first area maps to page 0 and the
        // second to page 1.
        commentLayout.setOnClickListener {
            updateTabSelection(0)
            mVp.currentItem = 0
        }
        sendCommentLayout.setOnClickListener {
            updateTabSelection(1)
            mVp.currentItem = 1
        }
    }

    private fun updateTabSelection(position :Int) {
        // Any position other than 0 selects the second tab, so 1 and 5 both highlight tab 2 and
        // hide indicator 1.
        if(position == 0){
            tvTab1.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000))
            indicator1.setVisibility(View.VISIBLE)
            tvTab2.setTextColor(context.getResources().getColor(R.color.space_forum_color_949494))
            indicator2.setVisibility(View.GONE)
        }else{
            tvTab2.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_000000))
            indicator2.setVisibility(View.VISIBLE)
            tvTab1.setTextColor(context.getResources().getColor(R.color.space_forum_color_949494))
            indicator1.setVisibility(View.GONE)
        }
    }


}
