/*
 * Gives post-list pages default methods for setting up a SmartRecyclerViewBaseAdapterV2 and a
 * HeaderAndFooterRecyclerView. It registers holder factories for cross banners, recommended
 * authors and staggered posts, inserts cross banners into the adapter's items at their server
 * positions, rebuilds post items, and sets up a staggered grid layout. Implementers supply
 * createPostItem and isCrossBannerEnabled: refreshPostItems calls the first, and the cross banner
 * list factories call the second through lambdas. insertCrossBannerList returns an index that can
 * be passed back as startPos after more items load, so banners are placed step by step as the list
 * grows.
 */
package com.vivo.space.forum.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.HolderGroup
import com.vivo.space.component.widget.recycler.view.HolderSelector
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapterV2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.activity.fragment.CrossBannerHost
import com.vivo.space.forum.activity.fragment.StaggerPostHost
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.widget.CrossBannerListViewHolder
import com.vivo.space.forum.widget.CrossBannerViewHolder
import com.vivo.space.forum.widget.ForumPostItem
import com.vivo.space.forum.widget.ForumStaggerLargeFontPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerLongPicPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder
import com.vivo.space.forum.widget.ForumStaggerShortPicPostViewHolder
import com.vivo.space.forum.widget.MultiCrossBannerListViewHolder
import com.vivo.space.forum.widget.MultiCrossBannerViewHolder
import com.vivo.space.forum.widget.MultiRecAuthorViewHolder
import com.vivo.space.forum.widget.SingleCrossBannerListViewHolder
import com.vivo.space.forum.widget.SingleCrossBannerViewHolder
import com.vivo.space.forum.widget.SingleRecAuthorViewHolder
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.core.utils.DimenUtils as DimensionUtils
import screen.ScreenUtils

interface IPostListPage {

    /**
     * Builds the list item for one post bean; refreshPostItems calls it for each existing
     * ForumPostItem.
     */
    fun createPostItem(bean: ForumPostListBean): ForumPostItem

    /**
     * Walks the list from startPos and skips null entries and entries whose cross list is null or
     * empty. It returns i at the first banner whose pos is beyond adapter.items.size, so a later
     * call can resume there. Otherwise it returns the list size if any banner was inserted, or
     * startPos if none was. Example: 10 items, banners at pos 3 and 15, startPos 0: the first goes
     * in at index 2 (size 11), then the second stops the loop and 1 is returned.
     */
    fun insertCrossBannerList(
        adapter: SmartRecyclerViewBaseAdapterV2,
        crossDtosBeanList: MutableList<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean?>?,
        fragment: CrossBannerHost,isHotTopic:Boolean,startPos: Int,topicId:Int,moduleName:String, entry:String,
    ): Int {
        LogUtils.d("IPostListPage", "parseCrossInsertBannerList = $crossDtosBeanList")
        if (crossDtosBeanList.isNullOrEmpty()){
            LogUtils.d("IPostListPage", "parseCrossInsertBannerList crossDtosBeanList isEmpty")
            return startPos
        }
        var tempPos = startPos
        // Continue from startPos; stop at the first banner whose position is beyond the current data
        for (i in startPos until crossDtosBeanList.size) {
            val item = crossDtosBeanList[i] ?: continue
            val crossListDtosBean = item.getCrossList() ?: continue
            if (crossListDtosBean.isEmpty()){
                LogUtils.d("SmartRecyclerViewBaseAdapterV2", "parseCrossInsertBannerList crossListDtosBean null")
                continue
            }
            LogUtils.d("IPostListPage", "parseCrossInsertBannerList crossDtosBean pos exceed = ${item.pos} adapter.getDataSource().size() = ${adapter.items.size}")
            // Each insertion grows adapter.items, so later banners are compared against the
            // enlarged list.
            if (item.pos > adapter.items.size){
                return i
            }
            tempPos = crossDtosBeanList.size
            LogUtils.d("IPostListPage", "parseCrossInsertBannerList bannerListPos = $i")
            // pos counts from 1; a pos of 0 or below is placed at index 0.
            val insetPos = (item.pos - 1).coerceAtLeast(0)
            // A single-entry list is wrapped as a CrossBannerViewHolder.Item holding just that
            // entry; longer lists wrap the whole bean as a CrossBannerListViewHolder.Item.
            if(crossListDtosBean.size == 1){
                adapter.items.add(insetPos, CrossBannerViewHolder.Item(isHotTopic,fragment,item.pos,crossListDtosBean[0],topicId,moduleName,entry))
            }else{
                // setCrossList changes the bean itself, so the item added below carries at most
                // six entries.
                if (crossListDtosBean.size > 6) {
                    item.setCrossList(crossListDtosBean.slice(0..5))
                }
                adapter.items.add(insetPos, CrossBannerListViewHolder.Item(fragment,item,topicId,moduleName,entry))
            }
            adapter.notifyItemInserted(insetPos)
        }
        return tempPos
    }

