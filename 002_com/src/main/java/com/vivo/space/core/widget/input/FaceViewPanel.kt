/*
 * Shows every face package as a tab strip plus a ViewPager of FaceCategoryPage views.
 * initFacePanel stores the selection listener and starts a main-thread coroutine. That coroutine
 * waits briefly for FaceManager packages, then builds one page and one tab per package in the same
 * order, so a tab's index equals its page's index. Tab clicks move the pager through dealTabClick,
 * and pager scrolls move the tab highlight back. Detaching cancels the load, and reattaching
 * restarts it.
 */
package com.vivo.space.core.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.vivo.space.core.R
import com.vivo.space.core.utils.DimenUtils
import com.vivo.space.lib.R as LibR
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.face.text.FaceManager
import app.face.text.FaceManager.FacePackage
import com.vivo.space.lib.utils.LogUtils

class FaceViewPanel @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                              defAttr: Int = 0) : RelativeLayout(context, attrs, defAttr), OnPageChangeListener {

    private val viewPager: ViewPager
    private val faceManager: FaceManager?
    private val tabViews = ArrayList<View>()
    /**
     * Index of the highlighted tab, -1 until the first scroll callback.
     */
    private var selectedTab = -1
    private var tabContainer: LinearLayout
    private var pagerAdapter: FacePagerAdapter? = null
    private var listener: FaceSelectListener? = null
    /**
     * Lets detach cancel the load and lets attach tell whether to restart it.
     */
    private var loadJob: Job? = null

    companion object {
        private const val TAG = "FaceViewPanel"

        @JvmStatic
        fun dealTabClick(v: FaceViewPanel, view: View) {
            if (v.tabViews.isNotEmpty()) {
                for (view in v.tabViews) {
                    view.isSelected = false
                }
                v.viewPager.currentItem = v.tabViews.indexOf(view)
                LogUtils.d(TAG, "dealTabClick mTabViews.indexOf =" + v.tabViews.indexOf(view))
                view.isSelected = true
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.space_core_face_panel_view, this)
        faceManager = if (isInEditMode) {
            null
        } else {
            FaceManager.getInstance()
        }
        viewPager = findViewById(R.id.face_vp)
        tabContainer = findViewById(R.id.tab_face_category)

        // Starts hidden, and this class never makes itself visible.
        visibility = View.GONE
        viewPager.addOnPageChangeListener(this)
    }

    private fun addTab(facePackage: FacePackage) {
        val faceTabIcon = LayoutInflater.from(context).inflate(R.layout.space_core_tab_face_view,
                tabContainer, false)
        faceTabIcon.findViewById<ImageView>(R.id.tab_image).setImageDrawable(facePackage.getIcon())
        tabViews.add(faceTabIcon)
        faceTabIcon.setOnClickListener(FaceTabClickListener(this@FaceViewPanel))
        tabContainer.addView(faceTabIcon)

    }

    /**
     * Checks up to 11 times with 20 ms delays, about 200 ms in total, and returns as soon as
     * packages exist. It returns nothing, so the caller reads the packages again.
     */
    private suspend fun waitAndGetPackages() {
        if (isInEditMode) return
        for (i in 0..10) {
            val packages = faceManager!!.getPackages()
            if (!packages.isNullOrEmpty() || i >= 10) {
                return
            }
            LogUtils.i(TAG, "do waitAndGetPackages")
            delay(20L)
        }
    }

    fun initFacePanel(listener: FaceSelectListener) {
        this.listener = listener
        if (isInEditMode) {
            return
        }
        loadJob = loadPackages()
    }

    /**
     * Runs on the main dispatcher, so views can be built here. If the list is still empty after
     * waiting, no adapter or tabs are added.
     */
    private fun loadPackages(): Job = MainScope().launch {
        val viewList: ArrayList<View> = ArrayList()
        waitAndGetPackages()
        val pkgs = faceManager!!.getPackages()
        if (pkgs.isEmpty()) return@launch
        LogUtils.d(TAG, "FacePackage pkgs ="+pkgs)
        pkgs?.forEach { pkg ->
            val view = FaceCategoryPage(context).apply {
                bindFacePackage(pkg)
                // Assigned after binding, so each page gets the listener passed to initFacePanel.
                this.listener = this@FaceViewPanel.listener
            }
            viewList.add(view)
            addTab(pkg)
        }
        pagerAdapter = FacePagerAdapter(viewList)
        viewPager.adapter = pagerAdapter
    }

    fun updateSoftInputHeight(softInputHeight: Int) {
        // Does nothing until loadPackages has set pagerAdapter. It subtracts the same 100dp offset
        // that FaceCategoryPage's init uses.
        pagerAdapter?.pages?.forEach {
            (it as? FaceCategoryPage)?.let {
               it.softInputHeight = softInputHeight - DimenUtils.getDimensionPixelSize(LibR.dimen.dp100, context)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A load cancelled by a detach starts again when the view comes back.
        if (loadJob?.isCancelled == true) {
            loadJob = loadPackages()
        }
    }

    override fun onDetachedFromWindow() {
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The position is the leftmost visible page, and comparing it to selectedTab avoids
        // resetting every tab on each scroll frame.
        if (position != selectedTab) {
            LogUtils.d(TAG, "selectedTab index=$position")
            if (tabViews.isNotEmpty() && position >= 0) {
                selectedTab = position
                for (view in tabViews) {
                    view.isSelected = false
                }
                if (tabViews.size > position) {
                    tabViews[position].isSelected = true
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
