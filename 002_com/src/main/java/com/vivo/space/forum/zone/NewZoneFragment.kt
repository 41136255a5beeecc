/*
 * Shows one tab of a forum zone as a paged post list. Pages are loaded through ZoneDetailViewModel
 * and shown in a HeaderAndFooterRecyclerView through a SmartRecyclerViewBaseAdapter. onCreate
 * reads the tab's ids, banners, sort types and order from the arguments. onViewCreated wires the
 * observers and requests the first page, and every result passes through handleListResult, which
 * replaces or appends items and advances pageNum, pageCursor and pageExtra for the next load-more.
 * Picking a sort entry resets to page 1 and reloads, while EventBus like, favorite and
 * author-follow events patch rows already in the adapter.
 */
package com.vivo.space.forum.zone

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.e_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.ZoneClickHandler
import com.vivo.space.forum.databinding.SpaceForumFragmentNewZoneBinding
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.SharePostStatusBean
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.ForumNewZoneDetailBannerListViewHolder
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder
import com.vivo.space.forum.widget.EventListener2
import com.vivo.space.forum.widget.PostListExposure
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import app.device.SystemInfoUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.CollectStateEventBusEntity
import events.LikeRecord
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so it receives events between
 * those two calls, even while no view exists.
 */
class NewZoneFragment() : Fragment(), EventListener2 {

    /**
     * Non-null only from onCreateView to onDestroyView; every later use goes through binding?. so
     * callbacks that arrive without a view do nothing.
     */
    private var binding: SpaceForumFragmentNewZoneBinding? = null
    private lateinit var recyclerView: HeaderAndFooterRecyclerView
    private lateinit var newZoneRefreshLayout: SpaceVSmartRefreshLayout
    /**
     * Built on the first sort tap, reused for later taps and dismissed in onDestroy.
     */
    private var sortPopupWindow: SpaceVListPopupWindow? = null

    /**
     * viewModels() scopes this to the fragment, so each tab instance keeps its own list state.
     */
    private val zoneViewModel: ZoneDetailViewModel by viewModels()

    private val interActionViewModel: InterActionViewModel by viewModels()

    private val postListExposure = PostListExposure()

    /**
     * Lazy, so the adapter and its factories are built on first use, normally in onCreateView.
     * That is after onCreate has set vibeColor, which the factories read.
     */
    private val adapter: SmartRecyclerViewBaseAdapter by lazy { createAdapter() }

    private val itemList: ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> by lazy {
        createItemList()
    }

    /** Loads the list again from its first page (the load view's retry). */
    private fun reloadFirstPage() {
        // Page 1 with empty cursor and extra makes the request start over rather than continue
        // from the stored pageCursor and pageExtra.
        pageNum = 1
        zoneViewModel.getZoneDetailList(
            forumId,
            forumName,
            forumTabId,
            "",
            pageNum,
            sortOrder,
            tabPosition == 0,
            "",
            forumTabName
        )
    }

    private fun createAdapter(): SmartRecyclerViewBaseAdapter {
        val adapter = SmartRecyclerViewBaseAdapter(itemList)
        // Hands the interaction binder to the adapter so row actions reach interActionViewModel.
        adapter.addListener(interActionViewModel.getBinder())
        return adapter
    }


    private var forumId = ""
    private var forumName = ""
    private var forumTabId = ""
    private var forumTabName = ""
    /**
     * Position 0 is the only tab that gets the banner row and the shared-post insertion, that
     * passes true as the boolean to getZoneDetailList, and that skips the loading state before its
     * first load.
     */
    private var tabPosition = 0
    private var tabBannerList = emptyList<ForumZoneDto.ForumBanner>()
    private var sortTypeList = emptyList<ForumZoneDto.ForumSortType>()
    /**
     * The next page to request; it starts at 1 and rises by one after each result handleListResult
     * accepts.
     */
    private var pageNum = 1
    private var hasMore = false
    /**
     * Only a starting value: onCreate replaces it with the "vibe_color" argument or
     * resolveDefaultColor(). Here the choice among four colors depends on SystemInfoUtils.isIqoo()
     * and on e_2.c for the context.
     */
    private var vibeColor: Int = if (SystemInfoUtils.isIqoo()) {
        ResourceUtils.getColor2(
            if (context?.let { e_2.c(it) } == true) LibR.color.color_F1BB30 else LibR.color.color_F0B419
        )
    } else {
        ResourceUtils.getColor2(
            if (context?.let { e_2.c(it) } == true) LibR.color.color_546fff else LibR.color.color_415fff
        )
    }

    /**
     * Values from the last result that are sent back with the next load-more and cleared to "" by
     * reloads and sort changes.
     */
    private var pageCursor: String = ""
    private var pageExtra: String = ""
    /**
     * Holds a ForumSortType.type; the title shown is the desc of the entry whose type matches.
     */
    private var sortOrder: String = ""

