/*
 * Shows one forum section's posts as a paged list, with an optional row of sub-tags above it;
 * picking a tag reloads the list from its first page. The section bean and tab position come from
 * the arguments. loadData asks the fragment-scoped list view model for a page, and the serverData
 * observer turns each reply into post rows, adds a recommended-author card and cross banners, and
 * moves the paging cursor forward. The activity-scoped view model's tabVisible flag picks single
 * or multi-column layout and card style, and a change to it lays the list out again. EventBus
 * like, favourite and follow events update rows in place, and scrolling drives exposure tracking
 * and the top bar's divider state.
 */
package com.vivo.space.forum.secondary

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.collection.e_2
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.component.BaseFragment
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.RefreshRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapterV2
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.TabInfo
import com.vivo.space.forum.databinding.SpaceForumFragmentSecondaryListLayoutBinding
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.RecommendUserVo
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.utils.PostListPage
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.utils.forumLog
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumExtend.getStaggeredVisiblePositions
import com.vivo.space.forum.utils.ForumExtend.isValidIndex
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel.AuthorFollowEvent
import com.vivo.space.forum.widget.ActionListener
import com.vivo.space.forum.widget.CompletionListener
import com.vivo.space.forum.widget.CrossBannerListViewHolder
import com.vivo.space.forum.widget.EventListener2
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListExposure
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.forum.widget.SingleRecAuthorViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper as LibHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import device.DeviceUtils as ScreenUtils
import events.CollectStateEventBusEntity
import events.LikeRecord
import app.util3.FileIoUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dimen.ResourceUtils
import app.device.SystemInfoUtils

/**
 * 二级栏目可滑动列表
 */
class ForumSecondaryFragment : BaseFragment(), PostListPage, EventListener2 {
    /**
     * Scoped to this fragment, so each section tab keeps its own list data and load states.
     */
    private val listViewModel: ForumSecondaryListViewModel by viewModels()
    /**
     * Scoped to the host activity and held as a Lazy, so every read goes through value. Its
     * tabVisible flag is shared across the activity and chooses single or multi-column mode.
     */
    internal val viewModel: Lazy<ForumSecondaryViewModel> = activityViewModels()
    /**
     * Sends like requests and supplies the binder that onCreateView adds as an adapter listener.
     */
    private val interActionViewModel: Lazy<InterActionViewModel> = viewModels()

    /**
     * Null until onCreateView builds it; the EventBus handlers pass it on as it stands.
     */
    private var adapter: SmartRecyclerViewBaseAdapterV2? = null
    /**
     * Read from the tab_bean argument in onCreate. Its id is sent as the page id, its tabId is the
     * fallback sub tag id, and its secTab list builds the tag row.
     */
    private var tabBean: SecondaryTabBean? = null
    /**
     * From the tab_pos argument; any value other than 0 makes exposure start paused.
     */
    private var tabPos: Int = 0
    private lateinit var viewBinding: SpaceForumFragmentSecondaryListLayoutBinding

    /**
     * Scroll listener that tracks seen rows; it is paused and resumed with the fragment.
     */
    private var exposure: ForumStaggerPostListExposure? = null
    private var tabLayout: SpaceVTabLayout? = null
    private var toolbar: SpaceVToolbar? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Index into tabBean.secTab. loadData and getCurrentTabId check it with isValidIndex, so an
     * out-of-range index falls back instead of failing.
     */
    private var selectedTabIndex: Int = 0     // 选中的分区下标

    // api 传递的列表数据
    private val pageSize: Int = 20
    /**
     * Starts at 1 and grows only when a reply is accepted. While it is 1, load states drive the
     * whole-page loading view; after that they only end the load-more footer.
     */
    private var pageIndex = 1           // 当前正在获取的列表数据的页数
    /**
     * This and lastTid come from the last accepted reply (directTrans and the last post's tid) and
     * are cleared when a sub tag is picked.
     */
    private var nextCursor: String = ""     // 下一次请求传递的cursor
    private var lastTid: String = ""        // 上一个帖子的id，用于翻页

