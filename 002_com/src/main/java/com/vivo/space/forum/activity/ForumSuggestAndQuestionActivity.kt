/*
 * Shows one forum topic as a list page: a topic header with icon, counts and description, followed
 * by its post rows, a floating post button and a title bar that fades in as the header scrolls
 * away. Loading is chained through the view model: the topic detail arrives first, binding the
 * header then requests page one of the post list, whose result either appends rows or swaps the
 * comment rows in place after a sort. Paging state (sort type, page index, keyword) lives in this
 * activity and is shared with Java listeners through the companion accessors. EventBus like,
 * favourite, follow and delete events patch rows already in the adapter.
 */
package com.vivo.space.forum.activity

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.branotro.activity.MultiActionClickListener
import com.vivo.space.fenlalin.callcheck.CallCheckClickHandler
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivitySuggestAndQuestionBinding
import com.vivo.space.forum.databinding.SpaceForumTopicDetailHeaderViewBinding
import com.vivo.space.forum.report.QuestionAndSuggestCenterListExposure
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.viewmodel.ForumSuggestAndQuestionViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.AppInfoUtils
import refresh.OnRefreshListener
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import app.forum.detail.ForumTopDetailUiHeaderBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.CollectStateEventBusEntity
import events.DeleteSuccessEventBusEntity
import events.LikeRecord
import app.image.ForumImageLoader
import org.greenrobot.eventbus.ThreadMode
import app.realname.RealNameVerifier
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import route.RouterHelper
import app.device.StatusBarUtils
import app.anim.BackIconResolver
import app.anim.TorviRiaUtils

@Route(path = "/forum/suggestAndQuestion")
class ForumSuggestAndQuestionActivity : ForumBaseActivity(), RealNameVerifier.VerifyResultCallback {

    /**
     * Injected by the router from the "topicsId" extra; it is parsed with toInt for list requests
     * and toLong for detail requests, so it must hold numeric text.
     */
    @JvmField
    @Autowired(name = "topicsId")
    var topicId: String = "-1"

    /**
     * Injected from "topicsThreadType" and parsed with toInt wherever it is compared with
     * PostThreadType values; it picks the button text, header backgrounds and the post type sent
     * from onVerifyResult.
     */
    @JvmField
    @Autowired(name = "topicsThreadType")
    var topicThreadType: String = "0"

    private lateinit var suggestAndQuestionBinding: SpaceForumActivitySuggestAndQuestionBinding

    private lateinit var headerBinding: SpaceForumTopicDetailHeaderViewBinding

    /**
     * Null until onCreate builds it; every later use goes through a safe call or a null check.
     */
    private var adapter: SmartRecyclerViewBaseAdapter? = null

    // 3默认
    private var sortType: Int = 3

    /**
     * One-based page of the post list: the pull-down refresh resets it to 1, load-more increments
     * it before requesting, and onLoadFailed steps it back after a failed non-first-page load.
     */
    private var pageIndex = 1

    val suggestViewModel by viewModels<ForumSuggestAndQuestionViewModel>()

    /**
     * Kept in step with keywordLiveData and sent with every loadTopicList request, so refreshes
     * and further pages keep the current search.
     */
    private var keyword = ""

    val interActionViewModel by viewModels<InterActionViewModel>()

    // The list's row creators (notice, comment head, comment), supplied by SuggestHolderFactories.
    private val initialDataLazy = lazy(SuggestHolderFactories())

    /**
     * Attached as a scroll listener in onCreate and paused and resumed along with the activity.
     */
    private val listExposure = QuestionAndSuggestCenterListExposure(this)

    companion object {
        const val DEFAULT_FLAG = 0

        /** The load view's retry: the topic's posts load again. */
        @JvmStatic
        fun reloadPosts(activity: ForumSuggestAndQuestionActivity) = activity.requestPosts()

        // The list's paging state as the Java listeners (sort tabs, retry, row redraw) read and set it.
        @JvmStatic
        fun getAdapter(activity: ForumSuggestAndQuestionActivity): SmartRecyclerViewBaseAdapter? = activity.adapter

        @JvmStatic
        fun getSortType(activity: ForumSuggestAndQuestionActivity): Int = activity.sortType

        @JvmStatic
        fun setSortType(activity: ForumSuggestAndQuestionActivity, sortType: Int) {
            activity.sortType = sortType
        }

        @JvmStatic
        fun getPageIndex(activity: ForumSuggestAndQuestionActivity): Int = activity.pageIndex

        @JvmStatic
        fun setPageIndex(activity: ForumSuggestAndQuestionActivity, pageIndex: Int) {
            activity.pageIndex = pageIndex
        }

        @JvmStatic
        fun getKeyword(activity: ForumSuggestAndQuestionActivity): String = activity.keyword

        /** The list's rows are replaced (the Java function caller reads Unit back). */
        @JvmStatic
        fun replaceList(activity: ForumSuggestAndQuestionActivity, list: List<Any>?): Any {
            activity.replaceList(list)
            return Unit
        }
    }

