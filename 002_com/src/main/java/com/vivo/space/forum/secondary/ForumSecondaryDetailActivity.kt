/*
 * Shows a forum special page for one resource id: the ViewModel loads the page data, and
 * bindPageData turns it into an optional muted live-stream player, a row of mind cards, a colored
 * tab strip and a ViewPager2 of ForumSecondaryFragment pages built by the nested SecondaryAdapter.
 * The column mode (two columns when staggerStyle is true) is read from ForumSp in onCreate. The
 * server default can replace it until the user toggles it, and every change is pushed to observers
 * through viewModel.tabVisible. AppBarLayout offsets drive the title divider or blur and the title
 * background alpha, and they pause the player when the bar is fully collapsed and reopen it when
 * fully expanded; onPause and onResume do the same across the lifecycle. A connectivity receiver,
 * registered in initView and unregistered in onDestroy, shows a single mobile-data toast while a
 * player exists, and the companion exposes several private handlers as static functions that take
 * the activity.
 */
package com.vivo.space.forum.secondary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.anim.TorviRiaUtils
import app.anim.TouchFeedbackUtils
import app.ui.FastClickUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.livebasesdk.LiveStreamPlayer
import com.vivo.playersdk.ui.VivoPlayerView
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivitySecondaryDetailLayoutBinding
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.entity.ForumSecondaryTabDataBean
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.forum.entity.NativeLiveDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.widget.ForumMindCardAdapter
import com.vivo.space.forum.widget.ForumMindCardUiBean
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.extend.observeEvents
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import com.vivo.space.utils.CommonStartHelper
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import bridge.BridgeCenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.obveto.NetConnectUtil
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.lifecycle.ActivityStack
import app.stats.VivoDataReportUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils
import kotlin.math.abs

/**
 * 论坛二级特殊页详情（Activity）。
 */
@Route(path = "/forum/secondary/detail")
class ForumSecondaryDetailActivity : ForumBaseActivity() {
    /**
     * Assigned only in bindPageData when the room is live, so it stays null otherwise; every
     * player call goes through ?. and the network receiver acts only when it is set.
     */
    private var livePlayer: LiveStreamPlayer? = null
    /**
     * Internal lateinit so that the companion's attachTab can reach the tab layout;
     * onConfigurationChanged checks isInitialized before using it.
     */
    internal lateinit var viewBinding: SpaceForumActivitySecondaryDetailLayoutBinding
    /**
     * Resolved once in onCreate and never empty afterwards; it is sent to loadData, to the search
     * page and to every report as page_id or id.
     */
    private var resourceId: String = ""

    // 控制器
    private val viewModel: ForumSecondaryViewModel by viewModels()
    /**
     * Index of the selected pager page, kept in sync by onPageSelected; reports use it to look up
     * the current tab bean.
     */
    private var tabPosition: Int = 0
    /**
     * Empty until bindPageData copies specialName into it, so a search opened before the data
     * loads passes an empty title.
     */
    private var pageTitle: String = ""
    /**
     * Mapped to the stored preference as 2 for two columns and 1 for one column in
     * toggleStaggerStyle.
     */
    private var staggerStyle: Boolean = true // true-双列，false-单列

    // 点击监听
    private val switchClickListener = View.OnClickListener { toggleStaggerStyle() }
    /**
     * FastClickUtils filters out rapid repeat taps. The search page receives the title, the id, a
     * fixed resource type and the style flag "1" for two columns or "0" for one column.
     */
    private val searchClickListener = View.OnClickListener {
        if (!FastClickUtils.isFastClick()) {
            ARouter.getInstance().build("/forum/searchResult")
                .withString("pageTitle", pageTitle)
                .withString("resourceId", resourceId)
                .withString("resourceType", "2")
                .withString("isStaggerFlag", if (staggerStyle) "1" else "0")
                .navigation()
            // The trace event is sent after navigation, with the page name and a fixed page type.
            VivoDataReportUtils.reportTraceImmediateEvent(
                1, "253|001|01|077", hashMapOf(
                    "name" to pageTitle,
                    "page_type" to "2"
                )
            )
        }
    }

    // 适配器
    private var tabAdapter: SecondaryAdapter? = null
    /**
     * Created on the first bind that has at least two cards; later binds only replace its data.
     */
    private var mindCardAdapter: ForumMindCardAdapter? = null

