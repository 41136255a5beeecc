/*
 * Shows a paged list of special topics. onCreate connects the view model's three LiveData streams
 * to the adapter, the load-more footer and the load view, then asks for the first page. pageIndex
 * always holds the next page to request, and a retry resets it to 1. Items build up in one list
 * that the adapter shares, and later pages are announced as range inserts.
 */
package com.vivo.space.forum.special

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.activity.ForumClickListener
import com.vivo.space.forum.databinding.SpaceForumSpecialListLayoutBinding
import com.vivo.space.forum.entity.SpecialListBean
import com.vivo.space.forum.utils.ForumExtend.disableChangeAnimations
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import app.stats.VivoDataReportUtils

class ForumSpecialListActivity : ForumBaseActivity() {
    companion object {
        const val START_INDEX = 0

        /** The load view's retry (Java listener) reloads from the first page. */
        @JvmStatic
        fun reloadData(loadSmartView: SmartLoadView, activity: ForumSpecialListActivity) = activity.reloadData(loadSmartView)
    }

    private lateinit var viewBinding: SpaceForumSpecialListLayoutBinding
    private val viewModel: com.vivo.space.forum.special.SpecialListViewModel by viewModels()
    private var adapter = MultiTypeAdapter()

    /**
     * Starts at START_INDEX + 1 = 1, so the first request asks for page 1.
     */
    private var pageIndex = START_INDEX + 1
    /**
     * This same list is handed to the adapter, so appending here changes the adapter's data before
     * the notify calls.
     */
    private val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumSpecialListLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.toolbar.B0(ForumClickListener(this, 3))
        val loadView = viewBinding.loadView
        loadView.setLoadState(LoadState.LOADING)
        loadView.setRetryListener(DispatchClickListener(0, loadView, this))
        val recyclerView: HeaderAndFooterRecyclerView = viewBinding.recyclerView
        adapter.register(SpecialListBean::class.java, SpecialPicDelegate())
        adapter.items = items
        recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.refreshLayout.setOnLoadMoreListener(SpecialListCallback(this))
        recyclerView.adapter = adapter
        recyclerView.disableChangeAnimations()

        viewModel.specialList.observe(this) { appendItems(it) }
        viewModel.hasMore.observe(this) { updateRefreshState(it) }
        viewModel.loadState.observe(this) { updateLoadState(it) }
        loadData()
        val source = intent.getStringExtra("SOURCE")
        // Reports the screen entry with the SOURCE extra, sending an empty value when the extra is
        // absent.
        VivoDataReportUtils.reportTraceImmediateEvent(2, "164|000|55|077", hashMapOf("source" to (source ?: "")))
    }

    private fun loadData() {
        // Post-increment sends the current index and then advances it: with pageIndex 1 the
        // request is for page 1 and pageIndex becomes 2.
        viewModel.loadData(pageIndex++)
    }

    fun updateRefreshState(hasMore: Boolean) {
        // When more pages exist the footer is only finished so it can trigger again; otherwise it
        // is marked as having no more data.
        if(hasMore) {
            viewBinding.refreshLayout.finishLoadMore()
        } else {
            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    fun appendItems(newItems: List<Any>) {
        val prevSize = items.size
        items.addAll(newItems)
        val adapter = adapter
        // The first page fills an empty list and gets a full refresh. Later pages are inserted as
        // a range: with 10 items and 10 new ones, notifyItemRangeInserted(10, 10).
        if(prevSize == 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeInserted(prevSize, newItems.size)
        }
    }

    fun updateLoadState(loadState: LoadState) {
        viewBinding.loadView.setLoadState(loadState)
    }

    /**
     * Shows the loading state and restarts paging at page 1 before requesting.
     */
    fun reloadData(loadSmartView: SmartLoadView) {
        loadSmartView.setLoadState(LoadState.LOADING)
        pageIndex = START_INDEX + 1
        loadData()
    }

    /**
     * Unlike reloadData, this keeps pageIndex and asks for the next page.
     */
    fun refreshData() {
        loadData()
    }
}
