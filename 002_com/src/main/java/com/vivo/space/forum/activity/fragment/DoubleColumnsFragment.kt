/*
 * Shows one forum tab's posts as a staggered grid of cards, with an optional tag filter and head
 * rows for banners, navigation, tags and spacing. The real content is inflated from a ViewStub on
 * the first lazy load. requestFeeds sends tab, store, page and selected tag to
 * ForumDoubleFeedsViewModel, and its LiveData results flow into handleFeedsList and
 * handleFeedsError. handleFeedsList picks a card type per post from its media's aspect ratio,
 * appends or replaces the list, slots in cross banners, and on page 1 inserts the head rows.
 * headCount (rows above the first post), page, positionMap and the cross-banner cursor are shared
 * state that tag selection, retry and net refreshes reset together. Visibility callbacks switch
 * exposure tracking and banner autoplay on and off.
 */
package com.vivo.space.forum.activity.fragment

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.core.utils.ResourceUtils
import common.once.OneTimeValue
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapterV2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.core.widget.recyclerview.RefreshRecyclerView
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.TagVo
import com.vivo.space.forum.utils.ForumCacheManager
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.view.ViewPagerRefreshLayout
import com.vivo.space.forum.viewmodel.ForumDoubleFeedsViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.viewmodel.MainTabFeedsViewModel
import com.vivo.space.forum.widget.ForumLoadMoreFooter as ForumFooterView
import com.vivo.space.forum.widget.ForumMainTabBannerViewHolder
import com.vivo.space.forum.widget.ForumMainTabPaddingViewHolder
import com.vivo.space.forum.widget.ForumMainTabTagListLayout
import com.vivo.space.forum.widget.ForumMainTabTagScrollViewHolder
import com.vivo.space.forum.widget.ForumSingleFeedsBannerViewHolder
import com.vivo.space.forum.widget.ForumStaggerBannerViewHolder
import com.vivo.space.forum.widget.ForumStaggerLargeFontPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerLongPicPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListExposure
import com.vivo.space.forum.widget.ForumStaggerShortPicPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerSquarePicPostViewHolder
import com.vivo.space.forum.widget.ForumTabNavigationViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import fontscale.FontScaleUtils as FontUtils
import collection.CollectionUtils as AddressSplitUtils
import com.vivo.space.forum.widget.PostViewState as PostItem
import device.DeviceUtils
import permission3.PermissionManager
import permission3.PermissionRequester
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.report.DataReporter as ReportClient
import config.ConfigManager
import com.vivo.space.lib.utils.AppInfoUtils as AppUtils
import com.vivo.space.lib.utils.LogUtils
import event.LikeEvent
import java.util.Arrays
import blur.navigation.BottomNavigationManager
import com.torviria.core.utils.VViewUtils