    fun registerSingleCrossBannerHolder(
        adapter: SmartRecyclerViewBaseAdapterV2,
        condition: BooleanCondition?,
    ) {
        // Registers the single and multi factories for CrossBannerViewHolder.Item.
        // CrossBannerHolderSelector receives the condition and this same list to choose between
        // them.
        val holders = arrayListOf<SmartRecyclerViewBaseViewHolder.Factory>(
            SingleCrossBannerViewHolder.Factory(),
            MultiCrossBannerViewHolder.Factory()
        ).apply {
            adapter.registerHolderGroup(
                CrossBannerViewHolder.Item::class.java,
                HolderGroup(this, CrossBannerHolderSelector(condition, this))
            )
        }
    }

    /**
     * The cross banner list factories read this through lambdas, so a changed value is seen after
     * registration.
     */
    fun isCrossBannerEnabled(): Boolean
    fun registerCrossBannerListHolder(
        adapter: SmartRecyclerViewBaseAdapterV2,
        condition: BooleanCondition,
    ) {
        val holders = arrayListOf<SmartRecyclerViewBaseViewHolder.Factory>(
            SingleCrossBannerListViewHolder.Factory({ isCrossBannerEnabled() }),
            MultiCrossBannerListViewHolder.Factory({ isCrossBannerEnabled() })
        )
        // On every select call, the multi factory (index 1) is picked if condition.check() is
        // true, and the single one (index 0) otherwise.
        adapter.registerHolderGroup(
            CrossBannerListViewHolder.Item::class.java,
            HolderGroup(holders, object: HolderSelector{
                override fun select(): SmartRecyclerViewBaseViewHolder.Factory {
                    return if (condition.check()) {
                        holders[1]
                    } else {
                        holders[0]
                    }
                }
            })
        )
    }

    /**
     * Same pattern as registerSingleCrossBannerHolder, with the selection made by
     * RecAuthorHolderSelector.
     */
    fun registerSingleRecAuthorHolder(
        adapter: SmartRecyclerViewBaseAdapterV2,
        condition: BooleanCondition?,
    ) {
        val holders = arrayListOf<SmartRecyclerViewBaseViewHolder.Factory>(
            SingleRecAuthorViewHolder.Factory(),
            MultiRecAuthorViewHolder.Factory()
        ).apply {
            adapter.registerHolderGroup(
                SingleRecAuthorViewHolder.Item::class.java,
                HolderGroup(this, RecAuthorHolderSelector(condition, this))
            )
        }
    }


    /**
     * Only ForumPostItem entries are replaced, each with a new item built from its own postBean,
     * and a change is notified per index. Other item types are left alone, and the list size does
     * not change during the loop.
     */
    fun refreshPostItems(adapter: SmartRecyclerViewBaseAdapterV2) {
        adapter.items.forEachIndexed { index, any ->
            if (any is ForumPostItem){
                val e = createPostItem(any.postBean)
                adapter.items[index] = e
                adapter.notifyItemChanged(index)
            }
        }

    }

    fun registerStaggerPostHolders(adapter: SmartRecyclerViewBaseAdapterV2, fragment: StaggerPostHost) {
        // All three are built with the same base factory, each bound to a holder class and its
        // Item class. Only the large-font factory is given an explicit layout.
        val holders = arrayListOf(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerLongPicPostViewHolder::class.java,
                ForumStaggerLongPicPostViewHolder.Item::class.java,
                fragment
            ),
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerShortPicPostViewHolder::class.java,
                ForumStaggerShortPicPostViewHolder.Item::class.java,
                fragment
            ),
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerLargeFontPostViewHolder::class.java,
                ForumStaggerLargeFontPostViewHolder.Item::class.java,
                fragment,
                com.vivo.space.forum.R.layout.space_forum_post_list_stagger_large_font_layout
            )
        )
        adapter.registerHolders(holders)
    }



    /**
     * The holder selectors call check at selection time, not at registration.
     */
    interface BooleanCondition {
        fun check(): Boolean
    }

    /**
     * Installs a vertical StaggeredGridLayoutManager with column spans and returns the decoration
     * it adds. When fit is true, gap handling is turned off.
     */
    fun updateRvManager(
        context: Context,
        rv: HeaderAndFooterRecyclerView,
        column: Int,
        horizontalMargin: Boolean,
        fit: Boolean
    ): StaggerItemDecoration {
        val staggerLayoutManager = StaggeredGridLayoutManager(column, LinearLayoutManager.VERTICAL)
        if (fit) {
            staggerLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }

        // The item margin is dp5 on large screens and dp4 elsewhere; it is shared by the
        // RecyclerView margins and the decoration.
        val margin =
            if (ScreenUtils.isLargeScreen()) DimensionUtils.getDimensionPixelSize(R.dimen.dp5, context) else DimensionUtils.getDimensionPixelSize(R.dimen.dp4, context)

        (rv.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Subtracting the item margin keeps the RecyclerView margin plus the item margin equal
            // to dp16.
            val rvMarginSize = if (horizontalMargin) {
                DimensionUtils.getDimensionPixelSize(R.dimen.dp16, context) - margin
            } else {
                0
            }
            it.leftMargin = rvMarginSize
            it.rightMargin = rvMarginSize
            // The params are assigned back so the new margins take effect.
            rv.layoutParams = it
        }
        // Item animations are removed before the layout manager is set.
        rv.itemAnimator = null
        rv.layoutManager = staggerLayoutManager
        val decoration = StaggerItemDecoration(horizontalMargin, margin)
        rv.addItemDecoration(decoration)
        return decoration
    }

}
