/*
 * Shows a paged grid of campaign items for the filter set by setFilter, fetching each page through
 * CampaignListViewModel. A request goes out through requestCampaignList; rows come back on
 * campaignFlow and are appended to dataList, errors arrive on message, the end-of-data flag on
 * hasMore, and the column count on networkState. The inflated root is cached in rootView and
 * handed back on later onCreateView calls, so listeners, the flow collector and the timer are set
 * up once per inflation. A repeating timer adds 60000 ms to every item's timeCnt and rebinds the
 * rows until onDestroy cancels it.
 */
package com.vivo.space.forum.campaign

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.BaseFragment
import com.vivo.space.forum.R
import com.vivo.space.forum.campaign.data.CampaignData
import com.vivo.space.forum.databinding.SpaceForumCampaignListViewBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import blur.navigation.BlurEffectManager

class CampaignListFragment : BaseFragment() {

    private lateinit var viewBinding: SpaceForumCampaignListViewBinding
    private var typeId:Int = 0
    private var keyword:String = ""
    private var rootView: RelativeLayout? = null
    private var tabHelper: BlurEffectManager? = null
    private var flowJob: Job? = null // 倒计时任务

    private var tabLayout: SpaceVTabLayout? = null
    private val viewModel: CampaignListViewModel by viewModels()

    /**
     * One-based page index sent with each request: load-more raises it, a failed load-more lowers
     * it, and refreshList resets it to 1.
     */
    private var pageNo = 1
    /** True while a load-more request is out; its failure gives the page number back once. */
    private var loadingMore = false
    private val adapter = MultiTypeAdapter()
    private val dataList = ArrayList<CampaignData>()
    private val scrollListener = CampaingnListEx()
    private var pendingLoad = false  // 视图创建后是否立即加载
    private var itemDecoration: RecyclerView.ItemDecoration? = null