class DoubleColumnsFragment : BaseFeedsLazyFragment(), ForumMainTabTagListLayout.OnTagSelectedListener,
    PermissionRequester, PermissionManager.PermissionResultListener {
    /**
     * Taken from getContext in onCreate. onSpanCountChanged reads it with !! for dimensions, and
     * handleFeedsError passes it to Toast.
     */
    private var context: Context? = null
    /**
     * Read from the "storeId" argument and set on every request bean in requestFeeds.
     */
    private var storeId: String? = null
    /** The feed tab this page shows, from its arguments; requests and reports carry it. */
    var tabId: String? = null
    /**
     * Compared in requestFeeds with the recommend tab name to decide whether the database cache
     * may be used; it also goes to exposure, reports and each card's bind.
     */
    var tabName: String? = null
    /**
     * Passed to exposure tracking, tag click tracking and each post card's bind.
     */
    var tabPosition = 0
    /**
     * From the "firstShowLoading" argument (default true). When it is set, initContent shows the
     * LOADING state before the first response arrives.
     */
    private var firstShowLoading = true
    /**
     * Tags from the arguments, with an "all" tag put first by onCreate. The element flagged
     * isSelected supplies the tagId of each request, and onTagSelected moves that flag.
     */
    private var tagList: ArrayList<TagVo>? = ArrayList()
    /**
     * Created in initContent. State 1 is set before each request, 2 with the no-more text when the
     * last page arrives, and 3 when more pages remain or a later page fails.
     */
    protected lateinit var footerView: ForumFooterView
    /**
     * Number of the next page to request. It starts at 1, handleFeedsList increments it after a
     * response with data, and onTagSelected and reTry reset it to 1.
     */
    protected var page = 1
    protected lateinit var loadView: SmartLoadView
    /**
     * Found in onCreateView and inflated once by initContent.
     */
    private lateinit var contentViewStub: ViewStub
    /**
     * Tag strip outside the list, used when the font is not large; with a large font the tags go
     * into the list as a TagItem row and the strip is hidden.
     */
    private lateinit var tagListLayout: ForumMainTabTagListLayout
    private lateinit var recyclerView: HeaderAndFooterRecyclerView
    /**
     * Nullable, so finishRefresh calls are skipped when the layout has no refresh view.
     */
    private var refreshLayout: ViewPagerRefreshLayout? = null
    /**
     * Its items list is changed in place by this fragment, and each change is followed by the
     * matching notify call.
     */
    private lateinit var adapter: SmartRecyclerViewBaseAdapterV2
    /** Set once the content stub has been inflated; a stub inflates only once. */
    private var isContentInitialized = false
    /** 1 while the tag strip's list loads page after page, 0 for a single list without tags. */
    private var feedsState = 0
    /**
     * Rows above the first post. With tags it is set to 1 in initContent. On page 1,
     * handleFeedsList adds one per inserted head row. A net refresh sets it to 1; onTagSelected
     * and reTry set it to 1 with tags and 0 without. Cross-banner placement, exposure and getCount
     * read it.
     */
    private var headCount = initialHeadCount
    /**
     * Index of navigationHolder in adapter.items, refreshed by refreshNavigationIfVisible on each
     * call.
     */
    private var navigationPosition = -1
    /**
     * The same object that sits in the list, so indexOf can find the navigation row to rebind it.
     */
    private var navigationHolder: ForumTabNavigationViewHolder.NavigationData? = null
    // post id -> adapter position
    private var positionMap: HashMap<String?, Int>? = null
    /**
     * Scroll listener created in initContent. It is null before that, so visibility changes do
     * nothing until the content exists.
     */
    private var exposure: ForumStaggerPostListExposure? = null
    /**
     * Created in onCreate with this fragment as both requester and result listener.
     */
    private lateinit var permissionHelper: PermissionManager
    /**
     * Index into a response's cross-banner list where placement starts. It is reset to 0 on net
     * refresh, tag change and retry.
     */
    private var crossBannerPos = 0
    /**
     * Ids of cross banners already inserted, so a banner repeated in a later response is skipped.
     */
    private var crossBannerIds: HashSet<String?>? = null
    /**
     * Set in initContent from whether tagList has entries; decides the headCount reset value and
     * the list clearing on page 1.
     */
    private var hasTags = false

    private lateinit var mainTabViewModel: MainTabFeedsViewModel
    private lateinit var feedsViewModel: ForumDoubleFeedsViewModel
    private lateinit var interActionViewModel: InterActionViewModel

    /**
     * Kept so onSpanCountChanged can remove the previous decoration before adding one for the new
     * column count; otherwise spacing would stack.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    fun onTabIndexChanged(tabIndex: Int) {
    }

    /**
     * Visibility of the feed drives exposure tracking and banner autoplay. Becoming visible also
     * rebinds the navigation row if it is on screen.
     */
    override fun onFeedVisibleChanged(visible: Boolean) {
        setExposureEnabled(visible)
        if (visible) {
            refreshNavigationIfVisible()
        }
        setBannerPlaying(visible)
    }

    /**
     * Stops the banner's autoplay only; exposure is left to onFeedVisibleChanged.
     */
    override fun onLazyPause() {
        setBannerPlaying(false)
    }

    /**
     * Rebinds the navigation row with a payload when it lies within the visible range. Nothing
     * happens without a navigation row or while ForumCacheManager holds no cache.
     */
    private fun refreshNavigationIfVisible() {
        if (navigationHolder == null || ForumCacheManager.getInstance().isCacheEmpty) {
            return
        }
        // The navigation row's index is looked up on every call and kept in navigationPosition.
        var position = -1
        if (::adapter.isInitialized && !adapter.items.isEmpty()) {
            navigationPosition = adapter.items.indexOf(navigationHolder)
            position = navigationPosition
        }
        if (!::recyclerView.isInitialized) {
            return
        }
        // The layout manager is set only once screenLevel emits, so until then this returns.
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager? ?: return
        val first = layoutManager.findFirstVisibleItemPositions(null)
        val last = layoutManager.findLastVisibleItemPositions(null)
        // Each span reports its own first and last position, in no fixed order. Sorting takes the
        // lowest first and highest last, e.g. first [5,4] and last [9,10] give the range 4..10.
        Arrays.sort(first)
        Arrays.sort(last)
        if (position >= first[0] && position <= last[last.size - 1]) {
            adapter.notifyItemChanged(navigationPosition, navigationHolder)
        }
    }

    /**
     * Turns the top banner's autoplay on or off, but only while the list is scrolled to its top.
     * Head rows are each inserted at headerInsertIndex in the order navigation, banner, tag row,
     * padding, so the list reads padding, then any tag row, then banner; adapter position 1 is
     * therefore checked for the banner.
     */
    private fun setBannerPlaying(playing: Boolean) {
        if (!::recyclerView.isInitialized) {
            return
        }
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager? ?: return

        val span = layoutManager.spanCount
        // Sized to the span count because the call fills one entry per span; only span 0's entry
        // is read.
        val into = IntArray(span)
        layoutManager.findFirstVisibleItemPositions(into)
        val first = into[0]
        if (first != 0 && first != 1) {
            return
        }

        val view = layoutManager.findViewByPosition(1)
        // Returns when the row at position 1 has no banner layout, e.g. when that row is not the
        // banner.
        val root = view?.findViewById<View>(R.id.main_tab_banner_root_layout) ?: return
        val banner = root.findViewById<SimpleBanner>(R.id.banner_vp) ?: return
        banner.setAutoPlay(playing)
        // Besides setAutoPlay on the view, a bound ForumMainTabBannerViewHolder gets startAutoPlay
        // when playing is requested; nothing extra is done when stopping.
        if (recyclerView.findViewHolderForAdapterPosition(1) is ForumMainTabBannerViewHolder) {
            val holder = recyclerView.findViewHolderForAdapterPosition(1) as ForumMainTabBannerViewHolder?
            if (holder != null && playing) {
                holder.startAutoPlay()
            }
        }
    }

    fun scrollToTop() {
        if (::recyclerView.isInitialized) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Builds a request for the current page and hands it to the view model, whose results come
     * back through feedsData or errorData. The second loadFeeds argument is true only when
     * appendToHead is set, the remote flag (default true) allows it, and this is the recommend
     * tab; initContent is the only caller passing true.
     */
    protected fun requestFeeds(appendToHead: Boolean) {
        // Skipped when the fragment is detached, since getString below needs a context.
        if (!isAdded) {
            return
        }
        val requestBean = ForumMainPageThreadListRequestBean()
        requestBean.tabId = tabId
        requestBean.setStoreId(storeId)
        requestBean.pageNum = page
        // The first selected tag gives the tagId; with no tag selected the id is empty.
        val seletedTag = tagList!!.find { it.isSelected }
        requestBean.tagId = seletedTag?.id ?: ""

        feedsViewModel.loadFeeds(
            requestBean,
            appendToHead && ConfigManager.getInstance().getBoolean(
                "forum_double_feeds_use_db_cache",
                true
            ) && getString(R.string.space_forum_zone_tab_name_recommend) == tabName
        )
    }

    /** The content is built on the page's first resume (BaseLazyFragment's lazy load). */
    override fun onLazyLoad2() {
        initContent()
    }

    private fun initViewState() {
        isContentInitialized = true
    }

    /**
     * The content starts below the forum's top bar: the parent ForumFragment's top padding, or
     * calcTopInset when the page is shown elsewhere (as MultiFeedsFragment places its list).
     */
    private fun initContentView(contentView: View) {
        val top = (parentFragment as? ForumFragment)?.getForumTopPadding()
            ?: ForumExtend.calcTopInset(BaseApplication.getInstance())
        contentView.setPadding(contentView.paddingLeft, top, contentView.paddingRight, contentView.paddingBottom)
        refreshLayout = contentView.findViewById(R.id.view_pager_refresh_layout)
    }

    /**
     * The list ends above the bottom navigation bar: its bottom padding follows the bar's height,
     * as on the switchable feed.
     */
    private fun initFeedsContent() {
        // The bottom padding is applied in the callback once the navigation bar height has been
        // computed.
        BottomNavigationManager.getInstance().computeBottomNavHeight(activity) {
            VViewUtils.setPaddingBottom(recyclerView, it)
        }
    }

    private fun setFeedsState(state: Int) {
        feedsState = state
    }

    /**
     * Runs once, on the first lazy load, and builds the list. The order matters: views are bound,
     * the adapter gets its view types, the observers are attached before the first request so its
     * result is caught, and the layout manager comes last, from the screenLevel observer.
     */
    fun initContent() {
        if (isContentInitialized) {
            return
        }
        // A ViewStub can be inflated once; a second inflate throws, which the isContentInitialized
        // check above prevents.
        val contentView = contentViewStub.inflate()
        initViewState()
        initContentView(contentView)

        recyclerView = contentView.findViewById(R.id.rv)
        tagListLayout = contentView.findViewById(R.id.tag_list)
        loadView = contentView.findViewById(R.id.load_view)
        tagListLayout.setTagSelectedListener(this)
        // Each factory maps an item class to its view holder. The four post card factories also
        // get this fragment.
        val typeMap = arrayListOf<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        typeMap.add(ForumStaggerBannerViewHolder.FACTORY)
        typeMap.add(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerLongPicPostViewHolder::class.java,
                ForumStaggerLongPicPostViewHolder.LongPicPostItem::class.java,
                this
            )
        )
        typeMap.add(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerShortPicPostViewHolder::class.java,
                ForumStaggerShortPicPostViewHolder.ShortPicPostItem::class.java,
                this
            )
        )
        typeMap.add(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerSquarePicPostViewHolder::class.java,
                ForumStaggerSquarePicPostViewHolder.SquarePicItem::class.java,
                this
            )
        )
        typeMap.add(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerLargeFontPostViewHolder::class.java,
                ForumStaggerLargeFontPostViewHolder.LargeFontPostFactory::class.java,
                this,
                R.layout.space_forum_post_list_stagger_large_font_layout
            )
        )
        typeMap.add(ForumMainTabBannerViewHolder.Creator())
        typeMap.add(ForumMainTabPaddingViewHolder.HOLDER_TYPE)
        typeMap.add(ForumTabNavigationViewHolder.ViewHolderCreator())
        // Taps on the in-list tag row take the same path as the tag strip.
        typeMap.add(ForumMainTabTagScrollViewHolder.Creator { tag -> onTagSelected(tag) })
        adapter = SmartRecyclerViewBaseAdapterV2(typeMap)
        // The cards' actions go to the interaction view model, as on the switchable feed: likes
        // and image taps.
        adapter.addListener(
            ForumStaggerPostListBaseViewHolder.LikeListener { contentId, state, holder, extra ->
                interActionViewModel.doArticleLikeForPostList(contentId, state, holder, extra)
            }
        )
        adapter.addListener(
            ForumStaggerPostListBaseViewHolder.OnImageClickListener { images, position ->
                interActionViewModel.previewImages(images, position)
            }
        )
        recyclerView.adapter = adapter

        // Exposure reports carry the tab name, id and position. Its head count is set later, once
        // page 1's head rows are in.
        exposure = ForumStaggerPostListExposure(tabName, tabId, tabPosition, true, null)
        recyclerView.addOnScrollListener(exposure!!)

        // When the footer asks for the next page it calls loadNextPage.
        footerView = ForumFooterView(requireContext(), recyclerView) { loadNextPage(this) }
        hasTags = AddressSplitUtils.isNotEmpty(tagList)
        // With tags the footer loads pages on scroll and headCount starts at 1. Without tags the
        // footer is removed.
        if (hasTags) {
            setFeedsState(1)
            headCount++
            footerView.enableAutoLoad()
        } else {
            setFeedsState(0)
            footerView.removeFooterView()
        }
        loadView.setRetryListener { reTry(this) }
        // Both observers use the view's lifecycle, so results stop once the view is destroyed.
        feedsViewModel.feedsData.observe(viewLifecycleOwner) { handleFeedsList(this, it) }
        feedsViewModel.errorData.observe(viewLifecycleOwner) { handleFeedsError(this, it) }
        requestFeeds(true)
        LogUtils.i(TAG, "mFirstShowLoading: $firstShowLoading")
        if (firstShowLoading) {
            loadView.setLoadState(LoadState.LOADING)
        }
        initFeedsContent()
        // Columns and spacing are applied whenever screenLevel emits. updateScreenLevel is called
        // here and again on every configuration change.
        mainTabViewModel.screenLevel.observe(this) { onSpanCountChanged(this, it) }
        mainTabViewModel.updateScreenLevel(requireActivity(), false)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // Only while the parent is visible are the navigation row refreshed and the banner
        // started.
        if (isParentVisible) {
            refreshNavigationIfVisible()
            setBannerPlaying(true)
        }
    }

    /**
     * Resumes or pauses exposure tracking. It does nothing until initContent has created the
     * tracker.
     */
    fun setExposureEnabled(enable: Boolean) {
        exposure?.let {
            if (enable) {
                it.onResume(recyclerView)
            } else {
                it.onPause()
            }
        }
    }

    /**
     * Recomputes the screen level so the screenLevel observer can change the column count after
     * rotation or a window resize.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mainTabViewModel.updateScreenLevel(requireActivity(), false)
    }

    /**
     * Inflates only the shell with the ViewStub; the list is built later in initContent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.space_forum_fragment_double_column, container, false)
        contentViewStub = rootView.findViewById(R.id.content_view_stub)
        return rootView
    }

    /**
     * Reads the tab arguments, prepares the tag list and creates the helpers and view models that
     * initContent and the callbacks rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getContext()
        positionMap = HashMap()
        crossBannerIds = HashSet()
        val bundle = arguments
        if (bundle != null) {
            storeId = bundle.getString("storeId")
            tabId = bundle.getString("tabId")
            tagList = bundle.getParcelableArrayList("tagList")
            firstShowLoading = bundle.getBoolean("firstShowLoading", true)
            tabName = bundle.getString("tabName")
            tabPosition = bundle.getInt("tabPosition")
        }
        // When the first tag's name differs from the "all" text, an "all" tag flagged selected is
        // put at index 0. A list that already starts with it is left as it is.
        if (AddressSplitUtils.isNotEmpty(tagList)) {
            val allTextRes = R.string.space_forum_all
            if (ResourceUtils.getString(allTextRes) != tagList!![0].name) {
                tagList!!.add(0, TagVo("", resources.getString(allTextRes), true))
            }
        }
        permissionHelper = PermissionManager(requireContext())
        permissionHelper.setListener(this)
        permissionHelper.setRequester(this)
        // The three view models are scoped to this fragment and survive configuration changes with
        // it.
        mainTabViewModel = ViewModelProvider(this).get(MainTabFeedsViewModel::class.java)
        feedsViewModel = ViewModelProvider(this).get(ForumDoubleFeedsViewModel::class.java)
        interActionViewModel = ViewModelProvider(this).get(InterActionViewModel::class.java)
    }

    /**
     * Drops any pending permission request so the helper does not report back to a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::permissionHelper.isInitialized) {
            permissionHelper.cancelRequest()
        }
    }

    /**
     * Keeps a shown card in step with likes made elsewhere. The post's index comes from
     * positionMap, and its flag and count are updated, e.g. 10 likes and liked gives 11, unliked
     * gives 9. Posts not in the map, or whose index holds no post item, are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeEvent) {
        val postId = event.tid
        val liked = event.isLike()
        if (TextUtils.isEmpty(postId) || !::adapter.isInitialized) {
            return
        }
        val list = adapter.items
        if (positionMap!!.containsKey(postId)) {
            val position = positionMap!![postId]!!
            if (list[position] is PostItem) {
                val postItem = (list[position] as PostItem).post
                postItem.setMyLike(liked)
                var count = postItem.likes
                if (liked) {
                    count++
                } else {
                    count--
                }
                postItem.likes = count
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * For the phone-state request, the helper gets only the permissions still not granted. With
     * none left, the pending request is cancelled first and the result is still forwarded; an
     * empty permissions array just cancels.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResult: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult)
        when (requestCode) {
            PERMISSIONS_REQ_READ_PHONE -> {
                if (permissions.isNotEmpty()) {
                    val noGrantList = permissionHelper.getNotGrantedPermissions(permissions)
                    if (noGrantList.isEmpty()) {
                        permissionHelper.cancelRequest()
                    }
                    permissionHelper.onRequestPermissionsResult(requestCode, noGrantList, grantResult)
                } else {
                    permissionHelper.cancelRequest()
                }
            }
            else -> {
            }
        }
    }

    override fun onPermissionGranted(requestCode: Int) {}

    override fun onAllPermissionsGranted(requestCode: Int) {}

    /**
     * A handled request is cleared so a new one can start.
     */
    override fun onRequestHandled(requestCode: Int) {
        permissionHelper.cancelRequest()
    }

    /**
     * Denials of other request codes are ignored.
     */
    override fun onPermissionsDenied(filterList: ArrayList<String>, requestCode: Int) {
        when (requestCode) {
            PERMISSIONS_REQ_READ_PHONE -> {
                // On denial, the settings guide is shown for READ_PHONE_STATE.
                val noGrantList =
                    permissionHelper.getNotGrantedPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE))
                permissionHelper.showSettingDialog(noGrantList, requestCode)
            }
            else -> {
            }
        }
    }

    /**
     * Switches the list to a tag. It cancels the in-flight request, resets paging, head rows and
     * cross-banner state, and empties the list. It then flags only tags whose id matches, requests
     * page 1 without the cache, and tracks the click.
     */
    override fun onTagSelected(tag: TagVo) {
        feedsViewModel.cancelRequest()
        page = 1
        crossBannerPos = 0
        headCount = if (hasTags) {
            1
        } else {
            0
        }
        // The size is read before clearing so the removal notification covers the old rows.
        val count = adapter.items.size
        adapter.items.clear()
        adapter.notifyItemRangeRemoved(0, count)
        positionMap!!.clear()
        crossBannerPos = 0
        crossBannerIds?.clear()
        tagList?.forEach { it.isSelected = it.id == tag.id }
        requestFeeds(false)
        footerView.setState(1)
        ForumMainTabTagListLayout.trackClick(
            2,
            tabPosition,
            tabId,
            tabName,
            tag.name
        )
    }

    /**
     * Same handling as onFeedVisibleChanged for hosts that use the user-visible hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshNavigationIfVisible()
        }
        setBannerPlaying(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Head rows go in at the top of the list, below the pull-refresh row when the list shows one.
     */
    private val headerInsertIndex: Int
        get() = if (adapter.items.isNotEmpty() && adapter.items[0] is RefreshRecyclerView.RefreshHeaderItem) 1 else 0

    /**
     * Same value as getCount.
     */
    fun getHeadCount(): Int {
        return headCount
    }

    /** Posts start after the head rows; the cards report their position from there. */
    override fun getCount(): Int {
        return headCount
    }

    /**
     * These helpers take the fragment explicitly and are called from the lambdas set up in
     * initContent.
     */
    companion object {
        const val initialHeadCount = 0
        private const val TAG = "DoubleColumnsFragment"
        /**
         * Request code matched in the permission callbacks.
         */
        private const val PERMISSIONS_REQ_READ_PHONE = 14

        @JvmStatic
        fun loadNextPage(fragment: DoubleColumnsFragment) {
            fragment.requestFeeds(false)
            fragment.footerView.setState(1)
        }

        @JvmStatic
        fun reTry(fragment: DoubleColumnsFragment) {
            fragment.crossBannerPos = 0
            fragment.page = 1
            fragment.headCount = if (fragment.hasTags) 1 else 0
            fragment.footerView.setHintText("")
            fragment.crossBannerIds?.clear()
            fragment.footerView.setState(1)
            fragment.requestFeeds(false)
            val map = HashMap<String, String?>()
            map["page"] = fragment.tabName
            map["tab_id"] = fragment.tabId
            ReportClient.reportClick("00007|077", map)
        }

        @JvmStatic
        fun onSpanCountChanged(fragment: DoubleColumnsFragment, spanCount: Int) {
            val count = if (FontUtils.isLargeFont(fragment.requireContext())) spanCount - 1 else spanCount
            val manager = StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL)
            // When the remote flag (default true) is on, gap handling and item animations are
            // turned off.
            if (ConfigManager.getInstance().getBoolean("space_cc_staggered_none_properties", true)) {
                manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                fragment.recyclerView.itemAnimator = null
                LogUtils.i(TAG, "DoubleColumnsFragment use GAP_HANDLING_NONE properties")
            }
            fragment.recyclerView.layoutManager = manager
            val outerSpace = fragment.context!!.resources.getDimensionPixelOffset(LibR.dimen.dp16)
            val innerSpace = fragment.context!!.resources.getDimensionPixelOffset(LibR.dimen.dp8)
            val oldDecoration = fragment.itemDecoration
            if (oldDecoration != null) {
                fragment.recyclerView.removeItemDecoration(oldDecoration)
            }
            val decoration = StaggerItemDecoration(count, outerSpace, innerSpace)
            fragment.itemDecoration = decoration
            fragment.recyclerView.addItemDecoration(decoration)
            // The navigation row is rebound on its own first. The whole range is rebound right
            // after, which covers it as well.
            for (i in 0 until fragment.adapter.itemCount) {
                if (fragment.adapter.items[i] is ForumTabNavigationViewHolder.NavigationData) {
                    fragment.adapter.notifyItemChanged(i)
                    break
                }
            }
            fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount)
        }

        @JvmStatic
        fun handleFeedsList(fragment: DoubleColumnsFragment, event: OneTimeValue<ForumMainPageThreadList>) {
            // A null from take is treated as a re-delivered (sticky) value and ignored.
            val threadList = event.take()
            if (threadList == null) {
                LogUtils.e(TAG, "detect this feedslistbean livedata sticky event,so return ")
                return
            }
            // A response without data fails the whole view only on page 1. Later pages return
            // silently, and page is not advanced in either case.
            if (threadList.data == null) {
                if (threadList.requestPageNum == 1) {
                    fragment.loadView.setLoadState(LoadState.FAILED)
                }
                return
            }
            // With tags, page 1 replaces the list, so old rows and their positions are dropped
            // first.
            if (fragment.hasTags && threadList.requestPageNum == 1) {
                fragment.adapter.clearItems()
                fragment.adapter.notifyDataSetChanged()
                fragment.positionMap!!.clear()
            }
            fragment.loadView.setLoadState(LoadState.SUCCESS)
            val cacheData = threadList.data.cacheData
            if (cacheData != null) {
                ForumCacheManager.getInstance().setCache(cacheData.content)
            }
            // Non-net responses drop posts whose tid is already shown. A net refresh resets the
            // cross-banner cursor and ids and sets headCount to 1.
            if (!threadList.isRefreshFromNet()) {
                val posts = threadList.data.threads?.list
                if (fragment.positionMap != null && posts != null) {
                    // drop posts that are already shown
                    val iterator = posts.iterator()
                    while (iterator.hasNext()) {
                        val post = iterator.next()
                        if (fragment.positionMap!!.containsKey(post.tid)) {
                            iterator.remove()
                        }
                    }
                }
            } else {
                fragment.crossBannerPos = 0
                fragment.crossBannerIds?.clear()
                fragment.headCount = 1
            }
            val threads = threadList.data.threads
            if (threads != null) {
                val posts = threads.list ?: emptyList()
                val tabId = fragment.tabId
                val tabName = fragment.tabName
                val tabPosition = fragment.tabPosition
                val largeFont = FontUtils.isLargeFont(fragment.requireContext())
                val items = ArrayList<Any>(posts.size)
                // The first video's size is used when the post has a video, else the first image's
                // size; with neither, 0x0 is used.
                for (post in posts) {
                    var width: Int
                    var height: Int
                    if (post.isContainsVideo() && !post.videoDtos.isNullOrEmpty()) {
                        width = post.videoDtos[0].width
                        height = post.videoDtos[0].height
                    } else if (!post.images.isNullOrEmpty()) {
                        width = post.images[0].width
                        height = post.images[0].height
                    } else {
                        width = 0
                        height = 0
                    }
                    val item: PostItem
                    // A large font uses one card type. Otherwise height/width picks the card: at
                    // least 1.3333334 is long, above 0.75 is square, the rest short. For example
                    // 1080x1920 (1.78) is long, 1000x1000 is square, 1920x1080 (0.5625) is short,
                    // and 0x0 falls back to long.
                    if (largeFont) {
                        item = ForumStaggerLargeFontPostViewHolder.LargeFontPostFactory()
                    } else if (width > 0 && height > 0) {
                        val ratio = height.toFloat() / width
                        item = if (ratio >= 1.3333334f) {
                            ForumStaggerLongPicPostViewHolder.LongPicPostItem()
                        } else if (ratio < 1.3333334f && ratio > 0.75f) {
                            ForumStaggerSquarePicPostViewHolder.SquarePicItem()
                        } else {
                            ForumStaggerShortPicPostViewHolder.ShortPicPostItem()
                        }
                    } else {
                        item = ForumStaggerLongPicPostViewHolder.LongPicPostItem()
                    }
                    // Only the source, title, place and position are given; every other field
                    // takes its default (mask 65480).
                    ForumPostUtils.bindViewHolder(
                        item, post, 5, tabName, null, tabId, tabPosition, null,
                        "", "", "", "", "", "", false, "", "", 65480
                    )
                    items.add(item)
                }
                // The no-more footer shows when the server reports no next page or this page
                // yields no cards.
                if (!threads.isHasNext || AddressSplitUtils.isEmpty(items)) {
                    fragment.footerView.setNoMoreText(fragment.getString(R.string.space_forum_no_more_list_content))
                    fragment.footerView.setState(2)
                }
                if (!AddressSplitUtils.isEmpty(items)) {
                    // Later pages append, with tids mapped to size + i; 20 rows plus 10 posts map
                    // them to 20..29. A page-1 list that begins with the refresh header keeps it
                    // and appends after it. Any other case scrolls to the top and replaces the
                    // items.
                    val size = fragment.adapter.items.size
                    if (size != 0 && fragment.page != 1) {
                        for (i in items.indices) {
                            val post = (items[i] as PostItem).post
                            fragment.positionMap!![post.tid] = size + i
                        }
                        fragment.adapter.items.addAll(items)
                        fragment.adapter.notifyItemRangeInserted(size, items.size)
                    } else if (size != 0 && fragment.adapter.items[0] is RefreshRecyclerView.RefreshHeaderItem) {
                        for (i in items.indices) {
                            val post = (items[i] as PostItem).post
                            fragment.positionMap!![post.tid] = size + i
                        }
                        fragment.adapter.items.addAll(items)
                        fragment.adapter.notifyDataSetChanged()
                    } else {
                        fragment.recyclerView.scrollToPosition(0)
                        fragment.adapter.setItems(items)
                    }
                    if (threads.isHasNext) {
                        fragment.footerView.setState(3)
                    }
                }
            }
            // Cross banners are skipped with a large font. Each banner's position counts from 1
            // among posts and lands at position - 1 + headCount, e.g. position 5 with 3 head rows
            // goes to index 7. Placement starts at crossBannerPos. A banner whose slot lies past
            // the loaded rows stops the loop and saves its index for the next page. When a banner
            // is placed, crossBannerPos becomes the list size, so a loop that ends without a stop
            // leaves it there and later pages place none until it is reset.
            val crossBanners = threadList.data.crossDtos
            LogUtils.d(TAG, "parseCrossBanner crossDtosBeanList  =$crossBanners")
            if (crossBanners != null && !crossBanners.isEmpty() && !FontUtils.isLargeFont(fragment.requireContext())) {
                for (index in fragment.crossBannerPos until crossBanners.size) {
                    val crossBanner = crossBanners[index]
                    // Entries without banner info, or whose id was already placed, are passed over
                    // without moving crossBannerPos.
                    if (crossBanner != null && crossBanner.bannerInfoDto != null &&
                        !fragment.crossBannerIds!!.contains(crossBanner.id)
                    ) {
                        val bannerItem = ForumSingleFeedsBannerViewHolder.CrossBannerUIBean(
                            TabInfo(fragment.tabId ?: "", fragment.tabName ?: "", fragment.tabPosition),
                            crossBanner.position,
                            crossBanner.bannerInfoDto
                        )
                        // the banner position lies beyond the loaded posts, retry with the next page
                        if (crossBanner.position + fragment.headCount > fragment.adapter.items.size) {
                            LogUtils.d(
                                TAG,
                                "parseCrossBanner \ncrossDtosBean.getPosition()" + crossBanner.position +
                                    "\nmHeadCount = " + fragment.headCount +
                                    "\nmSmartRecyclerViewBaseAdapter.getDataSource().size() = " +
                                    fragment.adapter.items.size
                            )
                            fragment.crossBannerPos = index
                            break
                        }
                        LogUtils.d(
                            TAG,
                            "parseCrossBanner crossDtosBean.getPosition()" + crossBanner.position +
                                "\nmHeadCount = " + fragment.headCount +
                                "\nmSmartRecyclerViewBaseAdapter.getDataSource().size() = " +
                                fragment.adapter.items.size
                        )
                        fragment.crossBannerPos = crossBanners.size
                        LogUtils.d(TAG, "parseCrossBanner \nmBannerPos = $index")
                        val insertPos = crossBanner.position - 1 + fragment.headCount
                        fragment.adapter.items.add(insertPos, bannerItem)
                        fragment.adapter.notifyItemInserted(crossBanner.position - 1 + fragment.headCount)
                        fragment.crossBannerIds!!.add(crossBanner.id)
                    } else {
                        LogUtils.d(TAG, "parseCrossBanner crossDtosBean null")
                    }
                }
            } else {
                LogUtils.d(TAG, "parseCrossBanner crossDtosBeanList isEmpty")
            }
            // On page 1, navigation entries are filtered by device checks and link targets. The
            // loop runs backwards so removing an entry does not skip the one after it.
            val navigations = threadList.data.navigations
            if (threadList.requestPageNum == 1 && navigations != null && !navigations.isEmpty()) {
                for (i in navigations.size - 1 downTo 0) {
                    val navigation = navigations[i]
                    if (navigation != null) {
                        if ((!AppUtils.isVivoPhone() || DeviceUtils.isRestrictedDevice()) &&
                            navigation.linkDest != null &&
                            navigation.linkDest.contains("https://topic.example/point/")
                        ) {
                            navigations.remove(navigation)
                        }
                        if (DeviceUtils.isRestrictedDevice() && navigation.linkDest != null &&
                            navigation.linkDest.contains("TP2hzhbo7hene0/index.html")
                        ) {
                            navigations.remove(navigation)
                        }
                    }
                }
                // The navigation row is inserted first, so the later head rows push it below them.
                // It is kept in navigationHolder for refreshNavigationIfVisible.
                val navigationData = ForumTabNavigationViewHolder.NavigationData()
                fragment.navigationHolder = navigationData
                navigationData.navigations = navigations
                fragment.adapter.items.add(fragment.headerInsertIndex, fragment.navigationHolder)
                fragment.adapter.notifyItemInserted(fragment.headerInsertIndex)
                fragment.headCount++
            }
            val banners = threadList.data.banners
            // The banner row goes above navigation and counts as one head row.
            if (threadList.requestPageNum == 1 && banners != null && !banners.isEmpty()) {
                fragment.headCount++
                fragment.adapter.items.add(
                    fragment.headerInsertIndex,
                    ForumMainTabBannerViewHolder.BannerData(banners)
                )
                fragment.adapter.notifyItemInserted(fragment.headerInsertIndex)
            }
            // With a large font the tags become an in-list row counted in headCount; otherwise the
            // strip outside the list shows them and no head row is added.
            if (threadList.requestPageNum == 1 && !AddressSplitUtils.isEmpty(fragment.tagList)) {
                if (FontUtils.isLargeFont(fragment.requireContext())) {
                    fragment.tagListLayout.visibility = View.GONE
                    fragment.headCount++
                    fragment.adapter.items.add(
                        fragment.headerInsertIndex,
                        ForumMainTabTagScrollViewHolder.TagItem(fragment.tagList)
                    )
                    fragment.adapter.notifyItemInserted(fragment.headerInsertIndex)
                } else {
                    fragment.tagListLayout.visibility = View.VISIBLE
                    fragment.tagListLayout.setTags(fragment.tagList)
                }
            }
            // A padding row goes on top on page 1: dp4 with tags, dp16 without. It counts as one
            // head row.
            if (threadList.requestPageNum == 1) {
                val tags = fragment.tagList
                if (tags != null && !tags.isEmpty()) {
                    fragment.adapter.items.add(
                        fragment.headerInsertIndex,
                        ForumMainTabPaddingViewHolder.PaddingData(fragment.resources.getDimensionPixelOffset(LibR.dimen.dp4))
                    )
                } else {
                    fragment.adapter.items.add(
                        fragment.headerInsertIndex,
                        ForumMainTabPaddingViewHolder.PaddingData(fragment.resources.getDimensionPixelOffset(LibR.dimen.dp16))
                    )
                }
                fragment.headCount++
            }
            // Head rows and cross banners inserted above posts shift their indices, so every page
            // rebuilds the post id to index map from the final list.
            if (fragment.positionMap != null) {
                val dataSource = fragment.adapter.items
                for (i in 0 until fragment.adapter.items.size) {
                    if (dataSource[i] is PostItem) {
                        val post = (dataSource[i] as PostItem).post
                        fragment.positionMap!![post.tid] = i
                    }
                }
            }
            // After page 1's head rows are settled, exposure learns the head count and the rows
            // are rebound.
            if (threadList.requestPageNum == 1) {
                fragment.exposure!!.setHeadCount(fragment.headCount)
                fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount)
            }
            fragment.page++
            fragment.refreshLayout?.finishRefresh()
        }

        @JvmStatic
        fun handleFeedsError(fragment: DoubleColumnsFragment, result: ForumDoubleFeedsViewModel.RequestResult) {
            if (!result.isSuccess()) {
                if (!TextUtils.isEmpty(result.message)) {
                    Toast.makeText(fragment.context, result.message, Toast.LENGTH_SHORT).show()
                }
                if (fragment.page == 1 && fragment.adapter.itemCount > 10) {
                    fragment.refreshLayout?.finishRefresh()
                } else if (fragment.page == 1) {
                    fragment.loadView.setLoadState(LoadState.FAILED)
                } else {
                    fragment.footerView.setState(3)
                }
            }
        }
    }
}
