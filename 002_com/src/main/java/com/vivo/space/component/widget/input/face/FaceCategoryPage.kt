/*
 * Shows one face package as a horizontally swiped set of grid pages, each ending in a delete cell,
 * sized from the stored soft keyboard height. bindCategory cuts the package's items into
 * fixed-size pages and builds one RecyclerView per page, each with its own adapter, grid layout
 * and row-spacing decoration. The finished list of pages goes to FacePagerAdapter on the
 * ViewPager, and FaceIndicatorView gets one dot per page. Page changes from the ViewPager move the
 * indicator. Taps on cells go to FaceClickListener and DialogClickListener, which reach the input
 * callback and the package through the companion accessors.
 */
package com.vivo.space.component.widget.input.face

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.vivo.space.component.R
import com.vivo.space.component.widget.input.KeyBoardCallback
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.face.text.FaceManager.FaceItem
import app.face.text.FaceManager.FacePackage
import app.dimen.ResourceUtils
import kotlin.LazyThreadSafetyMode
import com.vivo.space.lib.R as LibR

/**
 * Passed as the first argument to every FaceClickListener built on these pages.
 */
private const val INITIAL_INDEX = 0

/**
 * 新的FacesView逻辑
 *
 * @param context 上下文
 * @param attrs 属性集合
 * @param defStyleAttr 样式属性
 */
@SuppressLint("InflateParams")
class FaceCategoryPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener, FacePanelHost {

