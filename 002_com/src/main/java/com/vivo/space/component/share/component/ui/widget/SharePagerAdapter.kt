/*
 * Lays out share options in pages, showing each page's list in its own grid. On every bind a new
 * MultiTypeAdapter is built that reuses the one shared ShareItemDelegate. refreshPagerData stores
 * the pages and column count and logs their sizes; until it is called, the item count is 0.
 */
package com.vivo.space.component.share.component.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.databinding.SpaceComponentItemSharePageBinding
import app.share2.ShareOption
import payment.util.PaymentLog

class SharePagerAdapter(
    private val activity: FragmentActivity,
    private val itemDelegate: ShareItemDelegate,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var pageList: ArrayList<List<ShareOption>>? = null
    /**
     * Columns per page grid, 4 until refreshPagerData sets another value.
     */
    private var columnCount: Int = 4

    fun refreshPagerData(pageList: ArrayList<List<ShareOption>>, columnCount: Int) {
        this.pageList = pageList
        this.columnCount = columnCount
        PaymentLog.logIndexAndLength(pageList.size, columnCount,
            "refreshPagerData pageList.size = ", " columnCount = ", "SharePagerAdapter")
    }

    override fun getItemCount(): Int {
        return pageList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pageHolder = holder as PageHolder
        val pages = this@SharePagerAdapter.pageList
        // The page list is picked by adapter position. A null page leaves the new adapter empty.
        val currentPageList = pages?.get(position)
        val myAdapter = MultiTypeAdapter().also {
            it.register(ShareOption::class.java, itemDelegate)
            if (currentPageList != null) {
                it.items = currentPageList
            }
        }
        // For example, a page of 10 options with columnCount 4 lays out as rows of 4, 4 and 2.
        val layoutNum: Int = columnCount
        val gridLayoutManager = GridLayoutManager(activity, layoutNum)
        pageHolder.binding.recyclerView.layoutManager = gridLayoutManager
        pageHolder.binding.recyclerView.adapter = myAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PageHolder(SpaceComponentItemSharePageBinding.inflate(LayoutInflater.from(activity), parent, false))
    }

    inner class PageHolder(val binding: SpaceComponentItemSharePageBinding) :
        RecyclerView.ViewHolder(binding.root)

}