    private fun createItemList(): ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> {
        // The post factories plus the banner creator; each post-list factory is then given
        // vibeColor through setPosition.
        val list = ForumExtend.createPostListItemFactories(null)
        list.addAll(
            listOf(
                ForumNewZoneDetailBannerListViewHolder.BannerCreator()
            )
        )
        for (item in list) {
            if (item is ForumPostListBaseViewHolder.ViewHolderFactory) {
                item.setPosition(vibeColor)
            }
        }
        return list
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every row and swaps the filter icon so both pick up resources for the new
        // configuration.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        updateFilterIcon()

    }

    /**
     * 根据深色模式更新过滤图标
     */
    private fun updateFilterIcon() {
        // The dark-named drawable is used when e_2.c returns true for the context, otherwise the
        // plain one.
        val filterIconRes =
            if (context?.let { e_2.c(it) } == true) R.drawable.space_forum_zone_content_filter_dark
            else R.drawable.space_forum_zone_content_filter
        binding?.icon?.setImageResource(filterIconRes)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Every argument is read before super.onCreate; absent values fall back to "", 0 or an
        // empty list.
        forumId = arguments?.getString("forumId") ?: ""
        forumName = arguments?.getString("forumName") ?: ""
        forumTabId = arguments?.getString("forumTabId") ?: ""
        forumTabName = arguments?.getString("forumTabName") ?: ""
        tabPosition = arguments?.getInt("forumTabPos") ?: 0
        tabBannerList = arguments?.getParcelableArrayList("forumTabBannerList") ?: emptyList()
        // getInt returns resolveDefaultColor() when the key is missing; the elvis branch covers a
        // null arguments bundle.
        vibeColor = arguments?.getInt("vibe_color", resolveDefaultColor()) ?: resolveDefaultColor()
        sortTypeList = arguments?.getParcelableArrayList("sort_type_list") ?: emptyList()
        sortOrder = arguments?.getString("order") ?: ""
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
    }

    /**
     * Unlike the field initializer, this does not check SystemInfoUtils.isIqoo().
     */
    private fun resolveDefaultColor() =
        ResourceUtils.getColor2(
            if (context?.let { e_2.c(it) } == true) LibR.color.color_546fff
            else LibR.color.color_415fff
        )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SpaceForumFragmentNewZoneBinding.inflate(inflater, container)
        val root = binding!!.root
        recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // First access of the lazy adapter, which also builds itemList here.
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(postListExposure)

