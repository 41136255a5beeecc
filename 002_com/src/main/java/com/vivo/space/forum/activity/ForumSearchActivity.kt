/*
 * Runs the forum search screen: a search bar above a RecyclerView that shows either a staggered
 * grid of picture posts or a linear list of posts and topic results. onCreate inflates the layout,
 * registers with EventBus, injects the route extras and posts a delayed ViewRunnable. initViews
 * builds the adapter and observes ForumSearchViewModel's LiveData. search() picks one of three
 * view-model requests from pageSource. Replies return through showFirstPage, showPageResult,
 * updateLoadMore and showLoadError, which share pageNumber, keyword and reqId to choose between
 * replacing the list, showing an empty or failed state, and appending a page. EventBus events
 * patch like, favourite and follow state in the adapter's rows.
 */
package com.vivo.space.forum.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivitySearchLayoutBinding
import com.vivo.space.forum.entity.ForumQuestionSearchResBean
import com.vivo.space.forum.entity.ForumSearchReqBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.viewmodel.ForumSearchViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.forum.widget.ForumStaggerLongPicPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListExposure
import com.vivo.space.forum.widget.ForumStaggerShortPicPostViewHolder
import com.vivo.space.forum.widget.PostListExposure
import com.vivo.space.forum.widget.SearchTopicResultItemViewHolder
import com.vivo.space.forum.widget.ShareResultListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import app.stats.VivoDataReportUtils
import app.componentutil.SearchUtils
import route.RouterHelper
import events.LikeRecord
import events.CollectStateEventBusEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 论坛搜索业务聚合页面
@Route(path = "/forum/searchResult")
class ForumSearchActivity : ForumBaseActivity(), ShareResultListener {
    @Autowired(name = "isImmersiveFlag")
    @JvmField var mIsImmersiveFlag = "0" // 是否是沉浸式模式
    @Autowired(name = "isStagger")
    @JvmField var stagger = false // 是否是瀑布流
    /**
     * When non-empty, this string overrides the stagger boolean in onCreate.
     */
    @Autowired(name = "isStaggerFlag") @JvmField var staggerFlag = "" // 是否是瀑布流
    @Autowired(name = "pageTitle") @JvmField var pageTitle = "" // 主题名
    @Autowired(name = "resourceId") @JvmField var resourceId = "" // 主题ID
    @Autowired(name = "resourceType") @JvmField var resourceType = "" // 主题页面类型
    /**
     * "1" runs topic search and uses pageTitle itself as the hint, "4" runs question search, and
     * any other value runs resource search with resourceId and resourceType.
     */
    @Autowired(name = "pageSource") var pageSource = "" // 页面来源
    @Autowired(name = "selectTopic") @JvmField var selectTopicMode = false // 是否为选择话题模式

    /**
     * Chosen in initViews to match the layout mode. search() resets it with setExposed(false)
     * whenever a new keyword starts.
     */
    private var exposure: AbsRecyclerViewExposure? = null
    private var adapter: SmartRecyclerViewBaseAdapter? = null
    /**
     * The page the next reply is treated as. 1 means a first page, which replaces the list or
     * shows the empty state. showPageResult increments it after each page, so after page 1 it is 2
     * and the next load-more asks for page 2.
     */
    private var pageNumber = 1
    /**
     * Only overwritten by a non-empty keyword, so load-more calls through search("") reuse the
     * last searched term.
     */
    private var keyword = "" // 搜索关键词
    /**
     * Read only by closeSearch. It is public so it can be set from outside this class.
     */
    var clearOnFinish = false
    /**
     * Rebuilt from the keyword on each new search and sent both in reports and in startSearch.
     */
    private var reqId = "" // 请求ID
    lateinit var binding: SpaceForumActivitySearchLayoutBinding
    private val searchViewModel by viewModels<ForumSearchViewModel>()
    private val interActionViewModel by viewModels<InterActionViewModel>()

    // 瀑布流
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Created in initViews. Its callback calls resetSearch, which requests the next page.
     */
    private var footerManager: ForumLoadMoreFooter? = null
    /**
     * Fed by the searchId LiveData, with null stored as "". Only question search (pageSource "4")
     * sends it.
     */
    private var questionKeyword = ""


    private fun dispatchItemAction(postId: String, like: Boolean, holder: ForumStaggerPostListBaseViewHolder, pageTitle: String) {
        interActionViewModel.doArticleLikeForPostList(postId, like, holder, pageTitle)
    }