    // 网络监听 & 提示
    private var tipShown = false
    /**
     * Room id of the current live stream, set in bindPageData and sent as video_id in the duration
     * and error reports; empty until a live room is bound.
     */
    private var videoId = ""
    /**
     * Fires on every CONNECTIVITY_ACTION broadcast. It calls showUploadTip only while a player
     * exists, and showUploadTip itself shows the toast at most once.
     */
    private val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.verbose(TAG, "networkChangeReceiver changed")
            if (livePlayer != null) {
                showUploadTip()
            }
        }
    }

    // 直播/视频状态
    private var liveState: Int = 0 // 直播状态
    /**
     * Stream URL last opened. An empty value means there is nothing to reopen, so both resume
     * paths check it before calling open.
     */
    private var videoUrl: String = ""
    /**
     * Start of the latest buffering stall; 0 means no stall has started yet, and onBufferingEnd
     * then skips the report.
     */
    private var videoStartTime = 0L
    /**
     * Set on the first rendered frame and cleared on error; the retry loop stops as soon as it
     * becomes true.
     */
    private var videoStarted = false
    /**
     * Retry coroutine of the latest error; it is cancelled on every new error so that only one
     * loop runs at a time.
     */
    private var reloadJob: Job? = null
    /**
     * Reset to 0 only in onRenderStarted, so the retry budget carries over between errors until a
     * frame renders.
     */
    private var reloadCount = 0

    // 卡片栏位
    private var mindCardList: ForumMindCardUiBean? = null
    /**
     * Decoration currently attached to mindCardRv. It is removed before a new one is added, so
     * spacing is never applied twice.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null


    // 上报事件停留时长
    private var resumeTime = 0L

    // 其他
    private var playerPaused = false

    /**
     * Order matters here: resourceId and staggerStyle must be resolved before initView, which
     * builds the switch icon, posts tabVisible and starts the load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumActivitySecondaryDetailLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val intent = SafeIntent(intent)
        // When opened from the shortcut the fixed id "1" is used; otherwise the "id" extra is read
        // through SafeIntent, and a missing extra becomes "".
        val id = if (mFromShortcutToHome) "1" else (intent.getStringExtra("id").orEmpty())
        // An empty id is replaced by a fixed fallback, so loadData never receives an empty id.
        resourceId = if (TextUtils.isEmpty(id)) {
            //兜底id
            "73"
        } else {
            id
        }
        // A stored 2 means two columns and 1 means one column. Any other value, such as the
        // default 0 before any toggle, keeps the field's initial value; for example a stored 1
        // gives false.
        staggerStyle =
            when (ForumSp.getInstance().getInt("forumSpecialSwitchStyle", 0)) {
                2 -> true

                1 -> false

                else -> {
                    staggerStyle
                }
            }
        // Both fields used by initView are final for this creation at this point.
        initView()


    }

    /**
     * 初始化views，设置监听。
     */
    private fun initView() {
        // Immersive status bar; replaceSystemWindowInsets at the end of this method handles the
        // root insets.
        StatusBarUtils.setImmersionStatusBar2(this, true)
        viewBinding.titleBar.setNavigationClickListener { onBackPressed() }
        // The first right icon is the column switch and the second is search; the switch icon
        // shows the mode a tap would change to.
        viewBinding.titleBar.setRightDoubleIcon(
            buildSwitchIcon(staggerStyle!!),
            buildSearchIcon(),
            switchClickListener,
            searchClickListener
        )
        viewBinding.titleBar.rightFirstIcon?.contentDescription =
            ResourceUtils.getString2(R.string.space_forum_second_detail_sort_dual)
        viewBinding.titleBar.rightSecondIcon?.contentDescription =
            ResourceUtils.getString2(R.string.space_forum_search)
        // Each page change updates tabPosition before the exposure report, so the report reads the
        // new tab.
        viewBinding.viewPager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                tabPosition = position
                reportTabSelected()
            }
        })
        viewBinding.tabLayout.addOnTabSelectedListener(SecondaryTabSelectedListener(this))
        // Passing null applies the brand color config until the page data supplies tabColor.
        setTabIndicatorColor(null)
        // This listener handles the divider, the blur and the player pause or resume. bindPageData
        // adds a second listener for the title background alpha when a live room is shown.
        viewBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            onAppBarOffsetChanged(verticalOffset)
        }
        // The loading state stays until the loadState LiveData or bindPageData replaces it.
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        // Retry repeats the initial sequence: post the current column mode, then request the data
        // again.
        viewBinding.loadView.setRetryListener {
            viewModel.tabVisible.postValue(staggerStyle)
            viewModel.loadData(resourceId)
        }
        // The column mode is posted before every load request; bindPageData may post again when
        // the server default applies.
        viewModel.tabVisible.postValue(staggerStyle)
        viewModel.loadData(resourceId)
        // Each delivered event rebuilds the page in bindPageData: player, cards, title and a new
        // tab adapter.
        viewModel.tabEvents.observeEvents(this) { pageData -> bindPageData(pageData) }

        // Mirrors the ViewModel's load state into loadView, so EMPTY, SUCCESS or error states can
        // also come from there.
        viewModel.loadState
            .observe(this) { loadState -> onLoadStateChanged(loadState) }
        // A true value switches the live hint to its finished state; the player's error callback
        // asks the ViewModel for the room status through getLiveRoomStatus.
        viewModel.liveRoomRest.observe(
            this
        ) { isFinished -> onLiveFinishedChanged(isFinished) }
        // From TIRAMISU on, the overload that takes an export flag is used; the receiver is
        // unregistered in onDestroy.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                networkChangeReceiver,
                filter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(networkChangeReceiver, filter)
        }
        replaceSystemWindowInsets(viewBinding.root)

    }

    /**
     * 更新tab选中状态颜色。
     *
     * @param tabColor tab颜色值，为空或解析失败时使用默认配置。
     */
    private fun setTabIndicatorColor(tabColor: String?) {
        // A null or empty value falls back to the brand config; bindPageData passes "" when the
        // server sends no color.
        if (tabColor.isNullOrEmpty()) {
            viewBinding.tabLayout.applyBrandColorConfig()
            return
        }
        // Color.parseColor throws IllegalArgumentException for unparsable text. The catch then
        // falls back to the brand config, while a value such as "#FF3366" becomes the tab text
        // color.
        try {
            val textColor = Color.parseColor(tabColor)
            viewBinding.tabLayout.tabTextColor = textColor
        } catch (e: Exception) {
            LogUtils.e(TAG, "setTabIndicatorColor tabColor parse err = ${e.message}")
            viewBinding.tabLayout.applyBrandColorConfig()
        }
    }

    /**
     * 构建搜索图标。
     *
     * @return 搜索图标。
     */
    private fun buildSearchIcon(): Drawable? {
        // Both icons take their dark and light alpha from library integer resources, so they
        // follow the current theme resources.
        val builder = DrawableBuilder()
        builder.setResId(R.drawable.space_forum_secondary_search_icon_vector)
        builder.setDarkAlpha(resources.getInteger(LibR.integer.space_lib_symbol_alpha_20))
        builder.setLightAlpha(resources.getInteger(LibR.integer.space_lib_symbol_alpha_10))
        return VectorUtils.getVectorDrawableFromConfig(this, builder)
    }

    /**
     * 构建单双列切换图标。
     *
     * @param isSwitch true-状态为双列，显示单列切换图标；false-状态为单列，显示双列切换图标。
     * @return 切换图标。
     */
    private fun buildSwitchIcon(isSwitch: Boolean): Drawable? {
        // When isSwitch is true (two columns) the single-column icon is shown, and when it is
        // false the multi-column icon is shown.
        val builder = DrawableBuilder()
        builder.setResId(
            if (!isSwitch) R.drawable.space_forum_switch_multi_icon_vector else R.drawable.space_forum_switch_single_icon_vector
        )
        builder.setDarkAlpha(resources.getInteger(LibR.integer.space_lib_symbol_alpha_20))
        builder.setLightAlpha(resources.getInteger(LibR.integer.space_lib_symbol_alpha_10))
        return VectorUtils.getVectorDrawableFromConfig(this, builder)
    }

    /**
     * 跟随系统配置做横、竖屏UI的适配
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Without this guard, a configuration change before onCreate's inflate would touch an
        // uninitialized lateinit.
        if (!::viewBinding.isInitialized) {
            return
        }
        // Columns are recomputed only when at least two cards exist. Screen type 0 gives 1 column,
        // and any other type gives one column per card; for example, 3 cards on a non-0 screen
        // give 3 columns.
        if ((mindCardList?.mindCardList?.size ?: 0) >= 2) {
            updateGridSpanCount(if (ScreenSizeUtil.getScreenTypeOrSmall(this, true) == 0) 1
            else (mindCardList?.mindCardList?.size ?: 1)
            )
        }
        // Posted so that the adapter rebinds every card after the current layout pass with the new
        // configuration.
        viewBinding.mindCardRv.post {
            mindCardAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        }
        // The icons are rebuilt so that they read the resources of the new configuration.
        viewBinding.titleBar.setRightDoubleIcon(
            buildSwitchIcon(staggerStyle),
            buildSearchIcon(),
            switchClickListener,
            searchClickListener
        )

        // The first check uses the activity's current screen type and the second uses newConfig.
        // M_SCREEN gives a width of 1.5 times the height, S_SCREEN gives full width, and other
        // types leave the width unchanged.
        if (ForumScreenHelper.getCurrentScreenType(this) == ForumScreenHelper.ScreenType.M_SCREEN) {
            adjustVideoLayoutWidth()
        } else if (ForumScreenHelper.getCurrentScreenType(
                newConfig,
                this
            ) == ForumScreenHelper.ScreenType.S_SCREEN
        ) {
            val layoutParams = viewBinding.videoPlayerContainer.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.videoPlayerContainer.layoutParams = layoutParams
        }
    }

    /**
     * 按列数更新卡片布局及间距。
     */
    private fun updateGridSpanCount(count: Int) {
        // Returns early when the span count already matches, so repeated calls from configuration
        // changes do not reset the layout manager or decorations.
        val recyclerView = viewBinding.mindCardRv
        val currentLayoutManager = recyclerView.layoutManager as? GridLayoutManager
        val currentSpanCount = currentLayoutManager?.spanCount
        if (currentSpanCount != null && currentSpanCount == count) {
            return
        }

        // Called before the layout manager swap.
        ForumExtend.disableChangeAnimations(recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, count)
        // The old decoration is removed first; only counts 1, 2 and 3 build a new one below.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        when (count) {
            1 -> {
                itemDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        // Single column: a dp4 gap goes above every item except the first.
                        val position = parent.getChildAdapterPosition(view)
                        val verticalSpacing =
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp4, this@ForumSecondaryDetailActivity)
                        outRect.top = if (position == 0) 0 else verticalSpacing
                    }
                }
            }

            2 -> {
                itemDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Two columns: the first item gets a right gap and the second a left gap,
                        // giving 2×dp4 between them; positions beyond 1 get no offset.
                        val position = parent.getChildAdapterPosition(view)
                        val horizontalSpacing =
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp4, this@ForumSecondaryDetailActivity)

                        when (position) {
                            0 -> {
                                outRect.left = 0
                                outRect.right = horizontalSpacing
                            }

                            1 -> {
                                outRect.left = horizontalSpacing
                                outRect.right = 0
                            }
                        }
                    }
                }
            }

            3 -> {
                // 三列：按位置分配左右间距
                itemDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        // Three columns: if dp8 is 24 px, the spacing is 8 px. The first item gets
                        // right 8, the middle item 4 on each side and the rest left 8, so each gap
                        // is 12 px; the integer division drops remainders.
                        val position = parent.getChildAdapterPosition(view)
                        val horizontalSpacing =
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, this@ForumSecondaryDetailActivity) / 3

                        when (position) {
                            0 -> { // 第一列：右侧留间距
                                outRect.left = 0
                                outRect.right = horizontalSpacing
                            }

                            1 -> { // 第二列：左右留间距
                                outRect.left = horizontalSpacing / 2
                                outRect.right = outRect.left
                            }

                            else -> { // 第三列：左侧留间距
                                outRect.left = horizontalSpacing
                                outRect.right = 0
                            }
                        }
                    }
                }
            }
        }
        // Attaches whatever itemDecoration now holds.
        itemDecoration?.let { recyclerView.addItemDecoration(it) }
    }

    /**
     * 视频控件大小适配。
     */
    private fun adjustVideoLayoutWidth() {
        // 获取当前布局参数
        val layoutParams = viewBinding.videoPlayerContainer.layoutParams
        // 计算等比例宽度（比例1.5：1）
        val targetWidth = (layoutParams.height * 1.5f).toInt()
        // 设置新宽度
        layoutParams.width = targetWidth
        // Reassigning layoutParams triggers a relayout; for example, a height of 200 px gives a
        // width of 300 px.
        viewBinding.videoPlayerContainer.layoutParams = layoutParams
    }

    /**
     * 加载fragment的视图。
     */
    class SecondaryAdapter(
        activity: ForumSecondaryDetailActivity,
        private val tabBeans: ArrayList<SecondaryTabBean>,
        private val tabLayout: SpaceVTabLayout,
        private val toolbar: SpaceVToolbar
    ) :
        FragmentStateAdapter(activity) {
        /**
         * One page per filtered tab bean; the list is fixed when the adapter is built.
         */
        override fun getItemCount(): Int {
            return tabBeans.size
        }

        /**
         * 创建页卡。
         *
         * @param position 当前位置。
         * @return 创建的fragment，其中传入的数据包含页卡tab信息。
         */
        override fun createFragment(position: Int): Fragment {
            // The fragment receives its tab bean and position as arguments under "tab_bean" and
            // "tab_pos", plus direct references to the shared tab layout and toolbar.
            val tabBean = tabBeans[position]

            val args = Bundle().apply {
                putParcelable("tab_bean", tabBean)
                putInt("tab_pos", position)
            }

            return ForumSecondaryFragment().apply {
                arguments = args
                setTabLayout(tabLayout)
                setToolbar(toolbar)
            }
        }

        /**
         * 获取对应位置的页卡信息。
         *
         * @param pos 位置。
         * @return 页卡信息。
         */
        fun getTabBean(pos: Int): SecondaryTabBean? {
            // Returns null for an empty list or an out-of-range index, so report code can run
            // before or after tabs exist.
            return if (tabBeans.isNotEmpty() && ForumExtend.isValidIndex(pos, tabBeans)) {
                tabBeans[pos]
            } else null
        }

        /**
         * 获取对应位置页卡的名字。
         *
         * @param pos 当前位置。
         * @return 页卡名字。
         */
        fun getTabTitle(pos: Int): String {
            // Returns "" for an invalid index instead of throwing.
            return if (ForumExtend.isValidIndex(pos, tabBeans)) {
                tabBeans[pos].name
            } else {
                ""
            }
        }
    }

    /**
     * 切换单双列样式。
     */
    private fun toggleStaggerStyle() {
        // Flips the mode, then rebuilds the icons so that the switch shows the opposite mode.
        staggerStyle = !staggerStyle

        viewBinding.titleBar.setRightDoubleIcon(
            buildSwitchIcon(staggerStyle!!),
            buildSearchIcon(),
            switchClickListener,
            searchClickListener
        )

        val style =
            if (staggerStyle) {
                2
            } else {
                1
            }
        // Once a nonzero value is stored, onCreate honours it and bindPageData no longer applies
        // the server default.
        ForumSp.getInstance().putInt("forumSpecialSwitchStyle", style)
        // Pushes the new mode to tabVisible observers.
        viewModel.tabVisible.postValue(staggerStyle)
        val statStyle = if (staggerStyle) 2 else 1

        // Null before any tabs are bound; the report then sends empty tab id and name.
        val curBean = tabAdapter?.getTabBean(tabPosition)
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "247|003|01|077", hashMapOf<String, String>(
                "tab_id" to (curBean?.tabId ?: ""),
                "tab_name" to (curBean?.name ?: ""),
                "tab_position" to tabPosition.toString(),
                "style" to statStyle.toString(),
                "page_id" to resourceId
            )
        )
    }

    /**
     * 数据加载完成，更新view。
     *
     * @param pageData 页面数据。
     */
    private fun bindPageData(pageData: ForumSecondaryTabDataBean) {
        // The live section counts as valid only for a room whose state equals LIVE_LIVING and
        // whose id is non-empty.
        val liveRoom = pageData.nativeLiveDto
        val isLiveDtoValid =
            liveRoom?.liveRoomDto != null && liveRoom.liveRoomDto!!.state == LiveRoomState.LIVE_LIVING.state && !liveRoom.id.isNullOrEmpty()
        // Cards need at least two entries and the tab strip needs more than one tab; a single tab
        // hides the strip but its page still shows.
        val isMindCardValid = (pageData.mindCardDtos?.size ?: 0) >= 2
        val isTabValid = (pageData.tabVos?.size ?: 0) > 1

        viewBinding.videoPlayerContainer.visibility = if (isLiveDtoValid) View.VISIBLE else View.GONE
        viewBinding.liveHintLayout.visibility = if (isLiveDtoValid) View.VISIBLE else View.GONE
        viewBinding.mindCardRv.visibility = if (isMindCardValid) View.VISIBLE else View.GONE
        viewBinding.tabLayout.visibility = if (isTabValid) View.VISIBLE else View.GONE

        // Without a live room: white app bar, card padding of 0 or dp8 depending on the cards, a
        // background without radius and a fully opaque title background.
        if (!isLiveDtoValid) {
            viewBinding.appBarLayout.setBackgroundColor(ResourceUtils.getColor2(LibR.color.white))
            if (!isMindCardValid) {
                viewBinding.cardLayout.setPadding(0, 0, 0, 0)
            } else {
                viewBinding.cardLayout.setPadding(
                    0,
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, this),
                    0,
                    0
                )
            }
            viewBinding.cardLayout.setCornerRadius(R.drawable.space_forum_second_page_card_bg_no_radius_night)
            viewBinding.titleBg.alpha = 1f
        } else {
            // With a live room, the title background starts transparent and fades in through
            // updateToolbarAlpha; this adds a listener on each bind that has a live room.
            viewBinding.titleBg.alpha = 0f
            viewBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                updateToolbarAlpha(
                    appBarLayout,
                    verticalOffset
                )
            }
            viewBinding.cardLayout.setPadding(
                0,
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, this),
                0,
                0
            )
            viewBinding.cardLayout.setCornerRadius(R.drawable.space_forum_second_page_card_night_bg)
            viewBinding.appBarLayout.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f7f7f7))
            viewBinding.videoPlayerContainer.visibility = View.VISIBLE
        }
        val liveDto = pageData.nativeLiveDto
        LogUtils.verbose(TAG, "dealLiveCardShow: $liveDto")

        val liveRoomDto = liveDto?.liveRoomDto
        // Same condition as isLiveDtoValid; the cover, tip, click handlers and player are set up
        // only in this case.
        if (liveDto != null && liveRoomDto != null && liveRoomDto.state == LiveRoomState.LIVE_LIVING.state && liveDto.id.isNotEmpty()) {
            // A tablet or an M_SCREEN window gets a player width of 1.5 times its height.
            if (SystemInfoUtils.isTabletDevice() || ForumScreenHelper.getCurrentScreenType(
                    null,
                    this
                ) == ForumScreenHelper.ScreenType.M_SCREEN
            ) {
                adjustVideoLayoutWidth()
            }
            liveDto.cover?.let {
                ForumExtend.loadStaticImage(it, this, viewBinding.liveCoverImg, false)
            }

            // Warns once if the device is on mobile data, since the stream starts right away.
            showUploadTip()

            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "247|008|02|077",
                buildLiveReportParams(liveDto)
            )

            // Both the hint and the player container open the live room, with the same touch
            // feedback.
            viewBinding.liveHintLayout.setOnClickListener { openLiveRoom(liveDto) }
            viewBinding.videoPlayerContainer.setOnClickListener { openLiveRoom(liveDto) }
            TouchFeedbackUtils.attachTouchFeedback(
                0.6f,
                false,
                1f,
                1f,
                viewBinding.videoPlayerContainer,
                viewBinding.liveHintLayout
            )

            videoId = liveDto.liveRoomDto?.roomId ?: ""
            // A 64-bit process uses the H265 URL and any other uses pullStreamUrl; a missing URL
            // becomes "".
            val url = if (Process.is64Bit()) {
                liveDto.liveRoomDto?.pullStreamUrlH265 ?: ""
            } else {
                liveDto.liveRoomDto?.pullStreamUrl ?: ""
            }
            val roomId = liveDto.liveRoomDto?.roomId ?: ""
            val state = liveDto.liveRoomDto?.state ?: 0
            // A player view without controls, starting in view mode 1; onVideoSizeChanged switches
            // the mode by aspect ratio.
            val customView = VivoPlayerView(this, false)
            customView.setCustomViewMode(1)
            customView.setUseController(false)
            livePlayer = LiveStreamPlayer(
                this,
                viewBinding.videoPlayerContainer,
                null,
                -1,
                -1,
                customView,
                -1,
                roomId,
                object : LiveStreamPlayer.LiveStreamListener {
                    // Playback starts as soon as the stream is prepared; the player was muted
                    // before open.
                    override fun onPrepared() {
                        LogUtils.verbose(TAG, "onLiveVideoPrepared")
                        livePlayer?.play()
                    }

                    override fun onReleased2() {
                        LogUtils.verbose(TAG, "onLiveVideoRelease")
                    }

                    // The first frame hides the cover image, marks the stream started (ending any
                    // retry loop) and restores the full retry budget.
                    override fun onRenderStarted() {
                        viewBinding.liveCoverImg.visibility = View.GONE
                        LogUtils.verbose(TAG, "onLiveVideoFirstFrame")
                        videoStarted = true
                        reloadCount = 0
                    }

                    override fun onBufferingStart() {
                        videoStartTime = System.currentTimeMillis()
                    }

                    // Only stalls longer than 2 s are reported; for example, a start at 10000 and
                    // an end at 12500 report 2500, while a 1800 ms stall is not reported.
                    override fun onBufferingEnd() {
                        val end = System.currentTimeMillis()
                        val dur = end - videoStartTime
                        if (videoStartTime > 0 && dur > 2000) {
                            reportVideoPlayDuration(dur)
                        }
                    }

                    // On error the cover is shown again, the room status is queried (which can
                    // drive liveRoomRest), a new retry loop replaces any old one and the error is
                    // reported.
                    override fun onError2(errorType: Int) {
                        LogUtils.w(TAG, "onLiveVideoError:$errorType")
                        reloadJob?.cancel()
                        videoStarted = false
                        viewBinding.liveCoverImg.visibility = View.VISIBLE
                        viewModel.getLiveRoomStatus(roomId)
                        // lifecycleScope cancels the loop when the activity is destroyed.
                        reloadJob = lifecycleScope.launch {
                            // 最多重试到第4次，每次间隔1.5秒
                            while (!videoStarted && reloadCount <= 3) {
                                // The first reload comes 1.5 s after the error; starting from 0,
                                // the counter allows reloads at counts 0 to 3, so up to four
                                // reloads over about 6 s.
                                delay(1500L)
                                LogUtils.verbose(TAG, "liveStreamPlayer try to reload")
                                livePlayer?.reload()
                                reloadCount++
                            }
                        }
                        reportLiveError(errorType)
                    }

                    // A height of 0 would make the ratio divide by zero.
                    override fun onVideoSizeChanged(width: Int, height: Int) {
                        if (height == 0) {
                            return
                        }
                        // 1920×1080 gives 1.78, so mode 2; 720×1280 gives 0.56, so mode 1.
                        val ratio = width.toFloat() / height
                        LogUtils.verbose(TAG, "onVideoSizeChanged: ${width} ${height} ${ratio}")
                        if (ratio >= 1.5f) {
                            customView.setCustomViewMode(2)
                        } else {
                            customView.setCustomViewMode(1)
                        }
                    }
                }
            )
            // The outline provider clips the player view to its outline.
            val outlineProvider = SecondaryOutlineProvider(this)
            customView.setOutlineProvider(outlineProvider);
            customView.setClipToOutline(true);
            livePlayer?.setMuted(true)
            // Opened muted with the chosen URL; videoUrl keeps it for reopening after a pause and
            // for the onPause report.
            livePlayer?.open(-1, url)
            videoUrl = url
            liveState = state
        }

        // Built even when there are no cards; it is used only when at least two cards exist.
        val mindCardUiBean = ForumMindCardUiBean(pageData.mindCardDtos ?: emptyList())
        val cards = mindCardUiBean.mindCardList
        if (cards != null && cards.size >= 2) {
            mindCardList = mindCardUiBean
            // Same column rule as onConfigurationChanged: screen type 0 gives one column, any
            // other type gives one column per card.
            updateGridSpanCount(if (ScreenSizeUtil.getScreenTypeOrSmall(this, true) == 0) 1
            else cards.size
            )
            // One exposure report per card, with its title, link and index.
            cards.forEachIndexed { index, mindCardDto ->
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "247|005|02|077",
                    hashMapOf(
                        "icon" to (mindCardDto.getTitle() ?: ""),
                        "page_id" to resourceId,
                        "statId" to ForumExtend.getMindCardLink(
                            mindCardDto
                        ).orEmpty(),
                        "statPos" to index.toString()
                    )
                )
            }

            // The adapter is created once and later binds replace its data and refresh all items.
            if (mindCardAdapter == null) {
                mindCardAdapter = ForumMindCardAdapter(cards) { mindCardDto, pos ->
                        onMindCardClick(mindCardDto, pos)
                    }
                viewBinding.mindCardRv.adapter = mindCardAdapter
            } else {
                mindCardAdapter?.apply {
                    setData(cards)
                    notifyDataSetChanged()
                }
            }
        }

        // "" makes setTabIndicatorColor fall back to the brand config.
        setTabIndicatorColor(pageData.tabColor ?: "")

        pageTitle = pageData.specialName
        viewBinding.titleBar.setTitle(pageTitle)

        // The switch icon is shown only when supportSwitch is 1; otherwise it is hidden and
        // staggerStyle keeps its current value.
        if (pageData.supportSwitch == 1) {
            viewBinding.titleBar.rightFirstIcon?.visibility = View.VISIBLE
            // A stored 0 means the user never toggled, so the server default applies: defaultStyle
            // 2 gives two columns, and any other value, such as 1, gives one column.
            if (ForumSp.getInstance().getInt(
                    "forumSpecialSwitchStyle",
                    0
                ) == 0
            ) {
                staggerStyle = pageData.defaultStyle == 2
                viewModel.tabVisible.postValue(staggerStyle)
            }
        } else {
            viewBinding.titleBar.rightFirstIcon?.visibility = View.GONE
        }

        // A missing or empty tab list shows the EMPTY state and leaves the pager unchanged.
        if (pageData.tabVos.isNullOrEmpty()) {
            viewBinding.loadView.setLoadState(LoadState.EMPTY)
        } else {
            // Tabs without an id or a name are dropped, and so are such second-level tabs; each
            // bean carries the page's resourceId.
            val tabBeans: List<SecondaryTabBean> =
                pageData.tabVos!!.filter { tabVo -> !tabVo.specialTabId.isNullOrEmpty() && !tabVo.specialTabName.isNullOrEmpty() }
                    .map { tab ->
                        SecondaryTabBean(
                            id = resourceId,
                            name = tab.specialTabName.orEmpty(),
                            tabId = tab.specialTabId.orEmpty(),
                            secTab = tab.secondTabDto?.filter { ins -> !ins.specialTabId.isNullOrEmpty() && !ins.specialTabName.isNullOrEmpty() }
                                ?: emptyList()
                        )
                    }

            // A new adapter on each bind, holding its own copy of the list.
            tabAdapter = SecondaryAdapter(this, ArrayList(tabBeans), viewBinding.tabLayout, viewBinding.titleBar)

            viewBinding.viewPager.adapter = tabAdapter
            // Keeps up to four pages on each side of the current one alive.
            viewBinding.viewPager.offscreenPageLimit = 4
            // The mediator names each tab through attachTab, which reads tabAdapter, so the
            // adapter must be assigned first.
            TabLayoutMediator(
                viewBinding.tabLayout,
                viewBinding.viewPager
            ) { tab, position ->
                attachTab(this, tab, position)
            }.attach()

            // Each bind returns to the first tab without animation and then marks the load as
            // successful.
            viewBinding.viewPager.setCurrentItem(0, false)
            viewBinding.tabLayout.selectTab(viewBinding.tabLayout.getTabAt(0), false)
            viewBinding.loadView.setLoadState(LoadState.SUCCESS)
        }
    }

    /**
     * 更新吸顶栏透明度。
     *
     * @param appBarLayout
     * @param verticalOffset 垂直偏移量，表示 AppBarLayout 的滚动位置。
     */
    private fun updateToolbarAlpha(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // For example, an offset of -150 with a range of 300 gives alpha 0.5, and a fully
        // collapsed bar gives 1.
        val offset = Math.abs(verticalOffset)
        val scrollRange = appBarLayout.totalScrollRange
        val alpha = offset.toFloat() / scrollRange
        viewBinding.titleBg.alpha = alpha
    }

    /**
     * 跳转直播播放页。
     */
    private fun openLiveRoom(nativeLiveDto: NativeLiveDto) {
        // Sends the click report, then opens the live play page through a deep-link intent that
        // carries the room id.
        VivoDataReportUtils.reportTraceImmediateEvent(
            2,
            "247|008|01|077",
            buildLiveReportParams(nativeLiveDto)
        )
        val intent = Intent()
        val uriBuilder = StringBuilder()
        uriBuilder.append("space://app.example/deeplinkbridge?pageName=pageLivePlayIng")
        // The !! relies on liveRoomDto being non-null, which bindPageData checks before it
        // installs the click listeners.
        uriBuilder.append("&roomId=").append(nativeLiveDto.liveRoomDto!!.roomId)
        intent.data = Uri.parse(uriBuilder.toString())
        startActivity(intent)
    }

    /**
     * Report parameters: the page id, the room id or "" and an empty id.
     */
    private fun buildLiveReportParams(nativeLiveDto: NativeLiveDto): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        map["page_id"] = resourceId
        map["video_id"] = nativeLiveDto.liveRoomDto!!.roomId.orEmpty()
        map["id"] = ""
        return map
    }

    private fun onLoadStateChanged(loadState: LoadState) {
        viewBinding.loadView.setLoadState(loadState)
    }

    /**
     * 直播结束时更新提示。
     */
    private fun onLiveFinishedChanged(isFinished: Boolean) {
        // Only true is handled; false leaves the hint as it is.
        if (isFinished) {
            viewBinding.liveHintLayout.visibility = View.VISIBLE
            viewBinding.liveHintAnim.cancelAnimation()
            viewBinding.liveHintAnim.setImageResource(R.drawable.space_forum_seond_live_end)
            viewBinding.liveHintText.text = ResourceUtils.getString2(R.string.space_forum_live_finish_hint)
        }
    }

    /**
     * AppBarLayout监听：更新标题栏效果，折叠时暂停直播，完全展开时恢复。
     *
     * @param verticalOffset 偏移量。
     */
    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        // The ratio comes from TorviRiaUtils.getDp60Ratio applied to the absolute offset.
        val ratio = computeDp60(verticalOffset)
        // The divider is hidden at both ends, fully expanded and fully collapsed, and shown in
        // between with either the blur alpha or the divider alpha.
        if (verticalOffset == 0) {
            viewBinding.titleBar.setTitleDividerVisible(false)
        } else if (abs(verticalOffset) >= viewBinding.appBarLayout.totalScrollRange) {
            viewBinding.titleBar.setTitleDividerVisible(false)
        } else {
            viewBinding.titleBar.setTitleDividerVisible(true)
            if (viewBinding.titleBar.isBlurEnable) {
                viewBinding.titleBar.setBlurAlpha(ratio)
            } else {
                viewBinding.titleBar.setDividerAlpha(ratio)
            }
        }
        // When fully expanded, a paused stream with a known URL is reopened. When fully collapsed,
        // the player is paused once, and intermediate offsets leave it unchanged.
        if (verticalOffset == 0) {
            if (playerPaused && !TextUtils.isEmpty(videoUrl)) {
                livePlayer?.open(-1, videoUrl)
                playerPaused = false
            }
        } else if (abs(verticalOffset) >= viewBinding.appBarLayout.totalScrollRange && !playerPaused) {
            livePlayer?.pause()
            playerPaused = true
        }
    }

    /**
     * 上报视频播放时长
     *
     * @param duration 播放时长。
     */
    fun reportVideoPlayDuration(duration: Long) {
        // Buffering-stall duration report, using the current videoId and fixed values for the
        // other fields.
        VivoDataReportUtils.reportImmediateEvent(
            "00673|077",
            hashMapOf(
                "video_id" to videoId,
                "id" to "",
                "time" to duration.toString(),
                "window_authority" to "0"
            )
        )
    }

    /**
     * 视频播放异常时上报。
     *
     * @param errorCode 视频异常code。
     */
    fun reportLiveError(errorCode: Int) {
        LogUtils.w(TAG, "dataReportForLiveError $errorCode")
        // Error report with the player's error type as the error code.
        VivoDataReportUtils.reportImmediateEvent(
            "00675|077",
            hashMapOf(
                "video_id" to videoId,
                "id" to "",
                "errorcode" to errorCode.toString()
            )
        )
    }

    /**
     * 移动网络下显示流量提示。
     */
    private fun showUploadTip() {
        // Shown at most once per activity. The flag is set only when the device is on mobile data,
        // so a later network change to mobile can still show the toast.
        if (tipShown) return
        val connected =
            NetConnectUtil.isMobile(BaseApplication.getInstance().applicationContext)
        if (connected) {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(R.string.space_forum_fee_upload_file)
            )
            tipShown = true
        }
    }

    /**
     * This handler only sends the click report with the card's title, link and position.
     */
    private fun onMindCardClick(mindCardDto: ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean, pos: Int) {
        VivoDataReportUtils.reportTraceImmediateEvent(
            2,
            "247|005|01|077",
            hashMapOf(
                "icon" to (mindCardDto.getTitle() ?: ""),
                "page_id" to resourceId,
                "statId" to ForumExtend.getMindCardLink(
                    mindCardDto
                ).orEmpty(),
                "statPos" to pos.toString()
            )
        )
    }

    /**
     * 未折叠时恢复直播，上报tab曝光并记录进入时间。
     */
    override fun onResume() {
        // The app bar's top stands in for the offset; a paused stream with a URL is reopened
        // unless the bar is fully collapsed, and this runs before super.onResume.
        val offset = viewBinding.appBarLayout.top
        val scrollRange = viewBinding.appBarLayout.totalScrollRange
        if (abs(offset) < scrollRange) {
            if (playerPaused && !TextUtils.isEmpty(videoUrl)) {
                livePlayer?.open(-1, videoUrl)
                playerPaused = false
            }
        }
        super.onResume()
        // tabAdapter stays null until the first bind, so on the first resume there is nothing to
        // report yet.
        if (tabAdapter != null) {
            reportTabSelected()
        }
        // Start of the stay time that onPause reports.
        resumeTime = System.currentTimeMillis()
    }

    /**
     * 上报页面停留事件，暂停直播。
     *
     */
    override fun onPause() {
        super.onPause()
        // The duration is the time since the last resume. The video type is "1" when the bound
        // room was LIVE_LIVING and "2" otherwise, and the URL is whatever was last opened.
        VivoDataReportUtils.reportImmediateEvent(
            "00006|077",
            hashMapOf(
                "duration" to (System.currentTimeMillis() - resumeTime).toString(),
                "page_type" to "247",
                "id" to resourceId,
                "video_type" to if (liveState == LiveRoomState.LIVE_LIVING.state) "1" else "2",
                "video_url" to videoUrl
            )
        )
        livePlayer?.pause()
        // Marking the player as paused lets onResume or a full expansion reopen it.
        playerPaused = true
    }

    /**
     * 上报tab页卡曝光。
     */
    private fun reportTabSelected() {
        // Exposure report for the current tab; the style is "2" for two columns and "1" for one
        // column.
        val curBean = tabAdapter?.getTabBean(tabPosition)
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "247|001|55|077", hashMapOf<String, String>(
                "tab_name" to (curBean?.name ?: ""),
                "tab_position" to tabPosition.toString(),
                "style" to if (staggerStyle) "2" else "1",
                "page_id" to resourceId,
            )
        )
    }

    override fun onDestroy() {
        // The player is released and the receiver unregistered before super.onDestroy.
        livePlayer?.release()
        unregisterReceiver(networkChangeReceiver)
        super.onDestroy()
    }

    private fun computeDp60(offset: Int): Float {
        return TorviRiaUtils.getDp60Ratio(abs(offset), this)
    }


    override fun onBackPressed() {
        // When opened from the shortcut with at most one activity on the stack, back finishes this
        // page and starts the home page instead of the normal back handling.
        if (mFromShortcutToHome && ActivityStack.getInstance().size <= 1) {
            LogUtils.d(TAG, "clickBackPressed mFromShortcutToHome to home")
            finish()
            BridgeCenter.getBridge()
            // 直接跳回Home页面
            CommonStartHelper.startHomePage(this, 0, false, false)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /** A pager tab gets its tab's title (also the Java tab configurator's call). */
        @JvmStatic
        fun attachTab(activity: ForumSecondaryDetailActivity, tab: VTabLayoutInternal.Tab, position: Int) {
            // The !! requires tabAdapter to be set, which bindPageData does before it attaches the
            // mediator that calls this.
            activity.viewBinding.tabLayout.setTabText(tab, activity.tabAdapter!!.getTabTitle(position), false)
        }

        // For the e-warranty part's Java result function, which reaches the handler by activity.
        @JvmStatic
        fun onLoadStateChanged(activity: ForumSecondaryDetailActivity, loadState: LoadState) = activity.onLoadStateChanged(loadState)

        /** The title's column switch, as the shared Java click listener hands it on. */
        @JvmStatic
        fun toggleStaggerStyle(activity: ForumSecondaryDetailActivity) = activity.toggleStaggerStyle()

        /** The load view's retry: the page loads again, as its own retry listener does. */
        @JvmStatic
        fun reloadPage(activity: ForumSecondaryDetailActivity) {
            activity.viewModel.tabVisible.postValue(activity.staggerStyle)
            activity.viewModel.loadData(activity.resourceId)
        }

        /** A live card's tap opens its live room. */
        @JvmStatic
        fun onNativeLiveClick(activity: ForumSecondaryDetailActivity, nativeLiveDto: NativeLiveDto) = activity.openLiveRoom(nativeLiveDto)

        /**
         * Log tag for every message in this activity.
         */
        private const val TAG = "ForumSecondaryDetailActivity"
    }


}
