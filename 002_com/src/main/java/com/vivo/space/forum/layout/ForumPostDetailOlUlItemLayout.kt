/*
 * Hosts a vertical RecyclerView inside page-margin padding for list content in a post detail, and
 * sizes itself to the list's measured height. The list is built once in init. setAdapter and
 * getAdapter only write and read the adapterView field; they do not touch recyclerView.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity
import com.vivo.space.lib.R

class ForumPostDetailOlUlItemLayout(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {
    val recyclerView: RecyclerView
    private var adapterView: RecyclerViewQuickAdapter<ForumPostStyledTextEntity>? = null

    init {
        setPadding(
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            getDimensionPixelSizeRes(R.dimen.dp12),
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            0
        )
        recyclerView = RecyclerView(context).apply {
            layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this@ForumPostDetailOlUlItemLayout.addView(this)
        }
    }

    /**
     * Only records the adapter in adapterView, so a later getAdapter call can return it.
     */
    fun setAdapter(adapter: RecyclerViewQuickAdapter<ForumPostStyledTextEntity>?) {
        adapterView = adapter
    }

    fun getAdapter(): RecyclerViewQuickAdapter<ForumPostStyledTextEntity>? = adapterView

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is exact: the view width minus both page margins, so list rows fill the padded
        // area.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, View.MeasureSpec.EXACTLY),
            measureChildHeightSpec(recyclerView, this)
        )
        // Only paddingTop is added to the list height, since the bottom padding is 0.
        setMeasuredDimension(measuredWidth, paddingTop + recyclerView.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(this, recyclerView, paddingLeft, paddingTop)
    }
}
