/*
 * Shows one face package as a swipeable set of grid pages with a dot indicator. bindFacePackage
 * cuts the package's items into pages of pageSize faces and pads each page. The last cell of each
 * page is a delete button. It builds one RecyclerView per page and hands them all to a
 * FacePagerAdapter. Pager scroll callbacks then move the indicator. Column count and row spacing
 * depend on gifMode and softInputHeight, which updateRvManager reads when it sets up a page's
 * grid.
 */
package com.vivo.space.core.widget.input

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.vivo.space.core.R
import com.vivo.space.core.utils.DimenUtils
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.sp.SettingPreferences
import app.face.text.FaceManager.FaceItem
import app.face.text.FaceManager.FacePackage
import com.vivo.space.lib.utils.LogUtils
import kotlin.math.min

class FaceCategoryPage @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                 defAttr: Int = 0) : FrameLayout(context, attrs, defAttr), OnPageChangeListener {

    companion object {
        private const val TAG = "FaceCategoryPage"
    }

    /**
     * FaceViewPanel assigns this after bindFacePackage, and nothing in this class reads it.
     */
    var listener: FaceSelectListener? = null
    private var recyclerAdapter: RecyclerViewQuickAdapter<Any>? = null
    /**
     * Comes from FacePackage.isFlag(). It chooses 9 or 20 faces per page, 5 or 7 columns, and the
     * item layout.
     */
    private var gifMode: Boolean = false
    /**
     * Overwritten for every page that bindFacePackage builds, so after binding it holds the last
     * page.
     */
    private var recyclerView: RecyclerView? = null
    private var facePackage: FacePackage? = null
    private val viewPager: ViewPager
    private val indicatorView: FaceIndicatorView
    /**
     * Faces per page, not counting the delete cell, so each page's adapter holds pageSize + 1
     * entries.
     */
    private var pageSize: Int = 0
    private val viewList: ArrayList<View> by lazy(LazyThreadSafetyMode.NONE) { ArrayList() }
    private var itemDecoration: ItemDecoration? = null
    /**
     * Pixel height that a page's rows share. The decoration reads it on every layout pass, so a
     * later assignment shows on the next layout.
     */
    var softInputHeight = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.space_core_face_page_view, this)
        viewPager = findViewById(R.id.face_vp)
        indicatorView = findViewById(R.id.indicator_view)
        // Keeps up to four pages on each side attached, so page RecyclerViews are not rebuilt
        // while swiping.
        viewPager.offscreenPageLimit = 4
        // The stored keyboard height, or the default dimension when none is stored, minus 100dp.
        // FaceViewPanel.updateSoftInputHeight subtracts the same offset.
        softInputHeight = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT",
                context!!.resources.getDimensionPixelOffset(R.dimen.space_core_key_board_default_height)) - DimenUtils.getDimensionPixelSize(LibR.dimen.dp100, context)
    }

    /**
     * Removes the previous decoration before adding a new one, so repeated calls do not stack row
     * spacing.
     */
    private fun updateRvManager() {
        recyclerView?.let { recycler ->
            val spanCount = if (gifMode) 5 else 7
            recycler.layoutManager = GridLayoutManager(context, spanCount)

            itemDecoration?.let {
                recycler.removeItemDecoration(it)
            }
            itemDecoration = object : ItemDecoration() {
                override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Halves the height left after the fixed row heights. GIF pages have 10 cells
                    // in 5 columns (2 rows of 70dp), and emoji pages have 21 cells in 7 columns (3
                    // rows of 41dp). For example, 600 px with 41dp = 150 px gives (600 - 450) / 2
                    // = 75 px.
                    val rowSpacing = if (gifMode) {
                        (softInputHeight - DimenUtils.getDimensionPixelSize(LibR.dimen.dp70, context) * 2) / 2
                    } else {
                        (softInputHeight - DimenUtils.getDimensionPixelSize(LibR.dimen.dp41, context) * 3) / 2
                    }
                    // Only cells below the first row get a top offset.
                    if (position >= spanCount) {
                        outRect.top = rowSpacing
                    }
                    LogUtils.d(TAG, "rowSpacing =:$rowSpacing")
                }
            }.also {
                recycler.addItemDecoration(it)
            }
        }
    }

    fun bindFacePackage(facePackage: FacePackage) {
        this.facePackage = facePackage
        gifMode = facePackage.isFlag()

        pageSize = if (gifMode) {
            9
        } else {
            20
        }

        var faceItems = facePackage.getItems()
        val totalCount = faceItems.size
        val unitCount = 0
        var start = totalCount - unitCount
        var startIndex = 0
        // Each pass takes up to pageSize items from startIndex. For example, 45 emoji faces give
        // pages 0-19, 20-39 and 40-44. An empty package builds no page.
        while (start > 0) {
            val endIndex = min(totalCount, startIndex + pageSize)
            val units = ArrayList(faceItems.subList(startIndex, endIndex))
            start = totalCount - endIndex
            // A page holds at most pageSize items, so every page is padded with empty FaceItems to
            // exactly pageSize + 1 entries.
            if (units.size < pageSize + 1) {
                var dif = pageSize + 1 - units.size
                while (dif > 0) {
                    dif--
                    units.add(FaceItem())
                }
            }

            recyclerView = LayoutInflater.from(context).inflate(R.layout.space_core_face_recyclerview, null) as RecyclerView
            recyclerAdapter = object : RecyclerViewQuickAdapter<Any>(units) {

                override fun getItemLayout(t: Int): Int {
                    return if (gifMode) {
                        R.layout.space_core_new_vivo_gif_item
                    } else {
                        R.layout.space_core_new_face_emoji_item
                    }
                }

                override fun bindData(holder: RecyclerViewQuickAdapter.VH?, data: Any?, position: Int) {
                    val faceItem = data as FaceItem?
                    val imageView = holder?.getView(R.id.face_image) as ImageView?
                    val textView = holder?.getView(R.id.face_title) as TextView?
                    if (getItemViewType(position) == 0) {
                        imageView?.let { it.setImageBitmap(faceItem?.getBitmap()) }
                        if (gifMode) {
                            textView?.let {
                                val keyName = faceItem?.getName() ?: ""
                                it.text = keyName
                            }
                        }
                        // Padding items have no bitmap, so their cells get no click listener.
                        if (faceItem?.getBitmap() != null && imageView != null) {
                            imageView.setOnClickListener(FaceItemClickListener(this@FaceCategoryPage, faceItem))
                        }
                    } else if (getItemViewType(position) == 1) {
                        imageView?.setImageDrawable(DimenUtils.getDrawable(R.drawable.space_core_web_face_delete_btn))
                        imageView?.setOnClickListener(FaceDeleteClickListener(this@FaceCategoryPage))
                    }
                }

                override fun getItemViewType(position: Int): Int {
                    // Index pageSize, for example 20 on an emoji page, is always the final cell of
                    // the padded page.
                    return if (pageSize == position) {
                        //删除按钮
                        1
                    } else {
                        0
                    }

                }

            }
            // Runs after recyclerView points at the new page, so the layout manager and decoration
            // land on that page.
            updateRvManager()
            recyclerView?.run {
                adapter = recyclerAdapter
                viewList.add(this)
            }
            startIndex = endIndex
        }

        // The adapter, page listener and indicator dots are set only when at least one page was
        // built.
        if (viewList.size > 0) {
            val faceAdapter = FacePagerAdapter(viewList)
            viewPager.adapter = faceAdapter
            viewPager.addOnPageChangeListener(this)
            indicatorView.setPageCount(viewList.size)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicatorView.currentPosition(position)
        LogUtils.d(TAG, "onPageScrolled Position=:${position}")
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun getPageSize() = pageSize

    fun isGifMode() = gifMode

    fun getFacePackage() = facePackage

    /**
     * Re-runs updateRvManager so the grid and spacing are rebuilt after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateRvManager()
    }
}
