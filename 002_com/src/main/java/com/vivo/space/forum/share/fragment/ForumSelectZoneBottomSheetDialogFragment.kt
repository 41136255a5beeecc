/*
 * Shows a bottom sheet for choosing a forum zone, with a left list of classes and a right list
 * that mixes class headers (DataBean) and zones (ZoneListDto). ZoneListViewModel supplies both
 * lists through LiveData observed in onCreate. Each result refills classList or zoneList in place
 * and refreshes the adapter bound to it. Tapping a class restyles the left list and scrolls the
 * right list to that class's header. ZoneScrollListener works the other way, mapping the first
 * visible right item back to its class, and both paths share selectedIndex.
 */
package com.vivo.space.forum.share.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.collection.e_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.ZoneFragment
import com.vivo.space.forum.db.ZoneListDto
import com.vivo.space.forum.entity.ForumZoneListBean
import com.vivo.space.forum.entity.ForumZoneListBean.DataBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.CustomHFRecyclerview
import com.vivo.space.forum.viewholder.ZoneListForumDelegate
import com.vivo.space.forum.viewholder.ZoneTabClassificationViewDelegate
import com.vivo.space.forum.viewmodel.ZoneListViewModel
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.device.SystemInfoUtils
import app.anim.TorviRiaUtils
import app.anim.SpaceBottomSheetDialog
import forum.delegate.PairCallback

class ForumSelectZoneBottomSheetDialogFragment : SpaceVBottomSheetDialogFragment() {

    /**
     * Left column of class names, bound to classList through ZoneClassAdapter.
     */
    private var leftRecyclerView: CustomHFRecyclerview? = null

    /**
     * Right column of headers and zones, bound to zoneList through the MultiTypeAdapter;
     * onCreateDialog also hands it to the sheet behavior as the nested scrolling child.
     */
    private var rightRecyclerView: CustomHFRecyclerview? = null

    private var loadView: SmartLoadView? = null

    private var classAdapter: ZoneClassAdapter? = null

    /**
     * Gets the zone name and forum id when ZoneListForumDelegate reports a pick; it may stay null,
     * in which case the report goes only to zoneSelectCallback.
     */
    private var callback: PairCallback? = null

    /** Told of the picked zone as well, for pages that listen by zone rather than by pair. */
    var zoneSelectCallback: ForumZoneSelectCallback? = null

    /**
     * Pixel sizes read once in onCreate and then read by ZoneClassAdapter at bind time to place
     * and size the cursor, so they must be set before the first row is bound.
     */
    private var dp2Margin = 0
    private var dp5Height = 0
    private var dp9Height = 0

    /**
     * Index into classList of the highlighted class, or -1 before any click or scroll has set it.
     * Comparing against it lets the scroll listener skip restyling while the visible class stays
     * the same.
     */
    private var selectedIndex = -1

    /**
     * Owned by this fragment and passed by reference to ZoneClassAdapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private val classList = ArrayList<DataBean>()
    /**
     * Handed to the MultiTypeAdapter once in onCreate; onZoneListLoaded refills this same list in
     * place rather than assigning a new one.
     */
    private val zoneList = ArrayList<Any>()

