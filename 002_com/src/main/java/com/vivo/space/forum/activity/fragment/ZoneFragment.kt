/*
 * Shows the forum's zone directory. A left column of classes (classRv) sits beside a grid of zones
 * (mainRv), under an app bar that holds often-visited zones and a recommendation banner. The
 * content lives in a ViewStub that onCreateView captures and onLazyLoad2 inflates; until then the
 * view fields are null and smartLoadView is unset. ZoneListViewModel LiveData fills classList and
 * itemList, and the class adapter and the MultiTypeAdapter display those same list objects.
 * Scrolling the grid maps its first visible item to a class and restyles the column through
 * selectClassItem. App bar offsets drive the rounded clip and the parent ForumFragment's blur.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.fenlalin.autocheck.AutoCheckClickListener
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.torviria.core.utils.G2CornerUtil
import com.torviria.core.utils.VViewUtils
import com.vivo.push.PushSwitchChecker
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.db.ZoneListDto
import com.vivo.space.forum.entity.ForumZoneListBean
import com.vivo.space.forum.normalentity.ZoneSelectedEvent
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumZoneBannerJumpType
import com.vivo.space.forum.utils.ZoneListExposure
import com.vivo.space.forum.view.CustomCoordinatorLayout
import com.vivo.space.forum.view.CustomHFRecyclerview
import com.vivo.space.forum.view.CustomOftenUsedZoneRv
import com.vivo.space.forum.viewholder.ZoneListClickDelegate
import com.vivo.space.forum.viewholder.ZoneListLastSpaceViewDelegate
import com.vivo.space.forum.viewholder.ZoneTabClassificationViewDelegate
import com.vivo.space.forum.viewmodel.ZoneListViewModel
import com.vivo.space.forum.widget.EventListener2
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import account2.LoginHelper
import app.device.SystemInfoUtils
import app.display.FontSizeUtil
import model.LoginEventModel
import blur.navigation.BottomNavigationManager
import event.RefreshEvent
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.anim.TorviRiaUtils

/**
 * Its onEvent, from EventListener2, scrolls the grid to the top and expands the app bar. Nearly
 * every view field is reached through ?. because it stays null until onLazyLoad2 runs. viewStub
 * and smartLoadView are lateinit instead, so reading them before onCreateView or onLazyLoad2
 * respectively throws UninitializedPropertyAccessException.
 */
@Suppress("unused")
class ZoneFragment : BaseLazyFragment(), EventListener2 {
    /**
     * Assigned in onCreateView and inflated in onLazyLoad2. A ViewStub leaves the hierarchy when
     * it inflates, so onLazyLoad2 can run only once per created view.
     */
    private lateinit var viewStub: ViewStub
    /**
     * Read from the IS_DEFAULT_TAB argument. When true, onLazyLoad2 skips showing the LOADING
     * state before the first fetch.
     */
    private var isDefaultTab = false
    private var mainRv: CustomHFRecyclerview? = null
    private lateinit var smartLoadView: SmartLoadView
    private var classRv: CustomHFRecyclerview? = null
    private var noUsedHint: TextView? = null
    private var oftenLayout: View? = null
    private var classAdapter: RecyclerViewQuickAdapter<Any>? = null
    private var appBarLayout: AppBarLayout? = null
    private var oftenAdapter: RecyclerViewQuickAdapter<Any>? = null
    private var myZoneTv: SpaceTextView? = null
    private var oftenAreaLeadIcon: ImageView? = null
    private var oftenRv: CustomOftenUsedZoneRv? = null
    private var recommendBanner: SimpleBanner? = null
    private var bannerAdapter: ZoneBannerAdapter? = null
    private var bottomLayout: ViewGroup? = null
    /**
     * The banner item now on screen. It is set when the first banner data arrives and on each page
     * change. reportZoneStat reads it and reports nothing while it is null.
     */
    private var recommendData: ForumZoneListBean.ForumRecommendDataBean? = null
    private var rvDarkTopView: View? = null
    private var contentRootLayout: FrameLayout? = null
    private var zoneMainContent: CustomCoordinatorLayout? = null
    /**
     * The last verticalOffset from the app bar: 0 when fully expanded, growing more negative as it
     * collapses. onResume passes it back to the parent so the parent's blur matches after the
     * fragment returns.
     */
    private var appBarOffset = 0
    /**
     * These three cursor sizes are in pixels. They are resolved in onLazyLoad2 before classAdapter
     * exists, so every class bind reads set values. In domestic style the cursor uses a margin of
     * 0 and classHeightLarge; otherwise it uses classTopMargin and classHeight.
     */
    private var classTopMargin = 0
    private var classHeightLarge = 0
    private var classHeight = 0
    /**
     * Records the last clip state passed to updateBottomOutline. The class bind reads it to choose
     * the first class's night background, and onConfigurationChanged hands it back to
     * updateTopDivider.
     */
    private var outlineClipped = false
    /**
     * Read from the IS_SELECT_TAG argument. When true, the banner and the my-zone entry are
     * hidden, and the backgrounds use the select-tag colors instead of transparency.
     */
    private var selectTag = false

    /**
     * onLazyLoad2 points its items at itemList. The span lookup and ShopItemDecorator both index
     * adapter.items by adapter position, so they must see the same list that mainRv shows.
     */
    private val multiTypeAdapter: MultiTypeAdapter by lazy(LazyThreadSafetyMode.NONE) { MultiTypeAdapter() }

    /**
     * Holds the zone items from zoneItems plus one trailing ClassSpaceItter. The scroll listener
     * and scrollToZone index into it by adapter position.
     */
    private val itemList = ArrayList<Any>()

    private val zoneViewModel: ZoneListViewModel by viewModels()

    /**
     * Serves two roles at once: it is added to mainRv as a scroll listener, and the visibility and
     * lazy pause/resume callbacks pause and resume it directly.
     */
    private val exposure: ZoneListExposure by lazy(LazyThreadSafetyMode.NONE) {
        ZoneListExposure()
    }

