/*
 * Shows one user's forum posts as a paged list that only loads more. Each page is requested
 * through the person-center view model with a page number, cursor and page key that the fragment
 * keeps between loads. onListLoaded, which the companion forwards to, appends each page, picks the
 * empty text, updates the footer, feeds the preload helper and advances the paging state. EventBus
 * subscriptions last from onCreate to onDestroy and patch rows in place for delete, visibility,
 * like, favor and follow events. A person-top change clears the list and restarts from page one.
 */
package com.vivo.space.forum.activity.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.QueryTabType
import com.vivo.space.forum.databinding.SpaceForumFragmentPostpageBinding
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.viewmodel.ForumPersonCenterViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.EventListener2
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.originanim.RecyclerViewItemAnimator
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import app.dimen.ResourceUtils
import events.ChangePostPersonTopEvent
import events.ChangePostVisibleRangeEvent
import events.CollectStateEventBusEntity
import events.DeleteSuccessEventBusEntity
import events.LikeRecord
import refresh.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements EventListener2 so that onEvent can scroll the list back to the top.
 */
class PersonalPostFragment : Fragment(), EventListener2 {
    private val personCenterViewModel: ForumPersonCenterViewModel by viewModels()
    private var tabLayout: SpaceVTabLayout? = null

    private val interActionViewModel: InterActionViewModel by viewModels()
    private var binding: SpaceForumFragmentPostpageBinding? = null

    /**
     * The queried tab is compared against QueryTabType values to pick the empty text and is sent
     * with every request; it is 0 when the argument is absent.
     */
    private var queryTab: Int = 0
    /**
     * Selects between the "my" and "he" empty texts and is passed to every page request.
     */
    private var isMe: Boolean = false
    private var otherOpenId = ""

    /**
     * Paging state: cursor is copied from the view model's lastId and pageKey from its trans after
     * each page, and pageNumber starts at 1 and rises by one per loaded page. A person-top event
     * resets all three.
     */
    private var cursor: String = ""
    private var pageKey: String = ""
    private var pageNumber: Int = 1
    private val adapter: SmartRecyclerViewBaseAdapter by lazy {
        com.vivo.space.branotro.activity.MixedViewSupplier(this, 1).invoke() as SmartRecyclerViewBaseAdapter
    }

    /**
     * Both are set in onCreateView, so updateTabAlpha, resetRefresh and onListLoaded must not run
     * before the view exists.
     */
    private lateinit var refreshLayout: SpaceVSmartRefreshLayout
    private lateinit var recyclerView: HeaderAndFooterRecyclerView

    /** The post row factories of the list adapter. */
    private val postList by lazy { ForumExtend.createPostViewHolderList(null) }

