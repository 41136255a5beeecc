/*
 * Shows the forum's follow tab in one of two modes: when the user follows nobody, a "no follow"
 * banner over a paged list of recommended users from PersonalRecommendViewModel; otherwise the
 * followed authors' posts from ForumFollowFeedsViewModel. The content view is inflated from a
 * ViewStub on the first onLazyLoad2, and the LiveData observers set up in onActivityCreated then
 * edit the adapter's item list in place and notify it. That list usually starts with a padding row
 * at index 0, with a hint row and the feed or recommend rows after it. The shared fields
 * followCount, showRecommend and pageNumber decide which view model the load-more, retry and
 * refresh paths call and which page they ask for. EventBus handlers on the main thread patch the
 * like, favourite, follow and counter fields of rows that are already listed.
 */
package com.vivo.space.forum.activity.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blur.navigation.BlurEffectUtil
import blur.navigation.BottomNavigationManager
import com.torviria.core.utils.VBlurUtils
import com.torviria.core.utils.VViewUtils
import com.vivo.space.component.refresh.header.SpaceRefreshHeader
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.LinearRecommend
import com.vivo.space.forum.entity.UpdateFollowFragmentCntInfo
import com.vivo.space.forum.entity.UserRecommendServerBean.DataBean.ListBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.view.ViewPagerRefreshLayout
import com.vivo.space.forum.viewmodel.ForumFollowFeedsViewModel
import com.vivo.space.forum.viewmodel.ForumFollowPersonalViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.viewmodel.MainTabFeedsViewModel
import com.vivo.space.forum.viewmodel.PersonalRecommendViewModel
import com.vivo.space.forum.widget.FocusNoArticlePerson
import com.vivo.space.forum.widget.ForumLinearRecommendViewHolder
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.forum.widget.ForumMainTabPaddingViewHolder
import com.vivo.space.forum.widget.ForumPersonalViewHolder
import com.vivo.space.forum.widget.ListScrollToTopListener
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.forum.widget.RecommendUserHint
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVBlurLinearLayout
import app.stats.VivoDataReportUtils
import app.device.SystemInfoUtils
import events.CollectStateEventBusEntity
import events.LikeRecord
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.LoginEventModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.realname.SignedRequestParams
import app.dimen.ResourceUtils

/**
 * Acts as the page source for person and linear-recommend rows, which receive FROM_FORUM_PAGE.
 * Also acts as the scroll-to-top target for the parent.
 */
class FollowFragment : BaseFeedsLazyFragment(), ForumPersonalViewHolder.PageSourceProvider, ForumLinearRecommendViewHolder.PageSource, ListScrollToTopListener {
    /**
     * Number of users the current user follows. Zero selects the recommend path and shows the
     * banner when the content is first inflated. It is read from the arguments in onCreate and
     * later replaced by server counts.
     */
    var followCount = 0
    /**
     * Inflated once in onLazyLoad2. Until then every view field below is null, which is why they
     * are all reached through safe calls.
     */
    private var contentViewStub: ViewStub? = null
    private var noFollowLayout: SpaceVBlurLinearLayout? = null
    private var followNumView: SpaceTextView? = null
    private var recyclerView: HeaderAndFooterRecyclerView? = null
    /**
     * Passed to ForumFragment.updateBlurOnScroll by reportTabPosition. It is separate from the
     * inherited position read from the "tabPosition" argument.
     */
    var tabPosition = 0
    private var loadView: SmartLoadView? = null
    private var prefixView: ComCompleteTextView? = null
    private var refreshLayout: ViewPagerRefreshLayout? = null
    private var followStatusView: ForumLoadMoreFooter? = null
    private var goSeeDetailButton: ComCompleteTextView? = null
    /**
     * When true, the first lazy load does not put the load view into LOADING.
     */
    private var isDefaultTab = false
    /**
     * Set from followFeedsViewModel.pageCount. A LinearRecommend card is inserted at this value +
     * 1, so at index 4 with the default 3.
     */
    private var recommendInsertIndex = 3
    /**
     * One-based page for the next request. It is incremented after each page is shown, and reset
     * to 1 by resetPageNumber, by goSeeFollowFeeds and by a recommend-path refresh while post rows
     * are listed.
     */
    private var pageNumber = 1
    /**
     * True while recommended users are shown instead of the followed feed. It is set from
     * followCount == 0 in onCreate and getFollowNum, and set to false by goSeeFollowFeeds.
     */
    private var showRecommend = true

    /**
     * Built on first access from the rows that itemsLazy supplies. The methods below cast
     * feedsAdapter.items to MutableList, edit it in place and then notify the adapter themselves.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        SmartRecyclerViewBaseAdapter(itemsLazy.value)
    }

    private val feedsAdapter: SmartRecyclerViewBaseAdapter
        get() = adapterLazy.value

    /**
     * Each viewModels delegate is scoped to this fragment, so the view models outlive view
     * recreation but not the fragment.
     */
    private val followFeedsViewModelLazy = viewModels<ForumFollowFeedsViewModel>()

    private val followFeedsViewModel: ForumFollowFeedsViewModel
        get() = followFeedsViewModelLazy.value

    private val personalFollowViewModelLazy = viewModels<ForumFollowPersonalViewModel>()

    private val personalFollowViewModel: ForumFollowPersonalViewModel
        get() = personalFollowViewModelLazy.value

