/*
 * Hosts the dynamic check-result list: a RecyclerView whose MultiTypeAdapter picks a delegate by
 * each item's class, so titles, battery health, check items, background apps, suggestions,
 * temperatures, chat entries and expand toggles share one list. Callers own the list, and every
 * update method swaps in the whole list before notifying the adapter of a full, single or range
 * change. setResultList also styles the container depending on whether it holds the first group.
 */
package com.vivo.space.fenlalin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.fenlalin.result.viewholder.data.PowerRankingBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.fenlalin.viewholder.CheckResultBackendAppDelegate
import com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate
import com.vivo.space.fenlalin.viewholder.CheckResultBatteryHealthDelegate
import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate
import com.vivo.space.fenlalin.viewholder.CheckResultExpandDelegate
import com.vivo.space.fenlalin.viewholder.CheckResultSuggestDelegate
import com.vivo.space.fenlalin.viewholder.CheckResultTemperatureDelegate
import com.vivo.space.fenlalin.viewholder.CheckResultTitleDelegate
import fenlalin.ui.BatteryHealthUiBean
import fenlalin.ui.StringPair
import fenlalin.ui.TemperatureUiBean
import fenlalin.ui.TextHolder
import fenlalin.ui.ToggleState
import com.vivo.space.alsavex.R
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView

class CheckDynamicResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Built lazily on first access, which happens in init when the RecyclerView is given the
     * adapter; each item class maps to exactly one delegate.
     */
    private val adapter by lazy {
        MultiTypeAdapter().apply {
            register(TextHolder::class.java, CheckResultTitleDelegate())
            register(BatteryHealthUiBean::class.java as Class<Any>, CheckResultBatteryHealthDelegate())
            register(SecondCheckItem::class.java as Class<Any>, CheckResultBasicStyleDelegate())
            register(PowerRankingBean::class.java as Class<Any>, CheckResultBackendAppDelegate())
            register(StringPair::class.java, CheckResultSuggestDelegate())
            register(TemperatureUiBean::class.java, CheckResultTemperatureDelegate())
            register(CheckResultChatDelegate.CheckResultData::class.java, CheckResultChatDelegate())
            register(ToggleState::class.java, CheckResultExpandDelegate())
        }
    }

    private lateinit var rootLayout: RelativeLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.space_hardware_dynamic_result_view, this, true)
        rootLayout = findViewById(R.id.dynamic_check_result_root)
        val dynamicRv: RecyclerView = findViewById<SpaceRecyclerView>(R.id.dynamic_result_rv)
        dynamicRv.layoutManager = LinearLayoutManager(context)
        dynamicRv.adapter = adapter
        // No item animator, so notifyItemChanged rebinds a row in place without the change
        // animation.
        dynamicRv.itemAnimator = null

    }

    fun setResultList(resultList: ArrayList<Any>, topMargin: Int, isFirstGroup: Boolean) {
        // The first group gets only topMargin as top padding and no background. Later groups get
        // 4dp side padding and the color_edeff2 background.
        if (isFirstGroup) {
            rootLayout.setPadding(0, topMargin, 0, 0)
            rootLayout.background = null
        } else {
            rootLayout.setPadding(
                rootLayout.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4), 0,
                rootLayout.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4), 0
            )
            rootLayout.setBackgroundColor(
                rootLayout.context.resources.getColor(com.vivo.space.lib.R.color.color_edeff2, null)
            )
        }
        adapter.items = resultList
        adapter.notifyDataSetChanged()
    }

    /**
     * The passed list must already hold the change, and refreshPosition indexes into it; only that
     * row is rebound.
     */
    fun updateItem(resultList: ArrayList<Any>, refreshPosition: Int) {
        adapter.items = resultList
        adapter.notifyItemChanged(refreshPosition)
    }

    /**
     * The passed list must already contain the new item at insertPosition.
     */
    fun insertItem(resultList: ArrayList<Any>, insertPosition: Int) {
        adapter.items = resultList
        adapter.notifyItemInserted(insertPosition)
    }

    fun removeItems(resultList: ArrayList<Any>, firstPosition: Int, lastPosition: Int) {
        adapter.items = resultList
        adapter.notifyItemRangeRemoved(firstPosition, lastPosition)
    }

    /**
     * Changes the root's margin rather than its padding, and reassigning layoutParams makes the
     * change apply. The cast needs the parent to supply MarginLayoutParams.
     */
    fun setTopMargin(topMargin: Int) {
        val lp = rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topMargin
        rootLayout.layoutParams = lp
    }
}