    /**
     * Replaces the layout manager with a grid of spanCount columns and swaps in a new spacing
     * decoration, removing the previous one so offsets do not stack. With spanCount 2,
     * neighbouring cells each give dp2 on their facing sides, so the gap between them adds up to
     * dp4; with one column there is no side inset, and every cell gets a dp4 bottom gap.
     */
    private fun updateRvManager(spanCount: Int) {
        val spaceDp4 = ResourceUtils.getDimensionPixelSize(
            com.vivo.space.lib.R.dimen.dp4,
            context
        )
        val spaceDp2 = ResourceUtils.getDimensionPixelSize(
            com.vivo.space.lib.R.dimen.dp2,
            context
        )
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        itemDecoration?.let { viewBinding.recyclerView.removeItemDecoration(it) }
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (spanCount > 1) {
                    outRect.left = spaceDp2
                    outRect.right = spaceDp2
                }
                outRect.bottom = spaceDp4
            }
        }
        itemDecoration = decoration
        viewBinding.recyclerView.addItemDecoration(decoration)
        // Rebinds the existing rows so they lay out under the new grid.
        adapter.notifyItemRangeChanged(0, dataList.size)
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, which changes each time the view is created,
        // so this runs on every onCreateView, including the cached-root path.
        viewModel.message.observe(viewLifecycleOwner) { msg ->
            onLoadError(msg)
        }

        viewModel.hasMore.observe(viewLifecycleOwner) { noMoreData ->
            loadingMore = false
            // The emitted value is passed straight through as "no more data": true makes the
            // footer show the end text and stop further load-more.
            onLoadMoreFinished(noMoreData)
        }

        viewModel.networkState.observe(viewLifecycleOwner) { spanCount ->
            updateRvManager(spanCount)
        }
    }

    private fun loadIfEmpty() {
        // An EMPTY state means the server already returned nothing, so a retry there does not
        // request again; LOADING or FAILED with no rows does.
        if (dataList.isEmpty() && viewBinding.loadView.getLoadState() != LoadState.EMPTY) {
            viewBinding.loadView.setLoadState(LoadState.LOADING)
            requestCampaignList()
        }
    }

    private fun requestCampaignList() {
        viewModel.getCampaignList(typeId, pageNo, keyword)
    }

    private fun onLoadMoreFinished(noMoreData: Boolean) {
        if (noMoreData) {
            viewBinding.refreshLayout.refreshFooter?.setNoMoreDataText(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_no_more_activity))
            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            viewBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun onLoadError(msg: String) {
        ForumExtend.showToast(null, msg)
        // Only a pending load-more steps back, so a message replayed to a reattached view does
        // not roll the page back a second time.
        if (loadingMore && pageNo > 1) {
            pageNo -= 1
        }
        loadingMore = false
        // The load view shows FAILED even if earlier pages are already on screen.
        viewBinding.loadView.setLoadState(LoadState.FAILED)
    }

    fun setTabLayout(layout: SpaceVTabLayout) {
        tabLayout = layout
    }

    // 列表滚动后显示标签栏分隔效果，回到顶部时隐藏
    fun updateTabAlpha() {
        if (viewBinding.recyclerView.computeVerticalScrollOffset() > 0) {
            tabLayout?.setDividerAlpha(1.0f)
        } else {
            tabLayout?.setDividerAlpha(0.0f)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        dataList.clear()
        adapter.notifyDataSetChanged()
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        pageNo = 1
        // Cleared so an error from a load-more sent before the refresh does not also roll back the
        // freshly reset page.
        loadingMore = false
        requestCampaignList()
    }

    /** The list goes back to its first row. */
    fun scrollToTop() {
        viewBinding.recyclerView.scrollToPosition(0)
    }

    /**
     * Only stores the filter; nothing is cleared or requested until refreshList or a load runs.
     */
    fun setFilter(typeId: Int, keyword: String) {
        this.typeId = typeId
        this.keyword = keyword
    }

    fun hasData(): Boolean {
        return dataList.isNotEmpty()
    }

    fun markPendingLoad() {
        // Checked only when onCreateView inflates a new view, where it triggers loadIfEmpty.
        pendingLoad = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A new network state is expected to come back through networkState and rebuild the grid
        // with the matching column count.
        viewModel.updateNetworkState(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.updateNetworkState(activity)

        val cachedRoot = rootView
        if (cachedRoot != null) {
            // A view can belong to only one parent, so the cached root is detached from its old
            // container before being returned for reattachment.
            val parent = cachedRoot.parent as? ViewGroup
            parent?.removeView(cachedRoot)
            observeViewModel()
            return cachedRoot
        }

        viewBinding = SpaceForumCampaignListViewBinding.inflate(inflater)
        rootView = viewBinding.root
        observeViewModel()

        // Collected in the fragment's lifecycleScope, not the view's, so the collector keeps
        // feeding dataList while the cached root is reused.
        lifecycleScope.launch {
            viewModel.campaignFlow.collect {
                // Only the first batch decides the load view state: rows give SUCCESS, a null or
                // empty batch gives EMPTY; later empty batches leave the shown rows untouched.
                if (dataList.isEmpty()) {
                    if (!it.isNullOrEmpty()) {
                        viewBinding.loadView.setLoadState(LoadState.SUCCESS)
                    } else {
                        viewBinding.loadView.setEmptyText(R.string.space_forum_campaign_load_empty)
                        viewBinding.loadView.setLoadState(LoadState.EMPTY)
                    }
                }
                if (!it.isNullOrEmpty()) {
                    val size = dataList.size
                    dataList.addAll(it)
                    // New rows go after the existing ones, e.g. 10 rows plus a batch of 5 inserts
                    // positions 10 to 14.
                    adapter.notifyItemRangeInserted(size, it.size)
                }
                // Also called from the scroll listener below, so the divider is right both after
                // new data and after scrolling.
                updateTabAlpha()
            }
        }

        viewBinding.refreshLayout.setOnLoadMoreListener {
            pageNo += 1
            loadingMore = true
            // If this request fails, onLoadError lowers pageNo again because loadingMore is set;
            // success clears loadingMore through the hasMore observer.
            requestCampaignList()
        }

        viewBinding.loadView.setRetryClickListener {
            loadIfEmpty()
        }

        adapter.register(CampaignData::class.java, CampaignListItemDelegate())
        val rv = viewBinding.recyclerView
        // One column to start with; updateRvManager replaces it once networkState delivers a
        // column count.
        rv.layoutManager = GridLayoutManager(requireContext(), 1)
        rv.adapter = adapter
        // The adapter shares this list, so every change to dataList is followed by a matching
        // notify call.
        adapter.items = dataList

        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                updateTabAlpha()
            }
        })

        viewBinding.recyclerView.addOnScrollListener(scrollListener)

        // Blur is wired only when the host is CampaignListActivity; under another host tabHelper
        // stays null.
        val ac = activity as? CampaignListActivity
        if (ac != null) {
            val helper = BlurEffectManager(ac)
            tabHelper = helper
            helper.bindBlurTarget(ac.toolbar)
            helper.enableBlurEffectByRecyclerView(viewBinding.recyclerView)
        }

        // 确保 binding ready 后再尝试加载 —— 若 Fragment instantiate 之后立即需要加载，使用 pendingLoad
        if (pendingLoad) {
            loadIfEmpty()
        }

        // 每次计时回调时为活动剩余时间累加 60000 毫秒并刷新列表
        flowJob = viewModel.countDownCoroutines(Int.MAX_VALUE, {
            for (data in dataList) {
                data.timeCnt = data.timeCnt + 60000L
            }
            adapter.notifyItemRangeChanged(0, dataList.size)
        }, {
        }, MainScope())
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled on fragment destruction rather than view destruction, since the cached view
        // and its timer outlive individual view cycles.
        flowJob?.cancel()
    }

    companion object {
        /** The load view's retry, for the Java click dispatchers: loads the list when it is empty. */
        @JvmStatic
        fun handleClick(fragment: CampaignListFragment) = fragment.loadIfEmpty()
    }
}
