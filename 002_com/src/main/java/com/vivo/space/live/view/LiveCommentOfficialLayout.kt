/*
 * Two-tab container that shows the comment list and the official list as pages of a ViewPager2,
 * with a tab strip above it. The constructor builds both page views but adds only the pager and
 * the tab layout as children. setupPages later passes the pages to a LiveCommentAdapter and binds
 * the tab titles through TabLayoutMediator. Measurement sizes the tab first and gives the pager
 * the remaining height, then measures both pages at the pager's size. Layout puts the tab at the
 * top and the pager directly beneath it.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.evmerel.account.base.passport.R as PassportR
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.evmerel.account.base.passport.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.live.controller.FoldStateListener
import app.dimen.ResourceUtils

class LiveCommentOfficialLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0), FoldStateListener {

    private val commentLayout: LiveCommentLayout
    private val officialListLayout: LiveOfficialListLayout
    private val tabLayout: LiveOfficialTabLayout
    private val pager: ViewPager2

    init {
        isClickable = true
        layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The two page views are not added to this layout here; setupPages hands them to the
        // pager's adapter.
        commentLayout = LiveCommentLayout(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isVisible = true

        }
        officialListLayout = LiveOfficialListLayout(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isVisible = true
        }
        // The pager has space_live_margin_16 on both sides, and it is added before the tab layout,
        // so it comes first in child order.
        pager = ViewPager2(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.space_live_margin_16),
                    0,
                    getDimensionPixelSizeRes(R.dimen.space_live_margin_16),
                    0
                )
            }
            this@LiveCommentOfficialLayout.addView(this)
        }
        // The tab strip's height is fixed by space_live_tab_layout_height rather than wrapping its
        // content.
        tabLayout = LiveOfficialTabLayout(context, null).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.space_live_tab_layout_height, context)
            )
            this@LiveCommentOfficialLayout.addView(this)
        }
    }

    override fun onFoldEntered() {
        isVisible = false
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(tabLayout)
        // The pager width is this view's measured width minus the pager's side margins; for
        // example, 1080 − 48 − 48 = 984.
        val pagerWidth = measuredWidth -
                ((pager.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((pager.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        // The pager gets the height left after the tab, e.g. 900 − 120 = 780; the tab is measured
        // first so its outer height is current.
        val pagerHeight = measuredHeight - tabLayout.childOuterHeight
        pager.measure(
            MeasureSpec.makeMeasureSpec(pagerWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY)
        )
        // Both pages are measured exactly at the pager's size, so whichever page is shown fills
        // the pager.
        commentLayout.measure(
            MeasureSpec.makeMeasureSpec(pager.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(pager.measuredHeight, MeasureSpec.EXACTLY)
        )
        officialListLayout.measure(
            MeasureSpec.makeMeasureSpec(pager.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(pager.measuredHeight, MeasureSpec.EXACTLY)
        )
        // Width is kept, and height is the pager plus the tab, which matches the vertical stack
        // placed in onLayout.
        setMeasuredDimension(
            measuredWidth,
            pager.measuredHeight + tabLayout.measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val tabLayoutTop = (tabLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        // The tab is placed at the left edge, offset down by its own top margin.
        layoutChildAt(tabLayout, 0, tabLayoutTop)
        val pagerLeft = (pager.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        // The pager's top margin is set to 0 in init, so the pager starts at the tab's bottom
        // edge.
        val pagerTop = tabLayout.bottom -
                ((pager.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        layoutChildAt(pager, pagerLeft, pagerTop)
    }

    fun getCommentLayout(): LiveCommentLayout {
        return commentLayout
    }

    fun getOfficialListLayout(): LiveOfficialListLayout {
        return officialListLayout
    }

    fun getTabLayout(): LiveOfficialTabLayout {
        return tabLayout
    }


    override fun onFoldExited() {
        isVisible = true
    }

    fun setupPages(onlineCount: String) {
        val adapter = LiveCommentAdapter()
        pager.adapter = adapter
        // Page order sets the tab order: the comment list is position 0 and the official list is
        // position 1, matching the order of titleList.
        val views = listOf(
            commentLayout, officialListLayout
        )
        adapter.setItems(views)
        // User swipes are turned off, so the page changes only through the tab strip or through
        // code.
        pager.isUserInputEnabled = false
        val titleList = listOf(
            getStringRes(R.string.space_forum_live_ug),
            String.format(getStringRes(R.string.space_live_question), onlineCount)
        )
        tabLayout.binding.tabLayout.apply {
            setScrollMeasureRatio(0f)
            setTabMode(0)
            setTabItemSpace(0)
            setTabTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.space_live_margin_18, context))
            L3(ResourceUtils.getColor2(PassportR.color.transparent))
            updateView()
        }
        // The mediator sets each tab's title from titleList by position, so titleList needs one
        // entry for each page in the adapter.
        TabLayoutMediator(tabLayout.binding.tabLayout, pager) { tab, position ->
            tabLayout.binding.tabLayout.B3(
                tab, titleList[position], false
            )
        }.attach()
    }

    fun isBottomBarShown(): Boolean {
        // True when the official list's text view is visible or when that list can still scroll
        // down.
        val count = officialListLayout.textView.isVisible
        val isAtBottom = isListAtBottom()
        return count || !isAtBottom
    }

    fun isListAtBottom(): Boolean {
        return !officialListLayout.recyclerView.canScrollVertically(1)
    }
}
