/*
 * Builds a face panel that starts hidden: it inflates a pager and a tab strip, then a main-thread
 * coroutine polls FaceManager for packages, builds one page per package, adds a tab for each, and
 * installs the adapter. Tabs are added in page order, so a tab click moves the pager and page
 * scrolling marks the matching tab. Detaching cancels the loading job, and attaching again
 * restarts it only if it was cancelled. The keyboard callback and the width setting are pushed
 * into every adapter page that is a FacePanelHost.
 */
package com.vivo.space.component.widget.input.face

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.torviria.core.utils.VViewUtils
import com.vivo.space.component.R
import com.vivo.space.component.widget.input.KeyBoardCallback
import com.vivo.space.component.widget.input.KeyBoardPanel
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LogUtils
import app.device.NavigationUtils
import app.face.text.FaceManager
import app.face.text.FaceManager.FacePackage
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class FaceViewPanel
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener, KeyBoardPanel {

    // Read when pages are built and pushed into existing pages by setFaceCallback, so pages get
    // the callback whichever happens first.
    private var faceCallback: KeyBoardCallback? = null

    private val viewPager: ViewPager

    private var pagerAdapter: FacePagerAdapter? = null

    protected val tabLayout: LinearLayout

    private val tabViews: ArrayList<View> = ArrayList()

    // Null in edit mode, so the layout preview never touches the manager.
    private var faceManager: FaceManager? = if (isInEditMode) null else FaceManager.getInstance()

    // Starts at -1 so that the first onPageScrolled for position 0 counts as a change and selects
    // the first tab.
    private var selectedTab = -1

    private var loadJob: Job? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.space_component_face_panel_view, this)
        viewPager = findViewById(R.id.face_vp)
        tabLayout = findViewById(R.id.tab_face_category)
        visibility = GONE
        viewPager.addOnPageChangeListener(this)
        LogUtils.d(TAG, "initFacePanel $context")
        // With immersive navigation and no navigation-bar layout, the pager gets a dp45 bottom
        // margin and the tab strip is set to that same height, so the strip fills the space left
        // below the pager.
        if (NavigationUtils.isNavigationBarImmersiveSupported() && !NavigationUtils.isNavigationBarLayoutNeeded(context)) {
            val height = context.resources.getDimensionPixelSize(dimen.dp45)
            VViewUtils.setMarginBottom(viewPager, height)
            tabLayout.layoutParams.height = height
        }
        if (!isInEditMode) {
            loadJob = loadPackages()
        }
    }

    // Each call makes a fresh MainScope, so tab and adapter changes run on the main thread; the
    // returned Job is what onDetachedFromWindow cancels.
    private fun loadPackages(): Job = MainScope().launch {
        val list = getLoadFacePackages()
        list.forEach { addTab(it) }
        pagerAdapter = FacePagerAdapter(ArrayList(list.map { it.getView() }), null)
        viewPager.adapter = pagerAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads only after a cancel; a load that already finished is not cancelled, so
        // reattaching does not rebuild it.
        if (loadJob?.isCancelled == true) {
            loadJob = loadPackages()
        }
    }

    protected fun getFaceCallback(): KeyBoardCallback? = faceCallback

    // Polls the face manager until its package list is filled, giving up after a fixed number of tries
    private suspend fun waitAndGetPackages() {
        if (isInEditMode) return
        // At most 10 tries with 20 ms between them, about 200 ms in all; if the list is still
        // empty, it returns anyway and the caller reads whatever the manager holds.
        repeat(BIND_SERVICE_CURRENT_RETRY_TIME) {
            if (!faceManager?.getPackages().isNullOrEmpty()) {
                return
            }
            LogUtils.v(TAG, "do waitAndGetPackages")
            delay(BIND_SERVICE_CURRENT_RETRY_DELAY)
        }
    }

    protected suspend fun getFaceManagerPackages(): List<FacePackage>? {
        waitAndGetPackages()
        return faceManager?.getPackages()
    }

    // Open so subclasses can supply their own hosts; a null or empty package list yields no pages
    // and no tabs.
    open suspend fun getLoadFacePackages(): List<FacePanelHost> {
        val pkgs = getFaceManagerPackages()
        pkgs ?: return emptyList()
        if (pkgs.isEmpty()) {
            return emptyList()
        }
        LogUtils.d(TAG, "FacePackage pkgs =" + pkgs.size)
        return pkgs.map { pkg ->
            FaceCategoryPage(context).apply {
                bindCategory(pkg)
                setTab(faceCallback)
            }
        }
    }

    final override fun onDetachedFromWindow() {
        // Cancelled before super so an unfinished load stops once the view leaves the window.
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun dealTabClick(view: View) {
        if (tabViews.isNotEmpty()) {
            for (tab in tabViews) {
                tab.isSelected = false
            }
            val index: Int = tabViews.indexOf(view)
            viewPager.currentItem = index
            LogUtils.d(TAG, "dealTabClick mTabViews.indexOf =" + tabViews.indexOf(view))
            view.isSelected = true
        }
    }

    // Tab selection happens here because onPageSelected is empty; position is the leftmost visible
    // page, so in a drag from page 0 to page 1 the tab changes only when position reaches 1.
    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position != selectedTab) {
            LogUtils.d(TAG, "selectedTab index=" + position)
            if (tabViews.isEmpty() || position < 0) {
                return
            }
            selectedTab = position
            for (tab in tabViews) {
                tab.isSelected = false
            }
            // Guards against having fewer tabs than pages, which happens when addTab skips a tab
            // view with no icon.
            if (tabViews.size > position) {
                tabViews[position].isSelected = true
            }
        }
    }

    final override fun onPageSelected(position: Int) {
    }

    final override fun onPageScrollStateChanged(state: Int) {}

    open fun createTabView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.space_component_tab_face_view, parent, false)
    }

    // A tab view without a tab_image child is dropped entirely: it is not listed, not clickable
    // and not added to the strip.
    private fun FaceViewPanel.addTab(page: FacePanelHost) {
        val tabParent = this.tabLayout
        val tabItem: View = createTabView(tabParent)
        val icon: ImageView? = tabItem.findViewById(R.id.tab_image)
        if (icon != null) {
            icon.setImageDrawable(page.getIcon())
            tabViews.add(tabItem)
            tabItem.setOnClickListener {
                dealTabClick(it)
            }
            tabParent.addView(tabItem)
            if (NavigationUtils.isNavigationBarImmersiveSupported()) {
                tabItem.layoutParams.height = context.resources.getDimensionPixelSize(dimen.dp45)
            }
        }
    }

    // Only updates pages that already exist; pages built later read faceCallback in
    // getLoadFacePackages.
    fun setFaceCallback(callback: KeyBoardCallback?) {
        faceCallback = callback
        pagerAdapter?.getViewList()?.filterIsInstance<FacePanelHost>()?.forEach {
            it.setTab(callback)
        }
    }

    /**
     * 动态设置每个Item的宽度
     */
    fun adjustCategoryWidth(screenWidth: Int) {
        pagerAdapter?.getViewList()?.filterIsInstance<FacePanelHost>()?.forEach {
            // Each page gets the screen width minus dp90; for example, if dp90 resolves to 270 px,
            // a width of 1080 gives 810.
            it.setSelectedIndex(screenWidth - context.resources.getDimensionPixelSize(dimen.dp90))
        }
    }

    companion object {
        private const val TAG = "FaceViewPanel"
        private const val BIND_SERVICE_CURRENT_RETRY_TIME = 10
        private const val BIND_SERVICE_CURRENT_RETRY_DELAY: Long = 20
    }
}