    private val viewPager: ViewPager
    private val indicatorView: FaceIndicatorView
    /**
     * The page grid most recently built by bindCategory; updateLayoutManager works only on the
     * view held here.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Page views in order; the same list object is handed to FacePagerAdapter, and bindCategory
     * appends to it.
     */
    private val recyclerViews: ArrayList<View> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }
    /**
     * Kept so the next updateLayoutManager call can remove the decoration it added before adding a
     * new one, instead of stacking top offsets.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Faces per page: 9 for GIF packages and 20 otherwise; each page adapter holds pageSize + 1
     * cells, the last being the delete cell.
     */
    private var pageSize: Int = 0
    private var inputListener: KeyBoardCallback? = null
    /**
     * Copied from the package's isFlag; picks page size, span count, cell layout, tab icon and
     * row-spacing formula.
     */
    private var gifMode: Boolean = false
    private var category: FacePackage? = null
    private var facePagerAdapter: RecyclerViewQuickAdapter<Any>? = null
    /**
     * Pixel height that row spacing is derived from.
     */
    private var keyboardHeight = 0

    init {
        // Falls back to the default keyboard dimension when no height is stored; dp90 is then
        // subtracted, so a stored 900 px with dp90 at 270 px leaves 630.
        keyboardHeight = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT",
            context.resources.getDimensionPixelOffset(R.dimen.space_component_key_board_default_height))
        keyboardHeight -= context.resources.getDimensionPixelSize(LibR.dimen.dp90)
        // Inflating with this as root attaches the layout straight into this FrameLayout.
        val facesView: View = LayoutInflater.from(context).inflate(R.layout.space_component_face_page_view, this)
        viewPager = facesView.findViewById(R.id.face_vp)
        indicatorView = facesView.findViewById(R.id.indicator_view)
        // Keeps up to four pages on each side of the current one attached, so nearby pages are not
        // passed to destroyItem while swiping.
        viewPager.offscreenPageLimit = 4
    }

    /**
     * The host shows this page itself as the panel content.
     */
    override fun getView(): View {
        return this
    }

    override fun setSelectedIndex(index: Int) {
        keyboardHeight = index
    }

    /**
     * Follows gifMode, so before bindCategory runs the default icon is returned.
     */
    override fun getIcon(): Drawable {
        return if (gifMode) ResourceUtils.getDrawable3(R.drawable.space_component_face_vivo_tab_icon) else ResourceUtils.getDrawable3(R.drawable.space_component_face_default_tab_icon)
    }

    /**
     * Replaces the indicator's stored colors, then recolors the indicator already on screen.
     */
    override fun refresh() {
        indicatorView.resetSelectedColor()
        indicatorView.resetUnselectedColor()
        indicatorView.applyDefaultColors()
    }

    override fun setTab(callback: KeyBoardCallback?) {
        // Read back by the click listeners through getInputListener.
        this.inputListener = callback
    }

    /**
     * get KeyBoardHeight
     *
     * @return KeyBoardHeight
     */
    fun getKeyboardHeight(): Int {
        return keyboardHeight
    }

    /**
     * 当绑定表情包时，计算出ViewPager的pageSize，表情和GIF动画的pageSize是两个固定的值，然后在这个
     * 基础上把List<FaceItem>拆分，最后构建FaceRecycleView并填充，放入viewList中，并初始化分页指示器
     *
     * @param facePackage 表情包
     */
    fun bindCategory(facePackage: FacePackage) {
        this.category = facePackage
        gifMode = facePackage.isFlag
        val faceItemList: List<FaceItem> = facePackage.items

        // With 45 non-GIF items the loop below makes pages of 20, 20 and 5 faces; an empty list
        // makes no pages at all.
        pageSize = if (gifMode) 9 else 20

        val listCount: Int = faceItemList.size
        var startIndex = 0
        var remainCnt = listCount
        while (remainCnt > 0) {
            val newList: ArrayList<FaceItem> = arrayListOf()
            // Clamps the last page to the end of the list.
            val endIndex: Int = Math.min(listCount, startIndex + pageSize)
            newList.addAll(faceItemList.subList(startIndex, endIndex))
            remainCnt = listCount - endIndex // 剩下的List<FaceItem>长度

            // newList never holds more than pageSize items, so padding always runs: a 5-face page
            // gets 16 empty FaceItems to reach 21 cells.
            if (newList.size < pageSize + 1) { // 补齐到pageSize + 1项，最后一项为删除按钮
                for (i: Int in 0 until (pageSize + 1 - newList.size)) {
                    newList.add(FaceItem())
                }
            }
            // Also stored in the field, which updateLayoutManager reads.
            recyclerView = RecyclerView(context)
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            recyclerView!!.layoutParams = layoutParams
            facePagerAdapter = object : RecyclerViewQuickAdapter<Any>(newList) {
                @SuppressLint("SpanVisible")
                override fun onBindView(holder: RecyclerViewQuickAdapter.VH?, t: Any?, position: Int) {
                    val item: FaceItem? = t as FaceItem?
                    val imgView = holder?.findView(R.id.face_image) as ImageView?
                    val titleView = holder?.findView(R.id.face_title) as TextView?
                    if (getItemViewType(position) == 0) { // 表情项
                        imgView?.setImageBitmap(item?.bitmap)
                        if (gifMode) {
                            titleView?.text = item?.name ?: ""
                        }
                        // Cells without a bitmap get no click listener and do nothing when tapped.
                        if (item?.bitmap != null) {
                            imgView?.setOnClickListener(FaceClickListener(INITIAL_INDEX, this@FaceCategoryPage, item))
                        }
                    } else if (getItemViewType(position) == 1) { // 删除项
                        if (imgView != null) {
                            // The delete icon is picked by night mode each time the cell is bound.
                            imgView.setImageDrawable(if (LibExtendHelper.isContextNightMode(context)) context.resources.getDrawable(R.drawable.space_component_web_face_delete_btn_night) else context.resources.getDrawable(R.drawable.space_component_web_face_delete_btn))
                        }
                        // Only the delete cell at position pageSize gets this listener.
                        imgView?.setOnClickListener(DialogClickListener(this@FaceCategoryPage, 0))
                    }
                }

                // Both view types share one layout; only gifMode chooses it.
                override fun getLayoutId(viewType: Int): Int {
                    return if (gifMode) {
                        R.layout.space_component_new_vivo_gif_item
                    } else {
                        R.layout.space_component_new_face_emoji_item
                    }
                }

                // Only the last cell, position 20 on an emoji page or 9 on a GIF page, is type 1.
                override fun getItemViewType(position: Int): Int {
                    // 根据pageSize，然后根据position确定Item是否表情项
                    return if (pageSize == position) {
                        1 // 删除项
                    } else {
                        0 // 表情项
                    }
                }
            }
            // Must run after the field holds this page's view, since it acts on the field.
            updateLayoutManager()
            recyclerView?.adapter = facePagerAdapter
            recyclerViews.add(recyclerView!!)
            startIndex = endIndex
        }
        LogUtils.debug(
            "FaceCategoryPage",
            "dealFacesList size = $listCount startIndex = $startIndex remainCnt = $remainCnt viewlist.size = ${recyclerViews.size}"
        )
        // Adapter, page listener and indicator are set only when at least one page exists.
        if (recyclerViews.size > 0) {
            val facePagerAdapter = FacePagerAdapter(recyclerViews, null)
            viewPager.adapter = facePagerAdapter
            viewPager.addOnPageChangeListener(this)
            indicatorView.initIndicator(recyclerViews.size)
        }
    }

    /**
     * Builds a grid of 5 columns for GIF pages (10 cells, 2 rows) or 7 for emoji pages (21 cells,
     * 3 rows), and spaces rows from keyboardHeight.
     */
    private fun updateLayoutManager() {
        recyclerView?.apply {
            val spanCount = if (gifMode) 5 else 7
            layoutManager = GridLayoutManager(context, spanCount)
            itemDecoration?.let { removeItemDecoration(it) }
            itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val itemPosition = parent.getChildAdapterPosition(view)
                    // Spacing is (height minus rows times cell height) / 2; with 630 px and dp41
                    // at 123 px an emoji page gets (630 - 369) / 2 = 130 px.
                    val rowSpacing = if (gifMode) {
                        (getKeyboardHeight() - context.resources.getDimensionPixelSize(LibR.dimen.dp70) * 2) / 2
                    } else {
                        (getKeyboardHeight() - context.resources.getDimensionPixelSize(LibR.dimen.dp41) * 3) / 2
                    }
                    // The first row (positions below spanCount) gets no top offset.
                    if (itemPosition >= spanCount) {
                        outRect.top = rowSpacing
                    }
                    LogUtils.debug("FaceCategoryPage", "rowSpacing =:$rowSpacing")
                }
            }
            itemDecoration?.let { addItemDecoration(it) }
        }
    }

    /**
     * Rebuilds the grid and decoration on a configuration change, for the view held in
     * recyclerView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Moves the dot highlight; the indicator ignores repeats and out-of-range positions.
     */
    override fun onPageSelected(position: Int) {
        indicatorView.selectPage(position)
        LogUtils.debug("FaceCategoryPage", "onPageSelected Position=:$position")
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Static accessors used by the click listeners to reach this page's callback and package.
     */
    companion object {
        /** The input that the face and delete cells of this page type into. */
        @JvmStatic
        fun getInputListener(page: FaceCategoryPage): KeyBoardCallback? = page.inputListener

        /** The face package this page shows; a face's code is built from it. */
        @JvmStatic
        fun getCategory(page: FaceCategoryPage): FacePackage? = page.category
    }
}
