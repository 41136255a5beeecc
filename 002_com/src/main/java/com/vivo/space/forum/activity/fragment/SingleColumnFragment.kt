/*
 * Shows one forum tab as a single-column feed of posts, optionally filtered by tag, with paged
 * loading and, when the tab has no tags, pull-to-refresh. Head rows (navigation entries, banner,
 * padding) are added on the first page, and cross banners are mixed in among the posts. The
 * content is inflated from a stub on the first lazy load. requestServerData then fetches a page in
 * a main-scope coroutine, drops posts already shown, converts them to cards on a background
 * dispatcher and appends them. postOffset counts the rows ahead of the posts and drives
 * cross-banner placement and exposure reporting, while positionMap maps post ids to rows so like
 * events reach the right card. Tag changes and refreshes reset the page, offsets and footer before
 * requesting again, and visibility callbacks pause or resume banner auto-play and exposure
 * tracking.
 */
package com.vivo.space.forum.activity.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.widget.PostViewState as ForumPostUiBean
import com.vivo.space.core.utils.DimenUtils
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.RefreshRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.TagVo
import com.vivo.space.forum.utils.ForumCacheManager
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostUtils
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.viewmodel.MainTabFeedsViewModel
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.forum.widget.ForumMainTabBannerViewHolder
import com.vivo.space.forum.widget.ForumMainTabPaddingViewHolder
import com.vivo.space.forum.widget.ForumMainTabTagListLayout
import com.vivo.space.forum.widget.ForumSingleFeedsBannerViewHolder
import com.vivo.space.forum.widget.ForumTabNavigationViewHolder
import com.vivo.space.forum.widget.PostListExposure
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import event.LikeEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.vivo.space.lib.utils.LogUtils as Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.OnPermissionSettingListener
import permission.PermissionHelper
import app.stats.VivoDataReportUtils
import blur.navigation.BottomNavigationManager
import com.torviria.core.utils.VViewUtils
import com.vivo.space.lib.base.BaseApplication

/**
 * Implements both permission callback interfaces so the helper created in onCreate reports grants,
 * denials and dialog events back here; only request code 14 is acted on.
 */
