/*
 * Binds each tab chip in the search-result tab strip. It sets the title, colours the chip by night
 * mode and by the model-name check, shows the trailing spacer only on the last row, and lets the
 * owning SearchResultTabLayout size it. A click clears every tab's flag and selects this tab. It
 * then asks the layout to switch the child fragment and scroll the strip, and rebinds every row so
 * the styling follows the flags. The adapter is constructed with the layout's tabList.
 */
package com.vivo.space.search.searchresult.adapter

import android.graphics.Color
import android.view.View
import android.widget.Space
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.search.R
import com.vivo.space.search.searchresult.SearchResultTabUIBean
import app.device.SystemInfoUtils
import java.util.ArrayList

class SearchResultTabAdapter(tabLayout: SearchResultTabLayout, dataList: ArrayList<SearchResultTabUIBean>): RecyclerViewQuickAdapter<Any>(dataList) {

    /**
     * Owning layout. It supplies the context for night mode, the tab count and the selection,
     * fragment, scroll and width callbacks.
     */
    private val tabLayout: SearchResultTabLayout

    init {
        this.tabLayout = tabLayout
    }

    /**
     * Every row uses the same item layout, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        LogUtils.debug("SearchResultTabLayout", "getLayoutId")
        return R.layout.space_search_result_tab_item
    }

    override fun convert(holder: RecyclerViewQuickAdapter.VH, data: Any?, position: Int) {
        // A null item gives a null title, a chip drawn unselected and a click that selects
        // nothing, but the rest of binding still runs.
        val tabInfo = data as SearchResultTabUIBean?

        val spaceVButton = holder.getView<SpaceVButton>(R.id.tab_name_btn)
        spaceVButton.setButtonText(tabInfo?.title)

        val viewLine = holder.getView<Space>(R.id.space_view)

        val index = SearchResultTabLayout.DEFAULT_INDEX
        val outerContext = tabLayout
        // A failure while checking night mode or parsing a colour is logged, and binding goes on
        // without recolouring the chip.
        try {
            val isInNightMode = LibExtendHelper.isContextNightMode(tabLayout.context)
            val isIqoo = SystemInfoUtils.isIqooDeviceByModelName()
            if (isIqoo) {
                spaceVButton.setTabColors(
                    Color.parseColor(if (isInNightMode) "#1e1e1e" else "#ebebeb"),
                    Color.parseColor(if (isInNightMode) "#33F1BB30" else "#1AFFB433"),
                    Color.parseColor(if (isInNightMode) "#e6ffffff" else "#000000"),
                    Color.parseColor(if (isInNightMode) "#F1BB30" else "#F0B419")
                )
            } else {
                spaceVButton.setTabColors(
                    Color.parseColor(if (isInNightMode) "#e61e1e1e" else "#ebebeb"),
                    Color.parseColor(if (isInNightMode) "#33546fff" else "#1a415fff"),
                    Color.parseColor(if (isInNightMode) "#e6ffffff" else "#000000"),
                    Color.parseColor(if (isInNightMode) "#546fff" else "#415fff")
                )
            }

        } catch (e: Exception) {
            LogUtils.errorWithThrowable("SearchResultTabLayout", "fitBrandColor error", e)
        }

        LogUtils.debug("SearchResultTabLayout", "title = " + tabInfo?.title
                + " position = " + position + " dataList.size= " + outerContext.tabList.size)

        // Only the last position shows the spacer. With 4 tabs, position 3 is VISIBLE and
        // positions 0 to 2 are GONE. Setting GONE explicitly matters because a recycled holder may
        // still be VISIBLE from an earlier last row.
        if (position == outerContext.tabList.size - 1) {
            // 最后一个item显示尾部留白
            viewLine.visibility = View.VISIBLE
        } else {
            viewLine.visibility = View.GONE
        }

        // Clearing all flags before setting this one leaves this tab as the only selected one. The
        // final rebind is what redraws every chip from the new flags. The position is the one
        // captured at bind time.
        spaceVButton.setOnClickListener {
            outerContext.resetTabSelection()
            tabInfo?.isSelected = true
            outerContext.changeFragment(position)
            outerContext.smoothToTarget(position)
            notifyDataSetChanged()
        }

        // Selected chips are also recorded in the layout's selectedButtons list.
        if (tabInfo?.isSelected == true) {
            outerContext.selectedButtons.add(spaceVButton)
            spaceVButton.setTabSelected(true)
        } else {
            spaceVButton.setTabSelected(false)
        }

        // Width is applied on every bind, so the rebind in onConfigurationChanged resizes the
        // chips for the new screen.
        outerContext.adjustChildWidth(spaceVButton)
    }
}