    /**
     * Does nothing in list mode. In stagger mode it installs a fresh StaggeredGridLayoutManager
     * and spacing for the given column count, then rebinds every item so the new offsets apply.
     */
    private fun updateRvManager(column: Int) {
        if (!stagger) return
        val layoutManager = StaggeredGridLayoutManager(column, RecyclerView.VERTICAL)
        binding.recyclerView.setLayoutManager(layoutManager)
        // GAP_HANDLING_NONE stops the grid from moving items between spans to close gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        val edgeWidth = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, this)
        val gapWidth = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, this)

        // The old decoration is removed first. Without this, each config change would stack
        // another set of offsets.
        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration!!)
        }
        val decoration =
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Spacing is applied only inside HeaderAndFooterRecyclerView parents; other
                    // parents get the default offsets.
                    if (parent !is HeaderAndFooterRecyclerView) return
                    val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    // A single column gets the edge width on both sides and no first-row top
                    // space.
                    if (column == 1) {
                        outRect.left = edgeWidth
                        outRect.right = edgeWidth
                        outRect.bottom = gapWidth
                        return
                    }
                    // Layout positions 0 to column-1 form the first row, e.g. 0 and 1 when column
                    // is 2.
                    if (params.viewLayoutPosition < column) { // 首行顶部留白
                        val headerBottom = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp10, this@ForumSearchActivity)
                        outRect.top = headerBottom
                    }
                    // With column = 3: span 0 gets edgeWidth on the left and gapWidth/2 on the
                    // right, span 2 mirrors that, and span 1 gets gapWidth/2 on both sides.
                    // Neighbours' halves add up to one gapWidth.
                    if (params.spanIndex % column == 0) { // 第一列
                        outRect.left = edgeWidth // 左边和父布局的间距.
                        outRect.right = gapWidth / 2 // 右边和间距的宽度的一半， 两个间距的宽度是一个间距
                    } else if (params.spanIndex % column == column - 1) { // 最后一列
                        outRect.left = gapWidth / 2
                        outRect.right = edgeWidth // 右边和父布局的间距
                    } else {
                        // 中间列尺寸
                        outRect.left = gapWidth / 2
                        outRect.right = gapWidth / 2
                    }
                    outRect.bottom = gapWidth
                }
            }
        binding.recyclerView.addItemDecoration(decoration)
        itemDecoration = decoration
        // adapter!! only runs when adapter is non-null because of the safe call before it.
        adapter?.notifyItemRangeChanged(0, adapter!!.itemCount)

    }

    /**
     * Fades the content in and wires the search bar. The adapter is built before the LiveData
     * observers so their replies find a target. In stagger mode no layout manager is set here; it
     * comes only from updateRvManager through the columnCount observer, which updateScreenColumns
     * is called to feed last.
     */
    private fun initViews() {
        val exitEnterAnimator = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f)
        exitEnterAnimator.duration = 200
        exitEnterAnimator.start()

        val loadView = binding.loadView
        // Retry reruns the search with whatever text is in the box now.
        loadView.setRetryListener { searchFromInput() }
        loadView.showSearchEmptyById(R.string.space_forum_search_no_result_hint)
        binding.searchContainer.disableBlur(false)
        binding.searchContainer.setSearchList2(binding.recyclerView!!)
        binding.searchContainer.setSearchBackgroundView(binding.searchListMask!!)

        // 顶部搜索栏初始移出可见区域
        binding.topSearchViewLayout.y = -binding.topSearchViewLayout.height.toFloat()

        // topic 和 general 的搜索框不太一样
        val searchHint = if (pageSource == "1") {
            pageTitle
        } else {
            // The non-topic hint inserts pageTitle into the format string resource.
            String.format(ResourceUtils.getString2(R.string.space_forum_common_search_input_hint), pageTitle)
        }
        binding.searchContainer.setSearchHint(searchHint)
        binding.searchContainer.setEditTextSize(resources.getDimensionPixelSize(LibR.dimen.sp14).toFloat())
        binding.searchContainer.setSearchTextSize(
            resources.getDimensionPixelSize(LibR.dimen.sp17)
                .toFloat()
        )

        binding.searchContainer.enableTopView()
        binding.searchContainer.setTopView(binding.topSearchViewLayout)
        binding.searchContainer.setSearchListener(SearchTextListener(this))
        binding.searchContainer.setOnRightButtonClickListener { closeSearch() }
        binding.searchContainer.switchToSearchWithTopView()
        binding.topSearchViewLayout.bringToFront()

        // The exposure tracker must match the layout kind chosen just below.
        exposure = if (stagger) ForumStaggerPostListExposure() else PostListExposure()
        binding.recyclerView!!.addOnScrollListener(exposure!!)
        updateDeleteIcon()
        if (stagger) { // 瀑布流展示
            // The stagger adapter has factories only for long-pic and short-pic post items.
            val itemFactories = listOf(
                ForumStaggerPostListBaseViewHolder.Factory(
                    ForumStaggerLongPicPostViewHolder::class.java,
                    ForumStaggerLongPicPostViewHolder.LongPicPostItem::class.java, null
                ),
                ForumStaggerPostListBaseViewHolder.Factory(
                    ForumStaggerShortPicPostViewHolder::class.java,
                    ForumStaggerShortPicPostViewHolder.ShortPicPostItem::class.java, null
                )
            )
            val adapter = SmartRecyclerViewBaseAdapter(itemFactories)
            adapter.addListener(
                ForumStaggerPostListBaseViewHolder.LikeListener { postId, isCancel, holder, pageTitle ->
                    dispatchItemAction(postId, isCancel, holder, pageTitle)
                }
            )
            this.adapter = adapter
        } else {
            // The topic result holder is added so topic-search results, delivered through
            // showFirstPage, can be rendered in list mode.
            val itemFactories = ForumExtend.createPostViewHolderList(null)
            itemFactories.add(SearchTopicResultItemViewHolder.ItemViewHolderFactory);
            val adapter = SmartRecyclerViewBaseAdapter(itemFactories)
            adapter.addListener(interActionViewModel.getBinder())
            this.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
        binding.recyclerView.adapter = this.adapter
        // Reaching the footer calls resetSearch, which asks for the next page of the current
        // keyword.
        footerManager = ForumLoadMoreFooter(this, binding.recyclerView) { resetSearch() }
        searchViewModel.columnCount.observe(this, this::updateRvManager)
        searchViewModel.topicList.observe(this, this::showFirstPage)
        searchViewModel.searchResults.observe(this, this::showPageResult)
        searchViewModel.hasMore.observe(this, this::updateLoadMore)
        searchViewModel.toastMessage.observe(this, this::showLoadError)
        searchViewModel.searchId.observe(this, this::setQuestionKeyword)
        searchViewModel.updateScreenColumns(this, resources.configuration)
    }

    /**
     * Sets the footer to one of two states. When there is nothing more, it also sets the
     * no-more-content text first.
     */
    private fun updateLoadMore(hasMore: Boolean) {
        footerManager?.setLoadState(if (hasMore) {
            3
        } else {
            footerManager?.setPendingFooterText(ResourceUtils.getString2(R.string.space_forum_list_no_more_content))
            2
        })
    }

    private fun setQuestionKeyword(it: String?) {
        this.questionKeyword = it ?: ""
    }

    // 搜索栏右侧按钮：按需先处理搜索框，再退出页面
    private fun closeSearch() {
        // Switches the search bar back to normal before closing when clearOnFinish is set.
        if (clearOnFinish) {
            binding.searchContainer.switchToNormal2()
        }
        finish()
    }

    /**
     * Called at init and on every configuration change so the clear icon follows night mode.
     */
    private fun updateDeleteIcon() {
        // 深色模式下使用深色删除图标
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.searchContainer.setClearIcon(resources.getDrawable(R.drawable.space_forum_search_input_delete_dark))
        } else {
            binding.searchContainer.setClearIcon(resources.getDrawable(R.drawable.space_forum_search_input_delete))
        }
    }

    /**
     * Topic search reports the trimmed text currently in the box. Other sources report the stored
     * keyword, reqId and a page type, which is "4" for question search and resourceType otherwise.
     */
    private fun reportSearchResult(found: Boolean) {
        val reportResult = if (found) "1" else "0"
        if (pageSource == "1") {
            // result 结果 0-无 1-有
            // keyword 关键词
            VivoDataReportUtils.reportTraceImmediateEvent(
                2,
                "271|001|55|077",
                hashMapOf("result" to reportResult, "keyword" to binding.searchContainer.getSearchText().toString().trim { it <= ' ' })
            )
        } else {
            val map = HashMap<String, String>().apply {
                put("keyword", keyword)
                put("name", pageTitle)
                put("reqid", reqId)
                put("page_type", if (pageSource == "4") "4" else resourceType)
                put("result", reportResult)
            }
            VivoDataReportUtils.reportTraceImmediateEvent(2, "255|000|55|077", map)
        }
    }

    /**
     * search("") keeps keyword, reqId and pageNumber, so this requests the next page rather than
     * restarting.
     */
    private fun resetSearch() {
        search("")
        footerManager!!.setLoadState(1)
    }

    private fun searchFromInput() {
        search(binding.searchContainer.getSearchText())
    }

    /**
     * A non-empty keyword starts a new search: it stores the keyword and a new reqId, reports it,
     * resets pageNumber to 1, shows loading, clears the list and resets exposure. An empty keyword
     * skips all of that and re-requests with the stored keyword and current pageNumber, so
     * retrying with an empty box repeats the last request.
     */
    internal fun search(keyword: String) {
        if (keyword.isNotEmpty()) {
            this.keyword = keyword
            this.reqId = SearchUtils.buildReqId(keyword)
            VivoDataReportUtils.reportTraceImmediateEvent(
                2, "254|001|01|077",
                com.amap.api.col._2sl.n3_2.a("keyword", keyword).apply {
                    put("name", pageTitle)
                    put("reqid", reqId)
                    put("page_type", if (pageSource == "4") "4" else resourceType)
                }
            )
            pageNumber = 1
            footerManager?.setLoadState(0)
            binding.loadView.setLoadState(LoadState.LOADING)
            binding.loadView.bringToFront()
            adapter?.let {
                it.items.clear()
                it.notifyDataSetChanged()
            }
            exposure?.setExposed(false)
        }
        if (pageSource == "1") {
            searchViewModel.startSearchTopic(this.keyword) // 搜索话题页
            // This report uses the parameter, not the stored keyword, so a call with "" reports an
            // empty keyword.
            VivoDataReportUtils.reportTraceImmediateEvent(2, "144|003|01|077", HashMap<String, String>().apply {
                put("keyword", keyword)
            })
        } else if (pageSource == "4") {
            // pageNumber sent here is the page the reply will be treated as in showPageResult.
            searchViewModel.startQuestionSearch(ForumQuestionSearchResBean(pageNumber, this.questionKeyword, this.keyword), stagger)
        } else {
            searchViewModel.startSearch(ForumSearchReqBean(pageNumber, resourceId, resourceType, this.keyword), stagger, reqId, pageTitle)
        }
    }

    /**
     * A failure on page 1 shows the full-screen failed state and reports no result. A later page
     * only changes the footer state. The toast falls back to the network-error string when message
     * is null.
     */
    private fun showLoadError(message: String?) {
        if (pageNumber == 1) {
            reportSearchResult(false)
            binding.loadView.setLoadState(LoadState.FAILED)
        } else {
            footerManager?.setLoadState(4)
        }
        ForumExtend.showToast(null, message ?: ResourceUtils.getString2(LibR.string.space_lib_net_connect_exception))
    }

    /**
     * Handles topic results. It never increments pageNumber, so during topic search every reply
     * replaces the whole list, and an empty reply shows the empty state.
     */
    private fun showFirstPage(items: List<Any>) {
        if (pageNumber == 1) {
            if (items.isEmpty()) {
                binding.loadView.setLoadState(LoadState.EMPTY)
                reportSearchResult(false)
                return
            } else {
                reportSearchResult(true)
            }
        }
        adapter?.let {
            it.items.clear()
            it.items.addAll(items)
            it.notifyDataSetChanged()
            binding.loadView.setLoadState(LoadState.SUCCESS)
            binding.recyclerView.bringToFront()
            binding.topSearchViewLayout.bringToFront()
        }
    }

    /**
     * Worked case: page 1 with 10 items calls setItems and pageNumber becomes 2. Page 2 with 10
     * items is inserted at 10..19 and pageNumber becomes 3. An empty later page appends nothing
     * but still advances pageNumber, as does any reply while the adapter is null.
     */
    private fun showPageResult(items: List<Any>) {
        if (pageNumber == 1) { // 第一页
            if (items.isEmpty()) { // 无结果
                binding.loadView.setLoadState(LoadState.EMPTY)
                reportSearchResult(false)
                return
            } else { // 有结果
                reportSearchResult(true)
            }
        }

        adapter?.let {
            if (pageNumber == 1) {
                it.setItems(items)
            } else {
                // Inserting at the old size and notifying only that range leaves earlier rows
                // bound.
                val lastIndex = it.items.size
                it.items.addAll(lastIndex, items)
                it.notifyItemRangeInserted(lastIndex, items.size)
            }
            binding.loadView.setLoadState(LoadState.SUCCESS)
            binding.recyclerView.bringToFront()
            binding.topSearchViewLayout.bringToFront()
        }
        pageNumber++
    }

    /**
     * Calls super.finish() because the overridden finish() only schedules this method.
     */
    private fun finishWithTransition() {
        super.finish()
        overridePendingTransition(R.anim.space_forum_activity_fade_in, R.anim.space_forum_activity_fade_out)
    }

    /**
     * Every close, including closeSearch and onResult, fades the content over 200 ms and finishes
     * 150 ms later with the fade transition.
     */
    override fun finish() {
        val exitAnimator = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 1f, 0f)
        exitAnimator.duration = 200
        exitAnimator.start()
        binding.root.postDelayed({ finishWithTransition() }, 150L)
    }

    /**
     * Rebinding every item after the column update lets decorations and holders pick up the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDeleteIcon()
        searchViewModel.updateScreenColumns(this, newConfig)
        adapter?.notifyItemRangeChanged(0, adapter!!.getItemCount())
    }

    /**
     * The binding must exist before anything else touches views. Injection runs before the
     * staggerFlag check so that check sees the routed values. View setup is posted 170 ms later
     * through ViewRunnable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivitySearchLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        RouterHelper.inject(this)
        // Example: staggerFlag "1" forces stagger on, "0" or any other non-empty value forces it
        // off, and "" keeps the boolean extra.
        if (staggerFlag.isNotEmpty()) {
            stagger = staggerFlag == "1"
        }
        StatusBarUtils.setImmersionStatusBar2(this, true)
        overridePendingTransition(R.anim.space_forum_search_fade_in, R.anim.space_forum_search_fade_out)
        binding.root.postDelayed(ViewRunnable(this, 0), 170)
        replaceSystemWindowInsets(binding.root)
    }

    /**
     * Unregisters before super.onDestroy so no event arrives during teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * In select mode the chosen topic is returned to the caller through a result intent and the
     * screen closes. Otherwise the topic detail page opens, and toLong() throws
     * NumberFormatException for a non-numeric topicId.
     */
    override fun onResult(topicId: String, topicName: String) {
        if (selectTopicMode) {
            val intent = Intent().apply {
                putExtra("KEY_TOPIC_ID", topicId)
                putExtra("KEY_TOPIC_NAME", topicName)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            androidx.constraintlayout.core.a_2.a("/forum/topicDetail").withLong("topicsId", topicId.toLong()).navigation()
        }
    }
    // 屏蔽上层的沉浸式
    override fun isUseImmersionStatusBar() = false

    /**
     * 点赞 或 取消点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeRecord) {
        // Delivered on the main thread, so the adapter is touched only on the UI thread.
        PostListUtils.updateLikeRecycler(adapter, event)
    }

    /**
     * 收藏状态刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectStateEventBusEntity) {
        PostListUtils.updateFavorRecycler(adapter, event)
    }

    /**
     * 关注状态刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InterActionViewModel.AuthorFollowEvent) {
        PostListUtils.updateFollowRecycler(adapter, event)
    }

    /**
     * Static wrappers expose the private methods to other code. onPageLoaded and
     * updateStaggerLayout return Unit typed as Any.
     */
    companion object {
        @JvmStatic
        fun initViews(activity: ForumSearchActivity) {
            activity.initViews()
        }

        @JvmStatic
        fun onPageLoaded(activity: ForumSearchActivity, items: List<Any>): Any {
            activity.showPageResult(items)
            return Unit
        }

        @JvmStatic
        fun searchFromInput(activity: ForumSearchActivity) {
            activity.searchFromInput()
        }

        @JvmStatic
        fun updateStaggerLayout(activity: ForumSearchActivity, column: Int): Any {
            activity.updateRvManager(column)
            return Unit
        }
    }
}
