/*
 * Shows one forum tab's feed: a header with navigation icons, mind cards and a topic card, above a
 * post list that switches between a staggered multi-column style and a single-column style.
 * requestFeeds sends the tab, store, page and push ids to ForumDoubleFeedsViewModel and sets
 * requestPending. The results come back through the LiveData observers registered in onCreateView,
 * and handleRequestError clears that flag for every load flag it receives, success included.
 * pageNum and pageOffset track paging, and refreshFeeds resets both. The column count follows
 * MainTabFeedsViewModel.screenLevel, the large-font setting and the stored style, and
 * onConfigurationChanged rebuilds the decorations and layouts. Nested listener classes and the
 * companion's static helpers call back into the internal methods, and the @Subscribe handlers
 * patch likes, favourites, follows and newly published posts into the adapter.
 */
package com.vivo.space.forum.activity.fragment

import android.app.Application
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.display.FontSizeUtil
import app.gif.GifUtils
import app.obveto.NetConnectUtil
import app.obveto.NetStatusMonitor
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils
import blur.navigation.BottomNavigationManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.torviria.core.utils.VViewUtils
import com.vivo.space.apm.module.ApmStatsReporter
import com.vivo.space.apm.module.ViewContextInjector
import com.vivo.space.component.BaseActivity
import com.vivo.space.component.refresh.header.SpaceRefreshHeader
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.recycler.view.RefreshRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapterV2
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumFragmentDoubleColumnBinding
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean.DataBean.NavigationsBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumFeedbackMenuHelper
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostListPage
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.utils.SharePostStatusBean
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder
import com.vivo.space.forum.viewmodel.ForumDoubleFeedsViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.viewmodel.MainTabFeedsViewModel
import com.vivo.space.forum.widget.AutoPlayHolder
import com.vivo.space.forum.widget.CrossBannerListViewHolder
import com.vivo.space.forum.widget.EventListener2
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.forum.widget.ForumMainTabNavAdapter
import com.vivo.space.forum.widget.ForumMainTabTopicCardAdapter
import com.vivo.space.forum.widget.ForumMindCardAdapter
import com.vivo.space.forum.widget.ForumMindCardUiBean
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListExposure
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.forum.widget.TopicAdapterBuilder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import common.once.OneTimeValue
import app.device.SystemInfoUtils
import org.greenrobot.eventbus.Subscribe
import events.CollectStateEventBusEntity
import events.LikeRecord
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import permission3.PermissionManager
import permission3.PermissionRequester
import route.RouterHelper

