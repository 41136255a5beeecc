/*
 * Shows one page of member faces for the live-room input panel as a swipeable pager of four-column
 * grids with a page indicator. loadData prefers the face list from the room settings supplied by
 * coverageView and falls back to a list read locally. createAdapter wraps the faces in a
 * MultiTypeAdapter whose delegate reports to pageHelper. attachRecyclerView derives the grid
 * spacing from softInputHeight and the real screen width, so the page calls bindRecyclerView(null)
 * again when it is attached, when the configuration changes and when setSelectedIndex runs.
 */
package com.vivo.space.live.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.databinding.SpaceComponentFacePageViewBinding
import com.vivo.space.component.widget.input.KeyBoardCallback
import com.vivo.space.component.widget.input.face.FaceIndicatorView
import com.vivo.space.component.widget.input.face.FacePanelHost
import com.vivo.space.forum.entity.SettingsVO
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.ILivePanel
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.delegate.LiveMemberFaceDelegate
import com.vivo.space.live.entity.LiveMemberFace
import com.vivo.space.live.utils.LiveMemberHelper
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

/**
 * coverageView provides the room info whose settings feed loadData, and getCoverageView exposes
 * it.
 */
class LiveMemberFaceCategoryPage(
    context: Context,
    private val coverageView: LivePageCoverageCustomView
) : FrameLayout(context, null, 0), ILivePanel<LiveMemberFace>, FacePanelHost {

    private var faceListener: KeyBoardCallback? = null
    private val binding: SpaceComponentFacePageViewBinding =
        SpaceComponentFacePageViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The starting value is the saved soft-input height, or a dimension default if none is saved,
     * minus a second dimension. setPanelHeight replaces it later.
     */
    private var softInputHeight: Int = SettingPreferences.getInstance().getInt(
        "com.vivo.space.spkey.SOFT_INPUT_HEIGHT",
        context.resources.getDimensionPixelOffset(2131169763)
    ) - context.resources.getDimensionPixelSize(2131165661)
    private val pageHelper = MemberFaceSelectListener2(context, this)

    init {
        initPanel()
    }

    /**
     * The local list is always read, but it is returned only when the settings list yields no
     * faces, including when settingsVO is null.
     */
    override suspend fun loadData(): List<LiveMemberFace> {
        val localFaces = LiveMemberHelper.readFaceList(context)
        val settingsVO: SettingsVO? = coverageView.getRoomInfo().settingsVO
        val configFaces = with(LiveMemberHelper) { settingsVO?.expressions.toFaceList() }
        return if (configFaces.isNotEmpty()) configFaces else localFaces
    }

    fun setPanelHeight(height: Int) {
        // Only grids configured after this call use the new height, because the spacing is
        // computed in attachRecyclerView.
        softInputHeight = height
    }

    /** The panel's width changed: every page lays its grid out again. */
    override fun setSelectedIndex(index: Int) {
        bindRecyclerView(null)
    }

    override fun getIcon(): Drawable {
        return ResourceUtils.getDrawable3(2131234757)
    }

    override fun attachRecyclerView(view: RecyclerView) {
        // RecyclerView adds up the offsets from every decoration it holds, so old decorations are
        // removed first. Otherwise each re-attach would stack more spacing.
        while (view.itemDecorationCount > 0) {
            view.removeItemDecorationAt(0)
        }
        view.layoutManager = GridLayoutManager(context, 4)
        // rowSpacing is the height left after two item rows, halved: (600 − 2 × 200) / 2 = 100.
        // columnSpacing splits the width left after four items into five gaps: (1080 − 800) / 5 =
        // 56.
        val rowSpacing = (softInputHeight - ResourceUtils.getDimensionPixelSize(2131166149, context) * 2) / 2
        val columnSpacing =
            (ScreenSizeUtil.getRealScreenWidth(context) - ResourceUtils.getDimensionPixelSize(2131166098, context) * 4) / 5
        LogUtils.debug(
            "LiveMemberFaceCategoryPage",
            "getRealScreenWidth width: " + ScreenSizeUtil.getRealScreenWidth(context)
        )
        // The decoration keeps the spacing values computed at this attach; a later height change
        // needs a new attach.
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(child)
                // Each item gets half the column spacing on both sides. In the example above, the
                // gap between items is 56 and each outer edge gets 28.
                outRect.left = columnSpacing / 2
                outRect.right = outRect.left
                // every row after the first (4 faces per row) gets the row spacing on top
                if (position >= 4) {
                    outRect.top = rowSpacing
                }
                LogUtils.debug(
                    "LiveMemberFaceCategoryPage",
                    "panelHeight = ${getPanelHeight()} rowSpacing = $rowSpacing  columnSpacing = $columnSpacing"
                )
            }
        }
        view.addItemDecoration(itemDecoration)
    }

    override fun getViewPager(): ViewPager {
        return binding.facePager
    }

    /**
     * Marks every item changed in each pager child that is a RecyclerView with an adapter, so all
     * visible faces bind again. Other children are skipped.
     */
    override fun onEvent() {
        LogUtils.debug("ILivePanel", "notifyByLoginChange")
        for (child in binding.facePager.children) {
            val adapter = (child as? RecyclerView)?.adapter
            if (adapter != null) {
                LogUtils.debug("ILivePanel", "notifyByLoginChange adapter.itemCount = " + adapter.itemCount)
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    /**
     * Registers a single delegate for LiveMemberFace, and every page shares the same pageHelper.
     */
    override fun createAdapter(list: List<LiveMemberFace>): MultiTypeAdapter {
        ForumExtend.log("getAdapter list = " + list.first().javaClass.toString(), "LiveMemberFaceCategoryPage")
        val adapter = MultiTypeAdapter()
        adapter.items = list
        adapter.register(LiveMemberFace::class.java, LiveMemberFaceDelegate(pageHelper))
        return adapter
    }

    /**
     * Returns the indicator's selected and unselected colours to their defaults and applies them.
     */
    override fun refresh() {
        val indicatorView = binding.indicatorView
        indicatorView.resetSelectedColor()
        indicatorView.resetUnselectedColor()
        indicatorView.applyDefaultColors()
    }

    override fun setTab(keyBoardCallback: KeyBoardCallback?) {
        // Stored here and read back through getFaceListener in the companion.
        faceListener = keyBoardCallback
    }

    override fun getPanelContext(): Context {
        return context
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindRecyclerView(null)
    }

    /**
     * Screen width can change with the configuration, so the grid spacing is recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        ForumExtend.log("onConfigurationChanged ", "LiveMemberFaceCategoryPage")
        bindRecyclerView(null)
    }

    override fun onPageSelected(position: Int) {
        // Keeps the indicator's highlighted dot in step with the pager.
        getIndicatorView().selectPage(position)
        LogUtils.debug("ILivePanel", "onPageSelected Position=:$position")
    }

    override fun getIndicatorView(): FaceIndicatorView {
        return binding.indicatorView
    }

    override fun getView(): View {
        return this
    }

    fun getCoverageView(): LiveRoomInfoProvider {
        return coverageView
    }

    fun getPanelHeight(): Int {
        return softInputHeight
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Static accessors that hand out the private binding and callback.
     */
    companion object {
        @JvmStatic
        fun getBinding(page: LiveMemberFaceCategoryPage): SpaceComponentFacePageViewBinding = page.binding

        @JvmStatic
        fun getFaceListener(page: LiveMemberFaceCategoryPage): KeyBoardCallback? = page.faceListener
    }
}