class SingleColumnFragment : BaseFeedsLazyFragment(),
        PermissionHelper.OnPermissionListener, OnPermissionSettingListener {

    /**
     * Read from the "storeId" argument in onCreate and sent with every page request.
     */
    private var storeId: String? = null
    /**
     * Read from the "tagVos" argument; when null or empty the tab shows no tag bar and uses
     * pull-to-refresh instead.
     */
    private var tagVos: ArrayList<TagVo>? = null // 标签列表
    /**
     * Created on page 1 only when the response carries navigations; updateTabNavigation finds this
     * row again by identity to refresh it.
     */
    private var tabNavigationHolder: ForumTabNavigationViewHolder.NavigationData? = null // 板块入口

    private var contentViewStub: ViewStub? = null
    private var recyclerView: RefreshRecyclerView? = null
    private var tagListLayout: ForumMainTabTagListLayout? = null
    private var loadView: SmartLoadView? = null

    /**
     * Rows ahead of the first post: 1 for the refresh row when there are no tags, plus one per
     * head row added on page 1. Example: no tags, with navigation, banner and padding, gives 1 + 3
     * = 4.
     */
    private var postOffset = 0 // 偏移量
    private var exposure: PostListExposure? = null
    private var permissionHelper: PermissionHelper? = null
    /**
     * Index into the response's cross list of the first cross banner not yet placed;
     * insertCrossDtos resumes from it on the next page.
     */
    private var dataStartIndex = 0

    /**
     * Set in onLazyLoad2; decides whether the list has a refresh row and whether page 1 replaces
     * the old rows.
     */
    private var noTags: Boolean = false
    private val mainTabViewModel: MainTabFeedsViewModel by viewModels()
    private val interActionViewModel: InterActionViewModel by viewModels()

    /**
     * Sent as the request's tag id; replaced by the chosen tag's id in onTagSelected.
     */
    private var tagId: String = ""
    /**
     * Next page to request; reset to 1 by a tag change or refresh, and advanced only after a page
     * that has more and yielded new posts.
     */
    private var pageNum: Int = 1

    /** Rows above the first inserted head row: the pull-refresh row, when the list shows one. */
    private var headerCount = 0

    /** Set once the content stub has been inflated; a stub inflates only once. */
    private var lazyLoaded = false

    /**
     * Last index found for the navigation row; kept as it was when the list is empty.
     */
    private var navigationIndex: Int = -1

    // item的位置map，key为postId
    private val positionMap: HashMap<String, Int> = HashMap()

    /**
     * Latest request coroutine; onTagSelected cancels it, and the isActive check after the call
     * keeps a cancelled request from touching the list.
     */
    private var requestJob: Job? = null
    /**
     * Created on first access from the factory list; LazyThreadSafetyMode.NONE means it must only
     * be used from the main thread.
     */
    private val adapter: SmartRecyclerViewBaseAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SmartRecyclerViewBaseAdapter(getFactoryItems())
    }
    /**
     * Built on first use and needs recyclerView already assigned, since it dereferences
     * getRecyclerView() with !!; its retry callback requests the current page again.
     */
    private val loadMoreFooter: ForumLoadMoreFooter by lazy(LazyThreadSafetyMode.NONE) {
        ForumLoadMoreFooter(requireContext(), getRecyclerView()!!) {
            // 加载更多触发重试
            requestServerData()
        }
    }
    /**
     * The shared post-card factories plus the four kinds of row this tab inserts itself: main-tab
     * banner, cross banner, padding and navigation.
     */
    private val itemFactories: ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> by lazy(LazyThreadSafetyMode.NONE) {
        val list = ForumExtend.forumPostListViewHolderCreatorList(this)
        list.addAll(
            listOf<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>(
                ForumMainTabBannerViewHolder.Creator(),
                ForumSingleFeedsBannerViewHolder.ForumSingleFeedsBannerViewHolderFactory(),
                ForumMainTabPaddingViewHolder.HOLDER_TYPE,
                ForumTabNavigationViewHolder.ViewHolderCreator()
            )
        )
        list
    }


    /**
     * Scope for page requests; cancelled in onDestroy.
     */
    private val mainScope: CoroutineScope by lazy(LazyThreadSafetyMode.NONE) {
        MainScope()
    }

    /**
     * Retry from the full-page error: shows the loading state, then requests the current page
     * again.
     */
    private fun reloadData() {
        loadView?.setLoadState(LoadState.LOADING)
        requestServerData()
    }

    /**
     * 标签改变
     */
    private fun onTagSelected(tagVo: TagVo) {
        // Stops the in-flight request for the previous tag before the list is emptied.
        requestJob?.cancel()

        tagId = tagVo.id
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        // 清零清楚数据
        positionMap.clear()
        pageNum = 1
        dataStartIndex = 0

        // Restores the postOffset that onLazyLoad2 set: 1 for the refresh row without tags, 0
        // otherwise.
        if (noTags) {
            postOffset = 1
        } else {
            postOffset = 0
        }

        // The footer's text is emptied and the footer goes back to state 1 before the first page
        // for the new tag loads.
        loadMoreFooter.setNoMoreText("")
        loadMoreFooter.setState(1)
        requestServerData()
        // The click is reported only while the tag bar exists.
        if (tagListLayout != null) {
            ForumMainTabTagListLayout.reportTagClick(
                1,
                position,
                sourceId,
                sourceName,
                tagVo.name
            )
        }
    }

    /**
     * 刷新
     * 有广告，板块入口，先添加PostBean，再添加相应数据
     */
    private fun refreshFeeds() {
        // Only the no-tags list registers this refresh listener, so postOffset restarts at 1 for
        // its refresh row; the old rows are cleared in requestServerData when page 1 arrives.
        pageNum = 1
        postOffset = 1
        dataStartIndex = 0
        loadMoreFooter.setNoMoreText("")
        loadMoreFooter.setState(1)
        requestServerData()

        // Reports the refresh with the tab's name and id.
        val map = HashMap<String, String>()
        map.put("page", sourceName)
        map.put("tab_id", sourceId)
        VivoDataReportUtils.reportEvent("00007|077", map)
    }

    /**
     * Places cross banners among the posts. A cross item's position is 1-based within the post
     * area, so it goes to index position - 1 + postOffset; with position 3 and postOffset 1 it
     * lands at index 3, after one leading row and two posts. An item whose slot is not yet in the
     * list stops the loop and waits for the next page.
     */
    private fun insertCrossDtos(forumMainPageThreadList: ForumMainPageThreadList) {
        val crossList = forumMainPageThreadList.getData().getCrossDtos()
        if (crossList == null || crossList.isEmpty()) {
            return
        }
        // Starts at the first cross item not placed on an earlier page.
        for (index in dataStartIndex until crossList.size) {
            val crossDtosBean = crossList[index]
            val advListBeanList = crossDtosBean.getBannerInfoDto()
            // Cross items without banner info are skipped.
            if (advListBeanList == null) {
                continue
            }
            // Skips the item when the list already holds a CrossDtosBean with the same id.
            val firstOrNull =
                adapter.getItems().firstOrNull { it is ForumMainPageThreadList.DataBean.CrossDtosBean && it.getId() == crossDtosBean.getId() }
            if (firstOrNull != null) {
                continue
            }
            val navigationData =
                ForumSingleFeedsBannerViewHolder.CrossBannerUIBean(
                    TabInfo(sourceId, sourceName, position),
                    crossDtosBean.getPosition(),
                    advListBeanList
                )

            // Example: position 5, postOffset 1 and 4 rows in the list gives 6 >= 4, so this item
            // and all after it wait for more posts.
            if (crossDtosBean.getPosition() + postOffset >= adapter.getItems().size) {
                dataStartIndex = index
                return
            }

            // After a placement the marker moves past the end, so unless a later item is deferred,
            // the next page places none.
            dataStartIndex = crossList.size
            adapter.getItems().add(crossDtosBean.getPosition() - 1 + postOffset, navigationData)
            adapter.notifyItemChanged(crossDtosBean.getPosition() - 1 + postOffset)
        }
    }


    /**
     * Page 1 only. The spacer goes in at getHeaderCount(), the same index used for the navigation
     * and banner rows, so it ends up first, ahead of both. It is 16dp without tags and 4dp under a
     * tag bar.
     */
    private fun addPaddingItem() {
        if (pageNum == 1) {
            val tagList = tagVos
            if (tagList.isNullOrEmpty()) {
                val paddingData = ForumMainTabPaddingViewHolder.PaddingData(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16))
                adapter.getItems().add(getHeaderCount(), paddingData)
            } else {
                val paddingData = ForumMainTabPaddingViewHolder.PaddingData(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4))
                adapter.getItems().add(getHeaderCount(), paddingData)
            }
            // Each head row pushes the posts down by one, hence the increment.
            postOffset += 1
        }
    }



    /**
     * Page 1 only, and only when the response lists navigations; the row is kept in
     * tabNavigationHolder so it can be refreshed later.
     */
    private fun addTabNavigation(forumMainPageThreadList: ForumMainPageThreadList) {
        if (pageNum == 1) {
            val dataBean = forumMainPageThreadList.getData()
            val list = dataBean.getNavigations()
            if (list.isNullOrEmpty()) {
                return
            }
            tabNavigationHolder = ForumTabNavigationViewHolder.NavigationData()
            tabNavigationHolder?.navigations = forumMainPageThreadList.getData().getNavigations()

            adapter.getItems().add(getHeaderCount(), tabNavigationHolder)
            postOffset += 1
        }
    }

    /**
     * Page 1 only; inserted at the same head index as the navigation row, so the banner ends up
     * above it.
     */
    private fun addBanner(forumMainPageThreadList: ForumMainPageThreadList) {
        if (pageNum == 1) {
            val advList = forumMainPageThreadList.getData().getBanners()
            if (advList.isNullOrEmpty()) {
                return
            }

            adapter.getItems().add(
                getHeaderCount(),
                ForumMainTabBannerViewHolder.BannerData(advList)
            )
            postOffset += 1
        }
    }

    private fun getExposure(): PostListExposure? {
        return exposure
    }

    private fun getFactoryItems(): ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> {
        return itemFactories
    }


    /** Post rows start after postOffset head rows; the cards report their position from there. */
    override fun getCount(): Int {
        return postOffset
    }

    private fun getHeaderCount(): Int {
        return headerCount
    }

    private fun setHeaderCount(count: Int) {
        headerCount = count
    }

    private fun getPostOffset(): Int {
        return postOffset
    }

    private fun getPageNum(): Int {
        return pageNum
    }

    private fun getRecyclerView(): RefreshRecyclerView? {
        return recyclerView
    }

    private fun getLoadView(): SmartLoadView? {
        return loadView
    }


    private fun getStoreId(): String? {
        return storeId
    }

    private fun getTagId(): String {
        return tagId
    }

    private fun getPositionMap(): HashMap<String, Int> {
        return positionMap
    }

    /**
     * 获取需要展示的数据
     */
    private suspend fun getUiBeanList(forumInfoList: MutableList<ForumPostListBean>): ArrayList<ForumPostUiBean> {
        // Single-column cards of the page (source 4), every optional field at its default.
        return withContext(Dispatchers.Default) {
            // Runs on Dispatchers.Default and returns one card per post, in input order.
            return@withContext forumInfoList.mapTo(ArrayList()) {
                ForumPostUtils.createSinglePostItem(
                    it, 4, sourceName, sourceId, position, false,
                    null, null, null, null, null, null, null, null, "", 16320
                )
            }
        }
    }

    private fun isNoTags(): Boolean {
        return noTags
    }

    /**
     * 移除重复的帖子数据
     */
    private fun removeDuplicates(forumInfoList: MutableList<ForumPostListBean>) {
        // Drops posts whose id already maps to a row, so a post repeated by a later page is not
        // shown twice. The map is emptied by a tag change and on a no-tags page 1, so page 1 then
        // keeps every post.
        val iterator = forumInfoList.iterator()
        while (iterator.hasNext()) {
            val forumPostListBean = iterator.next()
            if (getPositionMap().get(forumPostListBean.getTid()) != null) {
                iterator.remove()
            }
        }
    }

    private fun setExposure(
        exposure: PostListExposure
    ) {
        this.exposure = exposure
    }

    private fun setPageNum(
        value: Int
    ) {
        this.pageNum = value
    }

    /**
     * 记录位置
     */
    private fun recordPositions(
        forumInfoList: MutableList<ForumPostListBean>,
        dataStartIndex: Int
    ) {
        // Page 1 rescans the whole list, which is rebuilt with its leading rows. Later pages
        // rescan it too, because cross items may sit among the appended posts.
        if (pageNum == 1) {
            // Stores each post's current adapter index, so rows shifted by inserted cross banners
            // or head rows get their new index.
            for ((index, data) in adapter.getItems().withIndex()) {
                if (data is ForumPostUiBean) {
                    positionMap[data.getPost().getTid()] = index
                }
            }
        } else {
            for ((index, data) in adapter.getItems().withIndex()) {
                if (data is ForumPostUiBean) {
                    positionMap[data.getPost().getTid()] = index
                }
            }
        }
    }

    /**
     * A page 1 failure replaces the list with the error view; a later one sets the footer to state
     * 4. A toast shows in both cases.
     */
    private fun showLoadFailed() {
        if (pageNum == 1) {
            loadView?.setLoadState(LoadState.FAILED)
        } else {
            loadMoreFooter.setState(4)
        }
        ForumExtend.showToast(
            DimenUtils.getString(
                R.string.space_forum_load_failed
            )
        )
    }

    /**
     * Looks for the banner root inside the given row and switches its pager's auto-play; rows
     * without a banner are left alone.
     */
    private fun setBannerPlaying(childView: View?,isPlay: Boolean) {
        childView?.let {
            val child = childView.findViewById<View>(R.id.main_tab_banner_root_layout)
            child?.let {
                val simpleBanner: SimpleBanner? =
                    child.findViewById<SimpleBanner>(R.id.banner_vp)
                simpleBanner?.setAutoPlay(isPlay)
            }
        }
    }

    /**
     * Refreshes the navigation row, with itself as payload, only when that row exists and the
     * forum cache holds data.
     */
    private fun updateTabNavigation() {
        if(tabNavigationHolder == null || ForumCacheManager.getInstance().isCacheEmpty) {
            return
        }
        // 通知板块入口刷新
        if (adapter.getItems().isNotEmpty()) {
            navigationIndex = adapter.getItems().indexOf(tabNavigationHolder)
        }
        adapter.notifyItemChanged(navigationIndex, tabNavigationHolder)

    }



    private fun requestServerData() {
        // Does nothing once the fragment is detached.
        if (!isAdded) {
            return
        }

        // Runs on the main thread, so every list change below happens there in the order shown;
        // only the conversions switch to Dispatchers.Default.
        requestJob = mainScope.launch(Dispatchers.Main) {
            val requestBean = ForumMainPageThreadListRequestBean()
            requestBean.setPageNum(getPageNum())
            requestBean.setStoreId(getStoreId())
            requestBean.setTabId(sourceId)
            requestBean.setTagId(getTagId())

            var response: ForumMainPageThreadList?

            try {
                response =
                    ForumKotlinApiService.ServiceFactory.createBbsService()
                        .getForumMainPageThreadList(requestBean);
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled job ends instead of showing the error.
                if (e is CancellationException) throw e
                Logger.e("SingleColumnFragment", "forum main page api failed: ", e)
                showLoadFailed()
                return@launch
            }


            // The full-page loader is hidden before the response is checked; a failure below on
            // page 1 sets it back to FAILED.
            getLoadView()?.setLoadState(LoadState.SUCCESS)

            if (response == null) {
                showLoadFailed()
                return@launch
            }

            // Ignores the result when the fragment detached or the job was cancelled while the
            // request ran.
            if (!isAdded || !isActive) {
                return@launch
            }

            // A non-zero code, or missing data or threads, counts as a failure.
            if (response.getCode() != 0 || response.getData() == null ||
                response.getData().getThreads() == null
            ) {
                showLoadFailed()
                return@launch
            }


            // On a no-tags list, page 1 replaces the old rows; this is how pull-to-refresh drops
            // the previous feed. Tagged lists are emptied in onTagSelected instead.
            if (isNoTags() && getPageNum() == 1) {
                adapter.clearItems()
                adapter.notifyDataSetChanged()
                getPositionMap().clear()
            }

            // updateTabNavigation runs only once this cache is non-empty.
            val cacheData = response.getData().getCacheData()
            if (cacheData != null) {
                ForumCacheManager.getInstance().setCache(cacheData.getContent())
            }

            // The page's contents ("list") become its posts, as the double feeds convert theirs.
            val threads = response.getData().getThreads()!!
            val contents = threads.getContentList()
            if (contents != null) {
                // Replaces the thread list before de-duplication and card creation read it.
                threads.setList(withContext(Dispatchers.Default) {
                    ArrayList(contents.map { ForumPostUtils.convertContentToPostList(it) })
                })
            }

            // Row count before this page's posts are appended.
            val dataStartIndex = adapter.getItems().size

            removeDuplicates(response.getData().getThreads()!!.getList())
            val uiBeanList = getUiBeanList(response.getData().getThreads()!!.getList())

            //帖子数据
            adapter.getItems().addAll(uiBeanList)

            //插入广告
            insertCrossDtos(response)

            //添加板块
            addTabNavigation(response)

            //添加banner
            addBanner(response)

            //添加padding
            addPaddingItem()

            // Runs after all inserts so the stored indexes match the final row order.
            recordPositions(response.getData().getThreads()!!.getList(), dataStartIndex)

            // Rows were added without individual notifications, so the whole list is rebound.
            adapter.notifyDataSetChanged()
            // An empty page after de-duplication ends paging even when the server reports more;
            // otherwise the page number advances for the next load-more.
            if (response.getData().getThreads()!!.isHasNext() && uiBeanList.isNotEmpty()) {
                setPageNum(getPageNum() + 1)
                loadMoreFooter.setState(3)
            } else {
                loadMoreFooter.setNoMoreText(getString(R.string.space_forum_no_more_list_content))
                loadMoreFooter.setState(2)
            }
            // Built with postOffset after this page's head rows, so card positions count from the
            // first post.
            val exposure = PostListExposure(
                getPostOffset(),
                position,
                sourceName,
                sourceId,
            )
            // The previous tracker is detached first, so only one exposure listener is on the
            // list.
            getExposure()?.let { getRecyclerView()?.removeOnScrollListener(it) }
            setExposure(exposure)
            getRecyclerView()?.addOnScrollListener(getExposure()!!)
            // Without a recycler view the chain yields null, and the load is treated as failed.
            getRecyclerView()?.refreshComplete() ?: showLoadFailed()
        }
    }

    /**
     * Passes the grant straight to the helper.
     */
    override fun onPermissionsGranted(value: Int) {
        permissionHelper!!.notifyPermissionsGranted()
    }

    /**
     * The content starts below the forum's top bar: the parent ForumFragment's top padding, or
     * calcTopInset when the page is shown elsewhere (as MultiFeedsFragment places its list).
     */
    private fun bindContentView(contentView: View?) {
        contentView ?: return
        val top = (parentFragment as? ForumFragment)?.getForumTopPadding()
            ?: ForumExtend.calcTopInset(BaseApplication.getInstance())
        contentView.setPadding(contentView.paddingLeft, top, contentView.paddingRight, contentView.paddingBottom)
    }

    /**
     * The list ends above the bottom navigation bar: its bottom padding follows the bar's height,
     * as on the switchable feed.
     */
    private fun onContentViewCreated() {
        BottomNavigationManager.getInstance().computeBottomNavHeight(activity) { height ->
            recyclerView?.let { VViewUtils.setPaddingBottom(it, height) }
        }
    }

    /**
     * Jumps to the first row without animation.
     */
    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Starts or stops the banner's auto-play when its row may be on screen. The banner is looked
     * for at getHeaderCount() + 1; with header count 1, that is index 2.
     */
    private fun updateBannerState(isPlay: Boolean) {
        val recyclerView = recyclerView ?: return
        val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        // Banner 紧跟在 header 与 padding 之后
        val bannerIndex = getHeaderCount() + 1
        // The banner row is above the first visible row, so there is nothing to change.
        if (firstVisibleItem > bannerIndex) {
            return
        }

        val viewHolder1 = recyclerView.findViewHolderForAdapterPosition(bannerIndex)
        // No banner holder is bound at that index, as on pages without a banner.
        if (viewHolder1 !is ForumMainTabBannerViewHolder) {
            return
        }

        val viewAtPosition = recyclerView.layoutManager?.findViewByPosition(bannerIndex)
        setBannerPlaying(viewAtPosition, isPlay)
        // Playing also restarts the holder's own auto-play, beyond the pager flag set above.
        if(isPlay) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(bannerIndex)
            if (viewHolder is ForumMainTabBannerViewHolder) {
                viewHolder.startAutoPlay()
            }
        }
    }

    /**
     * Banner auto-play stops when the page pauses.
     */
    override fun onLazyPause() {
        updateBannerState(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments fill the store id, tags and the tab's id, name and position used in requests
        // and reports; missing tab id or name keeps the inherited value.
        val bundle = arguments
        if (bundle != null) {
            storeId = bundle.getString("storeId")
            bundle.getString("tabId")?.let {
                sourceId = it
            }
            tagVos = bundle.getParcelableArrayList("tagVos")
            bundle.getString("tabName")?.let {
                sourceName = it
            }
            position = bundle.getInt("tabPosition")
        }

        // The helper is built from the context and told to report results back to this fragment.
        permissionHelper = context?.let { PermissionHelper(it) }

        permissionHelper!!.setOnPermissionListener(this)
        permissionHelper!!.setOnPermissionSettingListener(this)
    }

    override fun onPermissionsDenied(noPermis: ArrayList<String>, requestCode: Int) {
        // 14：读取手机状态权限的请求码
        if (requestCode == 14) {
            val groups: ArrayList<String> =
                permissionHelper!!.getDeniedPermissions(arrayOf("android.permission.READ_PHONE_STATE"))
            permissionHelper!!.showPermissionDialog(groups, false, requestCode)
        }
    }

    /**
     * On becoming visible, exposure tracking resumes, the navigation row refreshes and the banner
     * plays; on hiding, tracking pauses and the banner stops.
     */
    override fun onVisibilityChanged(refresh: Boolean) {
        onExposureChanged(refresh)
        if(refresh) {
            updateTabNavigation()
        }
        updateBannerState(refresh)
    }

    /**
     * Before the first page loads there is no tracker, and neither branch does anything.
     */
    fun onExposureChanged(refresh: Boolean) {
        if (refresh) {
            recyclerView?.let { getExposure()?.onResume(it) }
        } else {
            getExposure()?.onPause()
        }
    }

    /**
     * Acts only when the parent is visible too, so a resumed page inside a hidden parent does not
     * start the banner.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        if(isParentVisible) {
            updateTabNavigation()
            updateBannerState(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array counts as granted. Otherwise a grant is notified when nothing
        // was denied, and the denied list is passed on in both cases.
        if (requestCode == 14) {
            if (permissions.isNotEmpty()) {
                val deniedList = permissionHelper!!.getDeniedPermissions(permissions)
                if (deniedList.isEmpty()) {
                    permissionHelper!!.notifyPermissionsGranted()
                }
                permissionHelper!!.handlePermissionsResult(requestCode, deniedList, grantResults)
            } else {
                permissionHelper!!.notifyPermissionsGranted()
            }
        }
    }


    /**
     * Dialog cancellations need no handling here.
     */
    override fun onSettingDialogCancel(value: Int) {}
    override fun onPermissionDialogCancel(value: Int) {}

    /**
     * Same effect on the navigation row and banner as onVisibilityChanged, driven by the
     * visibility hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser) {
            updateTabNavigation()
        }
        updateBannerState(isVisibleToUser)
    }

    /** The content is built on the page's first resume (BaseLazyFragment's lazy load). */
    override fun onLazyLoad2() {
        if (lazyLoaded) {
            return
        }
        val renderView = contentViewStub?.inflate()

        lazyLoaded = true
        bindContentView(renderView)

        // Views are looked up in the inflated content; the page shows loading until the first
        // response.
        loadView = renderView!!.findViewById<SmartLoadView>(R.id.load_view)
        loadView?.setLoadState(LoadState.LOADING)
        tagListLayout = renderView.findViewById(R.id.tag_list)
        loadView?.setRetryClickListener {
            reloadData()
        }

        recyclerView = renderView.findViewById<RefreshRecyclerView>(R.id.rv)

        recyclerView?.setLayoutManager(LinearLayoutManager(getContext()))

        // The cards' follow, like and feedback actions go to the interaction view model.
        adapter.addListener(interActionViewModel.getBinder())
        recyclerView?.setAdapter(adapter)
        // The request goes out before noTags and postOffset are set below. Its coroutine is
        // dispatched to the main thread, so it is handled after this method has set them.
        requestServerData()

        // Each row starts its banner when attached and stops it when detached, so off-screen
        // banners do not auto-play.
        recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(childView: View) {
                    setBannerPlaying(childView, true)
                }
                override fun onChildViewDetachedFromWindow(childView: View) {
                    setBannerPlaying(childView, false)
                }
            }
        )

        // The tag bar is wired only when tags exist; picking a tag reloads the list for it.
        if (!tagVos.isNullOrEmpty()) {
            tagListLayout?.setOnTagSelectedListener { onTagSelected(it) }
            tagListLayout?.setTagList(tagVos!!)
        }

        onContentViewCreated()

        recyclerView?.let {
            ForumExtend.initFeedsRecyclerView(it)
        }

        // True when the tab has no tags: none passed (as the forum tab passes none) or an empty list.
        noTags = tagVos.isNullOrEmpty()
        // 无标签数据时手动设置一项padding高度
        if (noTags) {
            // One header row for the refresh row; pull-to-refresh reloads page 1.
            postOffset = 1
            setHeaderCount(1)
            recyclerView?.setRefreshListener {
                refreshFeeds()
            }
        } else {
            // With tags there is no refresh row, and the header offset is 0.
            postOffset = 0
            setHeaderCount(postOffset)
            adapter.removeRefreshItem()
        }

        // When the screen level changes, the navigation row is rebound, a new layout manager is
        // set and every row is rebound.
        mainTabViewModel.screenLevel.observe(this) {
            // 通知板块入口刷新
            for ((position, data) in adapter.getItems().withIndex()) {
                if (data is ForumTabNavigationViewHolder.NavigationData) {
                    adapter.getItems()[position] as ForumTabNavigationViewHolder.NavigationData
                    adapter.notifyItemChanged(position)
                    break
                }
            }
            // 更新recyclerView布局
            recyclerView?.setLayoutManager(LinearLayoutManager(getContext()))
            // 刷新数据
            adapter
                .notifyItemRangeChanged(0, adapter.getItemCount())
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the screen level, which triggers the observer set up in onLazyLoad2.
        mainTabViewModel.updateScreenLevel(requireActivity(), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Only the outer layout and the stub are inflated here; the list is built in onLazyLoad2.
        val view: View = inflater.inflate(R.layout.space_forum_fragment_single_column, container, false)

        contentViewStub = view.findViewById<ViewStub>(R.id.content_view_stub)
        return view
    }

    override fun onDestroy() {
        // Cancels any running request before the fragment goes away; launches on this scope do
        // nothing afterwards.
        mainScope.cancel()
        super.onDestroy()
    }


    /**
     * Keeps like state in step with other screens: the post's row is found through positionMap,
     * and its like flag and count change. Example: with 10 likes, a like event gives 11 and an
     * unlike gives 9.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(updateLikeStateEventBusEntity: LikeEvent) {
        val postId = updateLikeStateEventBusEntity.getTid()
        val isLiked = updateLikeStateEventBusEntity.isLike()

        val index = positionMap[postId]
        // Posts not on this page are ignored.
        if (index != null) {
            val data = adapter.getItems().get(index)
            if (data is ForumPostUiBean) {
                data.getPost().setMyLike(isLiked)
                // 更新点赞数量
                val changeCount = data.getPost()
                val likeNum = if (isLiked) changeCount.getLikes() + 1 else changeCount.getLikes() - 1
                changeCount.setLikes(likeNum)
                // 刷新列表
                adapter.notifyItemChanged(index)
            }
        }
    }
}