    // 穿插内容的插入位置
    private var recAuthorPos = 0

    // 是否还有下一页
    private var hasNextPage = true

    /**
     * Set by the host; updateToolbarVisibility uses it only when the tag row is hidden.
     */
    fun setTabLayout(tabLayout: SpaceVTabLayout) {
        this.tabLayout = tabLayout
    }

    /**
     * Used only when neither the tag row nor the tab layout is visible.
     */
    fun setToolbar(toolbar: SpaceVToolbar) {
        this.toolbar = toolbar
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen size or split state may have changed, so the column count is worked out again;
        // isSwitch is false, so rows are left as they are.
        updateRecyclerView(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the handlers stay registered for the fragment's
        // whole life, across view recreation.
        EventBus.getDefault().register(this)
        // From API 33 the typed getParcelable overload is used; older releases use the untyped
        // one.
        tabBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("tab_bean", SecondaryTabBean::class.java)
        } else {
            arguments?.getParcelable("tab_bean")
        }
        tabPos = arguments?.getInt("tab_pos", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SpaceForumFragmentSecondaryListLayoutBinding.inflate(inflater)
        // 观察二级栏目数据
        listViewModel.loadState.observe(viewLifecycleOwner) { state ->
            forumLog("loadViewStatus = $state  tabInfo = $tabBean", "ForumSecondaryFragment")
            // pageIndex stays 1 only until the first page is accepted. Later states belong to a
            // load-more request, so they end paging in the footer instead of covering the list.
            if (pageIndex == 1) {
                updateLoadingState(state)
            } else {
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        listViewModel.serverData.observe(viewLifecycleOwner) { serverBean ->
            val dataBean = serverBean.uniteContentDtoList
            val postBeanList = dataBean?.list?.map { ForumPostUtils.convertContentToPostList(it) }
            val isFirstPage = dataBean?.pageNum == 1
            // A reply is used only if it has posts and its pageNum is not behind pageIndex. With
            // pageIndex 3, a late reply for page 2 fails this check and only finishes the footer.
            // For page 1 with 20 posts, pageIndex becomes 2, and lastTid and nextCursor take the
            // values for the next request.
            if (dataBean != null && !postBeanList.isNullOrEmpty() && pageIndex <= dataBean.pageNum) {
                pageIndex++
                lastTid = postBeanList.last().tid
                nextCursor = dataBean.directTrans
                // A first-page reply replaces the list, so the loading view is hidden and old rows
                // are cleared before new ones go in.
                if (isFirstPage) {
                    updateLoadingState(LoadState.SUCCESS)
                    adapter?.clearItems()
                    adapter?.notifyDataSetChanged()
                }
                val postItems = postBeanList.map { createPostItem(it) }
                adapter?.let { listAdapter ->
                    val size = listAdapter.items.size
                    // pageIndex was already incremented above, so it is at least 2 here, and the
                    // choice turns on whether rows exist. Example: a page of 20 arriving over 20
                    // rows is appended at index 20 with 20 inserts notified.
                    if (size != 0 && pageIndex != 1) {
                        listAdapter.items.addAll(postItems)
                        listAdapter.notifyItemRangeInserted(size, postItems.size)
                    } else if (size != 0 && listAdapter.items[0] is com.vivo.space.core.widget.recyclerview.RefreshRecyclerView.RefreshHeaderItem) {
                        listAdapter.items.addAll(postItems)
                        listAdapter.notifyDataSetChanged()
                    } else {
                        // An empty list, as after a first-page clear, takes the posts as the whole
                        // list and jumps to the top.
                        viewBinding.recyclerView.scrollToPosition(0)
                        listAdapter.setItems(postItems)
                    }
                }
                // The author card goes in before the cross banners, so the banners are inserted
                // into a list that already holds it.
                val recommendUserVo = serverBean.recommendUserVo
                adapter?.let {
                    parseRecAuthor(
                        it,
                        recommendUserVo,
                        TabInfo(tabBean?.tabId ?: "", tabBean?.name ?: "", tabPos),
                        tabBean?.id ?: "",
                        getCurrentTabId()
                    )
                }
                val crossList = serverBean.crossListDtos
                adapter?.let {
                    // The returned value replaces recAuthorPos and is passed in again with the
                    // next page; a sub tag click resets it to 0.
                    recAuthorPos = PostListPage.PostListHelper.insertCrossBanners(
                        it,
                        crossList,
                        TabInfo(tabBean?.tabId ?: "", tabBean?.name ?: "", tabPos),
                        recAuthorPos,
                        14,
                        tabBean?.id ?: "",
                        getCurrentTabId()
                    )
                }
                forumLog("hasNext = ${dataBean.hasNext}  postBeanList.size = ${postBeanList.size}", "ForumSecondaryFragment")
                // canLoadMore reads this, and the footer is told whether more pages exist.
                hasNextPage = dataBean.hasNext
                if (!dataBean.hasNext) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
            } else {
                // The reply was not used. If it had posts, the footer just stops loading; if it
                // had none, paging is marked finished.
                if (!postBeanList.isNullOrEmpty()) {
                    viewBinding.refreshLayout.finishLoadMore()
                } else {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Each change of the shared mode flag sets exposure's column mode and lays out the list
        // with isSwitch true. That also has the rows refreshed and the scroll position restored.
        viewModel.value.tabVisible.observe(viewLifecycleOwner) { isMulti ->
            exposure?.setDoubleColumn(isMulti)
            updateRecyclerView(true)
        }

        // 初始化标签
        viewBinding.flowLayout.removeAllViews()
        val tabs = tabBean?.secTab ?: emptyList()
        if (tabs.isEmpty()) {
            viewBinding.flowLayout.visibility = View.GONE
        } else {
            viewBinding.flowLayout.visibility = View.VISIBLE
            val paddingTopBottom = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp6, context)
            val paddingLeftRight = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp10, context)
            val minHeight = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp28, context)
            // 标签
            tabs.forEachIndexed { index, tab ->
                val textView = SpaceTextView(viewBinding.flowLayout.context)
                textView.applyNormalFont()
                textView.minHeight = minHeight
                textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)
                textView.gravity = Gravity.CENTER
                textView.maxLines = 1
                // 设置字体背景
                if (SystemInfoUtils.isIqoo()) {
                    textView.setBackgroundResource(if (e_2.c(textView.context)) R.drawable.space_forum_iqoo_main_tab_tag_bg_night else R.drawable.space_forum_iqoo_main_tab_tag_bg)
                } else {
                    textView.setBackgroundResource(if (e_2.c(textView.context)) R.drawable.space_forum_main_tab_tag_bg_night else R.drawable.space_forum_main_tab_tag_bg)
                }
                // 字体大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(LibR.dimen.sp12, textView.context).toFloat())
                textView.applyBoldStyle()
                // 设置字体颜色
                if (SystemInfoUtils.isIqoo()) {
                    if (e_2.c(textView.context)) {
                        textView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_iqoo_main_tab_tag_color_night))
                    } else {
                        textView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_iqoo_main_tab_tag_color_light))
                    }
                } else {
                    if (e_2.c(textView.context)) {
                        textView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_main_tab_tag_color_night))
                    } else {
                        textView.setTextColor(ResourceUtils.getColor2(R.color.space_forum_main_tab_tag_color_light))
                    }
                }
                textView.text = tab.specialTabName
                // The tag stores its own index, so the click handler can read the selection back
                // from the view.
                textView.tag = index
                // 点击切换标签
                textView.setOnClickListener { v ->
                    val view = v as SpaceTextView
                    // Picking a tag restarts paging: page index, cursor, last tid and the author
                    // insertion point are reset before page 1 is requested.
                    selectTab(view)
                    selectedTabIndex = view.tag as? Int ?: 0
                    pageIndex = 1
                    nextCursor = ""
                    lastTid = ""
                    recAuthorPos = 0
                    loadData()
                    // 设置位置到当前视图的中心位置
                    val scroll: HorizontalScrollView = viewBinding.tagScrollLayout
                    val location1 = IntArray(2)
                    scroll.getLocationOnScreen(location1)
                    val location2 = IntArray(2)
                    view.getLocationOnScreen(location2)
                    // Distance that centres the tag in the scroll view. Example: scroll view at x
                    // 0 with width 1000, tag at x 700 with width 100. The centred start is 450, so
                    // res is 250, and scrolling right by 250 puts the tag at 450 to 550.
                    val res = location2[0] - (location1[0] + (scroll.measuredWidth - view.measuredWidth) / 2)
                    viewBinding.tagScrollLayout.smoothScrollBy(res, 0)
                }
                // Restores the highlight on the tag that was selected before the view was
                // recreated.
                if (index == selectedTabIndex) {
                    selectTab(textView)
                }
                viewBinding.flowLayout.addView(textView)
            }
        }
        // 初始化 loadView
        viewBinding.loadView.setRetryClickListener {
            // Retry asks for page 1 again with the current cursor and last tid.
            pageIndex = 1
            loadData()
        }
        // 初始化回调
        val callback = SecondaryTaskCallback(this)
        // 初始化适配器
        // The post, cross-banner and recommended-author rows are registered as on the main feed;
        // single or staggered cards follow the page's style switch.
        adapter = SmartRecyclerViewBaseAdapterV2(ForumExtend.createPostViewHolderList(null))
        adapter!!.initData()
        // The checker reads tabVisible on every call, so holders follow later mode switches; only
        // an explicit true counts as multi-column.
        val modeChecker = PostListPage.MultiModeChecker { viewModel.value.tabVisible.value == true }
        PostListPage.PostListHelper.registerStaggerHolders(adapter!!, null)
        PostListPage.PostListHelper.registerCrossBannerHolders(adapter!!, modeChecker)
        PostListPage.PostListHelper.registerCrossBannerListHolders(this, adapter!!, modeChecker)
        PostListPage.PostListHelper.registerRecAuthorHolders(adapter!!, modeChecker)
        // Like taps go to InterActionViewModel together with the tapped holder.
        adapter!!.addListener(ForumStaggerPostListBaseViewHolder.LikeListener { tId, isLike, holder, fId ->
            interActionViewModel.value.doArticleLikeForPostList(tId, isLike, holder, fId)
        })
        adapter!!.addListener(interActionViewModel.value.getBinder())
        viewBinding.recyclerView.adapter = adapter
        // 曝光
        exposure = ForumStaggerPostListExposure(
            tabBean?.name,
            tabBean?.tabId,
            tabPos,
            viewModel.value.tabVisible.value == true,
            object : ForumStaggerPostListExposure.ExposureCallback {
                // Runs once the fragment is resumed. If the row is off screen no holder is found,
                // and nothing happens.
                override fun onIndexExposed(position: Int) {
                    lifecycleScope.launchWhenResumed {
                        val holder = viewBinding.recyclerView.findViewHolderForAdapterPosition(position)
                        if (holder is CompletionListener) {
                            holder.onComplete()
                        }
                    }
                }

                override fun onPostExposed(viewState: PostViewState) {

                }
            })
        // Exposure starts running only for the tab at position 0; other tabs start paused.
        exposure!!.enableExposure()
        if (tabPos != 0) {
            exposure!!.pauseExposure()
        }
        viewBinding.recyclerView.addOnScrollListener(exposure!!)
        // 滑动时更新顶部栏状态
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Checked again on every scroll step, since the divider state depends only on the
                // current offset.
                updateToolbarVisibility()
            }
        })
        // 加载更多
        viewBinding.refreshLayout.setOnLoadMoreListener(callback)
        // The first page is requested as soon as the view is built, which shows the loading view.
        loadData()
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls these handlers on the main thread, so they can change adapter rows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: LikeRecord) {
        PostListUtils.updateLikeRecycler(adapter, entity)
    }

    override fun onPause() {
        super.onPause()
        exposure?.onPause()
        // Cross banners stop auto-playing while the page is paused and start again in onResume.
        setBannersPlaying(false)
    }


    override fun onResume() {
        super.onResume()
        exposure?.onResume(viewBinding.recyclerView)
        setBannersPlaying(true)
        // The shared top bar is set from this list's own offset when the page returns.
        updateToolbarVisibility()
    }

    override fun onEvent() {
        // The scroll-to-top event can arrive before onCreateView has run, so the binding is
        // checked first.
        if (this::viewBinding.isInitialized) {
            viewBinding.recyclerView.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: CollectStateEventBusEntity) {
        PostListUtils.updateFavorRecycler(adapter, entity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: AuthorFollowEvent) {
        PostListUtils.updateFollowRecycler(adapter, entity)
    }

    /**
     * 根据滑动距离更新标签栏分割线、TabLayout 或 Toolbar 的状态
     */
    private fun updateToolbarVisibility() {
        // Three bars are checked in order: the tag row's divider when tags exist, else the tab
        // layout's divider, else the toolbar. Only the first visible one is updated, and each
        // switches when the offset rises above 0.
        val offset = viewBinding.recyclerView.computeVerticalScrollOffset()
        if (viewBinding.flowLayout.visibility == View.VISIBLE) {
            viewBinding.sortLine.visibility = if (offset <= 0) View.GONE else View.VISIBLE
            return
        }
        if (tabLayout?.visibility == View.VISIBLE) {
            tabLayout?.setDividerAlpha(if (offset > 0) 1.0f else 0f)
            return
        }
        // The same scrolled flag goes to the toolbar through G0 and H0.
        toolbar?.G0(if (offset > 0) 1.0f else 0f)
        toolbar?.H0(offset > 0)
    }

    /**
     * 获取数据
     */
    private fun loadData() {
        // The sub tag id sent to the server is the selected tag's specialTabId when it exists and
        // is not empty, otherwise the section's tabId. With no sub tags, for example, the tabId is
        // sent.
        var specialTabId = ""
        tabBean?.secTab?.let {
            if (selectedTabIndex.isValidIndex(it)) {
                val id = it[selectedTabIndex].specialTabId
                if (id != null) {
                    specialTabId = id
                }
            }
        }
        if (specialTabId.isEmpty()) {
            specialTabId = tabBean?.tabId ?: ""
        }
        listViewModel.loadData(nextCursor, pageIndex, pageSize, lastTid, tabBean?.id ?: "", specialTabId)
        // Only the first page covers the list with the loading view; later pages use the footer.
        if (pageIndex == 1) {
            updateLoadingState(LoadState.LOADING)
        }
    }

    /**
     * 选择一个标签
     */
    private fun selectTab(textView: SpaceTextView) {
        // Only one tag is selected and bold at a time; children that are not SpaceTextView are
        // skipped.
        viewBinding.flowLayout.children.forEach {
            val tv = it as? SpaceTextView ?: return@forEach
            tv.isSelected = false
            tv.applyNormalFont()
        }
        textView.isSelected = true
        textView.applyBoldStyle()
    }

    private fun setBannersPlaying(isStart: Boolean) {
        if (adapter == null) {
            return
        }
        // Nothing is done if no layout manager is set yet.
        val layoutManager = viewBinding.recyclerView.layoutManager ?: return
        // Only cross banner rows that have a laid-out view are touched; off-screen banner rows are
        // skipped.
        adapter!!.items.forEachIndexed { index, data ->
            if (data is CrossBannerListViewHolder.CrossBannerUiBean && index.isValidIndex(adapter!!.items)) {
                layoutManager.findViewByPosition(index)?.let { view ->
                    view.findViewById<SimpleBanner>(R.id.banner_vp)?.setAutoPlay(isStart)
                    if (isStart) {
                        (viewBinding.recyclerView.findViewHolderForAdapterPosition(index) as? ActionListener)?.onAction()
                    }
                }
            }
        }
    }

    /**
     * 更新页面的状态
     */
    private fun updateLoadingState(state: LoadState) {
        val list = viewBinding.scrollLoadLayout
        // The list area is hidden only for HIDE and SUCCESS; every other state keeps it shown for
        // the load view.
        val visibility: Int
        when (state) {
            LoadState.HIDE, LoadState.SUCCESS -> {
                visibility = View.GONE
                viewBinding.loadView.setLoadState(state)
            }

            LoadState.FAILED -> {
                visibility = View.VISIBLE
                // The message and its type come back through showLoadError, where type 0 picks the
                // no-network text.
                FileIoUtil.showNetExceptionMessage { type, message -> showLoadError(this, message, type) }
                // Failed and empty states are set on the load view only after the fragment reaches
                // the resumed state.
                lifecycleScope.launchWhenResumed {
                    viewBinding.loadView.setLoadState(state)
                }
            }

            LoadState.EMPTY -> {
                visibility = View.VISIBLE
                viewBinding.loadView.setEmptyText(R.string.space_forum_no_more_list_content)
                lifecycleScope.launchWhenResumed {
                    viewBinding.loadView.setLoadState(state)
                }
            }

            LoadState.LOADING -> {
                visibility = View.VISIBLE
                viewBinding.loadView.setLoadState(state)
            }
        }
        list.visibility = visibility
    }

    /**
     * 更新 RecyclerView 的布局配置
     */
    private fun updateRecyclerView(isSwitch: Boolean) {
        // Columns by screen type are 4, 3 or 2. A false mode flag forces 1; otherwise split screen
        // removes one, with 1 as the floor. An M screen in split screen gets 2, an S screen in
        // split screen gets 1, and a null flag counts as multi-column.
        var columnCnt = when (ForumScreenHelper.getCurrentScreenType(context = context)) {
            ForumScreenHelper.ScreenType.L_SCREEN -> 4
            ForumScreenHelper.ScreenType.M_SCREEN -> 3
            ForumScreenHelper.ScreenType.S_SCREEN, ForumScreenHelper.ScreenType.MIN_SCREEN -> 2
        }
        if (viewModel.value.tabVisible.value == false) {
            columnCnt = 1
        } else if (ScreenUtils.isSplitScreen(context)) {
            columnCnt--
        }
        columnCnt = Math.max(columnCnt, 1)
        forumLog("updateRecyclerView columnCnt = $columnCnt  isSwitch = $isSwitch  isMulti = ${viewModel.value.tabVisible.value}", "ForumSecondaryFragment")
        // 当前屏幕展示的参数有变化，进行对应的调整
        val context = context ?: return

        // 刷新前，获取当前的位置
        val position = (viewBinding.recyclerView.layoutManager as? StaggeredGridLayoutManager)?.let { getStaggeredVisiblePositions(it) }?.firstOrNull() ?: 0

        // 重新设置 span 布局
        itemDecoration?.let {
            // Removes the decoration kept from the previous call; the one updateRvManager returns
            // is kept for the next call.
            viewBinding.recyclerView.removeItemDecoration(it)
        }
        itemDecoration = PostListPage.PostListHelper.updateRvManager(context, viewBinding.recyclerView, columnCnt, viewModel.value.tabVisible.value ?: true)

        // Only a mode switch refreshes the rows, passing this page so its createPostItem picks the
        // card style. The list then returns to the first visible position taken before the
        // relayout.
        if (isSwitch) {
            val adapter = adapter ?: return
            PostListPage.PostListHelper.refreshPostItems(this, adapter)
            viewBinding.recyclerView.scrollToPosition(position)
        }
    }

    override fun createPostItem(bean: ForumPostListBean): PostViewState {
        // Only an explicit true builds staggered cards. False and null build single-column cards.
        // The cards report the section page as page_id (the state's extra) and the selected sub
        // tag as speacial_id (its user name); every other optional field takes its default.
        val item = if (viewModel.value.tabVisible.value == true) {
            ForumPostUtils.createStaggerViewHolder(
                bean,
                14,
                tabBean?.tabId ?: "",
                tabBean?.name ?: "",
                tabPos,
                ScreenUtils.isSplitScreen(requireContext()),
                null, null, null, null, null, null, null,
                13792
            )
        } else {
            ForumPostUtils.createSinglePostItem(
                bean,
                13,
                tabBean?.name ?: "",
                tabBean?.tabId ?: "",
                tabPos,
                false,
                null, null, null, null, null, null, null, null, "",
                16320
            )
        }
        item.setExtra(tabBean?.id ?: "")
        item.setUserName(getCurrentTabId())
        return item
    }

    /**
     * The recommended-author card goes in at its 1-based position among the rows (as cross
     * banners do), once per list: a position past the rows loaded so far is left out.
     */
    private fun parseRecAuthor(
        adapter: SmartRecyclerViewBaseAdapterV2,
        recUser: RecommendUserVo?,
        tabInfo: TabInfo,
        pageId: String,
        subTabId: String,
    ) {
        // Nothing is added when the reply carries no recommended users.
        if (recUser == null || recUser.recommendUserDtoList.isNullOrEmpty()) {
            return
        }
        val items = adapter.items
        // Only one author card is allowed per list; a position beyond the current row count is
        // skipped for this reply.
        if (items.any { it is SingleRecAuthorViewHolder.RecUserCardBean } || recUser.position > items.size) {
            return
        }
        // Position 1 maps to index 0, and 0 or below also goes to the top. With 20 rows and
        // position 5, the card goes in at index 4.
        val pos = (recUser.position - 1).coerceAtLeast(0)
        items.add(pos, SingleRecAuthorViewHolder.RecUserCardBean(recUser, tabInfo, pageId, subTabId))
        adapter.notifyItemInserted(pos)
    }

    /** More pages follow while the last page said so. */
    override fun canLoadMore(): Boolean {
        return hasNextPage
    }

    /**
     * Unlike loadData, this has no fallback to the section tabId: with no valid selection it
     * returns an empty string.
     */
    private fun getCurrentTabId(): String {
        return tabBean?.secTab?.let { if (selectedTabIndex.isValidIndex(it)) it[selectedTabIndex] else null }?.specialTabId ?: ""
    }

    companion object {
        /** The load view's retry, for the Java click dispatchers: the first page is asked for again. */
        @JvmStatic
        fun refreshList(fragment: ForumSecondaryFragment) {
            fragment.pageIndex = 1
            fragment.loadData()
        }

        /** The list was pulled up past its end (SecondaryTaskCallback): the next page is asked for. */
        @JvmStatic
        fun onReloadRequested(fragment: ForumSecondaryFragment) {
            // Uses the pageIndex, cursor and last tid left by the last accepted reply.
            fragment.loadData()
        }

        /**
         * The load view's error text (SecondaryEffectCallback): message type 0 selects the
         * no-network text, any other type the general error text.
         */
        @JvmStatic
        fun showLoadError(fragment: ForumSecondaryFragment, message: String?, type: Int) {
            if (type == 0) {
                fragment.viewBinding.loadView.showNetworkError(LibR.string.space_lib_click_reload, message)
            } else {
                fragment.viewBinding.loadView.showServerError(LibR.string.space_lib_click_reload, message)
            }
        }
    }
}