    private val personalRecommendViewModelLazy = viewModels<PersonalRecommendViewModel>()

    private val personalRecommendViewModel: PersonalRecommendViewModel
        get() = personalRecommendViewModelLazy.value

    private val interActionViewModelLazy = viewModels<InterActionViewModel>()

    private val interActionViewModel: InterActionViewModel
        get() = interActionViewModelLazy.value

    private val mainTabFeedsViewModelLazy = viewModels<MainTabFeedsViewModel>()

    private val mainTabFeedsViewModel: MainTabFeedsViewModel
        get() = mainTabFeedsViewModelLazy.value

    /**
     * Cleared when the recommend list reports no more pages. Nothing in this class sets it back to
     * true, so later recommend-path pull refreshes only finish the refresh animation.
     */
    private var hasMoreFollowFans: Boolean = true

    /**
     * Makes onResume fetch the follow count only once. Later refreshes of the count come from
     * login events and follow-state changes.
     */
    private var firstResume: Boolean = true

    // The row creators of the feed, supplied by FollowFragmentItemsSupplier.
    private val itemsLazy = lazy(LazyThreadSafetyMode.NONE, FollowFragmentItemsSupplier(this))

    /**
     * Extends ItemListener so an implementation can be registered on the adapter through
     * addListener.
     */
    interface RefreshRequestListener : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onRefreshRequested()
    }

    /**
     * The implementation added in onLazyLoad2 forwards the follow value, user bean and row
     * position to personalFollowViewModel.doFollowBehavior.
     */
    interface ItemFollowActionListener : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onItemFollowAction(follow: Int, bean: ForumFollowAndFansUserDtoBean, position: Int)
    }


    /**
     * Only on page 1, inserts a PaddingData row at index 0 unless one already exists. Its height
     * comes from the parent ForumFragment's top padding, or from calcTopInset when there is no
     * such parent. It does not notify the adapter; every caller notifies afterwards.
     */
    private fun ensurePaddingItem() {
        if (pageNumber == 1) {
            val forum = parentFragment as? ForumFragment
            val h = forum?.getForumTopPadding()
                ?: ForumExtend.calcTopInset(BaseApplication.getInstance())
            val list = feedsAdapter.items as MutableList<Any>
            val i = list.indexOfFirst { it is ForumMainTabPaddingViewHolder.PaddingData }
            androidx.constraintlayout.widget.b_2.b(i, "dealEmptyViewHolder isExistEmptyHolder = ", "FollowFragment")
            if (i < 0) {
                val paddingData = ForumMainTabPaddingViewHolder.PaddingData(h)
                list.add(0, paddingData)
            }
        }
    }

    override fun getCount(): Int {
        return 1
    }

    /**
     * Runs its body once. isLoaded guards against a second ViewStub.inflate, which Android rejects
     * because the stub has already been replaced in its parent.
     */
    override fun onLazyLoad2() {
        if (isLoaded()) {
            return
        }
        val rootView = contentViewStub?.inflate()
        markLoaded()
        loadView = rootView?.findViewById(R.id.load_view)
        loadView?.setLoadLayoutColorRes(com.vivo.space.lib.R.color.transparent)
        // A non-default tab shows LOADING until its first page arrives; the default tab skips
        // this.
        if (!isDefaultTab) {
            loadView?.setLoadState(LoadState.LOADING)
        }
        loadView?.setRetryListener { retryLoad() }

        refreshLayout = rootView?.findViewById(R.id.view_follow_refresh_layout)
        recyclerView = rootView?.findViewById(R.id.rv)
        recyclerView?.let { ForumExtend.disableChangeAnimations(it) }
        // This first footer's load-more goes through loadMore. The recommend branch below replaces
        // it with one that calls loadMoreByRecommendState.
        followStatusView = ForumLoadMoreFooter(requireContext(), recyclerView!!) { loadMore() }
        // The banner, count text, prefix and "go see" button are only looked up when followCount
        // is 0. With followers they stay null, and later code touching them does nothing.
        if (followCount == 0) {
            recyclerView?.removeFooterViews()
            noFollowLayout = rootView!!.findViewById(R.id.no_follow_layout)
            goSeeDetailButton = rootView.findViewById(R.id.go_see_detail)
            noFollowLayout?.visibility = View.VISIBLE
            followNumView = rootView.findViewById(R.id.follow_num)
            prefixView = rootView.findViewById(R.id.prefix_1)
            // In an English locale the prefix is cleared; otherwise it shows the "already follow"
            // string.
            if (SystemInfoUtils.isEnglishLocale(context)) {
                prefixView?.text = ""
            } else {
                prefixView?.text = ResourceUtils.getString2(R.string.space_forum_already_follow)
            }
            goSeeDetailButton?.setOnClickListener { goSeeFollowFeeds() }
        }
        followNumView?.text = followCount.toString()
        followNumView?.applyBrandTextColor()
        registerShareListener()
        updateGoSeeDetailButton()
        refreshLayout?.setRefreshHeader(SpaceRefreshHeader(requireContext(), null))
        val forum = parentFragment as? ForumFragment
        // The refresh header is offset by the same top padding that ensurePaddingItem uses for the
        // padding row.
        val h = forum?.getForumTopPadding()
            ?: ForumExtend.calcTopInset(BaseApplication.getInstance())
        refreshLayout?.setHeaderInsetStart(h)
        refreshLayout?.setOnRefreshListener { onRefresh() }

        // SafeLinearLayoutManager swallows exceptions thrown during child layout.
        recyclerView?.layoutManager = SafeLinearLayoutManager(requireContext())
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the first LinearRecommend row is told through its holder.
                // The holder is null when that row is not currently laid out, and then nothing is
                // called.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val index =
                            feedsAdapter.items.indexOfFirst { it is LinearRecommend }
                        if (index < 0) return
                        val holder = recyclerView.findViewHolderForAdapterPosition(index)
                        if (holder != null && holder is ForumLinearRecommendViewHolder) {
                            holder.onListScrollIdle()
                        }
                    }
                }

            }
        })

        // Rows reach the fragment and the view models through these adapter listeners.
        feedsAdapter.addListener(MyFollowNavigator())

        feedsAdapter.addListener(
            object : ItemFollowActionListener {
                override fun onItemFollowAction(
                    follow: Int,
                    bean: ForumFollowAndFansUserDtoBean,
                    position: Int
                ) {
                    personalFollowViewModel.doFollowBehavior(follow, bean, position)
                }
            }
        )

        // A follow from a recommend card carries no row position, so -1 is passed.
        feedsAdapter.addListener(
            object : PersonalRecommendFragment.OnFollowClickListener {
                override fun onFollowClick(
                    follow: Int,
                    data: ForumFollowAndFansUserDtoBean?
                ) {
                    data?.let { personalFollowViewModel.doFollowBehavior(follow, it, -1) }
                }
            }
        )

        feedsAdapter.addListener(interActionViewModel.getBinder())

        recyclerView?.setAdapter(feedsAdapter)

        followStatusView?.setLoadState(0)
        // The followed feed is requested only when followCount is positive and the second check
        // also passes. In every other case the recommend footer is attached and recommend page 1
        // is requested.
        if (followCount > 0 && com.vivo.push.a0_2.a()) {
            followFeedsViewModel.getNewPageData(
                sourceId,
                sourceName,
                pageNumber,
                false,
                position
            )
        } else {
            // Replaces the footer built above. Only this replacement is added as a footer view
            // here, and it also becomes the footer that goSeeFollowFeeds later re-attaches.
            followStatusView = ForumLoadMoreFooter(
                requireContext(),
                recyclerView!!
            ) { loadMoreByRecommendState() }
            followStatusView?.setLoadState(0)
            recyclerView?.addFooterView(followStatusView!!.footerView)
            personalRecommendViewModel.getNewPageData(pageNumber)
        }
        // Applies to whichever footer is current: no text and no dividers until a load result sets
        // them.
        followStatusView?.setFooterText("")
        followStatusView?.setDividersVisible(false)

        recyclerView?.addOnChildAttachStateChangeListener(ViewVisibleListener())

        // BlurScrollListener1 is always added. Then either BlurScrollListener2 or
        // BlurScrollListener3 is added, depending on whether the context supports blur.
        recyclerView?.addOnScrollListener(BlurScrollListener1(this))
        //模糊效果初始化
        if (BlurEffectUtil.isBlurSupported(context)) {
            recyclerView?.addOnScrollListener(BlurScrollListener2(this))
            VBlurUtils.setBlurEffect(
                noFollowLayout,
                2,
                false,
                true,
                false,
                false,
                null
            )
            noFollowLayout?.setBlurAlpha(1f)
            VBlurUtils.setMaterialAlpha(noFollowLayout, 1f)
        } else {
            recyclerView?.addOnScrollListener(BlurScrollListener3(this))
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment. It jumps to row 0, waits 50 ms
     * for that layout, then starts ForumExtend.simulateRefresh with 30.
     */
    override fun listScrollToTop() {
        lifecycleScope.launch {
            recyclerView?.scrollToPosition(0)
            delay(50)
            recyclerView?.let { ForumExtend.simulateRefresh(it, this, 30) }
        }
    }

    override fun onLazyPause() {
    }

    /** The recommend cards report exposure only while the forum page shows this tab's parent. */
    override fun isExposureEnabled(): Boolean = isParentVisible

    /**
     * Requires the parent to be a ForumFragment. The result is true only when the pager's current
     * item equals this tab's position; a null pager gives false.
     */
    override fun isCurrentTab(): Boolean {
        val viewPager = (parentFragment as ForumFragment).getViewPager()
        return viewPager?.currentItem == position
    }

    override fun getPageSource(): ForumPersonalViewHolder.PageSource {
        return ForumPersonalViewHolder.PageSource.FROM_FORUM_PAGE
    }

    override fun onVisibilityChanged(isVisibility: Boolean) {
    }

    /**
     * Does nothing when the parent is not a ForumFragment.
     */
    fun reportTabPosition() {
        val forum = parentFragment as? ForumFragment
        forum?.updateBlurOnScroll(tabPosition, 7)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     * followStatus is observed twice: each emission runs updateFollowStatus for the card and
     * updateUserFollowState for a ListBean row.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        followFeedsViewModel.pageCount.observe(
            viewLifecycleOwner,
            Observer(this::setRecommendInsertIndex)
        )
        followFeedsViewModel.firstPageError.observe(
            viewLifecycleOwner,
            Observer(this::showLoadFailed)
        )
        followFeedsViewModel.noMoreData.observe(
            viewLifecycleOwner,
            Observer(this::toggleFollowEmpty)
        )

        personalFollowViewModel.followStatus.observe(
            viewLifecycleOwner,
            Observer(this::updateFollowStatus)
        )

        followFeedsViewModel.loadMoreError.observe(
            viewLifecycleOwner,
            Observer(this::showNoMoreState)
        )
        followFeedsViewModel.loadFailed.observe(
            viewLifecycleOwner,
            Observer(this::finishRefreshIfNeeded)
        )
        followFeedsViewModel.feedList.observe(
            viewLifecycleOwner,
            Observer(this::appendRecommendList)
        )
        followFeedsViewModel.hasMore.observe(
            viewLifecycleOwner,
            Observer(this::updateNoFansState)
        )
        followFeedsViewModel.followUserList_.observe(
            viewLifecycleOwner,
            Observer(this::updateLinearRecommend)
        )
        followFeedsViewModel.recommendList.observe(
            viewLifecycleOwner,
            Observer(this::showPersonalRecommend)
        )
        followFeedsViewModel.removedIds.observe(
            viewLifecycleOwner,
            Observer { removeFeedsByIds(it) }
        )

        // Any screen-level change rebinds every row.
        mainTabFeedsViewModel.screenLevel.observe(
            viewLifecycleOwner,
            Observer { feedsAdapter.notifyItemRangeChanged(0, feedsAdapter.itemCount) }
        )


        // A true refreshing value puts pageNumber back to 1.
        personalRecommendViewModel.refreshing().observe(
            viewLifecycleOwner,
            Observer(this::resetPageNumber)
        )
        personalRecommendViewModel.empty().observe(
            viewLifecycleOwner,
            Observer(this::showNoMoreRecommends)
        )
        personalRecommendViewModel.refreshFailed().observe(
            viewLifecycleOwner,
            Observer(this::resetListToTop)
        )
        personalRecommendViewModel.loadMoreFailed().observe(
            viewLifecycleOwner,
            Observer(this::showRecommendLoadFailed)
        )
        // Second observer of followStatus; see updateUserFollowState.
        personalFollowViewModel.followStatus.observe(
            viewLifecycleOwner,
            Observer(this::updateUserFollowState)
        )
        personalFollowViewModel.canFollowOneSelf.observe(
            viewLifecycleOwner,
            Observer(this::notifyFollowItemChanged)
        )
        personalRecommendViewModel.recommendList.observe(
            viewLifecycleOwner,
            Observer(this::showFollowFeeds)
        )
        personalRecommendViewModel.refreshList.observe(
            viewLifecycleOwner,
            Observer(this::refreshRecommendList)
        )
        personalRecommendViewModel.hasMore().observe(
            viewLifecycleOwner,
            Observer(this::updateFollowEmptyState)
        )

    }

    private fun setRecommendInsertIndex(index: Int) {
        recommendInsertIndex = index
    }

    /**
     * false removes the first FocusNoArticlePerson and, only if one was found, shows the "no follow
     * fans" footer text. true appends one at the end without checking for an existing one. The
     * whole list is redrawn in both cases.
     */
    private fun toggleFollowEmpty(addFollowEmpty: Boolean) {
        if (!addFollowEmpty) {
            var index = -1
            val l = feedsAdapter.items as MutableList<Any>
            for (i in 0 until l.size) {
                val it = l[i]
                if (it is FocusNoArticlePerson) {
                    index = i
                    break
                }
            }
            if (index >= 0) {
                l.removeAt(index)
                followStatusView?.setFooterText(getString(R.string.space_forum_no_follow_fans))
            }
        } else {
            val l = feedsAdapter.items as MutableList<Any>
            l.add(FocusNoArticlePerson())
            followStatusView?.setFooterText("")
        }
        feedsAdapter.notifyDataSetChanged()
    }

    /**
     * Inserts the new rows at index 2, after the padding and hint rows. For example [pad, hint, A,
     * B] plus [X, Y] gives [pad, hint, X, Y, A, B]. Lists with fewer than two rows are left alone,
     * while the refresh is finished either way.
     */
    private fun appendRecommendList(items: List<Any>) {
        if (feedsAdapter.items.size >= 2) {
            val l = feedsAdapter.items as MutableList<Any>
            l.addAll(2, items)
            feedsAdapter.notifyDataSetChanged()
        }
        refreshLayout?.finishRefresh()
    }

    /**
     * On page 1 the padding row is ensured and a RecommendUserHint is put at index 1 before the
     * rows are appended. For example an empty list becomes [pad, hint, rows...]. Each call
     * advances pageNumber.
     */
    private fun showFollowFeeds(items: List<Any>) {
        loadView?.setLoadState(LoadState.SUCCESS)
        if (pageNumber == 1) {
            ensurePaddingItem()
            val l = feedsAdapter.items as MutableList<Any>
            l.add(1, RecommendUserHint())
        }
        val it = feedsAdapter.items as MutableList<Any>
        it.addAll(items)
        feedsAdapter.notifyDataSetChanged()
        pageNumber++
    }

    /**
     * Drops every PostViewState and LinearRecommend row, then inserts the new rows at index 2. For
     * example [pad, hint, P1, LR, P2] becomes [pad, hint, new...]. If fewer than two rows remain,
     * the new rows are not added, but pageNumber still advances.
     */
    private fun refreshRecommendList(items: List<Any>) {
        refreshLayout?.finishRefresh()
        val l = feedsAdapter.items as MutableList<Any>
        if (l.isNotEmpty()) {
            val iterator = l.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item is PostViewState || item is LinearRecommend) {
                    iterator.remove()
                }
            }
        }
        if (l.size > 1) {
            l.addAll(2, items)
        }
        feedsAdapter.notifyDataSetChanged()
        pageNumber++
    }

    private fun removeFeedsByIds(ids: Set<String>?) {
        // A null or empty set changes nothing.
        if (ids.isNullOrEmpty()) {
            return
        }
        val l = feedsAdapter.items as MutableList<Any>
        // Only PostViewState entries whose uniteContentId is in ids are removed. Each removal is
        // notified on its own so the others are not rebound.
        val indexes = l.mapIndexedNotNull { index, item ->
            if (item is PostViewState && ids.contains(item.post.uniteContentId)) index else null
        }
        // 从后往前删除，避免下标错位
        for (index in indexes.asReversed()) {
            // Example: matches at [2, 5] are removed at 5 first and then at 2, so index 2 still
            // names the intended row.
            l.removeAt(index)
            feedsAdapter.notifyItemRemoved(index)
        }
    }

    /**
     * With a RecommendUserHint listed, the hint and every ListBean and String row are removed and
     * the new rows go in at index 1, for example [pad, hint, U1, U2] becomes [pad, new...].
     * Without a hint, the rows are appended and the load view is set to SUCCESS. Either way
     * pageNumber advances.
     */
    private fun showPersonalRecommend(items: List<Any>) {
        var index = -1
        val l = feedsAdapter.items as MutableList<Any>
        for (i in l.indices) {
            val it = l[i]
            if (it is RecommendUserHint) {
                index = i
                break
            }
        }
        if (index >= 0) {
            if (l.size >= 1) {
                l.removeAt(index)
                val iterator = l.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item is ListBean || item is String) {
                        iterator.remove()
                    }
                }
                ensurePaddingItem()
                val l1 = feedsAdapter.items as MutableList<Any>
                l1.addAll(1, items)
                feedsAdapter.notifyDataSetChanged()
                refreshLayout?.finishRefresh()
            }
        } else {
            ensurePaddingItem()
            loadView?.setLoadState(LoadState.SUCCESS)
            feedsAdapter.appendItems(items)
        }
        pageNumber++
    }

    private fun finishRefreshIfNeeded(load: Boolean) {
        if (load) {
            refreshLayout?.finishRefresh()
        }
    }

    /**
     * Only a true loadMoreError changes the footer, which is set to state 4; false is ignored.
     */
    private fun showNoMoreState(show: Boolean) {
        if (show) {
            followStatusView?.setLoadState(4)
        }
    }

    /**
     * Same footer handling as updateFollowEmptyState, except that hasMoreFollowFans is left
     * unchanged here.
     */
    private fun updateNoFansState(hasMore: Boolean) {
        if (hasMore) {
            followStatusView?.setLoadState(3)
        } else {
            followStatusView?.setFooterText(getString(R.string.space_forum_no_follow_fans))
            followStatusView?.setLoadState(2)
        }
    }

    /**
     * Only true switches the load view to FAILED. Its retry listener then calls retryLoad.
     */
    private fun showLoadFailed(show: Boolean) {
        if (show) {
            loadView?.setLoadState(LoadState.FAILED)
        }
    }

    /**
     * Keeps at most one LinearRecommend. It is normally placed at recommendInsertIndex + 1, e.g.
     * index 4 for the default 3. A list shorter than recommendInsertIndex + 2 (under 5 items by
     * default) gets the card at the end. When a FocusNoArticlePerson exists, the card goes before the
     * last item, which is where toggleFollowEmpty appends that marker.
     */
    private fun updateLinearRecommend(items: List<ForumFollowAndFansUserDtoBean>) {
        val l = feedsAdapter.items as MutableList<Any>
        val index1 = l.indexOfFirst { it is LinearRecommend }
        // The old card is removed before the size test, so the sizes below count only the other
        // rows. With items empty the old card is still dropped, but the adapter is not notified.
        if (index1 >= 0) {
            l.removeAt(index1)
        }
        if (items.isNotEmpty()) {
            // Example with recommendInsertIndex 3: a 4-row list is below 5, so the card goes to
            // index 4, or to index 3 when a FocusNoArticlePerson is listed. A 7-row list gets the
            // card at index 4.
            if (l.size < recommendInsertIndex + 2) {
                val index = l.indexOfFirst { it is FocusNoArticlePerson }
                val previousSize = l.size
                if (index >= 0) {
                    l.add(previousSize - 1, LinearRecommend(items))
                } else {
                    l.add(previousSize, LinearRecommend(items))
                }
            } else {
                l.add(recommendInsertIndex + 1, LinearRecommend(items))
            }

            feedsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Finds the card, looks up the user by openId in its dataList and replaces that user's
     * relateDto. The card is notified with innerPosition as the change payload. Without a card,
     * nothing happens.
     */
    private fun updateFollowStatus(b: ForumFollowPersonalViewModel.FollowStatusWrapper) {
        val items = feedsAdapter.items as MutableList<Any>
        var pos = items.indexOfFirst { it is LinearRecommend }
        if (pos < 0) return
        val list = (items[pos] as LinearRecommend).dataList
        if (list != null) {
            val dto = list.find { it.user.openId == b.followOpenId }
            dto?.relateDto = b.relateDtoBean
        }
        feedsAdapter.notifyItemChanged(pos, b.innerPosition)
    }

    private fun notifyFollowItemChanged(b: ForumFollowPersonalViewModel.CanFollowOneSelfWrapper) {
        val items = feedsAdapter.items as MutableList<Any>
        // Only refreshes when that position is in range and still holds a ListBean row.
        if (b.position < 0 || b.position >= items.size) {
            return
        }
        if (items[b.position] is ListBean) {
            feedsAdapter.notifyItemChanged(b.position)
        }
    }

    /**
     * Resets night mode and alpha, then picks the border selector. The night variants are used
     * when the context check passes, and the method returns early in that case. The iQOO variants
     * are used on iQOO model names.
     */
    private fun updateGoSeeDetailButton() {
        goSeeDetailButton?.let {
            LibExtendHelper.setViewNightMode(0, it)
        }
        goSeeDetailButton?.alpha = 1f
        context?.let {
            if (androidx.collection.e_2.c(it)) {
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    goSeeDetailButton?.setBorderColor(R.drawable.space_forum_iqoo_go_see_detail_bg_selector_night)
                } else {
                    goSeeDetailButton?.setBorderColor(R.drawable.space_forum_go_see_detail_bg_selector_night)
                }
                return
            }
        }
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            goSeeDetailButton?.setBorderColor(R.drawable.space_forum_iqoo_go_see_detail_bg_selector)
        } else {
            goSeeDetailButton?.setBorderColor(R.drawable.space_forum_go_see_detail_bg_selector)
        }
    }

    /**
     * The screen-level update triggers the full rebind observed above. The blur position and the
     * bottom padding are then refreshed for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mainTabFeedsViewModel.updateScreenLevel(requireActivity(), false)
        reportTabPosition()
        registerShareListener()
    }

    /**
     * Asks BottomNavigationManager for the bottom navigation height; the callback sets the list
     * and banner bottom spacing through setBlurPaddingBottom.
     */
    private fun registerShareListener() {
        BottomNavigationManager.getInstance()
            .computeBottomNavHeight(activity) { setBlurPaddingBottom(it) }
    }

    /**
     * Without arguments, followCount stays 0 and showRecommend stays true. Missing int keys read
     * as 0 through Bundle.getInt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val sourceName = bundle.getString("tabName")
            if (sourceName != null) {
                this.sourceName = sourceName
            }
            position = bundle.getInt("tabPosition")
            followCount = bundle.getInt("followCount")
            val id = bundle.getString("tabId")
            if (id != null) {
                sourceId = id
            }
            isDefaultTab = bundle.getBoolean("IS_DEFAULT_TAB")
            showRecommend = followCount == 0
        }
    }

    /**
     * Inflates only the shell. The list and banner sit behind the ViewStub until onLazyLoad2.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.space_forum_forum_follow_fragment,
            container,
            false
        )
        contentViewStub = rootView.findViewById(R.id.content_view_stub)
        return rootView
    }

    /**
     * The three handlers below hand the adapter and the event to PostListUtils, which updates the
     * matching rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: LikeRecord) {
        PostListUtils.updateLikeRecycler(feedsAdapter, entity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: CollectStateEventBusEntity) {
        PostListUtils.updateFavorRecycler(feedsAdapter, entity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(follow: InterActionViewModel.AuthorFollowEvent) {
        PostListUtils.updateFollowRecycler(feedsAdapter, follow)
    }

    /**
     * Index checks bound the lookup: with 5 items, index 5 is above 4 and is ignored. Only a
     * PostViewState row is touched, and it is only notified when views, likes or comments actually
     * differ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(info: UpdateFollowFragmentCntInfo) {
        if (info.index < 0) {
            return
        }
        if (info.index > feedsAdapter.items.size - 1) {
            return
        }
        val item = feedsAdapter.items[info.index]
        var feedBean: PostViewState? = null
        if (item is PostViewState) {
            feedBean = item
        }
        feedBean?.let {
            if (feedBean.post.views != info.views
                || feedBean.post.likes != info.likes
                || feedBean.post.comments != info.comments
            ) {
                feedBean.post.views = info.views
                feedBean.post.likes = info.likes
                feedBean.post.comments = info.comments
                feedsAdapter.notifyItemChanged(info.index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEventModel) {
        LogUtils.v("FollowFragment", "onMessageEvent LoginEventModel")
        // Only a login-state change or a set forum state refetches the count.
        if (event.loginStateChange || event.getForumState()) {
            getFollowNum()
        }
    }

    /**
     * The blur tab position is reported on every resume, but the follow count is fetched only on
     * the first resume.
     */
    override fun onResume() {
        super.onResume()
        reportTabPosition()
        if (firstResume) {
            getFollowNum()
            firstResume = false
        }
    }

    /**
     * When the first check fails, the count becomes 0 without a request. Otherwise the count is
     * fetched in lifecycleScope. Only the count, the button and showRecommend change here; the
     * list is not reloaded.
     */
    private fun getFollowNum() {
        if (!com.vivo.push.a0_2.a()) {
            followCount = 0
            showRecommend = followCount == 0
            updateFollowCountView()
            return
        }

        lifecycleScope.launch {
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().getMyFollowCnt(SignedRequestParams())
            if (response.isSuccess()) {
                val data = response.getData()
                try {
                    // For example data "12" gives 12 and showRecommend false, while null data
                    // gives 0 and true. A non-numeric value throws, is logged, and leaves the
                    // previous count in place.
                    followCount = data?.toInt() ?: 0
                    showRecommend = followCount == 0
                    updateFollowCountView()
                } catch (e: Exception) {
                    LogUtils.e("FollowFragment", "get my follow count catch ", e)
                }
            }

            val error = response.getError()
            if (error != null && response.hasError()) {
                com.google.android.exoplayer2.k1_2.c("get my follow count onFailure ", error.message, "FollowFragment")
            }
        }
    }

    /**
     * On a true refreshFailed value, stops the refresh, scrolls to the top and advances
     * pageNumber.
     */
    private fun resetListToTop(refresh: Boolean) {
        if (refresh) {
            refreshLayout?.finishRefresh()
            recyclerView?.scrollToPosition(0)
            pageNumber++
        }
    }

    private fun resetPageNumber(normal: Boolean) {
        if (normal) {
            pageNumber = 1
        }
    }

    /**
     * Shows the "no more recommends" text in the load view's EMPTY state.
     */
    private fun showNoMoreRecommends(value: Boolean) {
        if (value) {
            loadView?.showEmpty(ResourceUtils.getString2(R.string.space_forum_no_more_recommends))
            loadView?.setLoadState(LoadState.EMPTY)
        }
    }

    /**
     * Only this handler clears hasMoreFollowFans, which changes later pull refreshes on the
     * recommend path.
     */
    private fun updateFollowEmptyState(hasMore: Boolean) {
        if (hasMore) {
            followStatusView?.setLoadState(3)
        } else {
            hasMoreFollowFans = false
            followStatusView?.setFooterText(getString(R.string.space_forum_no_follow_fans))
            followStatusView?.setLoadState(2)
        }
    }

    private fun showRecommendLoadFailed(value: Boolean) {

        if (value) {
            loadView?.setLoadState(LoadState.FAILED)
        }
    }

    /**
     * Acts only when the position is in range and holds a ListBean. It stores the new relation,
     * rebinds that row and refetches the follow count.
     */
    private fun updateUserFollowState(b: ForumFollowPersonalViewModel.FollowStatusWrapper) {
        if (b.position >= feedsAdapter.items.size || b.position < 0) {
            return
        }
        if (feedsAdapter.items[b.position] is ListBean) {
            (feedsAdapter.items[b.position] as ListBean).userDto?.relateDto =
                b.relateDtoBean
            feedsAdapter.notifyItemChanged(b.position)
            updateFollowCntByFollowStatusChanged()
        }
    }

    /**
     * Unlike getFollowNum, this makes no check before the request, does not log failures and
     * leaves showRecommend unchanged. Following someone from the recommendations therefore updates
     * the count and button but keeps the current mode.
     */
    private fun updateFollowCntByFollowStatusChanged() {
        lifecycleScope.launch {
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().getMyFollowCnt(SignedRequestParams())
            if (response.isSuccess()) {
                try {
                    followCount = response.getData()?.toInt() ?: 0
                    updateFollowCountView()
                } catch (e: Exception) {
                    LogUtils.e("FollowFragment", "get my follow count catch ", e)
                }
            }
        }
    }

    override fun onLazyLoad2Scroll() {
        if (recyclerView != null) {
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * The "go see" button is enabled only for a positive count, so the followed-feed switch cannot
     * start from zero follows.
     */
    internal fun updateFollowCountView() {
        if (goSeeDetailButton != null) {
            goSeeDetailButton?.isEnabled = followCount > 0
        }
        updateGoSeeDetailButton()
        followNumView?.text = followCount.toString()
    }

    override fun onInitData() {
        LogUtils.d("FollowFragment", "onSysNavBarConfigChange")
        registerShareListener()
    }

    /**
     * Reading feedsAdapter here creates the adapter if it does not exist yet. Becoming visible
     * notifies the bound LinearRecommend holder, if there is one.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val items = feedsAdapter.items
            val pos = items.indexOfFirst { it is LinearRecommend }
            if (pos < 0) return
            if (recyclerView != null) {
                val holder = recyclerView?.findViewHolderForAdapterPosition(pos)
                if (holder != null && holder is ForumLinearRecommendViewHolder) {
                    holder.onFragmentVisible()
                }
            }
        }
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        // Requests recommend pages when showRecommend is set or followCount is 0, and
        // followed-feed pages otherwise. loadMoreByRecommendState checks showRecommend alone.
        if (showRecommend||followCount == 0) {
            personalRecommendViewModel.getNewPageData(pageNumber)
        } else {
            followFeedsViewModel.getNewPageData(
                sourceId,
                sourceName,
                pageNumber,
                false,
                position
            )
        }
    }

    private fun loadMoreByRecommendState() {
        if (showRecommend) {
            personalRecommendViewModel.getNewPageData(pageNumber)
        } else {
            followFeedsViewModel.getNewPageData(
                sourceId,
                sourceName,
                pageNumber,
                false,
                position
            )
        }
    }

    /**
     * Chooses the source by followCount alone, then asks for the current pageNumber again.
     */
    private fun retryLoad() {
        loadView?.setLoadState(LoadState.LOADING)
        if (followCount > 0) {
            followFeedsViewModel.getNewPageData(
                sourceId,
                sourceName,
                pageNumber,
                false,
                position
            )
        } else {
            personalRecommendViewModel.getNewPageData(pageNumber)
        }
    }

    /**
     * Switches to the followed feed: the list is cleared and page 1 is requested from
     * ForumFollowFeedsViewModel, then the parent ForumFragment gets the tab position and count.
     * The parent must be a ForumFragment.
     */
    private fun goSeeFollowFeeds() {
        VivoDataReportUtils.reportTraceImmediateEvent(1, "001|021|01|077", HashMap<String, String>())
        showRecommend = false
        loadView?.setLoadState(LoadState.LOADING)
        // The status footer may already be attached from load time, so the footers are cleared
        // before it is added here.
        recyclerView?.removeFooterViews()
        recyclerView?.addFooterView(followStatusView!!.footerView)
        // The banner is hidden before the bottom spacing is recomputed, so setBlurPaddingBottom no
        // longer adds the dp40 extra.
        noFollowLayout?.visibility = View.GONE
        registerShareListener()
        pageNumber = 1
        feedsAdapter.clearItems()
        followFeedsViewModel.getNewPageData(
            sourceId,
            sourceName,
            pageNumber,
            false,
            position
        )
        (parentFragment as ForumFragment).updateFollowTabState(position, followCount)
    }

    /**
     * 下拉刷新
     */
    private fun onRefresh() {
        // The banner follows followCount: shown at 0 and hidden otherwise.
        if (followCount == 0) {
            noFollowLayout?.visibility = View.VISIBLE
        } else {
            noFollowLayout?.visibility = View.GONE
        }

        registerShareListener()
        if (showRecommend) {
            val map = com.amap.api.col._2sl.n3_2.a("refresh", "pull")
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "001|000|88|077",
                map
            )
            // pageNumber restarts at 1 only when post rows are listed; otherwise the current page
            // is requested with refreshFlag.
            val pos = feedsAdapter.items.indexOfFirst { it is PostViewState }
            if (pos >= 0) {
                pageNumber = 1
            }
            if (hasMoreFollowFans) {
                personalRecommendViewModel.getNewPageData(
                    pageNumber,
                    refreshFlag = true
                )
            } else {
                refreshLayout?.finishRefresh()
            }
        } else {
            // Page 1 is requested either way. The fourth argument is false when a
            // RecommendUserHint is listed and true otherwise.
            val pos = feedsAdapter.items.indexOfFirst { it is RecommendUserHint }
            if (pos >= 0) {
                followFeedsViewModel.getNewPageData(
                    sourceId,
                    sourceName,
                    1,
                    false,
                    position
                )
            } else {
                followFeedsViewModel.getNewPageData(
                    sourceId,
                    sourceName,
                    1,
                    true,
                    position
                )
            }
        }
    }

    /**
     * The list's bottom padding is the navigation height, plus dp40 while the banner is visible.
     * For example, with blurHeight 120 and dp40 resolving to 120 px, the padding is 240. The
     * banner's bottom margin is always just blurHeight.
     */
    private fun setBlurPaddingBottom(blurHeight: Int) {
        androidx.constraintlayout.widget.b_2.b(blurHeight, "setBlurPaddingBottom blurHeight = ", "FollowFragment")
        var totalHeight = blurHeight
        if(noFollowLayout?.visibility == View.VISIBLE){
           totalHeight = BaseApplication.getInstance().resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp40) + blurHeight
        }
        VViewUtils.setPaddingBottom(recyclerView, totalHeight)
        VViewUtils.setMarginBottom(noFollowLayout, blurHeight)
    }

    /**
     * Any Exception thrown while laying out children is caught and ignored, so that layout pass
     * ends without error.
     */
    class SafeLinearLayoutManager(
        context: Context,
    ) : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                //异常捕获
            }
        }
    }

    /**
     * Static entry points that take the fragment as an argument and run its private members.
     */
    companion object {
        /** The "go see" button switches to the followed authors' feed. */
        @JvmStatic
        fun onFollowViewClick(fragment: FollowFragment) {
            fragment.goSeeFollowFeeds()
        }

        @JvmStatic
        fun onRefreshData(fragment: FollowFragment) {
            // Runs the same logic as a pull to refresh, without the gesture.
            fragment.onRefresh()
        }

        /** The load view's retry. */
        @JvmStatic
        fun reloadFollowFeeds(fragment: FollowFragment) {
            fragment.retryLoad()
        }

        @JvmStatic
        fun notifyAdapterChanged(fragment: FollowFragment): Any {
            // Rebinds every row; the returned value is always Unit.
            fragment.feedsAdapter.notifyDataSetChanged()
            return Unit
        }

        /** Posts deleted elsewhere leave the feed. */
        @JvmStatic
        fun removeItemsByIds(fragment: FollowFragment, ids: Set<String>?): Any {
            fragment.removeFeedsByIds(ids)
            return Unit
        }

        /** The list keeps clear of the bottom navigation bar. */
        @JvmStatic
        fun updateBlurPaddingBottom(fragment: FollowFragment, height: Int) {
            // Sets only the bottom padding, to height, keeping the other sides. Unlike
            // setBlurPaddingBottom, it adds no banner extra and does not touch the banner's
            // margin.
            fragment.recyclerView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, height) }
        }
    }
}