class MultiFeedsFragment : BaseFeedsLazyFragment(), PostListPage, EventListener2, PermissionRequester,
    PermissionManager.PermissionResultListener {
    /**
     * Holds every feed row: posts, cross banners, feedback cards and interest-label items. It is
     * created in onCreateView and is null before that, so most methods below check it before
     * touching the list.
     */
    private var feedsAdapter: SmartRecyclerViewBaseAdapterV2? = null
    private var navAdapter: RecyclerViewQuickAdapter<NavigationsBean>? = null

    /**
     * Kept so that updateTopicsDecoration can remove the previous divider before adding a new one.
     * Without the removal, each configuration change would add another decoration on top of the
     * old ones.
     */
    private var topicsDecoration: TopicsDecoration? = null

    /**
     * Replaced together with the grid layout manager in updateCardLayout, and only when the column
     * count changes.
     */
    private var cardDecoration: CardDecoration? = null

    /**
     * The decoration that PostListHelper.updateRvManager returns for the current column count; it
     * is removed before every relayout.
     */
    private var rvDecoration: RecyclerView.ItemDecoration? = null
    private var exposure: ForumStaggerPostListExposure? = null
    private var mindCardAdapter: ForumMindCardAdapter? = null
    private var topicAdapter: ForumMainTabTopicCardAdapter? = null
    /**
     * Paging footer. Its load state is set to 1 while a request runs, 2 with the "no more" text
     * when the list ends, and 3 after a page that has more rows or after a failed request.
     */
    private var footerLoader: ForumLoadMoreFooter? = null
    lateinit var viewBinding: SpaceForumFragmentDoubleColumnBinding
    private var permissionHelper: PermissionManager? = null

    /**
     * Read from the arguments and sent unchanged with every feeds request.
     */
    private var storeId: String? = null
    /**
     * When true (the default), the full-screen loading view is shown while the first request runs.
     */
    private var firstShowLoading = false
    /**
     * Last AppBarLayout offset. onResume sends it to the parent ForumFragment again so the blur
     * matches the scroll after returning.
     */
    private var parentScrollY = 0
    /**
     * Written and read only through the companion's setLoadingFlag and isLoadingFlag.
     */
    internal var loadingFlag = false
    /**
     * Page sent with the next request. refreshFeeds sets it back to 1, and setPageNum is its only
     * other writer. handleRequestError uses pageNum == 1 to choose between a full-screen failure
     * and a footer failure.
     */
    private var pageNum = 1
    private var netStatusHelper: NetStatusMonitor? = null
    /**
     * True only while onConfigurationChanged runs updateScreenLevel; it tells updateRecyclerLayout
     * to capture the first visible row.
     */
    private var configChanging = false
    /**
     * True when the screen type differs from the one stored at the last change. It makes
     * updateRecyclerLayout register the stagger holders again instead of restoring the scroll
     * position.
     */
    private var densityChanged = false
    private var multiStyle = true // 多列样式
    private var supportSwitch = true // 支持切换
    /**
     * Post id from the arguments. It goes into each request and into each created post item; an
     * empty string when the argument is missing.
     */
    private var pushTid = ""
    private val mainTabViewModel: MainTabFeedsViewModel by viewModels()
    private val feedsViewModel: ForumDoubleFeedsViewModel by viewModels()
    private val interActionViewModel: InterActionViewModel by viewModels()
    
    /**
     * Insertion offset that insertCrossBanners returns and is given back on the next page;
     * refreshFeeds resets it to 0.
     */
    private var pageOffset = 0
    /**
     * Guards loadMore against overlapping requests. requestFeeds sets it; handleRequestError and
     * clearRequestPending clear it.
     */
    private var requestPending = false
    /**
     * Time of the previous onResume, in ms; 0 until the first resume, so no interval refresh runs
     * on it.
     */
    private var lastResumeTime = 0L

    /**
     * Walks the navigation items by adapter index and notifies only those whose resolved image URL
     * GifUtils reports as a gif, so those rows are bound again. It does nothing while the
     * navigation is hidden.
     */
    private fun refreshNavGifs() {
        if (viewBinding.navigation.visibility == View.GONE) return
        var index = 0
        for (item in navAdapter!!.getData()) {
            val nav = item as ForumMainPageThreadListServerBean.DataBean.NavigationsBean
            val url = resolveNavImageUrl(nav)

            if (GifUtils.isGifUri(url)) {
                ForumExtend.printLog("nav gif notify name  " + nav.getName() + " imgUrl = " + url, "MultiFeedsFragment")
                navAdapter?.notifyItemChanged(index)
            }
            index++
        }
    }

    /**
     * When the check on the context passes, the dark picture URL is used unless it is null or
     * empty; in every other case, a missing context included, the normal picture URL is returned.
     */
    private fun resolveNavImageUrl(nav: ForumMainPageThreadListServerBean.DataBean.NavigationsBean): String? {
        return context?.let { notNullContext ->
            if (androidx.collection.e_2.c(notNullContext)) {
                if (nav.getDarkPicUrl().isNullOrEmpty()) nav.getPicUrl() else nav.getDarkPicUrl()
            } else {
                nav.getPicUrl()
            }
        } ?: nav.getPicUrl()
    }

    /**
     * Builds an anti-aliased paint whose colour depends on the same context check as the nav
     * images, falling back to the 26000000 colour without a context. It swaps the topic grid's
     * decoration so the new colour applies; it is called again on configuration change.
     */
    private fun updateTopicsDecoration() {
        if (topicsDecoration != null) {
            viewBinding.topicsCard.recyclerView.removeItemDecoration(topicsDecoration!!)
        }
        val paint = Paint().also {
            it.isAntiAlias = true
            it.color = ResourceUtils.getColor2(
                context?.let { notNullContext ->
                    if (androidx.collection.e_2.c(notNullContext)) R.color.space_forum_color_1effffff
                    else LibR.color.color_26000000
                } ?: LibR.color.color_26000000
            )
        }
        topicsDecoration = TopicsDecoration(paint)
        viewBinding.topicsCard.recyclerView.addItemDecoration(topicsDecoration!!)
    }

    /**
     * Chooses 3 columns when the screen level is not 0 and 1 column otherwise; for example, level
     * 0 gives 1 column and level 2 gives 3. The layout manager and decoration are rebuilt only
     * when there is no grid manager yet or its span count differs, so repeated calls at the same
     * level change nothing.
     */
    private fun updateCardLayout() {
        val screenLevel = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        val spanCount = (viewBinding.mindCardRecyclerView.layoutManager as? GridLayoutManager)?.spanCount
        val newLayoutManagerSize = if (screenLevel != 0) 3 else 1
        if (spanCount == null || spanCount != newLayoutManagerSize) {
            if (this.cardDecoration != null) {
                viewBinding.mindCardRecyclerView.removeItemDecoration(this.cardDecoration!!)
            }
            viewBinding.mindCardRecyclerView.layoutManager = GridLayoutManager(context, newLayoutManagerSize)
            this.cardDecoration = CardDecoration(screenLevel, this)
            viewBinding.mindCardRecyclerView.addItemDecoration(cardDecoration!!)
        }
    }

    /**
     * Applies a new column count to the post list. A forced call (a style switch) or a density
     * change registers the stagger view holders again. Any other call tries to keep the reader's
     * place.
     */
    private fun updateRecyclerLayout(
        columnCount: Int, enforceLayout: Boolean,
    ) {
        context?.let { notNullContext ->
            if (rvDecoration != null) {
                viewBinding.recyclerView.removeItemDecoration(rvDecoration!!)
            }
            // Only during a configuration change: takes the smallest first-visible position over
            // all spans, clamped to 0. For spans showing rows 12, 10 and 11 it gives 10. Outside a
            // change, or without a staggered manager, the value is null.
            val firstVisibleIndex = takeIf { configChanging }
                ?.let { viewBinding.recyclerView.layoutManager as? StaggeredGridLayoutManager }
                ?.let { layoutManager ->
                    IntArray(layoutManager.spanCount).also(layoutManager::findFirstVisibleItemPositions)
                }?.minOrNull()?.coerceAtLeast(0)

            // Must run before the scroll below, so that scrollToPosition acts on the new layout
            // manager.
            rvDecoration = PostListPage.PostListHelper.updateRvManager(
                notNullContext,
                viewBinding.recyclerView,
                columnCount, multiStyle
            )
            if (enforceLayout || densityChanged) {
                feedsAdapter?.let {
                    PostListPage.PostListHelper.registerStaggerHolders(it, this)
                }
            } else {
                // A saved position above 0 is restored. Otherwise, including the top row or a span
                // with no rows (clamped to 0), the app bar is expanded instead.
                if (firstVisibleIndex != null && firstVisibleIndex > 0) {
                    viewBinding.recyclerView.scrollToPosition(firstVisibleIndex)
                } else {
                    viewBinding.appBarLayout.setExpanded(true, true)
                }
            }
        }
    }

    /**
     * A non-empty list shows the navigation. The adapter and its RecyclerView setup are created
     * once, and later lists only replace the data. Every update resets the column count and ends
     * in a full notify. A null or empty list hides the navigation.
     */
    private fun updateNavigation(navData: ForumDoubleNavViewHolder.ForumNavigationListDto?) {
        if (navData != null && navData.navigationBeans.isNotEmpty()) {
            viewBinding.navigation.visibility = View.VISIBLE
            if (navAdapter == null) {
                // requireContext is safe here because this runs from a LiveData observer tied to
                // the view lifecycle.
                navAdapter = ForumMainTabNavAdapter().initAdapter(requireContext(), navData.navigationBeans)
                viewBinding.navigation.updateRvCols(navData)
                val navRecyclerView = viewBinding.navigation.recyclerView
                ForumExtend.optimizeRecyclerView(navRecyclerView)
                navRecyclerView.itemAnimator = null
                navRecyclerView.adapter = navAdapter
            } else {
                viewBinding.navigation.updateRvCols(navData)
                navAdapter?.setData(navData.navigationBeans)
            }
            navAdapter?.notifyDataSetChanged()
            return
        }
        viewBinding.navigation.visibility = View.GONE
    }

    /**
     * The event is taken once. A null or empty result hides the topic card. The first data sets up
     * a 2-column vertical grid, the adapter, the "more" click and the divider. Later data only
     * replaces the adapter's list.
     */
    private fun updateTopics(event: OneTimeValue<ForumDoubleFeedsViewModel.ForumMainTopicsCardUiBean>) {
        val topicsData = event.take()
        if (topicsData != null && topicsData.topicsCardList.isNotEmpty()) {
            viewBinding.topicsCard.root.visibility = View.VISIBLE
            val adapter = topicAdapter
            if (adapter == null) {
                viewBinding.topicsCard.recyclerView.layoutManager =
                    GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                val moreView = viewBinding.topicsCard.root.findViewById<View>(R.id.more_view)
                topicAdapter = TopicAdapterBuilder().createAdapter(topicsData.topicsCardList, requireContext(), getSourceName())
                moreView?.setOnClickListener(ForumTopicListClickListener(this))
                updateTopicsDecoration()
                viewBinding.topicsCard.recyclerView.adapter = topicAdapter
                return
            }
            adapter.setData(topicsData.topicsCardList)
            topicAdapter?.notifyDataSetChanged()
            return
        }
        viewBinding.topicsCard.root.visibility = View.GONE
    }

    private fun updateMindCards(event: OneTimeValue<ForumMindCardUiBean>) {
        val mindCardData = event.take()
        if (mindCardData != null && mindCardData.mindCardList.isNotEmpty()) {
            // An event is reported for every card, with its index as statPos, each time card data
            // arrives, before the list is shown.
            mindCardData.mindCardList.forEachIndexed { index, card ->
                VivoDataReportUtils.reportEvent(
                    1, "001|030|02|077",
                    hashMapOf(
                        "statTitle" to card.getTitle(),
                        "tab_name" to getSourceName(),
                        "statType" to card.getType()?.toString(),
                        "statId" to ForumExtend.getMindCardStatId(card),
                        "statPos" to index.toString()
                    )
                )
            }
            viewBinding.mindCardRecyclerView.visibility = View.VISIBLE
            ForumExtend.optimizeRecyclerView(viewBinding.mindCardRecyclerView)
            val adapter = mindCardAdapter
            // The first data sets the grid columns before the adapter is attached; later data
            // reuses the adapter and keeps the layout.
            if (adapter == null) {
                updateCardLayout()
                // A card tap is reported by MindCardStatReporter after the adapter has opened the card.
                val statReporter = MindCardStatReporter(this)
                mindCardAdapter = ForumMindCardAdapter(mindCardData.mindCardList) { card, pos -> statReporter.invoke(card, pos) }
                viewBinding.mindCardRecyclerView.adapter = mindCardAdapter
                return
            }
            adapter.setData(mindCardData.mindCardList)
            mindCardAdapter?.notifyDataSetChanged()
            return
        }
        viewBinding.mindCardRecyclerView.visibility = View.GONE
    }

    /**
     * Starts or stops the autoplay of every cross-banner row that is laid out. Positions the
     * layout manager has no view for are skipped, so off-screen banners are left as they are.
     * Holders that implement AutoPlayHolder are also told to start when playing resumes.
     */
    private fun updateBannerPlayState(play: Boolean) {
        val adapter = feedsAdapter ?: return
        val layoutManager = viewBinding.recyclerView.layoutManager ?: return
        adapter.getItems().forEachIndexed { index, item ->
            if (item is CrossBannerListViewHolder.CrossBannerUiBean &&
                ForumExtend.isValidIndex(index, adapter.getItems())
            ) {
                val itemView = layoutManager.findViewByPosition(index)
                if (itemView != null) {
                    itemView.findViewById<SimpleBanner>(R.id.banner_vp)?.setAutoPlay(play)
                    if (play) {
                        (viewBinding.recyclerView.findViewHolderForAdapterPosition(index) as? AutoPlayHolder)
                            ?.startPlay()
                    }
                }
            }
        }
    }

    /**
     * The icon shows the style the button switches to: the multi icon while the list is
     * single-column, and the single icon while it is multi-column.
     */
    private fun updateSwitchIcon(isMulti: Boolean) {
        val drawableBuilder = DrawableBuilder()
        drawableBuilder.setLightAlpha(
            com.google.common.base.d_2.a(
                com.google.common.base.e_2.a(
                    drawableBuilder,
                    if (!isMulti) R.drawable.space_forum_switch_multi_icon_vector
                    else R.drawable.space_forum_switch_single_icon_vector
                ),
                LibR.integer.space_lib_symbol_alpha_20, drawableBuilder
            ).getInteger(LibR.integer.space_lib_symbol_alpha_10)
        )
        viewBinding.switchButton.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(context, drawableBuilder))
    }

    /**
     * Flips the style, tells the exposure tracker and icon, stores it as 2 (multi) or 1 (single),
     * and relays out with enforceLayout set. The count starts from the screen level, or is
     * computed when there is none yet. Single style forces 1, and large fonts take one column off.
     * For example, level 3 with a large font gives 2 columns, and level 1 with a large font gives
     * 0, clamped to 1.
     */
    private fun switchListStyle() {
        multiStyle = !multiStyle
        exposure?.setDoubleColumn(multiStyle)
        updateSwitchIcon(multiStyle)
        val style = if (multiStyle) 2 else 1
        // onCreate reads this key back, but only when switching is supported.
        ForumSp.getInstance().putInt("forumMainSwitchStyle", style)
        var spanCount = mainTabViewModel.screenLevel.value ?: MainTabFeedsViewModel.calculateScreenLevel(requireContext())
        if (!multiStyle) {
            spanCount = 1
        } else if (FontSizeUtil.isLargeFontLevel(requireContext())) {
            spanCount--
        }
        updateRecyclerLayout(spanCount.coerceAtLeast(1), true)
        // The event carries the new style number, "2" or "1".
        VivoDataReportUtils.reportEvent(1, "001|032|01|077", hashMapOf("style" to style.toString()))
    }

    /**
     * The same column rule as switchListStyle, without forcing the holders to be registered again:
     * level 2 gives 2 columns in multi style, 1 column with a large font, and 1 in single style.
     */
    private fun onSpanCountChanged(spanCount: Int) {
        var columnCount = spanCount
        if (!multiStyle) {
            columnCount = 1
        } else if (FontSizeUtil.isLargeFontLevel(requireContext())) {
            columnCount--
        }
        updateRecyclerLayout(columnCount.coerceAtLeast(1), false)
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it marks a request pending and asks
     * for page pageNum of this tab.
     */
    private fun requestFeeds(isFirst: Boolean, isRefresh: Boolean) {
        if (!isAdded) return
        requestPending = true
        val requestBean = ForumMainPageThreadListRequestBean()
        requestBean.setTabId(getSourceId())
        requestBean.setStoreId(storeId)
        requestBean.setPageNum(pageNum)
        requestBean.setPushContentId(pushTid)
        // The middle flag is true only for the first request of the tab whose name equals the
        // recommend tab's string.
        feedsViewModel.fetchFeedsList(
            requestBean,
            isFirst && getString(R.string.space_forum_zone_tab_name_recommend) == getSourceName(),
            isRefresh
        )
    }

    /**
     * A pull-to-refresh reloads from page 1 with the cross-banner offset reset, clears the footer
     * text, and reports a refresh event for this tab.
     */
    private fun refreshFeeds() {
        pageOffset = 0
        pageNum = 1
        footerLoader?.setFooterText("")
        footerLoader?.setLoadState(1)
        requestFeeds(false, true)
        VivoDataReportUtils.reportEvent(
            "00007|077",
            hashMapOf("page" to getSourceName(), "tab_id" to getSourceId())
        )
    }

    /**
     * Ignored while a request is pending, so scrolling to the footer cannot start a second request
     * for the same page.
     */
    private fun loadMore() {
        if (!requestPending) {
            requestFeeds(false, false)
            footerLoader!!.setLoadState(1)
        }
    }

    /**
     * Called for every load flag; the pending guard is cleared first, so success also allows the
     * next page. On failure it shows either the network settings dialog or the server's message,
     * then picks where the failure is shown.
     */
    private fun handleRequestError(state: ForumDoubleFeedsViewModel.LoadDataFlag) {
        val success = state.loadFlag
        val message = state.toastStr
        val isPreload = state.isPreLoad
        requestPending = false
        if (!success) {
            val preData = RouterHelper.getService("/app/recommend_cache_data") as? BaseActivity.RecommendPreDataInterface
            val noNetwork = NetConnectUtil.isNoNetwork(context)
            val hintFlag = preData?.isPreDataReady()
            LogUtils.debug("MultiFeedsFragment", "isPreload = $isPreload net = $noNetwork hintFlag = $hintFlag")
            // The dialog needs all three conditions: a preload, no network, and cached recommend
            // data that reports not ready. A missing cache service gives null, not false, so it
            // falls through to the toast.
            if (isPreload && NetConnectUtil.isNoNetwork(context) && preData?.isPreDataReady() == false) {
                LogUtils.debug("MultiFeedsFragment", "showNoNetDialog")
                netStatusHelper?.showNetSettingTipDialog()
            } else if (!TextUtils.isEmpty(message)) {
                ForumExtend.showToast(null, message)
            }
            // A failed refresh over an existing list keeps the rows and only stops the refresh
            // animation. An empty first page shows the full-screen failure, and a failed later
            // page shows it in the footer.
            if (pageNum == 1 && (feedsAdapter?.itemCount ?: 0) > 0) {
                viewBinding.viewPagerRefreshLayout.finishRefresh()
                footerLoader?.setLoadState(3)
                return
            }
            if (pageNum == 1) {
                viewBinding.loadView.setLoadState(LoadState.FAILED)
            } else {
                footerLoader?.setLoadState(3)
            }
        }
    }

    /**
     * A live-push broadcast refreshes the navigation only when it is showing, passing whether the
     * mind cards are visible too.
     */
    private fun onLivePushMessage() {
        LogUtils.debug("MultiFeedsFragment", "LIVE_PUSH_MSG notify")
        if (viewBinding.navigation.visibility == View.VISIBLE) {
            LogUtils.debug("MultiFeedsFragment", "LIVE_PUSH_MSG refresh nav")
            feedsViewModel.refreshNav(getSourceId(), viewBinding.mindCardRecyclerView.visibility == View.VISIBLE)
        } else {
            LogUtils.debug("MultiFeedsFragment", "LIVE_PUSH_MSG nav not exist")
        }
    }

    /**
     * Stores the AppBarLayout offset and passes it to the parent ForumFragment's blur with the
     * constant 2; onResume sends the stored value again.
     */
    private fun updateScrollOffset(verticalOffset: Int) {
        parentScrollY = verticalOffset
        (parentFragment as? ForumFragment)?.updateBlurOnScroll(parentScrollY, 2)
    }

    /**
     * The list's bottom padding follows the height given. Every shown caller gets it from
     * BottomNavigationManager.computeBottomNavHeight, or through the companion helper.
     */
    private fun setBlurPaddingBottom(blurHeight: Int) {
        androidx.constraintlayout.widget.b_2.b(blurHeight, "setBlurPaddingBottom blurHeight = ", "MultiFeedsFragment")
        VViewUtils.setPaddingBottom(viewBinding.recyclerView, blurHeight)
    }

    /**
     * Removes only the first positive-feedback card found. When there is none, the index is -1 and
     * the validity check leaves the list unchanged.
     */
    private fun removePositiveFeedbackItem() {
        val index = feedsAdapter?.getItems()?.indexOfFirst {
            it is ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean
        } ?: -1
        val dataSource = feedsAdapter?.getItems()
        if (dataSource != null && ForumExtend.isValidIndex(index, dataSource)) {
            feedsAdapter?.getItems()?.removeAt(index)
            feedsAdapter?.notifyItemRemoved(index)
        }
    }

    /**
     * Runs when the server accepts the picked interest tags: the card is removed and a thank-you
     * hint is shown. Without an adapter, nothing happens, not even the hint.
     */
    internal fun removePositiveFeedback() {
        if (feedsAdapter != null) {
            removePositiveFeedbackItem()
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_home_page_positive_feedback_hint))
        }
    }

    /**
     * Removes the first post whose unite content id matches, then records the time of this click
     * in a list of millisecond strings. These stored times feed the five-click rule in
     * insertPositiveFeedback. The hint toast shows even when no post matched.
     */
    internal fun removeNegativeFeedbackPost(uniteContentId: String?) {
        val index = feedsAdapter?.getItems()?.indexOfFirst {
            it is PostViewState && it.getPost().getUniteContentId() == uniteContentId
        } ?: -1
        val dataSource = feedsAdapter?.getItems()
        if (dataSource != null && ForumExtend.isValidIndex(index, dataSource)) {
            feedsAdapter?.getItems()?.removeAt(index)
            feedsAdapter?.notifyItemRemoved(index)
            var clickTimes: MutableList<String> = ForumSp.getInstance().homePageFeedbackClickNum ?: ArrayList()
            val currentTimeMillis = System.currentTimeMillis()
            if (clickTimes.isNotEmpty()) {
                // 只保留一小时内的反馈点击记录
                val oneHourAgo = currentTimeMillis - 3600000
                clickTimes = clickTimes.filter { it.toLong() >= oneHourAgo }.toMutableList()
            }
            clickTimes.add(currentTimeMillis.toString())
            ForumSp.getInstance().putString("forumHomePageListFeedbackClickNum", Gson().toJson(clickTimes))
        }
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_home_page_negative_feedback_hint))
    }

    /**
     * Shows the interest-label card only when it has tags (or a null tag list), the feature is
     * enabled and the app is not in lite mode. The first time, the card goes to the top and a flag
     * is stored so this happens once. After that, it is shown again only once the stored click
     * list has reached five entries.
     */
    internal fun insertPositiveFeedback(
        reversePosition: Int,
        bean: ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean,
    ) {
        val tags = bean.getTags()
        if (tags?.isEmpty() != true && AppInfoUtils.isFeatureEnabled() && !SystemInfoUtils.isLiteMode()) {
            if (!ForumSp.getInstance().getBoolean("forumHomePageListIsShowInterestLabel", false)) {
                val adapter = feedsAdapter
                // Requires index 0 to pass isValidIndex on the current items, so the card is not
                // added before the list has any rows.
                if (adapter != null && ForumExtend.isValidIndex(0, adapter.getItems())) {
                    adapter.getItems().add(0, bean)
                    adapter.notifyItemInserted(0)
                    ForumSp.getInstance().putBoolean("forumHomePageListIsShowInterestLabel", true)
                }
            } else {
                val clickTimes: MutableList<String> = ForumSp.getInstance().homePageFeedbackClickNum ?: ArrayList()
                // The click history is cleared before the card is placed again, so the next
                // insertion needs five more recorded clicks.
                if (clickTimes.size >= 5) {
                    clickTimes.clear()
                    ForumSp.getInstance().putString("forumHomePageListFeedbackClickNum", Gson().toJson(clickTimes))
                    feedsAdapter?.let { adapter ->
                        removePositiveFeedbackItem()
                        val size = adapter.getItems().size
                        // reversePosition counts from the end: with 20 rows and reversePosition 6
                        // the card goes to index 14. Equal values give index 0, and a larger
                        // reversePosition skips the insertion.
                        if (size >= reversePosition) {
                            val insertIndex = size - reversePosition
                            if (ForumExtend.isValidIndex(insertIndex, adapter.getItems())) {
                                adapter.getItems().add(insertIndex, bean)
                                adapter.notifyItemInserted(insertIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cross banners are placed into the current rows with the stored offset; the returned offset
     * carries over to the next page.
     */
    internal fun handleExtraItems(items: List<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean>?) {
        feedsAdapter?.let {
            pageOffset = PostListPage.PostListHelper.insertCrossBanners(
                it, items,
                TabInfo(getSourceId(), getSourceName(), getPosition()),
                pageOffset, 5, "", ""
            )
        }
    }

    /**
     * Turns a page of threads into post items and returns how many were made. It returns 0 when
     * the page is null or empty, or when there is no adapter. Page 1 also preloads images and
     * schedules an exposure check.
     */
    internal fun populatePostListItems(
        threads: ForumMainPageThreadListServerBean.DataBean.ThreadsBean?,
        page: Int,
        delayExposure: Boolean,
    ): Int {
        var count = 0
        if (threads != null) {
            val threadList = threads.list
            if (!threadList.isNullOrEmpty()) {
                var items: List<PostViewState> = emptyList()
                val adapter = feedsAdapter
                if (adapter != null) {
                    if (page == 1) {
                        PostPreloadHelper.preloadImages(threads.list)
                    }
                    items = threads.list?.map { createPostItem(it) } ?: emptyList()
                    if (items.isEmpty()) return count
                    PostPreloadHelper.pushTids(threads.list, page == 1)
                    val size = adapter.getItems().size
                    // Later pages are appended with a range insert. A first page whose first row
                    // is a refresh header is appended with a full notify. Otherwise the list is
                    // replaced and scrolled to the top.
                    if (size != 0 && pageNum != 1) {
                        adapter.getItems().addAll(items)
                        adapter.notifyItemRangeInserted(size, items.size)
                    } else if (size != 0 && adapter.getItems()[0] is com.vivo.space.core.widget.recyclerview.RefreshRecyclerView.RefreshHeaderItem) {
                        adapter.getItems().addAll(items)
                        adapter.notifyDataSetChanged()
                    } else {
                        viewBinding.recyclerView.scrollToPosition(0)
                        adapter.setItems(items)
                    }
                    // The 500 ms delay lets the new rows be laid out before exposure looks at the
                    // visible views.
                    if (page == 1 && delayExposure) {
                        viewBinding.recyclerView.postDelayed({
                            exposure?.onVisibleExposure(viewBinding.recyclerView)
                        }, 500L)
                    }
                    // A page with more data leaves the footer ready to load; otherwise the footer
                    // shows the "no more content" text.
                    if (threads.isHasNext && !com.drakeet.multitype.b_2.d(items)) {
                        footerLoader?.setLoadState(3)
                    } else {
                        footerLoader?.let {
                            it.setPendingFooterText(getString(R.string.space_forum_no_more_list_content))
                            it.setLoadState(2)
                        }
                    }
                }
                count = items.size
            }
        }
        return count
    }

    /**
     * A null id is ignored; otherwise the negative feedback is sent with the type and position.
     * The answer arrives through interActionViewModel.commentId.
     */
    internal fun onPostActionClick(id: String?, type: String?, position: Int) {
        id?.let { interActionViewModel.submitNegativeFeedback(position, it, type) }
    }

    /**
     * Only a highlighted item at a position valid in the current list is cleared and rebound, so a
     * stale position cannot change a row.
     */
    internal fun clearHighlight(item: PostViewState, position: Int) {
        if (item.isHighlight()) {
            val dataSource = feedsAdapter?.getItems()
            if (dataSource != null && ForumExtend.isValidIndex(position, dataSource)) {
                item.setHighlight(false)
                feedsAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Showing the feed resumes exposure, refreshes nav gifs and starts banners; hiding it pauses
     * exposure and stops banners.
     */
    override fun onFeedVisibleChanged(visible: Boolean) {
        updateExposure(visible)
        if (visible) {
            refreshNavGifs()
        }
        updateBannerPlayState(visible)
    }

    fun updateExposure(visible: Boolean) {
        if (visible) {
            exposure?.onResume(viewBinding.recyclerView)
        } else {
            exposure?.onPause()
        }
    }

    /**
     * Any handled permission request ends the helper's current request.
     */
    override fun onRequestHandled(requestCode: Int) {
        permissionHelper!!.cancelRequest()
    }

    fun isRequestPending(): Boolean {
        return requestPending
    }

    fun getFeedsAdapter(): SmartRecyclerViewBaseAdapterV2? {
        return feedsAdapter
    }

    /**
     * Asks for the next page before the footer is reached (the list's preload listener calls it
     * while no request is pending); unlike loadMore the footer state is left as it is.
     */
    fun preloadNetData(isRefresh: Boolean) {
        requestFeeds(false, isRefresh)
    }

    /**
     * Lets callers outside the load-flag path reopen loadMore and preloads.
     */
    fun clearRequestPending() {
        requestPending = false
    }

    internal fun setPageNum(num: Int) {
        pageNum = num
    }

    /** A list refreshed from the network starts again at its top, with the bar expanded. */
    internal fun resetScrollOffset() {
        viewBinding.appBarLayout.setExpanded(true, false)
        updateScrollOffset(0)
    }

    /** The first page of a new list is checked for exposure at once. */
    internal fun refreshExposureHolder() {
        exposure?.onVisibleExposure(viewBinding.recyclerView)
    }

    override fun getCount(): Int {
        return 0
    }

    override fun onLazyLoad2() {
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    override fun isFollowFragment(): Boolean {
        return true
    }

    /**
     * Logs a system navigation bar change and recomputes the bottom padding for the new bar
     * height.
     */
    override fun onInitData() {
        LogUtils.debug("MultiFeedsFragment", "onSysNavBarConfigChange")
        BottomNavigationManager.getInstance().computeBottomNavHeight(activity) { setBlurPaddingBottom(it) }
    }

    override fun onLazyPause() {
        updateBannerPlayState(false)
    }

    /**
     * Gifs and banners restart only when the parent is visible as well.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        if (isParentVisible) {
            refreshNavGifs()
            updateBannerPlayState(true)
        }
    }

    /**
     * The item type follows the style at the moment of creation: a staggered card in multi style,
     * a single-column row otherwise. Both carry the tab id, name, position and push id.
     */
    override fun createPostItem(bean: ForumPostListBean): PostViewState {
        return if (multiStyle) ForumPostUtils.createStaggerViewHolder(
            bean,
            5,
            getSourceId(), getSourceName(), getPosition(), FontSizeUtil.isLargeFontLevel(requireContext()),
            null, null, null, null, null, null,
            pushTid,
            8160
        ) else ForumPostUtils.createSinglePostItem(
            bean,
            4,
            getSourceName(),
            getSourceId(),
            getPosition(),
            false,
            null, null, null, null, null, null, null, null,
            pushTid,
            16356
        )
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        configChanging = true
        // This compares the screen mode stored at the last change with the current one, before the
        // stored value is overwritten. Both flags are reset right after updateScreenLevel, so only
        // layout updates made during that call see them.
        densityChanged = lastScreenConfig != ScreenSizeUtil.getScreenType(context)
        mainTabViewModel.updateScreenLevel(
            requireActivity(),
            densityChanged
        )
        // lastScreenConfig is a companion property, so one value is shared by every instance of
        // this fragment, and onCreate overwrites it too.
        lastScreenConfig = ScreenSizeUtil.getScreenType(context)
        configChanging = false
        densityChanged = false
        // A configuration change can arrive before onCreateView has bound the views; then only the
        // screen level and the menu are handled.
        if (::viewBinding.isInitialized) {
            viewBinding.navigation.reapplyColumns()
            navAdapter?.notifyDataSetChanged()
            updateTopicsDecoration()
            topicAdapter?.notifyDataSetChanged()
            updateCardLayout()
            // Posted, so the notify runs after the mind-card grid's new layout manager and
            // decoration are applied.
            viewBinding.mindCardRecyclerView.post { mindCardAdapter?.notifyDataSetChanged() }
            BottomNavigationManager.getInstance().computeBottomNavHeight(activity) { setBlurPaddingBottom(it) }
        }
        // The feedback menu is closed on every configuration change, on pause and on destroy.
        ForumFeedbackMenuHelper.dismissFeedbackMenu()
    }

    /**
     * Reads the tab settings from the arguments; requireArguments throws when there are none. It
     * then creates the permission helper and the network monitor, and lets a stored style override
     * the isMulti argument.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val args = this.requireArguments()
        storeId = args.getString("storeId")
        sourceId = args.getString("tabId") ?: ""
        firstShowLoading = args.getBoolean("firstShowLoading", true)
        sourceName = args.getString("tabName") ?: ""
        position = args.getInt("tabPosition")
        multiStyle = args.getBoolean("isMulti", true)
        supportSwitch = args.getBoolean("supportSwitch", true)
        pushTid = args.getString("pushTid") ?: ""
        PermissionManager(requireContext()).also {
            it.setListener(this@MultiFeedsFragment)
            it.setRequester(this@MultiFeedsFragment)
        }.let {
            this@MultiFeedsFragment.permissionHelper = it
        }
        LogUtils.debug("MultiFeedsFragment", "registerNetStatus")
        val netStatusHelper = this.netStatusHelper
        // The network monitor is created only once per instance; it is destroyed in onDestroy.
        if (netStatusHelper == null) {
            this.netStatusHelper = NetStatusMonitor(
                this@MultiFeedsFragment.activity,
                "MultiFeedsFragment",
                MultiFeedsNetworkReceiver(this),
                MultiFeedsNoNetListener(this)
            )
        }
        if (supportSwitch) {
            // 1 forces single style and 2 forces multi style. The default 0, or any other value,
            // keeps the argument, which defaults to multi.
            val mainSwitchStyle = ForumSp.getInstance().getInt("forumMainSwitchStyle", 0)
            multiStyle =
                when (mainSwitchStyle) {
                    1 -> false
                    2 -> true
                    else -> multiStyle
                }
        }
        lastScreenConfig = ScreenSizeUtil.getScreenType(context)
    }

    /**
     * Binds the layout, builds the adapter and the list listeners, sets up refresh, switch, load
     * view and footer, starts observing the view models, and sends the first request. It always
     * returns the bound root.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A view inflated ahead of time is used when one is cached; otherwise the layout is
        // inflated here. Either way the choice is reported to ApmStatsReporter.
        val preloadView = ViewContextInjector.getCachedView(R.layout.space_forum_fragment_double_column)
        if (preloadView != null) {
            LogUtils.info("MultiFeedsFragment", "preloadView MultiFeedsFragment success")
            // A view inflated with the Application context gets the activity context injected. A
            // failure is only logged, and the view is still used.
            if (preloadView.context is Application) {
                try {
                    ViewContextInjector.injectContext(preloadView, requireActivity())
                } catch (e: Exception) {
                    LogUtils.error("MultiFeedsFragment", "resetContext error", e)
                }
                LogUtils.info("MultiFeedsFragment", "preloadView context is Application,so resetContext")
            } else {
                LogUtils.info("MultiFeedsFragment", "preloadView context is not Application")
            }
            ApmStatsReporter.reportPreload(1, 2)
            // Removed from the cache so that no other instance binds the same view.
            ViewContextInjector.removeCachedView(R.layout.space_forum_fragment_double_column)
            viewBinding = SpaceForumFragmentDoubleColumnBinding.bind(preloadView)
        } else {
            ApmStatsReporter.reportPreload(2, 2)
            LogUtils.info("MultiFeedsFragment", "preloadView MultiFeedsFragment failed")
            viewBinding = SpaceForumFragmentDoubleColumnBinding.bind(
                layoutInflater.inflate(
                    R.layout.space_forum_fragment_double_column,
                    null,
                    false
                )
            )
        }

        val feedbackCallback = MultiFeedsPredicate(this)
        // Every holder type is registered before the adapter is attached. Likes, image previews
        // and the view model's binder all go to interActionViewModel.
        feedsAdapter = SmartRecyclerViewBaseAdapterV2(ForumExtend.createPostViewHolderList(this)).also { adapter ->
            PostListPage.PostListHelper.registerCrossBannerHolders(adapter, feedbackCallback)
            PostListPage.PostListHelper.registerFeedbackHolders(adapter, feedbackCallback)
            PostListPage.PostListHelper.registerCrossBannerListHolders(this, adapter, feedbackCallback)
            PostListPage.PostListHelper.registerInterestLabelHolders(adapter, feedbackCallback)
            PostListPage.PostListHelper.registerRecAuthorHolders(adapter, feedbackCallback)
            adapter.addListener(
                ForumStaggerPostListBaseViewHolder.LikeListener { contentId, state, holder, extra ->
                    interActionViewModel.doArticleLikeForPostList(contentId, state, holder, extra)
                }
            )
            adapter.addListener(MultiFeedsItemListener(this))
            adapter.addListener(
                ForumStaggerPostListBaseViewHolder.OnImageClickListener { images, position ->
                    interActionViewModel.previewImages(images, position)
                }
            )
            adapter.addListener(interActionViewModel.getBinder())
            adapter.addListener(ForumFeedsHolderCallback(this))
        }
        viewBinding.recyclerView.adapter = feedsAdapter
        // The exposure tracker also works as a scroll listener and starts with the current style.
        exposure = ForumStaggerPostListExposure(
            getSourceName(),
            getSourceId(),
            getPosition(),
            multiStyle,
            PostExposureCallback(this)
        ).also {
            viewBinding.recyclerView.addOnScrollListener(it)
        }

        viewBinding.recyclerView.addOnScrollListener(
            StaggerScrollListener(this)
        )
        viewBinding.recyclerView.addOnScrollListener(
            PostPreloadScrollListener(this)
        )
        // Must run before the first request, whose results are added to this adapter's item list.
        feedsAdapter?.initData()
        viewBinding.viewPagerRefreshLayout.also { refreshLayout ->
            refreshLayout.setRefreshHeader(SpaceRefreshHeader(requireContext(), null))
            // The refresh header starts below the top inset: the parent ForumFragment's padding,
            // or a value computed from the application.
            refreshLayout.setHeaderInsetStart((parentFragment as? ForumFragment)?.getForumTopPadding() ?: ForumExtend.calcTopInset(BaseApplication.getInstance()))
            refreshLayout.setOnRefreshListener { refreshFeeds() }
        }
        updateSwitchIcon(multiStyle)
        val switchIconSize = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp24, context)
        VectorUtils.setViewSize(viewBinding.switchButton, switchIconSize, switchIconSize)
        viewBinding.switchButton.setOnClickListener { switchListStyle() }
        viewBinding.switchButton.visibility = if (supportSwitch) View.VISIBLE else View.GONE
        viewBinding.loadView.setLoadLayoutColorRes(LibR.color.transparent)
        val loadView = viewBinding.loadView
        loadView.setRetryListener(LoadingRetryClickListener(this, loadView))
        // The footer loads automatically; each trigger goes through loadMore and its pending
        // guard.
        footerLoader =
            ForumLoadMoreFooter(
                requireContext(),
                viewBinding.recyclerView,
                ForumLoadMoreFooter.OnLoadMoreListener { loadMore() }).also {
                it.enableAutoLoad()
                it.setFooterText("")
                it.setDividersVisible(false)
            }

        // Sets the screen level without the density flag; the screenLevel observer below then sets
        // up the columns.
        mainTabViewModel.updateScreenLevel(requireActivity(), false)
        viewBinding.rootLayout.layoutParams.apply {
            // The top spacer's height matches the refresh header's inset above.
            height = (parentFragment as? ForumFragment)?.getForumTopPadding() ?: ForumExtend.calcTopInset(BaseApplication.getInstance())
        }.let {
            viewBinding.rootLayout.layoutParams = it
        }
        viewBinding.appBarLayout.addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    updateScrollOffset(verticalOffset)
                }
            }
        )
        BottomNavigationManager.getInstance().computeBottomNavHeight(activity) { setBlurPaddingBottom(it) }
        LogUtils.debug("MultiFeedsFragment", "LIVE_PUSH_MSG open ")
        // Observed with the view's lifecycle, so push messages stop when the view is destroyed.
        LiveDataBus.getInstance().with("LIVE_PUSH_MSG").observe(viewLifecycleOwner) { onLivePushMessage() }
        feedsViewModel.mainPageLiveData.observe(viewLifecycleOwner) { handleLiveDataEvent(it, this) }
        feedsViewModel.feedsLiveData.observe(viewLifecycleOwner) { updateMindCards(it) }
        feedsViewModel.navLiveData.observe(viewLifecycleOwner) { updateNavigation(it.take()) }
        feedsViewModel.topicsLiveData.observe(viewLifecycleOwner) { updateTopics(it) }
        feedsViewModel.loadFlagLiveData.observe(viewLifecycleOwner) { handleRequestError(it) }
        feedsViewModel.mindNavLiveData.observe(viewLifecycleOwner) { updateNavigation(it.take()) }
        // The screen level is the column count: 1 on the smallest screens up to 4 on the largest.
        mainTabViewModel.screenLevel.observe(viewLifecycleOwner) { onSpanCountChanged(it) }
        // A negative feedback the server took removes its post; a positive one removes its card.
        interActionViewModel.commentId.observe(viewLifecycleOwner) { removeNegativeFeedbackPost(it) }
        interActionViewModel.pageNumber.observe(viewLifecycleOwner) { removePositiveFeedback() }
        // The first request goes out only after every observer is registered, so its result cannot
        // arrive unobserved.
        requestFeeds(true, false)
        LogUtils.info("MultiFeedsFragment", "mFirstShowLoading: $firstShowLoading")
        if (firstShowLoading) viewBinding.loadView.setLoadState(LoadState.LOADING)
        return viewBinding.root
    }

    /**
     * Cancels the permission request, stops the network monitor and closes the feedback menu
     * before the fragment is destroyed.
     */
    override fun onDestroy() {
        permissionHelper?.cancelRequest()
        netStatusHelper?.onDestroy()
        ForumFeedbackMenuHelper.dismissFeedbackMenu()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeRecord) {
        // Like changes posted elsewhere update the matching rows in this list.
        PostListUtils.updateLikeRecycler(feedsAdapter, event)
    }

    override fun onPause() {
        super.onPause()
        ForumFeedbackMenuHelper.dismissFeedbackMenu()
    }

    override fun onPermissionGranted(requestCode: Int) {
    }

    override fun onAllPermissionsGranted(requestCode: Int) {
    }

    /**
     * Only request code 14 is handled. An empty permission array ends the request. When every
     * permission is granted, the request is cancelled but the empty list of not-granted
     * permissions is still passed on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 14) {
            if (permissions.isEmpty()) {
                permissionHelper!!.cancelRequest()
                return
            }
            val unauthorized = permissionHelper!!.getNotGrantedPermissions(permissions)
            if (unauthorized.isEmpty()) {
                permissionHelper!!.cancelRequest()
            }
            permissionHelper!!.onRequestPermissionsResult(requestCode, unauthorized, grantResults)
        }
    }

    /**
     * For request code 14, the settings dialog lists READ_PHONE_STATE only if it is still not
     * granted.
     */
    override fun onPermissionsDenied(permissions: ArrayList<String>, requestCode: Int) {
        if (requestCode == 14) {
            val unauthorized =
                permissionHelper!!.getNotGrantedPermissions(arrayOf("android.permission.READ_PHONE_STATE"))
            permissionHelper!!.showSettingDialog(
                unauthorized,
                requestCode
            )
        }
    }

    /**
     * Sends the blur offset again, then runs the interval refresh. When auto refresh is off it
     * returns before lastResumeTime is updated. With an interval of 600,000 ms, a resume 12
     * minutes after the last one scrolls to the top; a resume after 5 minutes only records the
     * time.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? ForumFragment)?.updateBlurOnScroll(parentScrollY, 2)
        LogUtils.info("MultiFeedsFragment", "onResume")
        val autoRefreshEnabled =
            CachePreferences.getInstance().getBoolean("space_cc_forum_home_page_auto_refresh", true)
        if (!autoRefreshEnabled) {
            LogUtils.warn("MultiFeedsFragment", " method dealIntervalRefresh ----- auto refresh is disabled")
            return
        }
        val currentMillis = System.currentTimeMillis()
        val intervalTime =
            ForumSp.getInstance().getLong("forum_refresh_recommend_tabs_interval", 0L)
        LogUtils.info(
            "MultiFeedsFragment",
            "method dealIntervalRefresh ----- nowTime:$currentMillis markLastResumeTime:$lastResumeTime intervalTime $intervalTime"
        )
        // An interval of 0 turns the refresh off, though the resume time is still recorded.
        if (intervalTime != 0L) {
            val lastTime = lastResumeTime
            if (lastTime != 0L && currentMillis - lastTime > intervalTime) {
                LogUtils.info("MultiFeedsFragment", "method dealIntervalRefresh -----  do scrollToTop")
                scrollToTop()

            }
        }
        lastResumeTime = currentMillis
    }

    /** The tab was picked again: back to the top with the refresh animation. */
    override fun onEvent() {
        scrollToTop()
    }

    /**
     * Jumps to the top and expands the app bar right away, then shows the refresh animation after
     * a delay. It does nothing before the views are bound.
     */
    fun scrollToTop() {
        if (!::viewBinding.isInitialized) return
        // lifecycleScope runs on Dispatchers.Main.immediate, so the scroll check runs before the
        // scrollToPosition call below. The delay is therefore 300 ms when the list was scrolled
        // and 100 ms when it was already at the top.
        lifecycleScope.launch {
            if (viewBinding.recyclerView.canScrollVertically(-1)) { // 可以往上滚动
                delay(300)
            } else {
                delay(100)
            }
            ForumExtend.simulateRefresh(viewBinding.rootLayout, this, 80)
        }

        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.appBarLayout.setExpanded(true, true)
    }

    /**
     * Back to the top with the bar expanded, but without the refresh animation that scrollToTop
     * adds.
     */
    override fun onLazyLoad() {
        if (!::viewBinding.isInitialized) return
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.appBarLayout.setExpanded(true, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectStateEventBusEntity) {
        // Favourite changes posted elsewhere update the matching rows in this list.
        PostListUtils.updateFavorRecycler(feedsAdapter, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InterActionViewModel.AuthorFollowEvent) {
        // Follow changes posted elsewhere update the matching rows in this list.
        PostListUtils.updateFollowRecycler(feedsAdapter, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: SharePostStatusBean?) {
        // kind is the publish status (1 = published) and source the post type.
        messageEvent?.post?.let { post ->
            if (messageEvent.kind == 1 && (messageEvent.source == 1 || messageEvent.source == 5)) {
                // A just-published post is inserted at the top, marked highlighted, and the list
                // scrolls up to show it. It is not inserted when index 0 fails the validity check.
                feedsAdapter?.let { adapter ->
                    if (ForumExtend.isValidIndex(0, adapter.getItems())) {
                        adapter.getItems().add(0, createPostItem(post).apply { setHighlight(true) })
                        adapter.notifyItemInserted(0)
                        onLazyLoad()
                    }
                }
            }
        }
    }
    companion object {
        /** A feedback option picked on an immersive (staggered) card: type, post id, author. */
        @JvmStatic
        fun requestInteraction(fragment: MultiFeedsFragment, id: String?, author: String?, type: Int) {
            fragment.onPostActionClick(id, author, type)
        }

        /**
         * The screen type seen at the last onCreate or configuration change. Being in the
         * companion, it is shared by all instances.
         */
        private var lastScreenConfig = 0

        /**
         * Exposes the loadingFlag field to callers outside the class; setLoadingFlag is its only
         * writer in the shown code.
         */
        @JvmStatic
        fun isLoadingFlag(fragment: MultiFeedsFragment): Boolean = fragment.loadingFlag

        /** The bottom navigation's height is known: the list pads its bottom by it. */
        @JvmStatic
        fun onVideoFullScreenStateChanged(height: Int, fragment: MultiFeedsFragment) =
            fragment.setBlurPaddingBottom(height)

        /** A pull on the feed reloads it from the first page. */
        @JvmStatic
        fun refreshFeeds(fragment: MultiFeedsFragment) = fragment.refreshFeeds()

        /** The rows on screen are checked for exposure again. */
        @JvmStatic
        fun refreshExposureAfterScroll(fragment: MultiFeedsFragment) = fragment.refreshExposureHolder()

        /** A card opened its post: a highlighted (just published) card loses its highlight. */
        @JvmStatic
        fun updateCardState(fragment: MultiFeedsFragment, item: PostViewState, position: Int) =
            fragment.clearHighlight(item, position)

        /**
         * The only writer of loadingFlag in the shown code.
         */
        @JvmStatic
        fun setLoadingFlag(fragment: MultiFeedsFragment, loading: Boolean) {
            fragment.loadingFlag = loading
        }

        /** Interest tags picked on a multi-column card, sent as positive feedback. */
        @JvmStatic
        fun submitInterestTags(fragment: MultiFeedsFragment, ids: List<*>?, position: Int) {
            fragment.interActionViewModel.submitPositiveFeedback(ids, position)
        }

        /** Whether the feed shows in the multi-column (staggered) style. */
        @JvmStatic
        fun isMultiLayout(fragment: MultiFeedsFragment): Boolean = fragment.multiStyle

        /** The style switch toggles single and multi-column feeds. */
        @JvmStatic
        fun toggleLayoutStyle(fragment: MultiFeedsFragment) {
            fragment.switchListStyle()
        }

        @JvmStatic
        fun onLivePushMessage(fragment: MultiFeedsFragment) {
            fragment.onLivePushMessage()
        }

        @JvmStatic
        fun updateScrollOffset(fragment: MultiFeedsFragment, verticalOffset: Int) {
            fragment.updateScrollOffset(verticalOffset)
        }
    }
}