    /**
     * Splits the horizontal gap between grid columns. The first column gets half the spacing on
     * its right, and every later column gets half on its left. With spacing 32 px in two columns,
     * column 0 gets right 16 and column 1 gets left 16, so 32 px separates them.
     */
    class ShopItemDecorator(private val adapter: MultiTypeAdapter, private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed. The range
            // check skips that case and any position outside the adapter's items.
            val adapterPosition = parent.getChildAdapterPosition(view)
            if (adapterPosition >= 0 && adapterPosition < adapter.items.size) {
                val layoutManager = parent.layoutManager
                // Only a GridLayoutManager has spans. Under any other manager the method returns
                // and leaves the offsets that super set.
                val gridLayoutManager = if (layoutManager is GridLayoutManager) {
                    layoutManager
                } else {
                    null
                } ?: return
                val spanCount = gridLayoutManager.spanCount
                // A single-column grid needs no horizontal split.
                if (spanCount <= 1) {
                    return
                }
                val itemData = adapter.items[adapterPosition]
                // Class headers and the trailing space item span the full row, so they get no
                // column offsets.
                if (itemData !is ZoneListDto) {
                    return
                }
                // For a single-span item, the span index is its column: 0 is the leftmost.
                val spanIndex =
                    gridLayoutManager.spanSizeLookup?.getSpanIndex(adapterPosition, spanCount)
                        ?: return
                // Integer division, so an odd spacing loses one pixel. For example, 33 gives 16 on
                // each side, 32 in total.
                val halfSpacing = spacing / 2

                if (spanIndex == 0) {
                    outRect.left = 0
                    outRect.right = halfSpacing
                } else {
                    outRect.left = halfSpacing
                    outRect.right = 0
                }
            }
        }
    }

    /**
     * A single lazy instance lets the removeItemDecoration call in updateLayoutManager find the
     * decoration added on the previous call. Spacing therefore does not stack when the grid is
     * rebuilt on a configuration change.
     */
    private val itemDecorator: ShopItemDecorator by lazy { ShopItemDecorator(multiTypeAdapter, ResourceUtils.getDimensionPixelSize(
        LibR.dimen.dp32, BaseApplication.getInstance())) }

    /**
     * Runs from onLazyLoad2 and onConfigurationChanged. It first sizes the class column by screen
     * type: 0 gives dp52, 1 gives dp82, anything else dp135. It then builds a fresh grid for
     * mainRv. Screen types 0 and 1 give one column, 2 gives two, and anything higher gives three.
     * onLazyLoad2 overrides the class width again after its call, but onConfigurationChanged does
     * not.
     */
    private fun updateLayoutManager() {
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        when (screenType) {
            0 -> classRv?.layoutParams?.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp52, context)
            1 -> classRv?.layoutParams?.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp82, context)
            else -> classRv?.layoutParams?.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp135, context)
        }
        // The decoration is removed first and added back only when the new grid has more than one
        // column. This keeps one copy at most and none in a single column.
        mainRv?.removeItemDecoration(itemDecorator)
        val newColumnCount = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        val columnCount = when (newColumnCount) {
            0 -> 1
            1 -> 1
            2 -> 2
            else -> 3
        }
        // A new GridLayoutManager is built on each call. Assigning it to mainRv replaces the old
        // one and re-lays out the items.
        val layoutManager = GridLayoutManager(context, columnCount)

        if (columnCount > 1) {
            // Class headers and the trailing space item take the full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The span lookup reads multiTypeAdapter.items at layout time. In a 3-column grid,
                // a DataBean returns 3 and so fills a row, while each ZoneListDto returns 1 and
                // shares a row with two others.
                override fun getSpanSize(position: Int): Int {
                    val itemType = multiTypeAdapter.items[position]
                    return when (itemType) {
                        is ForumZoneListBean.DataBean -> columnCount
                        is ZoneListLastSpaceViewDelegate.ClassSpaceItter -> columnCount
                        is ZoneListDto -> 1
                        else -> 1
                    }
                }
            }
            mainRv?.addItemDecoration(itemDecorator)
        }
        mainRv?.layoutManager = layoutManager
    }

    /**
     * The same list object is handed to classAdapter. The zoneList observer clears and refills it
     * in place so the adapter sees new classes. selectClassItem and updateTopDivider change the
     * status styles of its items.
     */
    private val classList = ArrayList<ForumZoneListBean.DataBean>()

    /**
     * The class index last picked by the grid scroll listener, or -1 before any scroll or when no
     * class matches. selectClassItem is called only when this value changes.
     */
    private var currentClassIndex = -1

    /**
     * Builds the report map from recommendData. For an H5 or deeplink banner, statId is the link
     * URL; otherwise it is the content id. A null field becomes an empty value. isBannerClick
     * selects between two event ids: true comes through reportRecommendClick, false from the
     * banner's first item and page changes.
     */
    private fun reportZoneStat(clickPos: String?, isBannerClick: Boolean) {
        val eventId = if (isBannerClick) "001|028|01|077" else "001|028|02|077"
        recommendData?.let {
            val mapExt = HashMap<String, String>()
            mapExt["statId"] =
                if (it.getType() == ForumZoneBannerJumpType.H5_TYPE.typeValue || it.getType() == ForumZoneBannerJumpType.DEEPLINK_TYPE.typeValue
                ) it.getLinkTypeDto()?.linkUrl ?: "" else it.getContentId() ?: ""
            mapExt["statTitle"] = it.getTitle() ?: ""
            mapExt["forum_id"] = it.getNativeForumBaseVo()?.forumId ?: ""
            mapExt["forum_name"] = it.getNativeForumBaseVo()?.name ?: ""
            mapExt["statType"] = it.getType().toString()
            // A null clickPos leaves the clickPos key out of the map entirely.
            clickPos?.let {
                mapExt["clickPos"] = it
            }
            VivoDataReportUtils.reportTraceImmediateEvent(
                1, eventId,
                mapExt
            )
        }
    }

    /**
     * Returns early while the fragment is detached. Otherwise exposure resumes on mainRv when the
     * fragment becomes visible and pauses when it becomes hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (!isAdded) {
            return
        }
        if (visible) {
            mainRv?.let { exposure.resumeExposure(it) }
        } else {
            exposure.pauseExposure()
        }
    }

    /**
     * Builds the whole screen on the first lazy load. In order, it inflates the stub and finds the
     * views, then registers LiveData observers with the fragment as owner. Next it sets up both
     * adapters and the scroll and offset listeners, and finally it starts the first fetch. Because
     * the observers come before loadZoneList, none of the results can arrive unobserved.
     */
    override fun onLazyLoad2() {
        val view = viewStub.inflate()
        contentRootLayout = view.findViewById(R.id.content_root_layout)
        mainRv = view.findViewById(R.id.mainrv)
        bottomLayout = view.findViewById(R.id.bottom_layout)
        oftenLayout = view.findViewById(R.id.often_layout)
        smartLoadView = view.findViewById(R.id.load_view)
        zoneMainContent = view.findViewById(R.id.zone_main_content)
        // The load view's background follows night mode only outside select-tag mode. A null
        // context falls to the light drawable.
        if (!selectTag) {
            val ctx = context
            if (ctx != null && LibExtendHelper.isContextNightMode(ctx)) {
                smartLoadView.setLoadLayoutBackgroundRes(R.drawable.space_forum_zone_fragment_dark_bg)
            } else {
                smartLoadView.setLoadLayoutBackgroundRes(R.drawable.space_forum_zone_fragment_bg)
            }
        }
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        noUsedHint = view.findViewById(R.id.no_used_tv_hint)
        classRv = view.findViewById(R.id.class_rv)
        myZoneTv = view.findViewById(R.id.my_zone_tv)
        myZoneTv?.setOnClickListener(AutoCheckClickListener(this, 1))
        oftenAreaLeadIcon = view.findViewById(R.id.often_area_lead_icon)
        oftenRv = view.findViewById(R.id.used_rv)
        recommendBanner = view.findViewById(R.id.recommended_zone_banner_vp)
        rvDarkTopView = view.findViewById(R.id.rv_dark_top_view)
        // PushSwitchChecker sets the first visibility of the my-zone entry. The oftenVisitData
        // observer and login events can change it later.
        if (PushSwitchChecker.isEnabled()) {
            oftenAreaLeadIcon?.visibility = View.VISIBLE
            myZoneTv?.visibility = View.VISIBLE
        } else {
            oftenAreaLeadIcon?.visibility = View.GONE
            myZoneTv?.visibility = View.GONE
        }

        // Runs before mainRv gets its adapter. The span lookup reads the adapter's items only
        // during layout, and by then items has been assigned further down this method.
        updateLayoutManager()
        if (selectTag) {
            myZoneTv?.visibility = View.GONE
            oftenAreaLeadIcon?.visibility = View.GONE
            recommendBanner?.visibility = View.GONE
        } else {
            contentRootLayout?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.transparent))
        }
        // A true value on this LiveDataBus channel makes the view model refetch the often-visited
        // zones. Any other value is ignored.
        LiveDataBus.getInstance().getChannel("update_com_used_zone_by_insert")
            .observe(this) { result ->
                if (result == true) {
                    zoneViewModel.updateOftenVisitData()
                }
            }
        // Refills classList in place and marks the first class SELECTED and the second, if
        // present, SELECTEDBOTTOM. This is the same pair of styles selectClassItem(0) gives those
        // two items.
        zoneViewModel.zoneList.observe(this) { list ->
            classList.clear()
            classList.addAll(list)
            classList[0].setStatusStyle(ZoneClassStyle.SELECTED)
            if (classList.size > 1) {
                classList[1].setStatusStyle(ZoneClassStyle.SELECTEDBOTTOM)
            }
            classAdapter?.notifyDataSetChanged()
        }
        // Any often-visited result marks loading as SUCCESS. With an empty list, the whole often
        // area is hidden when the push switch is off; when it is on, the "no used" hint shows
        // instead. The app bar background depends on selectTag in both cases.
        zoneViewModel.oftenVisitData
            .observe(this) { item ->
                smartLoadView.setLoadState(LoadState.SUCCESS)
                if (item.info.isEmpty()) {
                    oftenRv?.visibility = View.GONE
                    if (!PushSwitchChecker.isEnabled()) {
                        oftenLayout?.visibility = View.GONE
                        if (selectTag) {
                            appBarLayout?.setBackgroundResource(R.drawable.space_forum_common_used_bg)
                        } else {
                            appBarLayout?.setBackgroundResource(LibR.color.transparent)
                        }
                    } else {
                        noUsedHint?.visibility = View.VISIBLE
                        oftenRv?.visibility = View.GONE
                        if (selectTag) {
                            appBarLayout?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f7f7f7))
                        } else {
                            appBarLayout?.setBackgroundResource(LibR.color.transparent)
                        }
                    }
                } else {
                    noUsedHint?.visibility = View.GONE
                    oftenLayout?.visibility = View.VISIBLE
                    oftenRv?.visibility = View.VISIBLE
                    if (PushSwitchChecker.isEnabled() && !selectTag) {
                        oftenAreaLeadIcon?.visibility = View.VISIBLE
                        myZoneTv?.visibility = View.VISIBLE
                    }
                    // The list is capped at the first 10 zones. For example, 14 become 10.
                    // item.info is reassigned, so the adapter built or updated below receives the
                    // capped list.
                    if (item.info.size > 10) {
                        item.info = item.info.subList(0, 10)
                    }
                    // Interception on the custom row is turned on only when it holds 5 or more
                    // zones.
                    oftenRv?.setInterceptEnabled(item.info.size >= 5)
                    val adapter = oftenAdapter
                    // The adapter and its horizontal LinearLayoutManager are created on the first
                    // non-empty result. Later results only swap the adapter's data and rebind it.
                    if (adapter == null) {
                        oftenAdapter = object : RecyclerViewQuickAdapter<Any>(item.info) {
                            override fun getLayoutId(viewType: Int): Int {
                                // The layout is chosen when a view is created, from the font level
                                // at that moment. onConfigurationChanged only rebinds, so views
                                // that already exist keep their layout.
                                return if (!FontSizeUtil.isLargeFontLevel(context)) {
                                    R.layout.space_forum_zone_fragment_often_visit_sub_item_view
                                } else {
                                    R.layout.space_forum_zone_fragment_often_visit_sub_big_font_item_view
                                }
                            }

                            override fun onBindView(holder: VH, item: Any?, position: Int) {
                                val dto = item as ZoneListDto
                                // The report is sent from onBindView, so a zone is reported again
                                // each time its view is rebound, for example after scrolling back
                                // or a data refresh.
                                VivoDataReportUtils.reportTraceImmediateEvent(
                                    1, "001|026|02|077", hashMapOf(
                                        "forum_id" to dto.forumId,
                                        "forum_name" to dto.name
                                    )
                                )
                                val logo = holder.findView(R.id.zone_icon) as ImageView
                                val tvZoneName = holder.findView(R.id.zone_name) as SpaceTextView
                                val tvZoneRoot: View = holder.findView(R.id.root)
                                dto.iconApp?.let { icon ->
                                    ForumExtend.loadStaticImage(
                                        icon, logo.context, logo, false
                                    )
                                }
                                // Clears the image when there is no icon, so a recycled holder
                                // does not keep the previous zone's logo.
                                if (dto.iconApp == null) logo.setImageDrawable(null)
                                tvZoneName.text = dto.name
                                holder.itemView.setOnClickListener(
                                    ActionClickListener2(
                                        0,
                                        dto,
                                        this@ZoneFragment
                                    )
                                )
                                val layoutParams =
                                    tvZoneRoot.layoutParams as RecyclerView.LayoutParams
                                // The last zone gets a dp12 right margin. The others get dp2 on
                                // screen type 1 and dp8 on any other type.
                                if (position == this.getData().size - 1) {
                                    layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, context)
                                } else {
                                    if (ScreenSizeUtil.getScreenType(context) == 1) {
                                        layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, context)
                                    } else {
                                        layoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, context)
                                    }
                                }
                                tvZoneRoot.layoutParams = layoutParams
                            }
                        }
                        oftenRv?.layoutManager = LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        oftenRv?.adapter = oftenAdapter
                    } else {
                        adapter.setDataList(item.info)
                        oftenAdapter?.notifyDataSetChanged()
                    }
                }
            }
        // Used only outside select-tag mode and with a non-empty list. The banner adapter is built
        // on the first such result, and while bannerAdapter is set, later results change nothing.
        // The page listener keeps the item.info list from that first result.
        zoneViewModel.recommendData
            .observe(this) { item ->
                if (!selectTag && item.info.isNotEmpty()) {
                    recommendBanner?.visibility = View.VISIBLE
                    if (bannerAdapter == null) {
                        val adapter = ZoneBannerAdapter(this, item.info, requireContext())
                        bannerAdapter = adapter
                        recommendBanner?.updateBannerData(adapter)
                        recommendBanner?.setPageChangeListener(object : OnPageChangeAdapter() {
                            override fun onPageSelected(position: Int) {
                                val bigPicData = item.info.get(position)
                                recommendData = bigPicData
                                reportZoneStat("", false)
                            }
                        })
                        if (item.info.isNotEmpty()) {
                            // The first page is recorded and reported here, without waiting for a
                            // page change.
                            recommendData = item.info.get(0)
                            reportZoneStat("", false)
                        }
                    }
                }
            }
        // A view-model error shows a toast with the message and switches the load view to FAILED,
        // which exposes the retry action.
        zoneViewModel.errorMessage
            .observe(this) { message ->
                showLoadFailed(message)
            }
        // A ClassSpaceItter is always appended after the zone items. It spans the full row in
        // multi-column grids and maps to no class when scrolled to.
        zoneViewModel.zoneItems
            .observe(this) { items ->
                itemList.clear()
                // The load view is set to SUCCESS before the list is refilled.
                // notifyDataSetChanged then rebinds the grid from the new itemList.
                smartLoadView.setLoadState(LoadState.SUCCESS)
                itemList.addAll(items)
                itemList.add(ZoneListLastSpaceViewDelegate.ClassSpaceItter())
                multiTypeAdapter.notifyDataSetChanged()
            }

        // These sizes are resolved from the activity and read by every later class bind.
        classTopMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, activity)
        classHeightLarge = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp9, activity)
        classHeight = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, activity)
        myZoneTv?.let {
            ForumExtend.setClickListeners(it, {
                goToMineZone()
            }, oftenAreaLeadIcon)
        }
        rvDarkTopView?.let { LibExtendHelper.setViewNightMode(0, it) }
        appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                LogUtils.verbose(
                    "ZoneFragment",
                    "verticalOffset:$verticalOffset" + " appBarlayout:" + appBarLayout.height + "-" + appBarLayout.totalScrollRange
                )
                // Clipping stays on unless the bar has collapsed fully. With totalScrollRange 300,
                // an offset of 0 or -120 clips, while -300 removes the clip. Both in-between and
                // expanded states pass true.
                if (verticalOffset == 0) {
                    updateBottomOutline(true)
                } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    updateBottomOutline(false)
                } else {
                    updateBottomOutline(true)
                }
            })
        // The class column is a vertical LinearLayoutManager. selectClassItem casts it back to
        // LinearLayoutManager to read the visible range.
        classRv?.layoutManager = LinearLayoutManager(context)
        classAdapter = object : RecyclerViewQuickAdapter<Any>(classList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_forum_zone_fragment_class_sub_item
            }

            // Styles one class row from its status style, set by the zoneList observer or
            // selectClassItem. It also sets the cursor's size and animation, the text size, color
            // and alpha, and the row height. Each bind attaches a new expand listener that carries
            // the current position.
            override fun onBindView(holder: VH, item: Any?, position: Int) {
                val styleBean = item as ForumZoneListBean.DataBean
                val mRoot = holder.findView(R.id.root) as RelativeLayout
                val indexTitle = holder.findView(R.id.index_title) as SpaceTextView
                val cursor = holder.findView(R.id.cursor) as LottieAnimationView
                val contentLayout = holder.findView(R.id.content_layout) as SpaceRelativeLayout
                LibExtendHelper.setViewNightMode(0, contentLayout)
                if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                    mRoot.setBackgroundColor(ResourceUtils.getColor2(LibR.color.black))
                } else {
                    mRoot.setBackgroundColor(ResourceUtils.getColor2(LibR.color.white))
                }
                indexTitle.text = styleBean.getName()
                // The cursor is resized only when its layout params are RelativeLayout params.
                // Other params keep their size.
                if (cursor.layoutParams is RelativeLayout.LayoutParams) {
                    var margin = classTopMargin
                    var height = classHeight
                    if (TorviRiaUtils.isDomesticStyle()) {
                        margin = 0
                        height = classHeightLarge
                    }
                    (cursor.layoutParams as RelativeLayout.LayoutParams).topMargin = margin
                    (cursor.layoutParams as RelativeLayout.LayoutParams).height = height
                }
                // Returns early if the cursor is already visible, so rebinding a selected row does
                // not restart its highlight animation. Hiding the cursor cancels any running
                // animation first.
                fun playCursorAnimation(play: Boolean) {
                    if (play) {
                        if (cursor.visibility == View.VISIBLE) {
                            return
                        }
                        cursor.visibility = View.VISIBLE
                        val animAsset = TorviRiaUtils.getHighlightAnimationAsset(SystemInfoUtils.isIqooDeviceByModelName())
                        cursor.apply {
                            setAnimation(animAsset)
                            playAnimation()
                        }
                    } else {
                        if (cursor.isAnimating) {
                            cursor.cancelAnimation()
                        }
                        cursor.visibility = View.GONE
                    }
                }
                // SELECTEDUP and SELECTEDBOTTOM are the rows just above and just below the
                // selected one, as selectClassItem assigns them. They get top and bottom edge
                // drawables instead of the flat unselected color. A null style leaves the previous
                // styling in place.
                when (styleBean.getStatusStyle()) {
                    ZoneClassStyle.SELECTED -> {
                        val textSize = LibR.dimen.sp14
                        if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    LibR.color.color_000000
                                )
                            )
                            // In night mode, while the app bar is clipped, the first class uses
                            // the same dark drawable that updateTopDivider applies. This keeps it
                            // matching the area above it.
                            if (outlineClipped && position == 0) {
                                contentLayout.setBlurBackground(
                                    ResourceUtils.getDrawable3(
                                        R.drawable.space_forum_common_used_dark_bg
                                    )
                                )
                            }
                        } else {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    LibR.color.white
                                )
                            )
                        }
                        indexTitle.applySelectedStyle()
                        indexTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ResourceUtils.getDimensionPixelSize(textSize, context)
                                .toFloat()
                        )
                        val layoutParams = cursor.layoutParams
                        // Measures an off-screen SpaceTextView with the selected style and size.
                        // An UNSPECIFIED width spec yields the text's natural width, and
                        // scaleForRom turns that into the cursor width. An empty name leaves the
                        // cursor's width unchanged.
                        if (styleBean.getName().isNotEmpty()) {
                            // Measure the title as selected text so the cursor matches its width
                            val tvIndex =
                                SpaceTextView(context ?: BaseApplication.getInstance())
                            tvIndex.applySelectedStyle()
                            tvIndex.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                ResourceUtils.getDimensionPixelSize(textSize, context)
                                    .toFloat()
                            )
                            tvIndex.text = styleBean.getName()
                            tvIndex.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    0,
                                    View.MeasureSpec.UNSPECIFIED
                                ),
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, context)
                            )
                            layoutParams.width = TorviRiaUtils.scaleForRom(tvIndex.measuredWidth)
                        }
                        cursor.layoutParams = layoutParams
                        playCursorAnimation(true)
                    }

                    ZoneClassStyle.UNSELECTED -> {
                        indexTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ResourceUtils.getDimensionPixelSize(
                                LibR.dimen.sp12,
                                context
                            )
                                .toFloat()
                        )
                        if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    R.color.space_forum_color_1effffff
                                )
                            )
                        } else {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    R.color.space_forum_color_f7f8fa
                                )
                            )
                        }
                        indexTitle.applyUnselectedStyle()
                        playCursorAnimation(false)
                    }

                    ZoneClassStyle.SELECTEDUP -> {
                        indexTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ResourceUtils.getDimensionPixelSize(
                                LibR.dimen.sp12,
                                context
                            )
                                .toFloat()
                        )
                        if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    R.drawable.space_forum_zone_tab_class_top_unselected_dark
                                )
                            )
                        } else {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    R.drawable.space_forum_zone_tab_class_top_unselected
                                )
                            )
                        }
                        indexTitle.applyUnselectedStyle()
                        playCursorAnimation(false)
                    }

                    ZoneClassStyle.SELECTEDBOTTOM -> {
                        indexTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ResourceUtils.getDimensionPixelSize(
                                LibR.dimen.sp12,
                                context
                            )
                                .toFloat()
                        )
                        if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    R.drawable.space_forum_zone_tab_class_bottom_unselected_dark
                                )
                            )
                        } else {
                            contentLayout.setBlurBackground(
                                ResourceUtils.getDrawable3(
                                    R.drawable.space_forum_zone_tab_class_bottom_unselected
                                )
                            )
                        }
                        indexTitle.applyUnselectedStyle()
                        playCursorAnimation(false)
                    }

                    null -> {}
                }
                // The selected row is drawn at full opacity. All other styles use a dimmer text
                // color at alpha 0.8.
                if (styleBean.getStatusStyle() == ZoneClassStyle.SELECTED) {
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        indexTitle.setTextColor(ResourceUtils.getColor2(LibR.color.color_d9ffffff))
                    } else {
                        indexTitle.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
                    }
                    indexTitle.alpha = 1.0f
                } else {
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        indexTitle.setTextColor(ResourceUtils.getColor2(LibR.color.color_c0ffffff))
                    } else {
                        indexTitle.setTextColor(ResourceUtils.getColor2(LibR.color.color_444444))
                    }
                    indexTitle.alpha = 0.8f
                }
                // The row height is dp52 at a large font level and dp45 otherwise, matched to the
                // larger text.
                if (FontSizeUtil.isLargeFontLevel(requireContext())) {
                    mRoot.layoutParams.height =
                        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp52, requireContext())
                } else {
                    mRoot.layoutParams.height =
                        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp45, requireContext())
                }
                holder.itemView.setOnClickListener(
                    ZoneExpandClickListener(
                        this@ZoneFragment,
                        position,
                        styleBean
                    )
                )
            }
        }
        // The class column's background follows the application context's night mode.
        // onConfigurationChanged sets the same two colors again.
        classRv?.let { LibExtendHelper.setViewNightMode(0, it) }
        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            classRv?.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_1effffff))
        } else {
            classRv?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f7f8fa))
        }
        classRv?.adapter = classAdapter

        // The default tab skips the loading spinner before its first fetch. Other tabs show it
        // until a result or an error arrives.
        if (!isDefaultTab) {
            smartLoadView.setLoadState(LoadState.LOADING)
        }
        smartLoadView.setRetryListener { showLoadingAndFetch() }
        // Items point at itemList itself, so refilling the list and calling notifyDataSetChanged
        // is enough to update the grid. Three types are registered: class headers, zones, and the
        // trailing space item.
        multiTypeAdapter.items = itemList
        multiTypeAdapter.register(
            ForumZoneListBean.DataBean::class.java,
            ZoneTabClassificationViewDelegate()
        )
        multiTypeAdapter.register(ZoneListDto::class.java, ZoneListClickDelegate(this))
        multiTypeAdapter.register(
            ZoneListLastSpaceViewDelegate.ClassSpaceItter::class.java,
            ZoneListLastSpaceViewDelegate()
        )
        mainRv?.adapter = multiTypeAdapter
        // Keeps the class column in sync with the grid. The listener returns once the grid cannot
        // scroll further down, so at the bottom the highlight stays on the last class chosen
        // before that point.
        mainRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!recyclerView.canScrollVertically(1)) {
                    return
                }
                // Highlight the class that the first visible zone item belongs to
                val linearLm = mainRv?.layoutManager as GridLayoutManager
                // A class header maps to its own id and a zone to its classId. Any other item,
                // such as the trailing space item, maps to an empty id that matches no class.
                val classId =
                    linearLm.findFirstVisibleItemPosition().let { itemList.get(it) }.let {
                        if (it is ForumZoneListBean.DataBean) {
                            it.getId()
                        } else if (it is ZoneListDto) {
                            it.classId
                        } else {
                            ""
                        }
                    }
                // Finds the first class whose id matches. If none matches, targetIndex stays -1,
                // and selectClassItem(-1) marks class 0 SELECTEDBOTTOM and all the others
                // UNSELECTED.
                var targetIndex = -1
                run loop@{
                    classList.forEachIndexed { index, item ->
                        if (item.getId() == classId) {
                            targetIndex = index
                            return@loop
                        }
                    }
                }
                // The column is restyled only when the matched class changes, not on every scroll
                // frame.
                if (currentClassIndex != targetIndex) {
                    currentClassIndex = targetIndex
                    selectClassItem(currentClassIndex)
                }
            }
        })
        mainRv?.addOnScrollListener(exposure)
        // Sets the grid's side margins and the class column's width: dp12 and dp102 at a large
        // font level, dp5 and dp82 otherwise. These override the class width chosen in
        // updateLayoutManager.
        if (FontSizeUtil.isLargeFontLevel(requireContext())) {
            val layoutParams = mainRv?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp12,
                    requireContext()
                ), 0, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, requireContext()), 0
            )
            mainRv?.layoutParams = layoutParams
            classRv?.let { it.layoutParams.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp102, requireContext()) }
        } else {
            val layoutParams = mainRv?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                ResourceUtils.getDimensionPixelSize(
                    LibR.dimen.dp5,
                    requireContext()
                ), 0, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, requireContext()), 0
            )
            mainRv?.layoutParams = layoutParams
            classRv?.let { it.layoutParams.width = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp82, requireContext()) }
        }
        // The column count is computed from the activity's current configuration before the first
        // load.
        activity?.let { zoneViewModel.updateColumnCount(it, it.resources.configuration) }
        // Starts the first fetch. Its results reach the observers registered above.
        if (isAdded) {
            zoneViewModel.loadZoneList()
        }
        // Sets a plain AccessibilityDelegate on the banner when accessibility support is on.
        if (TalkBackUtils.isAccessibilitySupported()) {
            recommendBanner?.accessibilityDelegate = View.AccessibilityDelegate()
        }
        // Children may draw outside the content's bounds and its padding. The top padding comes
        // from the parent ForumFragment, or from calcTopInset when there is no such parent. The
        // bottom padding is set in a callback once the navigation bar's extra height is known.
        zoneMainContent?.let {
            it.setClipChildren(false)
            it.setClipToPadding(false)
            val parent = parentFragment as? ForumFragment
            VViewUtils.setPaddingTop(
                it,
                parent?.getForumTopPadding() ?: ForumExtend.calcTopInset(BaseApplication.getInstance())
            )
            BottomNavigationManager.getInstance().computeExtraHeight(activity) { extraHeight ->
                VViewUtils.setPaddingBottom(zoneMainContent, extraHeight)
            }
            // A second offset listener, separate from the clip listener above. It stores the
            // offset and forwards it to the parent's blur at each change.
            appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                appBarOffset = verticalOffset
                val forumFragment = parentFragment as? ForumFragment
                forumFragment?.updateBlurOnScroll(appBarOffset, 5)
            })
        }
    }

    /**
     * Shared by the load view's retry and the companion reloadData.
     */
    private fun showLoadingAndFetch() {
        smartLoadView.setLoadState(LoadState.LOADING)
        zoneViewModel.loadZoneList()
    }

    /**
     * Shows the message as a toast and then switches the load view to FAILED.
     */
    private fun showLoadFailed(message: String?) {
        ForumExtend.showToast(null, message)
        smartLoadView.setLoadState(LoadState.FAILED)
    }

    /**
     * Pauses exposure and stops the banner's autoplay. onLazyResume turns both back on.
     */
    override fun onLazyPause() {
        exposure.pauseExposure()
        recommendBanner?.setAutoPlay(false)
    }

    /**
     * Does nothing while detached. Otherwise it restarts banner autoplay and resumes exposure on
     * mainRv if the grid exists.
     */
    override fun onLazyResume() {
        if (!isAdded) {
            return
        }
        recommendBanner?.setAutoPlay(true)
        mainRv?.let { exposure.resumeExposure(it) }
    }

    /**
     * Posts to the default EventBus. The event takes the arguments in the order placement,
     * extraInfo, zoneId, which differs from this method's parameter order.
     */
    fun postZoneEvent(zoneId: Int, placement: String?, extraInfo: String?) {
        EventBus.getDefault().post(ZoneSelectedEvent(placement, extraInfo, zoneId))
    }

    fun isSelectTag(): Boolean {
        return selectTag
    }

    /**
     * Restyles every class around position and rebinds the column. For position 2 of 5, class 1
     * becomes SELECTEDUP, 2 SELECTED, 3 SELECTEDBOTTOM, and 0 and 4 UNSELECTED. At position 0,
     * class 1 becomes SELECTEDBOTTOM and no class is SELECTEDUP.
     */
    private fun selectClassItem(position: Int) {
        classList.forEachIndexed { index, item ->
            if (index == position - 1) {
                item.setStatusStyle(ZoneClassStyle.SELECTEDUP)
            } else if (index == position + 1) {
                item.setStatusStyle(ZoneClassStyle.SELECTEDBOTTOM)
            } else if (index == position) {
                item.setStatusStyle(ZoneClassStyle.SELECTED)
            } else {
                item.setStatusStyle(ZoneClassStyle.UNSELECTED)
            }
        }

        // Only rows that are completely visible count, so a partly cut-off selected row still
        // scrolls fully into view.
        val firstVisible = (classRv?.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastVisible = (classRv?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        if (position < firstVisible || position > lastVisible) {
            classRv?.smoothScrollToPosition(position)
        }
        // A full rebind is needed because the styles of up to three rows change with each
        // selection.
        classAdapter?.notifyDataSetChanged()
    }

    /**
     * Matches class headers only, not individual zones. An empty list or an unknown id does
     * nothing. A match scrolls the grid there after a 10 ms delay.
     */
    fun scrollToZone(zoneId: String) {
        if (itemList.isNotEmpty()) {
            val index = itemList.indexOfFirst { it is ForumZoneListBean.DataBean && it.getId() == zoneId }
            if (index >= 0) {
                mainRv?.let {
                    ForumExtend.scrollToPositionDelayed(it, index, 10L)
                }
            }
        }
    }

    /**
     * Opens the user's zone page through the ARouter path. It is also reached through the myZoneTv
     * click setup in onLazyLoad2.
     */
    @ReflectionMethod
    fun goToMineZone() {
        ARouter.getInstance().build("/forum/mineZoneDetail").navigation()
    }

    override fun isFollowFragment(): Boolean {
        return true
    }

    /**
     * Sets the backgrounds again for the current night mode and rebuilds the grid for the new
     * screen type. It reapplies the divider with the last clip state and rebinds all three
     * adapters so per-bind sizes and colors follow the new configuration. Layouts chosen when
     * views were created are not rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
            classRv?.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_1effffff))
            view?.setBackgroundColor(resources.getColor(LibR.color.black))
        } else {
            classRv?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f7f8fa))
            view?.setBackgroundColor(resources.getColor(LibR.color.white))
        }
        updateLayoutManager()
        updateTopDivider(outlineClipped)
        oftenAdapter?.notifyDataSetChanged()
        classAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        multiTypeAdapter.let { it.notifyItemRangeChanged(0, it.itemCount) }
        LogUtils.debug("ZoneFragment", "onConfigurationChanged")
        BottomNavigationManager.getInstance().computeExtraHeight(activity) { extraHeight ->
            VViewUtils.setPaddingBottom(zoneMainContent, extraHeight)
        }
    }

    /**
     * Registers with EventBus before any view exists. The login handler uses ?. on every view, and
     * the refresh handler checks isAdded. The three arguments are read here, before onLazyLoad2
     * reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        arguments?.let {
            selectTag = it.getBoolean("IS_SELECT_TAG")
            it.getString("tabName")?.let { tabName -> sourceName = tabName }
            isDefaultTab = it.getBoolean("IS_DEFAULT_TAB")
        }
    }

    /**
     * Inflates only the shell layout and keeps its stub. The real content waits for onLazyLoad2.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.space_forum_fragment_zone, container, false)
        this.viewStub = view.findViewById(R.id.content_view_stub)
        return view
    }

    /**
     * Unregisters the subscriber that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. It reloads zones only while the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        if (isAdded) {
            zoneViewModel.loadZoneList()
        }
    }

    /**
     * Pushes the stored offset to the parent's blur, since the offset listener fires only on
     * changes.
     */
    override fun onResume() {
        super.onResume()
        val parent = parentFragment as? ForumFragment
        parent?.updateBlurOnScroll(appBarOffset, 5)
    }

    /**
     * In night mode the root is black. Otherwise it is white in select-tag mode and transparent
     * everywhere else.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (LibExtendHelper.isContextNightMode(view.context)) {
            view.setBackgroundColor(resources.getColor(LibR.color.black))
        } else {
            if (selectTag) {
                view.setBackgroundColor(resources.getColor(LibR.color.white))
            } else {
                view.setBackgroundColor(resources.getColor(LibR.color.transparent))
            }
        }
    }

    /**
     * Recomputes the bottom padding for the navigation bar. Until onLazyLoad2 runs,
     * zoneMainContent is still null.
     */
    override fun onInitData() {
        LogUtils.debug("ZoneFragment", "onSysNavBarConfigChange")
        BottomNavigationManager.getInstance().computeExtraHeight(activity) { extraHeight ->
            VViewUtils.setPaddingBottom(zoneMainContent, extraHeight)
        }
    }

    /**
     * Does the same pause and resume of exposure as onVisibilityChanged, for the older
     * user-visible-hint path.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isAdded) {
            return
        }
        if (isVisibleToUser) {
            mainRv?.let { exposure.resumeExposure(it) }
        } else {
            exposure.pauseExposure()
        }
    }

    /**
     * Jumps the grid to its first item and expands the app bar with animation.
     */
    override fun onEvent() {
        mainRv?.scrollToPosition(0)
        appBarLayout?.setExpanded(true, true)
    }

    /**
     * Only returns the grid to the top. Building the screen is left to onLazyLoad2.
     */
    override fun onLazyLoad() {
        mainRv?.let {
            it.scrollToPosition(0)
        }
    }

    /**
     * A logged-in user always sees the often area and the my-zone entry, whatever the push switch.
     * After logout the entry is hidden only while the often area is visible. In both cases the
     * often-visited zones are refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEventModel) {
        LogUtils.verbose("ZoneFragment", "onMessageEvent LoginEventModel")
        if (LoginHelper.getInstance().isLogin) {
            oftenLayout?.visibility = View.VISIBLE
            oftenAreaLeadIcon?.visibility = View.VISIBLE
            myZoneTv?.visibility = View.VISIBLE
        } else {
            if (oftenLayout?.visibility == View.VISIBLE) {
                oftenAreaLeadIcon?.visibility = View.GONE
                myZoneTv?.visibility = View.GONE
            }
        }
        zoneViewModel.updateOftenVisitData()
    }

    /**
     * Updates the top divider first, then sets the rounded clip on the bottom area. If the banner
     * and the often area are both GONE, the clip is removed and the method returns before
     * outlineClipped is updated.
     */
    private fun updateBottomOutline(isClip: Boolean) {
        updateTopDivider(isClip)
        if (recommendBanner?.visibility == View.GONE && oftenLayout?.visibility == View.GONE) {
            bottomLayout?.clipToOutline = false
            bottomLayout?.outlineProvider = null
            return
        }
        if (isClip) {
            bottomLayout?.clipToOutline = true
            // In card style the G2 corner helper is tried first. If it returns false, the outline
            // falls back to a plain dp21 round rect, the same shape used outside card style.
            bottomLayout?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (TorviRiaUtils.isCardStyleEnabled(true)) {
                        if (!G2CornerUtil.setViewOutLineG2RoundRect(
                                bottomLayout,
                                ResourceUtils.getDimensionPixelSize(
                                    LibR.dimen.dp21,
                                    context
                                ).toFloat()
                            )
                        ) {
                            outline.setRoundRect(
                                0,
                                0,
                                view.width,
                                view.height,
                                ResourceUtils.getDimensionPixelSize(
                                    LibR.dimen.dp21,
                                    context
                                )
                                    .toFloat()
                            )
                        }
                    } else {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height,
                            ResourceUtils.getDimensionPixelSize(
                                LibR.dimen.dp21,
                                context
                            )
                                .toFloat()
                        )
                    }
                }
            }
        } else {
            bottomLayout?.clipToOutline = false
            bottomLayout?.outlineProvider = null
        }
        // Stored only after the outline has been applied, so the class bind and
        // onConfigurationChanged see the state now on screen.
        outlineClipped = isClip
    }

    /**
     * Outside night mode (isContextNightMode), the dark top view is always hidden. A null context
     * falls through to the styled branch. getChildAt(0) is the first laid-out child, which is
     * class 0 only while the column is scrolled to its top.
     */
    private fun updateTopDivider(isClip: Boolean) {
        val ctx = context
        if (ctx != null && !LibExtendHelper.isContextNightMode(ctx)) {
            rvDarkTopView?.visibility = View.GONE
            return
        }
        val classList = classList
        // Restyles only when class 0 is SELECTED. While the bar is clipped, that first row takes
        // the dark often-used drawable and the dark top view shows. Once collapsed, the row
        // reverts to black and the view is hidden.
        if (isClip) {
            if (classList.isNotEmpty() && classList[0].getStatusStyle() == ZoneClassStyle.SELECTED) {
                classRv?.let { rv ->
                    rv.getChildAt(0)?.let { child ->
                        child.findViewById<SpaceRelativeLayout?>(R.id.content_layout)
                            ?.setBlurBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_common_used_dark_bg))
                    }
                }
            }
            rvDarkTopView?.visibility = View.VISIBLE
        } else {
            if (classList.isNotEmpty() && classList[0].getStatusStyle() == ZoneClassStyle.SELECTED) {
                classRv?.let { rv ->
                    rv.getChildAt(0)?.let { child ->
                        child.findViewById<SpaceRelativeLayout?>(R.id.content_layout)
                            ?.setBlurBackground(ResourceUtils.getDrawable3(LibR.color.color_000000))
                    }
                }
            }
            rvDarkTopView?.visibility = View.GONE
        }
    }

    /**
     * The style a class row is drawn with. SELECTEDUP and SELECTEDBOTTOM mark the neighbours
     * directly above and below the selected row.
     */
    enum class ZoneClassStyle {
        SELECTED,
        UNSELECTED,
        SELECTEDUP,
        SELECTEDBOTTOM
    }

    companion object {
        @JvmStatic
        fun getAppBarLayout(fragment: ZoneFragment): AppBarLayout? = fragment.appBarLayout

        /** A tap on the recommend banner ("2" its zone's content, "1" the zone itself) is reported. */
        @JvmStatic
        fun reportRecommendClick(fragment: ZoneFragment, clickPos: String) {
            fragment.reportZoneStat(clickPos, true)
        }

        @JvmStatic
        fun selectClassItem(fragment: ZoneFragment, position: Int) {
            fragment.selectClassItem(position)
        }

        @JvmStatic
        fun scrollToZone(fragment: ZoneFragment, zoneId: String) {
            fragment.scrollToZone(zoneId)
        }

        /** The load view's retry. */
        @JvmStatic
        fun reloadData(fragment: ZoneFragment) {
            fragment.showLoadingAndFetch()
        }

        /**
         * Declared to return Any, and always returns Unit once the failure is shown.
         */
        @JvmStatic
        fun showLoadFailed(fragment: ZoneFragment, message: String?): Any {
            fragment.showLoadFailed(message)
            return Unit
        }

        /** The list keeps clear of the bottom navigation bar. */
        @JvmStatic
        fun setBottomPadding(fragment: ZoneFragment, height: Int) {
            VViewUtils.setPaddingBottom(fragment.zoneMainContent, height)
        }
    }
}