    /**
     * Shows the tab divider only when the list is scrolled away from the top: an offset of 0 gives
     * alpha 0, and any positive offset gives alpha 1. Nothing happens if setTabLayout was never
     * called.
     */
    private fun updateTabAlpha() {
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            tabLayout?.setDividerAlpha(1f)
        } else {
            tabLayout?.setDividerAlpha(0f)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Marks every row as changed so each one is bound again under the new configuration.
        adapter.notifyItemRangeChanged(0, adapter.items.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each argument falls back to 0, false or an empty string when the arguments are missing.
        queryTab = arguments?.getInt("query_tab") ?: 0
        arguments?.getString("query_tab_name")
        isMe = arguments?.getBoolean(
            "is_me"
        ) ?: false
        otherOpenId = arguments?.getString("otherOpenId") ?: ""
        // Registration lasts until onDestroy, not until the view is destroyed, so events can
        // arrive while no view exists.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SpaceForumFragmentPostpageBinding.inflate(inflater, container)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView = binding!!.recyclerView
        recyclerView.adapter = adapter
        // Remove and move animations run 350 ms each, and change animations are off, so
        // notifyItemChanged from the visibility event updates a row without a change animation.
        val itemAnimator = RecyclerViewItemAnimator()
        itemAnimator.setRemoveDuration(350L)
        itemAnimator.moveDuration = 350L
        itemAnimator.supportsChangeAnimations = false
        binding!!.recyclerView.itemAnimator = itemAnimator
        // 预加载
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView, newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the posts of the exposed rows with a share-moment or
                // image-content thread type are handed to the preloader as a later page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val tids = ForumExtend.getExposureList(recyclerView, adapter.items)
                        .filter { it is PostViewState }
                        .map { it as PostViewState }
                        .map { it.post }
                        .filter {
                            it.threadType == PostThreadType.SHARE_MOMENT.typeValue ||
                                    it.threadType == PostThreadType.IMAGE_CONTENT.typeValue
                        }
                    PostPreloadHelper.pushTids(tids, isFirstPage = false)
                }
            }
        })

        refreshLayout = binding!!.refreshLayout
        // The list only loads more: nothing here answers a pull down.
        refreshLayout.setEnableRefresh(false)
        // 加载下一页
        refreshLayout.setOnLoadMoreListener(OnRefreshListener {
            personCenterViewModel.getUserInfo(
                pageNumber,
                cursor, otherOpenId, isMe, queryTab, trans = pageKey
            )
        })
        // A separate listener re-evaluates the tab divider on every scroll step.
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView, dx: Int, dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                updateTabAlpha()
            }
        })

        return binding!!.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 删除帖子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeleteSuccessEventBusEntity) {
        // Matches the first post row with the deleted tid, and the event is ignored when no row
        // matches. The index check guards the removal before the adapter is told which position
        // went away.
        val vs = adapter.items.find {
            it is PostViewState && it.post.tid == event.tid
        } ?: return
        val index = adapter.items.indexOf(vs)
        if (!ForumExtend.isValidIndex(index, adapter.items)) return
        adapter.items.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    override fun onResume() {
        super.onResume()
        updateTabAlpha()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Every statusCode update ends the load-more state, whatever the code is.
        personCenterViewModel.statusCode.observe(viewLifecycleOwner) {
            resetRefresh()
        }
        personCenterViewModel.postList.observe(viewLifecycleOwner) { ForumDataFunction(this, 1).invoke(it) }


        // Adds the interaction view model's binder as a listener on the adapter.
        adapter.addListener(interActionViewModel.getBinder())

        // The first page is requested with an empty cursor.
        personCenterViewModel.getUserInfo(
            pageNumber, "", otherOpenId, isMe, queryTab, trans = pageKey
        )
    }

    override fun onEvent() {
        // Called through EventListener2, and it needs the view to exist because recyclerView is
        // lateinit.
        recyclerView.scrollToPosition(0)
    }

    fun setTabLayout(tabLayout: SpaceVTabLayout) {
        this.tabLayout = tabLayout
    }

    /**
     * 帖子可见范围
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangePostVisibleRangeEvent) {
        // Only the hide flag of the matching post changes. An index of -1 means the post is not in
        // this list, so nothing is done.
        val index = adapter.items.indexOfFirst {
            it is PostViewState && it.post.tid == event.tid
        }
        if (index == -1) return
        val rawValue = adapter.items[index]
        if (rawValue is PostViewState) {
            rawValue.post.setHide(event.hide)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * 个人中心置顶
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangePostPersonTopEvent) {
        // Removes every row, resets paging to page 1 with an empty cursor and key, then requests
        // again so the list is rebuilt from a fresh first page.
        val size = adapter.items.size
        adapter.items.clear()
        adapter.notifyItemRangeRemoved(0, size)
        pageNumber = 1
        cursor = ""
        pageKey = ""
        personCenterViewModel.getUserInfo(
            pageNumber, "", otherOpenId, isMe, queryTab, trans = pageKey
        )
    }

    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: LikeRecord) {
        // Like, favor and follow events are applied to the matching rows by PostListUtils, using
        // the adapter directly.
        PostListUtils.updateLikeRecycler(adapter, entity)
    }

    /**
     * 收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: CollectStateEventBusEntity) {
        PostListUtils.updateFavorRecycler(adapter, entity)
    }

    /**
     * 关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: InterActionViewModel.AuthorFollowEvent) {
        PostListUtils.updateFollowRecycler(adapter, entity)
    }

    private fun onListLoaded(
        post: List<PostViewState>,
    ) {
        // An empty first page shows the empty state, with text chosen by owner and tab. For
        // example, isMe false with the LIKED tab shows the other-user liked text. An empty later
        // page keeps the success state.
        if (pageNumber == 1 && post.isEmpty()) {
                val string = if (isMe)
                    when (queryTab) {
                        QueryTabType.COLLECT.typeValue -> {
                            ResourceUtils.getString2(R.string.space_forum_no_more__collect_content_my)
                        }

                        QueryTabType.LIKED.typeValue -> {
                            ResourceUtils.getString2(R.string.space_forum_no_more_interested_list_content_my)
                        }

                        else -> {
                            ResourceUtils.getString2(R.string.space_forum_no_more_list_content_my)
                        }
                    }
                else when (queryTab) {
                    QueryTabType.COLLECT.typeValue -> ResourceUtils.getString2(R.string.space_forum_no_more__collect_content_he)
                    QueryTabType.LIKED.typeValue -> {
                        ResourceUtils.getString2(R.string.space_forum_no_more_interested_list_content_he)
                    }
                    else -> ResourceUtils.getString2(R.string.space_forum_no_more_list_content_he)
                }
                binding?.loadView?.setEmptyText(string)
            binding?.loadView?.setLoadState(LoadState.EMPTY)
                // The footer is hidden under the empty state so that no "no more" text shows below
                // it.
                refreshLayout.refreshFooter?.visibility = View.GONE
        } else {
                binding?.loadView?.setLoadState(LoadState.SUCCESS)
                refreshLayout.refreshFooter?.visibility = View.VISIBLE
                refreshLayout.refreshFooter?.setNoMoreDataText(ResourceUtils.getString2(R.string.space_forum_no_more_list_content))
            }
        // Only the first page is pushed with isFirstPage true. Later pages reach the preloader
        // through the idle-scroll listener.
        if (pageNumber == 1) {
            PostPreloadHelper.pushTids(post.map { it.post }, isFirstPage = true)
        }
        PostPreloadHelper.preloadImages(post.map {
            it.post
        })

        // Appends after the current rows and notifies only the new range. For example, 10 existing
        // rows plus 5 new posts insert positions 10 to 14.
        val positionStart = adapter.items.size
        adapter.items.addAll(post)
        adapter.notifyItemRangeInserted(positionStart, post.size)

        cursor = personCenterViewModel.lastId
        // With no more data the footer shows its no-more text, and the last new row is hidden only
        // when it is a CommentItem.
        if (personCenterViewModel.hasMore) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
            if (post.isNotEmpty()) {
                (post.last() as? ForumSuggestAndQuestionViewHolder.CommentItem)?.hide()
            }
        }
        // Page key and number advance only after a page is appended, so the next load-more request
        // asks for the following page.
        pageKey = personCenterViewModel.trans
        ++pageNumber
    }

    /**
     * Ends the load-more state. It runs on every statusCode update.
     */
    fun resetRefresh() {
        refreshLayout.finishLoadMore()
    }

    /**
     * Static entry points that take the fragment as an argument.
     */
    companion object {
        /** The post list's adapter, built on first use. */
        @JvmStatic
        fun lazyInit(fragment: PersonalPostFragment): SmartRecyclerViewBaseAdapter =
            SmartRecyclerViewBaseAdapter(fragment.postList)

        /**
         * Forwards to the private onListLoaded and returns Unit typed as Any.
         */
        @JvmStatic
        fun onListLoaded(fragment: PersonalPostFragment, post: List<PostViewState>): Any {
            fragment.onListLoaded(post)
            return Unit
        }
    }
}
