/*
 * Shows a paged live panel. initPanel loads items on the main coroutine scope and splits them into
 * pages of eight. It builds one full-size RecyclerView per page, configures it through
 * attachRecyclerView and gives it an adapter from createAdapter. The pages go into a ViewPager
 * through FacePagerAdapter, which also receives this panel as its FaceListBinder, and the
 * indicator is sized to the page count. bindRecyclerView reruns attachRecyclerView for one page
 * or, when given null, for every RecyclerView child of the pager.
 */
package com.vivo.space.live.controller

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.apm.module.CoroutineScopes
import com.vivo.space.component.widget.input.face.FaceIndicatorView
import com.vivo.space.component.widget.input.face.FaceListBinder
import com.vivo.space.component.widget.input.face.FacePagerAdapter
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.utils.LiveMemberHelper
import kotlinx.coroutines.launch

/**
 * 分页直播面板：数据按每页 8 条分组，每页一个 RecyclerView，放在 ViewPager 中展示
 */
interface ILivePanel<T : Any> : ViewPager.OnPageChangeListener, LiveRoomCallback, FaceListBinder {

    fun getViewPager(): ViewPager

    fun getPanelContext(): Context

    fun getIndicatorView(): FaceIndicatorView

    fun initPanel() {
        LogUtils.d("ILivePanel", "initView")
        CoroutineScopes.getMainScope().launch {
            val dataList = loadData()
            // Empty data returns before any page, pager adapter or member listener is set up.
            if (dataList.isEmpty()) return@launch

            // For example, 19 items give pages of 8, 8 and 3.
            val data = dataList.chunked(8)

            val rvList = ArrayList<View>(data.size)
            data.forEach {
                LogUtils.d("ILivePanel", "initPage")
                val rv = RecyclerView(getPanelContext()).also { rv ->
                    rv.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    rv.itemAnimator = null
                }
                val adapter = createAdapter(it)
                // attachRecyclerView runs before the adapter is set, so whatever it configures is
                // in place before the adapter is attached.
                attachRecyclerView(rv)

                rv.adapter = adapter

                rvList.add(rv)
            }
            if (rvList.isNotEmpty()) {
                LogUtils.d("ILivePanel", "initViewPager  viewList = $rvList")
                val adapter = FacePagerAdapter(rvList, this@ILivePanel)
                getViewPager().adapter = adapter
                getViewPager().addOnPageChangeListener(this@ILivePanel)
                getIndicatorView().initIndicator(rvList.size)
            }
            LiveMemberHelper.addListener(this@ILivePanel)
        }
    }

    override fun bindRecyclerView(rv: RecyclerView?) {
        LogUtils.d("ILivePanel", "bindRecyclerView rv = $rv")
        if (rv != null) {
            attachRecyclerView(rv)
        } else {
            // Null means every page is rebound, and pager children that are not RecyclerViews are
            // skipped.
            getViewPager().children.forEach { child ->
                (child as? RecyclerView)?.also {
                    attachRecyclerView(it)
                }
            }
        }
    }

    fun attachRecyclerView(rv: RecyclerView)

    suspend fun loadData(): List<T>

    fun createAdapter(data: List<T>): MultiTypeAdapter
}
