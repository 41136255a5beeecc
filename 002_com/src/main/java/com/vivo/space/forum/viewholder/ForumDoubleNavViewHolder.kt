/*
 * Binds a ForumNavigationListDto into the nested grid RecyclerView of ForumDoubleNavLayout. On
 * each bind it derives an even horizontal spacing from the screen width and column count, swaps in
 * a new NavItemDecoration with that spacing, and sets a fresh GridLayoutManager. The adapter and
 * decoration are kept in fields so that later binds reuse the adapter and remove the old
 * decoration.
 */
package com.vivo.space.forum.viewholder

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean.DataBean.NavigationsBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumDoubleNavLayout
import com.vivo.space.lib.R.dimen as libDimen
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

class ForumDoubleNavViewHolder(private val navView: ForumDoubleNavLayout) :
    SmartRecyclerViewBaseViewHolder(navView) {

    private var adapter: ForumNavAdapter? = null
    private var itemDecoration: NavItemDecoration? = null

    override fun onBind(position: Int, dataModel: Any?) {
        // Models of any other type are ignored and the view keeps its previous content.
        val navDto = dataModel as? ForumNavigationListDto ?: return

        val oldBeans = navDto.navigationBeans
        val beans: MutableList<NavigationsBean?>
        // A non-empty list is copied as is into a mutable list for the adapter.
        if (oldBeans.isNotEmpty()) {
            beans = oldBeans.toMutableList<NavigationsBean?>()
        } else {
            // 前半段与后半段交替排列
            val firstHalf = 0
            val secondHalf = oldBeans.size / 2
            var firstHalfCount = firstHalf
            var secondHalfCount = secondHalf
            beans = ArrayList()
            for ((index, value) in oldBeans.withIndex()) {
                if (index % 2 == 0) {
                    beans.add(index, oldBeans[firstHalfCount++])
                } else {
                    beans.add(index, oldBeans[secondHalfCount++])
                }
            }
        }
        val rv = navView.recyclerView
        // 左右间距 = （手机宽度 - 每个item的宽度 * 列数）/ （列数 * 2 + 2）
        val colNum = navDto.columnCount
        val itemWidth = ResourceUtils.getDimensionPixelSize(libDimen.dp56, context)
        // Gaps are counted as two per item plus the two paddings; for a 1080 px screen, 5 columns
        // and a 168 px item: (1080 − 840) / 12 = 20 px, with integer division. The context must be
        // an Activity or the cast throws.
        val spacing = (ScreenSizeUtil.getRealScreenWidth(context as Activity) - colNum * itemWidth) / (colNum * 2 + 2)
        rv.setPadding(
            spacing,
            0,
            spacing,
            ResourceUtils.getDimensionPixelSize(libDimen.dp24, context)
        )
        val layoutManager = GridLayoutManager(context, navDto.columnCount)
        // Without removing the previous decoration, each rebind would stack another set of
        // offsets.
        itemDecoration?.let {
            rv.removeItemDecoration(it)
        }
        val itemDecoration = NavItemDecoration(spacing, navDto, this)
        rv.addItemDecoration(itemDecoration)
        this.itemDecoration = itemDecoration
        rv.layoutManager = layoutManager
        // The first bind creates the adapter and turns off item animations; later binds only swap
        // the list, and notifyDataSetChanged runs in both cases.
        this.adapter?.setDataList(beans) ?: let {
            adapter = ForumNavAdapter(beans, this)
            val recyclerView = navView.recyclerView
            ForumExtend.disableChangeAnimations(recyclerView)
            // 禁用默认动画
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
        }
        adapter?.notifyDataSetChanged()
    }

    data class ForumNavigationListDto(val navigationBeans: List<NavigationsBean>) {
        /**
         * Declared in the body, so it is left out of the data class's equals, hashCode and copy;
         * it defaults to 5 columns.
         */
        var columnCount: Int = 5
    }

    companion object {
        /**
         * 初始化值
         */
        const val INITIAL_VALUE = 0
    }
}