        newZoneRefreshLayout = binding!!.refreshLayout
        // 上拉加载下一页
        newZoneRefreshLayout.setOnLoadMoreListener(object : refresh.OnRefreshListener {
            override fun onRefresh() {
                zoneViewModel.getZoneDetailList(
                    forumId,
                    forumName,
                    forumTabId,
                    pageCursor,
                    pageNum,
                    getSortOrder(),
                    tabPosition == 0,
                    pageExtra,
                    forumTabName
                )
            }
        })
        updateFilterIcon()
        // The divider shows only while the list is scrolled away from the top; an offset of 0
        // hides it.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollY = recyclerView.computeVerticalScrollOffset()
                setUnderLineVisible(scrollY > 0)
            }
        })
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view; detaching it releases the adapter's link
        // to the old RecyclerView before the binding is dropped.
        recyclerView.adapter = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes an open sort popup before unregistering from EventBus.
        sortPopupWindow?.dismiss()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(likeRecordEvent: LikeRecord) {
        // The handlers run on the main thread because they change adapter rows.
        PostListUtils.updateLikeRecycler(adapter, likeRecordEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(stateEntity: CollectStateEventBusEntity) {
        PostListUtils.updateFavorRecycler(adapter, stateEntity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(authorFollowEvent: InterActionViewModel.AuthorFollowEvent) {
        PostListUtils.updateFollowRecycler(adapter, authorFollowEvent)
    }

    override fun onPause() {
        super.onPause()
        // Exposure tracking is paused and resumed together with the fragment's visibility.
        postListExposure.onPause()
    }

    override fun onResume() {
        super.onResume()
        postListExposure.onResume(recyclerView)
        // Sends a trace event with the forum id, forum name and tab name on every resume.
        VivoDataReportUtils.reportTraceImmediateEvent(
            2,
            "142|000|55|077",
            hashMapOf(
                "forum_id" to forumId,
                "forum_name" to forumName,
                "tab_name" to forumTabName
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 非首个tab在首次加载前显示loading
        if (tabPosition != 0) {
            binding?.loadView?.setLoadState(LoadState.LOADING)
        }


        // Retry restarts from page 1 instead of repeating the failed request.
        binding?.loadView?.setRetryClickListener { v: View? -> reloadFirstPage() }

        // The sort group appears only with two or more choices. Its title is the desc of the entry
        // matching sortOrder, or "" when none matches.
        if (sortTypeList.size > 1) {
            binding?.sortGroup?.visibility = View.VISIBLE
            val title =
                sortTypeList.firstOrNull { it.type == sortOrder }?.desc ?: ""

            binding?.titleText?.text = title

            binding?.rightLayout?.setOnClickListener { view ->
                toggleSortPopup()
            }
        } else {
            binding?.sortGroup?.visibility = View.GONE
        }


        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed; errors go
        // to ZoneErrorHintHandler.
        zoneViewModel.listLiveData
            .observe(viewLifecycleOwner) { handleListResult(it) }
        zoneViewModel.errorLiveData
            .observe(viewLifecycleOwner) { ZoneErrorHintHandler().invoke(it) }

        // The initial request uses the current pageNum and the stored cursor, which are 1 and ""
        // on first creation.
        zoneViewModel.getZoneDetailList(
            forumId,
            forumName,
            forumTabId,
            pageCursor,
            pageNum,
            sortOrder,
            tabPosition == 0,
            pageExtra,
            forumTabName
        )
    }

    /**
     * A null result counts as a failure: on page 1 the load view shows FAILED, and on later pages
     * only the load-more spinner stops. Example: page 1 with items and isHasMore true sets the
     * items, makes pageNum 2 and finishes the spinner; the next load-more appends.
     */
    private fun handleListResult(result: ZoneListData?) {
        if (result != null) {
            // If pageNum is 3 and totalCount is 2, the result is dropped, the spinner stops and no
            // paging state changes.
            if (pageNum > result.totalCount) {
                newZoneRefreshLayout.finishLoadMore()
                return
            }
            binding?.loadView?.setLoadState(LoadState.SUCCESS)
            // Page 1 replaces the list and scrolls to the top; later pages append.
            if (pageNum == 1) {
                adapter.setItems(result.items)
                binding?.recyclerView?.let { it1 -> ForumExtend.scrollToPositionDelayed(it1, 0) }
            } else {
                adapter.appendItems(result.items)
            }
            if (tabPosition == 0 && pageNum == 1 && tabBannerList.isNotEmpty()) {
                // Inserted at 0 after setItems, so the banner sits above all posts; the list is
                // edited directly, so the next line keeps the adapter in step.
                adapter.items.add(
                    0,
                    ForumNewZoneDetailBannerListViewHolder.BannerInfo(
                        forumId,
                        forumName,
                        tabBannerList.toMutableList()
                    )
                )
                adapter.notifyItemInserted(0)
            }
            // 处理转发帖,仅当帖子在版内
            if (tabPosition == 0 && pageNum == 1 && activity != null
                && activity?.isFinishing == false && activity?.isDestroyed == false
                && activity is NewZoneDetailActivity
            ) {
                // The pending share status comes from the activity; ZoneClickHandler(this, 1)
                // receives whether the insert happened.
                val bean = (activity as? NewZoneDetailActivity)?.getPendingSharePostStatus()
                bean?.let { status ->
                    insertSharedPost(status) { ZoneClickHandler(this, 1).invoke(it) }
                }
            }
            // Paging state moves forward only for a non-null result that passed the totalCount
            // check.
            pageNum++
            hasMore = result.isHasMore
            pageCursor = result.tabName
            pageExtra = result.cursor
            if (hasMore) {
                newZoneRefreshLayout.finishLoadMore()
            } else {
                // With no more pages, the footer switches to its no-more-data state.
                newZoneRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else if (pageNum == 1) {
            binding?.loadView?.setLoadState(LoadState.FAILED)
        } else {
            newZoneRefreshLayout.finishLoadMore()
        }
    }

    private fun toggleSortPopup() {
        // Built once with one item per sort type, in list order, so a click position indexes
        // sortTypeList directly.
        if (sortPopupWindow == null) {
            sortPopupWindow = SpaceVListPopupWindow(requireContext())
            val list =
                sortTypeList.mapTo(ArrayList()) { com.torviria.widget.popup.DropDownListItem(it.desc) }
            sortPopupWindow?.setItemData(list)
            sortPopupWindow?.anchorView = binding?.icon
            sortPopupWindow?.let {
                it.dropDownGravity = Gravity.RIGHT
                it.updateAnimationStyle()
                it.fitWidthToItems()
                it.setVerticalOffset(
                    ResourceUtils.getDimensionPixelSize(
                        LibR.dimen.dp5,
                        requireContext()
                    )
                )
                it.setOnItemClickListener { _, _, position, _ -> onSortItemClick(it, position) }
                it.isModal = true
            }
        }
        sortPopupWindow?.let {
            // Each tap toggles between show and dismiss.
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.show()
            }
        }
    }

    private fun onSortItemClick(popupWindow: SpaceVListPopupWindow, position: Int) {
        popupWindow.dismiss()
        // The position is checked before indexing.
        if (ForumExtend.isValidIndex(position, sortTypeList)) {
            val s = sortTypeList[position].type ?: ""
            val title = sortTypeList.firstOrNull { it.type == s }?.desc ?: ""
            // The report is sent even when the same order is picked again; the early return then
            // skips the reload.
            val data = hashMapOf("forum_id" to forumId,
                "forum_name" to forumName,
                "order" to title)
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "142|008|01|077",
                data
            )
            if (sortOrder == s) {
                return
            }
            applySortOrder(s)
        }
    }


    /**
     * Reports true only after inserting. On tabs other than 0 it returns without calling function
     * at all; in the other cases that insert nothing it calls function(false).
     */
    fun insertSharedPost(bean: SharePostStatusBean, function: (Boolean) -> Unit) {
        if (tabPosition != 0) {
            return
        }
        val list = (adapter.items as ArrayList<Any?>)
        // A post counts as already shown when its tid equals bean.title.
        val isPostExist = list.any { it is PostViewState && it.post.tid == bean.title }
        // Index of the first post whose top is 0, or -1 if none. For [banner, top 1, top 0] it is
        // 2, so the shared post goes after the banner and the top-1 post.
        val firstStickyItem = list.indexOfFirst { it is PostViewState && it.post.top == 0 }
        // The shared post is added only when its forum id matches this zone and isValidInsertIndex
        // accepts the index.
        if (ForumExtend.isValidInsertIndex(list, firstStickyItem) && bean.post?.forum?.forumId == forumId) {
            if (!isPostExist) {
                val isFromRecommendSource =
                    bean.source == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue ||
                            bean.source == PostThreadType.SHAREMOMENT_SUGGEST.typeValue

                // 创建 ViewState: the tab name, zone id and zone name its click report sends
                val postViewState = bean.post?.let {
                    // bean.post is non-null here because the forum check above needed it.
                    ForumPostUtils.createViewHolder(
                        it, 1, forumTabName, null, null, -1, isFromRecommendSource,
                        null, forumId, forumName, "", "", "", "", "", ""
                    )
                }

                list.add(firstStickyItem, postViewState)
                adapter.notifyItemInserted(firstStickyItem)
                // After the insert the list returns to its first row.
                recyclerView.scrollToPosition(0)
                function(true)
                return
            }
        }
        function(false)
    }

    /**
     * Public entry for a sort change: it resets to page 1, clears the cursors by passing "", tells
     * the activity through StringCallback when it implements it, shows loading and reloads.
     */
    fun applySortOrder(s: String) {
        pageNum = 1
        sortOrder = s
        val title = sortTypeList.firstOrNull { it.type == s }?.desc ?: ""
        (requireActivity() as? StringCallback)?.onResult(s)
        binding?.titleText?.setText(title)
        binding?.loadView?.setLoadState(LoadState.LOADING)
        zoneViewModel.getZoneDetailList(
            forumId,
            forumName,
            forumTabId,
            "",
            pageNum,
            sortOrder,
            tabPosition == 0,
            "",
            forumTabName,
        )
    }

    /**
     * Read by the load-more listener for the order of the next page.
     */
    fun getSortOrder() = sortOrder


    override fun onEvent() {
        // EventListener2 callback that returns the list to its first row.
        recyclerView.scrollToPosition(0)
    }


    /**
     * 设置顶部分割线是否可见
     */
    fun setUnderLineVisible(visible: Boolean) {
        binding?.divider?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * createPostTabAdapter and createItemList build fresh objects on each call rather than
     * returning the fragment's lazy adapter and itemList.
     */
    companion object {
        // For the Java dispatchers: the list adapter's lazy initializer and the retry click.
        @JvmStatic
        fun createPostTabAdapter(fragment: NewZoneFragment): SmartRecyclerViewBaseAdapter = fragment.createAdapter()

        /**
         * Resets the given fragment's pageNum to 1 and requests its first page.
         */
        @JvmStatic
        fun reloadFirstPage(fragment: NewZoneFragment) = fragment.reloadFirstPage()

        /** The list's holder factories, for the shared Java lazy initializer. */
        @JvmStatic
        fun createItemList(fragment: NewZoneFragment): ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> =
            fragment.createItemList()

        /** The sort button's tap, for the shared Java click dispatcher. */
        @JvmStatic
        fun toggleSortPopup(fragment: NewZoneFragment) = fragment.toggleSortPopup()
    }
}
