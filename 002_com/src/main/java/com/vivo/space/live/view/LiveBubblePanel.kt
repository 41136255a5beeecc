/*
 * Shows the live room's member bubble choices as a bottom panel: loadData reads the bubble list,
 * createAdapter wraps each bubble in a UI bean marked selected when its id matches the current
 * bubble id, and attachRecyclerView lays out each page as a four-column grid. The pages live in
 * the binding's ViewPager, and each page change moves the FaceIndicatorView to the new position.
 * The panel starts GONE and calls bindRecyclerView(null) again when attached, on a configuration
 * change and whenever it becomes VISIBLE, so the grid spacing is recomputed for the current screen
 * width. Login changes arrive through onEvent, which re-marks the selected bubble on every page
 * the ViewPager currently holds.
 */
package com.vivo.space.live.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.device.NavigationUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.R
import com.vivo.space.component.widget.input.face.FaceIndicatorView
import com.vivo.space.databinding.SpaceLiveBubblePanelViewBinding
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.ILivePanel
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.controller.PanelContainer
import com.vivo.space.live.delegate.LiveMemberBubbleDelegate
import com.vivo.space.live.utils.LiveMemberHelper
import live.dto.LiveMemberBubble

class LiveBubblePanel(
    context: Context,
    private val coverageView: LivePageCoverageCustomView
) : FrameLayout(context, null, 0), ILivePanel<LiveMemberBubble>, PanelContainer {

    /**
     * Inflates the layout with this panel as its parent, so the ViewPager and the indicator become
     * children of this FrameLayout.
     */
    private val binding = SpaceLiveBubblePanelViewBinding.inflate(LayoutInflater.from(context), this).apply {
        indicatorView.resetSelectedColor()
        indicatorView.resetUnselectedColor()
    }

    /**
     * Starts from the saved soft-input height preference and falls back to the
     * panel_compat_min_height dimension when none is stored. Only setPanelMode changes it
     * afterwards, and in this class it is read only for logging.
     */
    var panelHeight = SettingPreferences.getInstance().getInt(
        "com.vivo.space.spkey.SOFT_INPUT_HEIGHT",
        ResourceUtils.getDimensionPixelSize(R.dimen.panel_compat_min_height, context)
    )
        private set

    /**
     * Receives bubble selections from the items: createAdapter passes it to every
     * LiveMemberBubbleDelegate it registers.
     */
    private val presenter = MemberBubbleSelectListener(context, this)

    init {
        initPanel()
        // The panel stays hidden until it is shown; onVisibilityChanged rebinds the grid once the
        // panel turns VISIBLE.
        visibility = View.GONE
    }

    override suspend fun loadData(): List<LiveMemberBubble> = LiveMemberHelper.readBubbleList(context)

    override fun createAdapter(data: List<LiveMemberBubble>): MultiTypeAdapter {
        val adapter = MultiTypeAdapter()
        adapter.register(
            LiveMemberBubbleDelegate.LiveBubbleUIBean::class.java,
            LiveMemberBubbleDelegate(presenter)
        )
        // Each item's selection is fixed when the adapter is built, using
        // LiveMemberHelper.getCurrentBubbleId(). requestRefresh recomputes these flags later
        // without rebuilding the adapter.
        val items = data.map { bubble ->
            LiveMemberBubbleDelegate.LiveBubbleUIBean(
                bubble,
                bubble.bubbleId == LiveMemberHelper.getCurrentBubbleId()
            )
        }
        adapter.items = items
        return adapter
    }

    override fun getViewPager(): ViewPager = binding.viewPager

    override fun getPanelContext(): Context = context

    override fun getIndicatorView(): FaceIndicatorView = binding.indicatorView

    override fun getPanelView(): View = this

    /**
     * Stores the given mode value as the panel height.
     */
    override fun setPanelMode(mode: Int) {
        panelHeight = mode
    }

    fun getCoverageView(): LiveRoomInfoProvider = coverageView

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        getIndicatorView().selectPage(position)
        LogUtils.d("ILivePanel", "onPageSelected Position=:$position")
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onEvent() {
        LogUtils.d("LiveBubblePanel", "notifyByLoginChange")
        requestRefresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindRecyclerView(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        bindRecyclerView(null)
    }

    /**
     * Runs for each page's RecyclerView. It can run several times for the same view, because
     * bindRecyclerView is triggered again on attach, on configuration change and when the panel
     * becomes visible.
     */
    override fun attachRecyclerView(recyclerView: RecyclerView) {
        // On a foldable in full-screen mode that needs navigation bar layout on Android 15 or
        // later, the ViewPager is shortened by the navigation bar height so the grid stays above
        // the bar. Otherwise the ViewPager uses the full emoji_panel_height.
        if (SystemInfoUtils.isFoldableFullScreenMode(binding.viewPager.context) &&
            NavigationUtils.isNavigationBarLayoutNeeded(binding.viewPager.context) &&
            NavigationUtils.isAndroid15OrAbove()
        ) {
            binding.viewPager.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ResourceUtils.getDimensionPixelSize(
                    R.dimen.emoji_panel_height,
                    binding.viewPager.context
                ) - NavigationUtils.getNavigationBarHeight(binding.viewPager.context)
            }
        } else {
            binding.viewPager.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ResourceUtils.getDimensionPixelSize(
                    R.dimen.emoji_panel_height,
                    binding.viewPager.context
                )
            }
        }

        // Removes earlier decorations so that repeated calls don't stack their offsets on top of
        // each other.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }

        val spanCount = 4

        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        val rowSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.emoji_row_spacing, context)
        val itemDecoration: RecyclerView.ItemDecoration

        // Wide layouts spread the free width evenly across items. For example, a 1000 px screen
        // with 150 px items gives (1000 - 600) / 5 / 2 = 40, so every item gets 40 px on each side
        // and the RecyclerView itself gets no padding.
        if (SystemInfoUtils.isFoldableMainScreen(context) || SystemInfoUtils.isTabletDevice()) {
            val paddingHorizontal =
                (ScreenSizeUtil.getRealScreenWidth(context) -
                        ResourceUtils.getDimensionPixelSize(R.dimen.member_bubble_item_padding, context) * spanCount) /
                        (spanCount + 1) / 2
            recyclerView.setPadding(0, 0, 0, 0)

            itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    outRect.left = paddingHorizontal
                    outRect.right = paddingHorizontal
                    // Every row after the first gets rowSpacing above it.
                    if (position >= spanCount) {
                        outRect.top = rowSpacing
                    }
                    LogUtils.d(
                        "LiveBubblePanel",
                        "panelHeight = $panelHeight rowSpacing = $rowSpacing  columnSpacing = $paddingHorizontal"
                    )
                }
            }
        } else {
            // Other screens use a fixed column spacing and centre the grid with side padding. For
            // example, a 1080 px screen with 200 px items and 40 px spacing gives (1080 - 800 -
            // 120) / 2 = 80 px on each side.
            var columnSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.emoji_real_width, context)
            var paddingHorizontal =
                (ScreenSizeUtil.getRealScreenWidth(context) -
                        ResourceUtils.getDimensionPixelSize(R.dimen.member_bubble_item_padding, context) * spanCount -
                        columnSpacing * (spanCount - 1)) / 2
            LogUtils.d(
                "LiveBubblePanel",
                "screenWidth = ${ScreenSizeUtil.getRealScreenWidth(context)} paddingHorizontal = $paddingHorizontal"
            )
            // Xiaomi devices (non-vivo) get a fixed side padding; the remaining width becomes column spacing
            if (!AppInfoUtils.isVivoPhone() && Build.BRAND == "Xiaomi") {
                paddingHorizontal = ResourceUtils.getDimensionPixelSize(R.dimen.space_common_dp8, context)
                // With 16 px padding on the same 1080 px screen, the rest is split into three gaps
                // between the four columns: (1080 - 800 - 32) / 3 = 82 px.
                columnSpacing = (ScreenSizeUtil.getRealScreenWidth(context) -
                        ResourceUtils.getDimensionPixelSize(R.dimen.member_bubble_item_padding, context) * spanCount -
                        paddingHorizontal * 2) / (spanCount - 1)
            }
            recyclerView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            itemDecoration =
                object : RecyclerView.ItemDecoration() {

                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        // Splits columnSpacing so that each item loses the same total width and
                        // neighbouring offsets add up to one full gap. With 40 px, columns 0 to 3
                        // get left/right offsets of 0/30, 10/20, 20/10 and 30/0, so every pair of
                        // neighbours ends up 40 px apart.
                        val column = position % spanCount
                        outRect.left = column * columnSpacing / spanCount
                        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
                        if (position >= spanCount) {
                            outRect.top = rowSpacing
                        }
                        LogUtils.d(
                            "LiveBubblePanel",
                            "panelHeight = $panelHeight rowSpacing = $rowSpacing  columnSpacing = $columnSpacing"
                        )
                    }
                }
        }
        recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            bindRecyclerView(null)
        }
    }

    /**
     * Only pages the ViewPager currently holds as child RecyclerViews are updated, and items that
     * are not LiveBubbleUIBean are skipped. The whole range is then notified, so every bound item
     * redraws with its new isSelected flag.
     */
    fun requestRefresh() {
        binding.viewPager.children.forEach {
            if (it is RecyclerView) {
                val adapter = it.adapter
                if (adapter is MultiTypeAdapter) {
                    adapter.items.forEach { item ->
                        (item as? LiveMemberBubbleDelegate.LiveBubbleUIBean)?.let { bubbleItem ->
                            bubbleItem.isSelected =
                                bubbleItem.bubble.bubbleId == LiveMemberHelper.getCurrentBubbleId()
                        }
                    }
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
        }
    }
}
