/*
 * Shows the lag and crash result card. On each bind it splits the card's check items into failed
 * and passed groups, adds a memory entry and the storage entry, and hands a list to a nested,
 * non-scrolling recycler whose adapter picks a row holder by payload class. Failed rows come
 * first. Passed rows stay hidden behind an expand link until it is tapped or the bean's isOpenAll
 * flag is already set. successItems, failItems and displayItems are shared by onBind and
 * expandAll, so expandAll needs an earlier onBind to fill them and to set the lateinit bean and
 * adapter.
 */
package com.vivo.space.fenlalin.result.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.fenlalin.result.viewholder.data.LagCrashBean
import com.vivo.space.fenlalin.result.viewholder.data.MemoryBean
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import com.vivo.space.lib.utils.LogUtils
import app.anim.SheetController
import fenlalin.FenlaLinReportHelper

class LagCrashViewHolder(view: View) :
    SmartRecyclerViewBaseViewHolder(view) {

    private val rootView = view

    private val recyclerView by lazy {
        rootView.findViewById<RecyclerView>(R.id.recycler)
    }

    private lateinit var adapter: SmartRecyclerViewBaseAdapter

    private val expandView by lazy {
        rootView.findViewById<TextView>(R.id.check_item_expand)
    }

    private lateinit var lagCrashBean: LagCrashBean

    /**
     * Both lists are cleared and refilled by each onBind and then reused unchanged by expandAll.
     * Their entries are check items, the MemoryBean and the storage bean.
     */
    private val successItems: MutableList<Any> = ArrayList()
    private val failItems: MutableList<Any> = ArrayList()

    init {
        expandView.setOnClickListener { expandAll(it) }
    }

    override fun onBind(type: Int, obj: Any?) {
        LogUtils.d(TAG, "onBindData iType=$obj")
        if (obj is LagCrashBean) {
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            return
        }
        lagCrashBean = obj

        // A new adapter and layout manager are made on every bind. Each factory is matched by
        // payload class, so rows can only show for the payload types these three factories
        // declare.
        val adapterDelegates: MutableList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> = mutableListOf()
        adapterDelegates.add(LagNormalItemViewHolder.Factory())
        adapterDelegates.add(MemoryViewHolder.Factory())
        adapterDelegates.add(StorageViewHolder.Factory())
        adapter = SmartRecyclerViewBaseAdapter(adapterDelegates)
        recyclerView.adapter = adapter
        // Vertical scrolling is switched off so the nested list never scrolls by itself.
        recyclerView.layoutManager = object : LinearLayoutManager(AppContext.getApplication()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        LogUtils.d(TAG, "isOpenAll=" + lagCrashBean.isOpenAll)
        successItems.clear()
        failItems.clear()
        // An item with any other status, or a null item, goes into neither list and is never
        // shown.
        obj.itemDataList?.forEach{
            if (it?.status == SecondCheckItem.Status.SUC) {
                successItems.add(it)
            } else if (it?.status == SecondCheckItem.Status.FAIL) {
                failItems.add(it)
            }
        }
        // A memory row is always added as a passed entry.
        successItems.add(MemoryBean())
        obj.storageBean?.let {
            if (it.isRomEnough) {
                successItems.add(it)
            } else {
                failItems.add(it)
            }
        }
        // Example: with two failed and three passed entries and isOpenAll false, the list has the
        // two failed rows and the expand link is visible with an exposure report. With isOpenAll
        // true it has all five rows, failed first, and no link.
        displayItems.clear()
        if (failItems.isEmpty()) {
            displayItems.addAll(successItems)
            expandView.visibility = View.GONE
        } else {
            displayItems.addAll(failItems)
            if (lagCrashBean.isOpenAll) {
                displayItems.addAll(successItems)
            }
            if (successItems.isNotEmpty()) {
                if (!lagCrashBean.isOpenAll) {
                    expandView.visibility = View.VISIBLE
                    FenlaLinReportHelper.reportResultModuleExposure(expandView.text.toString(), "4")
                } else {
                    expandView.visibility = View.GONE
                }
            } else {
                expandView.visibility = View.GONE
            }
        }
        adapter.setItems(displayItems)
        (itemView as? SheetController)?.release()
    }


    /**
     * This is declared after the init block, but only onBind and expandAll read it, after
     * construction, so the order of initialisation does not matter.
     */
    private val displayItems: MutableList<Any> = ArrayList()

    /**
     * Setting isOpenAll on the bean keeps the expanded state, so binding the same bean again shows
     * every row and hides the link.
     */
    private fun expandAll(view: View) {
        lagCrashBean.isOpenAll = true

        displayItems.clear()
        displayItems.addAll(failItems)
        displayItems.addAll(successItems)
        adapter.setItems(displayItems)

        expandView.visibility = View.GONE
        FenlaLinReportHelper.reportResultModuleClick(expandView.text.toString(), "4")
    }

    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun getPayloadClass(): Class<*> {
            return LagCrashBean::class.java
        }

        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.space_hardware_lag_crash_result_item, parent, false)
            return LagCrashViewHolder(view)
        }

    }

    companion object {

        private const val TAG = "LagCrashViewHolder"

        /**
         * The expand link's click, for the Java click listener that reaches it by holder.
         */
        @JvmStatic
        fun expandAll(holder: LagCrashViewHolder) {
            // expandAll does not read the view it is passed. Calling it takes the same path as a
            // tap, including the click report.
            holder.expandAll(holder.expandView)
        }

        @JvmStatic
        fun getRecyclerView(holder: LagCrashViewHolder): RecyclerView = holder.recyclerView
    }
}