    /**
     * LazyThreadSafetyMode.NONE skips locking; the shown code touches the adapter only from
     * fragment callbacks.
     */
    private val adapter: MultiTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MultiTypeAdapter()
    }

    private val viewModel: ZoneListViewModel by viewModels()

    fun setCallback(callback: PairCallback?) {
        this.callback = callback
    }

    /**
     * Relies on onCreate having already assigned rightRecyclerView, so that the behavior gets a
     * real list to coordinate nested scrolling with. Dragging the sheet is turned off.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): SpaceBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.getBehavior().setNestedScrollingChild(rightRecyclerView)
        dialog.disableDrag()
        return dialog
    }

    /**
     * Both adapters read night mode, colors and dimensions at bind time, so after recoloring the
     * sheet and resizing the left column every row is rebound to pick up the new configuration.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        updateColors()
        updateLeftWidth()
        classAdapter?.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because the sheet takes the view through setContentView.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_select_zone_dialog_layout, null)
        leftRecyclerView = view.findViewById(R.id.left_class_rv)
        rightRecyclerView = view.findViewById(R.id.right_list_rv)
        loadView = view.findViewById(R.id.select_zone_load_view)

        setContentView(view)

        setTitle(ResourceUtils.getString2(R.string.space_forum_select_circle))
        setBehaviorState(2)
        enableCanceledOnTouchOutside(true)

        leftRecyclerView?.layoutManager = LinearLayoutManager(context)
        classAdapter = ZoneClassAdapter(this, classList)
        leftRecyclerView?.let {
            LibExtendHelper.setViewNightMode(0, it)
        }
        // Colors are applied before any data exists, so the sheet is already themed while the load
        // view shows LOADING.
        updateColors()
        leftRecyclerView?.adapter = classAdapter
        updateLeftWidth()
        dp2Margin = ResourceUtils.getDimensionPixelSize(dimen.dp2, activity)
        dp9Height = ResourceUtils.getDimensionPixelSize(dimen.dp9, activity)
        dp5Height = ResourceUtils.getDimensionPixelSize(dimen.dp5, activity)

        rightRecyclerView?.layoutManager = LinearLayoutManager(context)
        adapter.items = zoneList
        adapter.register(
            ForumZoneListBean.DataBean::class.java,
            ZoneTabClassificationViewDelegate()
        )
        // Both callbacks get the same name and forum id; either one being null simply skips that
        // listener.
        adapter.register(ZoneListDto::class.java, ZoneListForumDelegate { name, forumId ->
            callback?.onResult(name, forumId)
            zoneSelectCallback?.onZoneSelected(name, forumId)
        })
        rightRecyclerView?.adapter = adapter
        rightRecyclerView?.addOnScrollListener(ZoneScrollListener(this))

        // Observers are registered before loadZoneList so that neither result is missed. Only the
        // class list switches the load view to SUCCESS; zone items arriving alone leave it
        // loading.
        viewModel.zoneList.observe(this) { onClassListLoaded(it) }
        viewModel.zoneItems.observe(this) { onZoneListLoaded(it) }
        viewModel.loadZoneList()
        loadView?.setLoadLayoutColorRes(color.transparent)
        loadView?.setLoadState(LoadState.LOADING)
    }

    /**
     * Styles the first class as SELECTED and the second, if present, as SELECTEDBOTTOM. For
     * example, three classes come out as SELECTED, SELECTEDBOTTOM and the third's incoming style.
     * selectedIndex is left unchanged here.
     */
    private fun onClassListLoaded(categoryList: List<DataBean>) {
        classList.clear()
        classList.addAll(categoryList)
        classList[0].statusStyle = ZoneFragment.ZoneClassStyle.SELECTED
        if (classList.size > 1) {
            classList[1].statusStyle = ZoneFragment.ZoneClassStyle.SELECTEDBOTTOM
        }
        classAdapter?.notifyDataSetChanged()
        loadView?.setLoadState(LoadState.SUCCESS)
    }

    private fun onZoneListLoaded(zoneItems: List<Any>) {
        zoneList.clear()
        zoneList.addAll(zoneItems)
        adapter.notifyDataSetChanged()
    }

    private fun updateColors() {
        val context = context
        // When the e_2.c check on the current context passes, the sheet, title and left column get
        // the dark color set and the method returns early. Otherwise the light set below is used.
        if (context != null && e_2.c(context)) {
            sheetDialog?.setSheetBackgroundColor(ResourceUtils.getColor2(color.color_282828))
            sheetDialog?.getTitleText()?.setTextColor(ResourceUtils.getColor2(color.color_e6ffffff))
            leftRecyclerView?.setBackgroundColor(ResourceUtils.getColor2(color.color_1affffff))
            return
        }
        sheetDialog?.setSheetBackgroundColor(ResourceUtils.getColor2(color.white))
        sheetDialog?.getTitleText()?.setTextColor(ResourceUtils.getColor2(color.black))
        leftRecyclerView?.setBackgroundColor(ResourceUtils.getColor2(color.color_f7f8fa))
    }

    private fun updateLeftWidth() {
        // Screen type 0 gets the 52dp left column and every other type gets 82dp. Only the layout
        // params are changed, so the new width appears on the next layout pass.
        val type = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        if (type == 0) {
            leftRecyclerView?.layoutParams?.width =
                ResourceUtils.getDimensionPixelSize(dimen.dp52, context)
        } else {
            leftRecyclerView?.layoutParams?.width =
                ResourceUtils.getDimensionPixelSize(dimen.dp82, context)
        }
    }

    /**
     * Uses the Lottie cursor as a highlight under the selected class. The animation asset is set
     * and started only when the view was not already visible, so rebinding a selected row does not
     * restart it. Hiding cancels any running animation before setting GONE.
     */
    private fun setLoadingVisible(isLoading: Boolean, loadView: LottieAnimationView) {
        if (isLoading) {
            if (loadView.visibility != View.VISIBLE) {
                loadView.visibility = View.VISIBLE
                loadView.setAnimation(TorviRiaUtils.getHighlightAnimationAsset(SystemInfoUtils.isIqooDeviceByModelName()))
                loadView.playAnimation()
            }
        } else {
            if (loadView.isAnimating) {
                loadView.cancelAnimation()
            }
            loadView.visibility = View.GONE
        }
    }

    /**
     * Binds one class row, choosing background, text style, cursor size and cursor visibility from
     * model.statusStyle. The row's click listener routes back into the fragment's selection and
     * scroll logic.
     */
    private class ZoneClassAdapter(
        val fragment: ForumSelectZoneBottomSheetDialogFragment,
        list: ArrayList<DataBean>
    ) : RecyclerViewQuickAdapter<DataBean>(list) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.space_forum_zone_fragment_class_sub_item
        }

        override fun onBindItem(
            holder: RecyclerViewQuickAdapter.VH,
            model: DataBean,
            pos: Int
        ) {
            val root =
                holder.getView(R.id.root) as RelativeLayout
            val contentLayout =
                holder.getView(R.id.content_layout) as SpaceRelativeLayout
            val title =
                holder.getView(R.id.index_title) as SpaceTextView
            val cursor =
                holder.getView(R.id.cursor) as LottieAnimationView
            contentLayout.let {
                LibExtendHelper.setViewNightMode(
                    0,
                    it
                )
            }
            // The row root is filled with the sheet's own night or day background, so only
            // contentLayout shows the per-state background set below.
            if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                root.setBackgroundColor(
                    ResourceUtils.getColor2(
                        color.color_282828
                    )
                )
            } else {
                root.setBackgroundColor(
                    ResourceUtils.getColor2(
                        color.white
                    )
                )
            }
            title.text = model.name
            val isInstance = cursor.layoutParams is RelativeLayout.LayoutParams
            // The cursor margin and height are adjusted only when the cursor sits in a
            // RelativeLayout. The domestic style uses a 0 top margin and the dp9 height; every
            // other style uses dp2 and dp5.
            if (isInstance) {
                var topMargin = fragment.dp2Margin
                var cursorInnerLottieHeight = fragment.dp5Height
                if (TorviRiaUtils.isDomesticStyle()) {
                    topMargin = 0
                    cursorInnerLottieHeight = fragment.dp9Height
                }
                (cursor.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
                (cursor.layoutParams as RelativeLayout.LayoutParams).height =
                    cursorInnerLottieHeight
            }
            val tabClassStyle = model.statusStyle
            when (tabClassStyle) {
                // The selected row gets a plain background matching the sheet and a 14sp title,
                // where unselected rows use 12sp. The first argument 0 to setTextSize is the pixel
                // unit, matching the pixel size passed with it.
                ZoneFragment.ZoneClassStyle.SELECTED -> {
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                color.color_282828
                            )
                        )
                    } else {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                color.white
                            )
                        )
                    }
                    title.applySelectedStyle()
                    title.setTextSize(
                        0,
                        ResourceUtils.getDimensionPixelSize(
                            dimen.sp14,
                            fragment.context
                        )
                            .toFloat()
                    )
                    val params = cursor.layoutParams
                    // The cursor width is set only for a non-empty name. It is measured from a
                    // throwaway SpaceTextView given the same style, size and text, with an
                    // unspecified width spec, so the cursor follows the title's natural width. The
                    // result is then passed through TorviRiaUtils.scaleForRom.
                    if (model.name.isNotEmpty()) {
                        val context = fragment.context ?: BaseApplication.getInstance()
                        val tabView = SpaceTextView(context)
                        tabView.applySelectedStyle()
                        tabView.setTextSize(
                            0,
                            ResourceUtils.getDimensionPixelSize(
                                dimen.sp14,
                                fragment.context
                            )
                                .toFloat()
                        )
                        tabView.setText(model.name)
                        // Measure the title text so the cursor matches its width
                        tabView.measure(
                            View.MeasureSpec.makeMeasureSpec(0, 0),
                            ResourceUtils.getDimensionPixelSize(
                                dimen.dp5,
                                fragment.context
                            )
                        )
                        val width = tabView.getMeasuredWidth()
                        params.width = TorviRiaUtils.scaleForRom(width)
                    }
                    cursor.setLayoutParams(params)
                    fragment.setLoadingVisible(true, cursor)
                }

                ZoneFragment.ZoneClassStyle.UNSELECTED -> {
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                color.color_1affffff
                            )
                        )
                    } else {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                R.color.space_forum_color_f7f8fa
                            )
                        )
                    }
                    title.applyUnselectedStyle()
                    title.setTextSize(
                        0,
                        ResourceUtils.getDimensionPixelSize(
                            dimen.sp12,
                            fragment.context
                        )
                            .toFloat()
                    )
                    fragment.setLoadingVisible(false, cursor)
                }

                // The rows directly above and below the selected one get their own drawables,
                // which set them apart from ordinary UNSELECTED rows. As in every non-selected
                // state, the cursor is hidden.
                ZoneFragment.ZoneClassStyle.SELECTEDUP -> {
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                R.drawable.space_forum_send_post_seclect_zone_tab_class_top_unselected_dark
                            )
                        )
                    } else {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                R.drawable.space_forum_zone_tab_class_top_unselected
                            )
                        )
                    }
                    title.applyUnselectedStyle()
                    title.setTextSize(
                        0,
                        ResourceUtils.getDimensionPixelSize(
                            dimen.sp12,
                            fragment.context
                        )
                            .toFloat()
                    )
                    fragment.setLoadingVisible(false, cursor)
                }

                ZoneFragment.ZoneClassStyle.SELECTEDBOTTOM -> {
                    if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                R.drawable.space_forum_send_post_select_zone_tab_class_bottom_unselected_dark
                            )
                        )
                    } else {
                        contentLayout.setBlurBackground(
                            ResourceUtils.getDrawable3(
                                R.drawable.space_forum_zone_tab_class_bottom_unselected
                            )
                        )
                    }
                    title.applyUnselectedStyle()
                    title.setTextSize(
                        0,
                        ResourceUtils.getDimensionPixelSize(
                            dimen.sp12,
                            fragment.context
                        )
                            .toFloat()
                    )
                    fragment.setLoadingVisible(false, cursor)
                }
            }
            // Set after the state branch so that text color and alpha override whatever the style
            // calls applied. The selected title is drawn at full opacity and every other title at
            // 0.8.
            if (model.statusStyle === ZoneFragment.ZoneClassStyle.SELECTED) {
                if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                    title.setTextColor(ResourceUtils.getColor2(color.color_d9ffffff))
                } else {
                    title.setTextColor(ResourceUtils.getColor2(color.color_000000))
                }
                title.alpha = 1.0f
            } else {
                if (LibExtendHelper.isContextNightMode(holder.itemView.context)) {
                    title.setTextColor(ResourceUtils.getColor2(color.color_80ffffff))
                } else {
                    title.setTextColor(ResourceUtils.getColor2(color.color_444444))
                }
                title.alpha = 0.8f
            }

            // The click records the index, restyles every class around it, then scrolls the right
            // list to the header whose id matches this class. pos is captured at bind time;
            // notifyDataSetChanged rebinds every row, which refreshes it.
            holder.itemView.setOnClickListener {
                fragment.selectedIndex = pos
                fragment.updateClassSelection(pos)
                fragment.scrollToClass(model.id)
            }
        }
    }

    // Keeps the highlighted class in sync with the first visible zone on the right
    private class ZoneScrollListener(val fragment: ForumSelectZoneBottomSheetDialogFragment) :
        RecyclerView.OnScrollListener() {
        /**
         * Runs on each scroll step. The first visible right item gives a class id: a header's own
         * id, a zone's classId, or an empty string for any other type. That id is then searched
         * for linearly in classList, giving -1 when there is no match.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val linearLayoutManager = fragment.rightRecyclerView?.layoutManager as LinearLayoutManager
            val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
            val visibleItem = fragment.zoneList[firstVisibleItem]
            val classId =
                if (visibleItem is ForumZoneListBean.DataBean) {
                    val bean = visibleItem
                    bean.id
                } else if (visibleItem is ZoneListDto) {
                    val bean = visibleItem
                    bean.classId
                } else {
                    ""
                }
            var newSelectedIndex = -1
            for ((index, data) in fragment.classList.withIndex()) {
                if (data.id == classId) {
                    newSelectedIndex = index
                    break
                }
            }
            // Restyles only when the class under the top of the right list changes, which avoids
            // rebinding the left list on every scrolled pixel. After a class click, the scroll it
            // starts usually lands on that class's header, so no second update follows.
            if (fragment.selectedIndex != newSelectedIndex) {
                fragment.selectedIndex = newSelectedIndex
                fragment.updateClassSelection(newSelectedIndex)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
    }

    /**
     * Worked example with selectedIndex 3: index 2 becomes SELECTEDUP, 3 becomes SELECTED, 4
     * becomes SELECTEDBOTTOM and every other index becomes UNSELECTED. With -1, index 0 matches
     * selectedIndex + 1 and becomes SELECTEDBOTTOM, and no row is SELECTED.
     */
    private fun updateClassSelection(selectedIndex: Int) {
        classList.forEachIndexed { index, dataBean ->
            when (index) {
                selectedIndex - 1 -> dataBean.statusStyle =
                    ZoneFragment.ZoneClassStyle.SELECTEDUP

                selectedIndex + 1 -> dataBean.statusStyle =
                    ZoneFragment.ZoneClassStyle.SELECTEDBOTTOM

                selectedIndex -> dataBean.statusStyle = ZoneFragment.ZoneClassStyle.SELECTED
                else -> dataBean.statusStyle = ZoneFragment.ZoneClassStyle.UNSELECTED
            }
        }

        // The left list scrolls only when the chosen row is not fully visible, so clicking a row
        // already on screen does not move the list.
        val leftLayoutManager = leftRecyclerView?.layoutManager as LinearLayoutManager
        val first = leftLayoutManager.findFirstCompletelyVisibleItemPosition()
        val last = leftLayoutManager.findLastCompletelyVisibleItemPosition()
        if (selectedIndex < first || selectedIndex > last) {
            leftRecyclerView?.smoothScrollToPosition(selectedIndex)
        }
        classAdapter?.notifyDataSetChanged()
    }

    /**
     * Looks only at DataBean headers in zoneList, taking the first whose id equals classId. When
     * no header matches, nothing scrolls. Otherwise the index and 10L are handed to
     * ForumExtend.scrollToPositionDelayed on the right list.
     */
    private fun scrollToClass(classId: String) {
        if (zoneList.isEmpty()) {
            return
        }
        var index = -1
        for ((idx, item) in zoneList.withIndex()) {
            if (item is ForumZoneListBean.DataBean && item.id == classId) {
                index = idx
                break
            }
        }
        if (index >= 0) {
            rightRecyclerView?.let {
                ForumExtend.scrollToPositionDelayed(it, index, 10L)
            }
        }
    }

    /**
     * Static entry points let Java callers pass results into the private handlers for a given
     * fragment instance. They do the same work as the LiveData observers.
     */
    companion object {
        /** The view model's class list and zone items, as the shared Java result functions hand them on. */
        @JvmStatic
        fun onClassListLoaded(fragment: ForumSelectZoneBottomSheetDialogFragment, categoryList: List<DataBean>) =
            fragment.onClassListLoaded(categoryList)

        @JvmStatic
        fun onZoneListLoaded(fragment: ForumSelectZoneBottomSheetDialogFragment, zoneItems: List<Any>) =
            fragment.onZoneListLoaded(zoneItems)
    }
}