    @ReflectionMethod
    private fun newQuestion() {
        // Request code 24 comes back through onVerifyResult, which only acts on that same code.
        RealNameVerifier.getInstance().checkRealName(this, this, 24)
    }

    private fun updateThemeColors() {
        // The header description background, title colour, back icons and header background are
        // all chosen from the current night-mode state, so calling this again after a
        // configuration change restyles the page.
        val nightMode = LibExtendHelper.updateNightMode(resources.configuration)
        if (nightMode) {
            headerBinding.topicDescBg.setBackgroundResource(R.drawable.space_forum_topic_detail_desc_bg_night)
            headerBinding.topicDescTitle.setTextColor(ResourceUtils.getColor2(LibR.color.white))
            suggestAndQuestionBinding.backBtn.setImageResource(BackIconResolver.getWhiteBackIcon())
            suggestAndQuestionBinding.simpleTitleBar.z0(BackIconResolver.getWhiteBackIcon())
            // Only the suggest thread type gets the suggest background; every other type,
            // questions included, falls back to the question background.
            headerBinding.root.background = if (PostThreadType.SHAREMOMENT_SUGGEST.typeValue == topicThreadType.toInt()) {
                ResourceUtils.getDrawable3(R.drawable.space_forum_suggest_center_header_background_night)
            } else {
                ResourceUtils.getDrawable3(R.drawable.space_forum_question_center_header_background_night)
            }
        } else {
            headerBinding.topicDescBg.setBackgroundResource(R.drawable.space_forum_topic_detail_desc_bg)
            headerBinding.topicDescTitle.setTextColor(ResourceUtils.getColor2(LibR.color.black))
            suggestAndQuestionBinding.backBtn.setImageResource(BackIconResolver.getBlackBackIcon())
            suggestAndQuestionBinding.simpleTitleBar.z0(BackIconResolver.getBlackBackIcon())
            headerBinding.root.background = if (PostThreadType.SHAREMOMENT_SUGGEST.typeValue == topicThreadType.toInt()) {
                ResourceUtils.getDrawable3(R.drawable.space_forum_suggest_center_header_background)
            } else {
                ResourceUtils.getDrawable3(R.drawable.space_forum_question_center_header_background)
            }
        }
    }

