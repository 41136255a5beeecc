/*
 * Lays out landscape live-room items in a grid and fills it. setupRecyclerView sets up the grid
 * and the row spacing. startLoading fetches data on the main coroutine scope, passes it to
 * submitItems and then onDataLoaded, and only then attaches the adapter and registers for member
 * callbacks.
 */
package com.vivo.space.live.controller

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.apm.module.CoroutineScopes
import com.vivo.space.live.utils.LiveMemberHelper
import kotlinx.coroutines.launch

/**
 * 横屏直播面板接口
 */
interface ILiveLandScapePanel<T : Any> : LiveRoomCallback {

    val recyclerView: RecyclerView
    val adapter: MultiTypeAdapter
    val itemSpacing: Int
    val spanCount: Int

    fun startLoading() {
        CoroutineScopes.getMainScope().launch {
            val data = loadData()
            // Empty data stops here, so no adapter is attached and no member listener is
            // registered.
            if (data.isEmpty()) return@launch
            recyclerView.itemAnimator = null
            submitItems(data)
            onDataLoaded()

            recyclerView.adapter = adapter
            LiveMemberHelper.addListener(this@ILiveLandScapePanel)
        }
    }

    suspend fun loadData(): List<T>

    fun submitItems(data: List<T>)

    fun onDataLoaded()

    /**
     * 设置网格布局，第一行之后的条目顶部留出间距
     */
    fun setupRecyclerView() {
        val context = recyclerView.context
        val spanAmount = spanCount
        recyclerView.layoutManager = GridLayoutManager(context, spanAmount)
        //添加分割线
        val spacingValue = itemSpacing
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Adapter positions below spanAmount form the first row. For example, with
                // spanCount 4, positions 0 to 3 get no top gap and position 4 onward get
                // itemSpacing.
                if (parent.getChildAdapterPosition(view) >= spanAmount) {
                    outRect.top = spacingValue
                }
            }
        })
    }
}