    /**
     * Runs after the real-name check started by newQuestion; both thread types open the same share
     * page and differ only in the KEY_POST_TYPE they pass, while any other thread type does
     * nothing.
     */
    override fun onVerifyResult(requestCode: Int) {
        if (requestCode == 24) {
            when (topicThreadType.toInt()) {
                PostThreadType.SHAREMOMENT_SUGGEST.typeValue -> {
                    RouterHelper.build("/forum/shareSuggest")
                        .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 3)
                        .withInt(
                            "KEY_POST_TYPE",
                            PostThreadType.SHAREMOMENT_SUGGEST.typeValue
                        ).navigation()
                }
                PostThreadType.SHAREMOMENT_QUESTIONS.typeValue -> {
                    RouterHelper.build("/forum/shareSuggest")
                        .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 3)
                        .withInt(
                            "KEY_POST_TYPE",
                            PostThreadType.SHAREMOMENT_QUESTIONS.typeValue
                        ).navigation()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every current row is rebound so it picks up the new configuration, since the activity
        // handles the change itself and is not recreated.
        adapter?.items?.run {
            adapter?.notifyItemRangeChanged(0, this.size)
        }
        updateTitleAlpha()
        updateThemeColors()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything reads topicId or topicThreadType, because until
        // then they hold their "-1" and "0" defaults.
        RouterHelper.inject(this)
        LogUtils.verbose(
            "ForumSuggestAndQuestionActivity",
            "topicId:" + topicId.toString() + " topicThreadType:" + topicThreadType
        )
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only fire
        // while the activity exists.
        EventBus.getDefault().register(this)
        suggestAndQuestionBinding = SpaceForumActivitySuggestAndQuestionBinding.inflate(
            layoutInflater
        )
        headerBinding = SpaceForumTopicDetailHeaderViewBinding.inflate(layoutInflater)
        (headerBinding.bottomLine.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp23, this)
        setContentView(suggestAndQuestionBinding.root)
        val toolbar = suggestAndQuestionBinding.simpleTitleBar
        // The title bar starts fully transparent; updateTitleAlpha raises it as the header scrolls
        // up out of view.
        suggestAndQuestionBinding.simpleTitleBar.alpha = 0.0f
        toolbar.B0(MultiActionClickListener(this, 1))
        // The status bar height is added as top padding on the title bar and as part of the back
        // button's top margin, because the immersive status bar lets content draw underneath it.
        toolbar.setPadding(0, AppInfoUtils.getStatusBarHeight(this), 0, 0)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        suggestAndQuestionBinding.backBtn.run {
            (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin =
                    AppInfoUtils.getStatusBarHeight(this@ForumSuggestAndQuestionActivity) + ResourceUtils
                        .getDimensionPixelSize(LibR.dimen.dp18, this@run.context)
            }
        }
        suggestAndQuestionBinding.recyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling up with no room left above means the list is at its top, so the title
                // bar is hidden outright instead of computing an alpha.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    suggestAndQuestionBinding.simpleTitleBar.alpha = 0.0f
                    return
                }
                updateTitleAlpha()
            }
        })
        // Retry uses the same path as the first load, starting again from the topic detail.
        suggestAndQuestionBinding.loadView.setRetryListener {
            requestPosts()
        }

        suggestAndQuestionBinding.newQuestion.run {
            val color = TorviRiaUtils.getPrimaryThemeColor()
            this.setFillColor(color)
            this.setStrokeColor(color)
        }
        suggestAndQuestionBinding.newQuestion.run {
            setOnClickListener(CallCheckClickHandler(this@ForumSuggestAndQuestionActivity, 1))
        }

        // The button text and header background are set here only for the question and suggest
        // types; the night/day choice is applied afterwards by updateThemeColors at the end of
        // onCreate.
        if (topicThreadType.toInt() == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
            suggestAndQuestionBinding.newQuestion.setButtonText(
                ResourceUtils.getString2(R.string.space_forum_question_center_new_ask)
            )
            headerBinding.root.background =
                ResourceUtils.getDrawable3(R.drawable.space_forum_question_center_header_background)
        } else if (topicThreadType.toInt() == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
            suggestAndQuestionBinding.newQuestion.setButtonText(
                ResourceUtils.getString2(R.string.space_forum_question_center_new_suggest)
            )

            headerBinding.root.background =
                ResourceUtils.getDrawable3(R.drawable.space_forum_suggest_center_header_background)
        }
        // The post button is shown only when posting is supported (the switchable features are
        // on, as for editing a post), whatever the thread type.
        if (AppInfoUtils.isFeatureEnabled()) {
            suggestAndQuestionBinding.newQuestion.visibility = View.VISIBLE
        } else {
            suggestAndQuestionBinding.newQuestion.visibility = View.GONE
        }

        // The header view is added to the RecyclerView itself, not to the adapter's items, which
        // is why index searches over items start from the first real row.
        adapter = SmartRecyclerViewBaseAdapter(initialDataLazy.value)
        suggestAndQuestionBinding.recyclerview.addHeaderView(headerBinding.root)
        suggestAndQuestionBinding.recyclerview.run {
            layoutManager = LinearLayoutManager(this@ForumSuggestAndQuestionActivity)
            this.adapter = this@ForumSuggestAndQuestionActivity.adapter
            ForumExtend.disableChangeAnimations(this)
        }
        adapter?.addListener(SuggestSearchListener(this))
        adapter?.addListener(SuggestPagingListener(this))

        suggestAndQuestionBinding.suggestAndQuestionRefreshLayout.setOnRefreshListener(object :
            OnRefreshListener {
            // A pull-down refresh resets the list to the default sort 3 and page 1 but keeps the
            // current keyword.
            override fun onRefresh() {
                sortType = 3
                pageIndex = 1
                suggestViewModel.loadTopicList(
                    topicId.toInt(),
                    pageIndex,
                    sortType,
                    keyword = keyword
                )
            }
        })
        suggestAndQuestionBinding.suggestAndQuestionRefreshLayout.setOnLoadMoreListener(object :
            OnRefreshListener {
            override fun onRefresh() {
                // The page is advanced before the request; onLoadFailed undoes this when the load
                // fails.
                pageIndex++
                suggestViewModel.loadTopicList(
                    topicId.toInt(),
                    pageIndex,
                    sortType,
                    keyword = keyword
                )
            }
        })

        // Chain of loads: detail binds the header, which then requests the post list, whose
        // results reach onPostsLoaded.
        suggestViewModel.topicDetailLiveData.observe(this) { bean ->
            bindTopicHeader(bean)
        }

        suggestViewModel.postListLiveData.observe(this) { listData ->
            onPostsLoaded(listData)
        }

        suggestViewModel.listDataLiveData.observe(this) {
            onRefreshStateChanged(it)
        }

        suggestViewModel.errorCodeLiveData.observe(this) {
            onLoadFailed(it)
        }

        suggestViewModel.resetListLiveData.observe(this) {
            replaceList(it)
        }

        suggestViewModel.keywordLiveData.observe(this) {
            keyword = it
        }

        // The load view stays in LOADING until onPostsLoaded appends a non-sort page or
        // onLoadFailed marks a first-page failure.
        suggestAndQuestionBinding.loadView.setLoadState(LoadState.LOADING)
        suggestViewModel.loadTopicDetail(
            topicThreadType.toInt(),
            topicId.toLong()
        )

        suggestAndQuestionBinding.recyclerview.addOnScrollListener(listExposure)

        // The page view is reported immediately, tagged with a source type code derived from the
        // thread type.
        val map = HashMap<String, String>()
        map["type"] = ForumExtend.getSourceTypeCode(topicThreadType.toInt())
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "143|003|55|077",
            map
        )

        updateThemeColors()
    }

    /**
     * Bound on every topic detail result, so a retry rebinds the header and asks for the post list
     * again with the current page, sort and keyword.
     */
    private fun bindTopicHeader(detail: ForumTopDetailUiHeaderBean) {
        ForumImageLoader.getInstance()
            .displayBitmapWithPlaceholder(
                this,
                headerBinding.topicIcon,
                detail.topicImg
            )

        headerBinding.postNum.text = String.format(
            resources.getString(R.string.space_forum_post_num),
            ForumCommonUtils.formatLongCount(detail.topicPostNum)
        )

        headerBinding.interactionNum.text = String.format(
            resources.getString(R.string.space_forum_interaction_num),
            ForumCommonUtils.formatLongCount(detail.topicInterActionNum)
        )

        headerBinding.topicDesc.text = detail.topicDesc
        headerBinding.topicDescTitle.text = detail.topicName
        // Falls back to the generic topic detail title when the topic has no name.
        suggestAndQuestionBinding.simpleTitleBar.E0(
            detail.topicName
                ?: ResourceUtils.getString2(R.string.space_forum_topic_detail)
        )

        suggestViewModel.loadTopicList(
            topicId.toInt(),
            pageIndex,
            sortType,
            keyword = keyword
        )
    }

    /**
     * A sort result replaces the comment rows in place, while any other result is appended as a
     * further page and ends the loading state.
     */
    private fun onPostsLoaded(listData: ForumSuggestAndQuestionViewModel.ListData) {
        if (listData.isSort) {
            // Position of the first comment row; rows before it (notice, comment head) are kept
            // through a sort.
            var position = -1
            val newItems = arrayListOf<Any>()
            adapter?.items?.run {
                position = this.indexOfFirst { it is ForumSuggestAndQuestionViewHolder.CommentItem }
            }
            // New rows are inserted ahead of the old comment rows and the old ones are removed 50
            // ms later. For example, with items [notice, head, c1, c2, c3] and itemCount 5,
            // position is 2; inserting [n1, n2] gives itemCount 7, start = 7 − (5 − 2) = 4, and
            // c1..c3 are collected and then removed from index 4.
            if (adapter != null && ForumExtend.isValidIndex(position, adapter!!.items)) {
                // 先插入新数据，延迟移除旧数据
                val count = adapter!!.itemCount
                (adapter!!.items as MutableList<Any?>).addAll(
                    position, listData.list
                )
                adapter!!.notifyItemRangeInserted(position, listData.list.size)
                val start = adapter!!.itemCount - (count - position)
                for (i in start until adapter!!.itemCount) {
                    newItems.add(adapter!!.items[i])
                }
                suggestAndQuestionBinding.root.postDelayed({
                    adapter?.run {
                        (this.items as MutableList<Any?>?)?.removeAll(newItems)
                    }
                    adapter?.notifyItemRangeRemoved(start, count - position)
                }, 50L)
            }
        } else {
            suggestAndQuestionBinding.loadView.setLoadState(LoadState.SUCCESS)
            adapter?.appendItems(listData.list)
        }
    }

    /**
     * noMore decides whether load-more is closed for good or reopened, so a refresh that brings
     * more data enables paging again.
     */
    private fun onRefreshStateChanged(noMore: Boolean) {
        if (noMore) {
            suggestAndQuestionBinding.suggestAndQuestionRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            suggestAndQuestionBinding.suggestAndQuestionRefreshLayout.resetNoMoreData()
        }
    }

    /**
     * Replaces every row with the given list; a null list leaves the adapter cleared.
     */
    private fun replaceList(list: List<Any>?) {
        adapter?.clearItems()
        adapter?.appendItems(list)
    }

    /**
     * Restarts from the topic detail rather than the post list, so the header is rebound before
     * the posts are requested again.
     */
    private fun requestPosts() {
        suggestAndQuestionBinding.loadView.setLoadState(LoadState.LOADING)
        suggestViewModel.loadTopicDetail(
            topicThreadType.toInt(),
            topicId.toLong()
        )
    }

    private fun onLoadFailed(errorCodeDto: ForumSuggestAndQuestionViewModel.ErrorCodeDto) {
        LogUtils.verbose(
            "ForumSuggestAndQuestionActivity",
            "errorCodeLiveData " + errorCodeDto.pageName + "  sort " + errorCodeDto.isSort
        )
        // Only a failed first page of a plain (non-sort) load switches the whole page to the
        // failed view; any other failure rolls pageIndex back and ends the load-more spinner while
        // the shown rows stay. A toast appears in both cases.
        if (errorCodeDto.pageName == 1 && !errorCodeDto.isSort)
            suggestAndQuestionBinding.loadView.setLoadState(LoadState.FAILED)
        else {
            pageIndex--
            suggestAndQuestionBinding.suggestAndQuestionRefreshLayout.finishLoadMore()
        }
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_load_failed))
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The like, favourite, follow and delete handlers all run on the main thread, because they
     * change adapter items and notify the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: LikeRecord) {
        PostListUtils.updateLikeRecycler(adapter, entity)
    }

    override fun onPause() {
        super.onPause()
        listExposure.onPause()
    }

    override fun onResume() {
        super.onResume()
        listExposure.onResume(suggestAndQuestionBinding.recyclerview)
    }

    /**
     * Alpha is the header's distance above the window top divided by 48dp. For example, with the
     * header's window y at −24 and 48dp equal to 48 px, alpha becomes 24 / 48 = 0.5.
     */
    fun updateTitleAlpha() {
        val topicTitlePos = IntArray(2)
        headerBinding.root.getLocationInWindow(topicTitlePos)
        val rect = Rect()
        headerBinding.root.getLocalVisibleRect(rect)
        val titleShowOriginY = -topicTitlePos[1]
        // A visible rect whose top is 0 means the header's top edge is not clipped, so the alpha
        // keeps its current value.
        if (rect.top == 0) {
            return
        }
        suggestAndQuestionBinding.simpleTitleBar.alpha =
            (titleShowOriginY).toFloat() / resources.getDimensionPixelOffset(
                LibR.dimen.dp48
            ).toFloat()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: CollectStateEventBusEntity) {
        PostListUtils.updateFavorRecycler(adapter, entity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: InterActionViewModel.AuthorFollowEvent) {
        PostListUtils.updateFollowRecycler(adapter, entity)
    }

    /**
     * Only the first comment row whose post tid matches is removed; when none matches,
     * indexOfFirst returns −1, the index check fails and nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteSuccessEventBusEntity) {
        var deletedPos = -1
        adapter?.items?.run {
            deletedPos = this.indexOfFirst {
                it is ForumSuggestAndQuestionViewHolder.CommentItem && it.post.tid == event.tid
            }
        }
        adapter?.run {
            this.items?.apply {
                if (ForumExtend.isValidIndex(deletedPos, this)) {
                    (this as MutableList<Any>).removeAt(deletedPos)
                    notifyItemRemoved(deletedPos)
                }
            }
        }
    }
}
