/*
 * Card view holder that shows recommended authors in a horizontal RecyclerView. The first bind
 * with a non-null list builds a MultiTypeAdapter, layout manager, scroll listener and spacing
 * decoration once. Later binds only swap the mapped items. onComplete sends one exposure event per
 * item that ForumExtend.getExposureList returns, using the tab and page fields of the last bound
 * card. It runs whenever scrolling goes idle and can also be invoked through CompletionListener.
 * Factory inflates the layout and must assign binding before the holder is used.
 */
package com.vivo.space.forum.widget

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.activity.fragment.TabInfo
import com.vivo.space.forum.databinding.SpaceForumPostListSingleRecAuthorItemviewBinding
import com.vivo.space.forum.entity.RecommendUserVo
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.AbsPostListRecAuthorMultiItemView
import com.vivo.space.lib.R
import forum.delegate.AuthorSingleItemDelegate
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import app.anim.TouchFeedbackUtils

class SingleRecAuthorViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView), CompletionListener {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Assigned by Factory right after construction. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SpaceForumPostListSingleRecAuthorItemviewBinding

    /**
     * Built on the first bind that has a list and then reused, so its delegate keeps the
     * interaction listener from that first bind.
     */
    private var adapter: MultiTypeAdapter? = null

    /**
     * Last bound card. While it is null, onComplete returns without reporting.
     */
    private var cardBean: RecUserCardBean? = null

    override fun onComplete() {
        //曝光埋点
        val cardBean = cardBean ?: return
        adapter?.items?.run {
            // Only RecUserItemBean items are considered. Each one returned for binding.rv produces
            // one event, so three returned items give three reports.
            val list = ForumExtend.getExposureList(
                binding.rv, this
                    .filterIsInstance<AbsPostListRecAuthorMultiItemView.RecUserItemBean>()
            )
            list.forEach {
                val bean = it as AbsPostListRecAuthorMultiItemView.RecUserItemBean
                // Tab and page fields come from the stored card. user_id falls back to an empty
                // string when the item has no user.
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "247|007|02|077",
                    hashMapOf(
                        "tab_id" to cardBean.tabInfo.tabId,
                        "style" to "1",
                        "tab_name" to cardBean.tabInfo.tabName,
                        "tab_position" to cardBean.tabInfo.tabPosition.toString(),
                        "user_id" to (bean.userDto.user?.openId ?: ""),
                        "page_id" to cardBean.pageId,
                        "speacial_id" to cardBean.subTabId
                    )
                )
            }
        }
    }

    override fun bind(baseBean: Any?, index: Int, payloads: ArrayList<*>) {
        // Other payload types are ignored. cardBean is stored before the list check, so a null
        // list updates cardBean but leaves the previous items shown.
        val recUserCardBean = baseBean as? RecUserCardBean ?: return
        this.cardBean = recUserCardBean
        val dataList = recUserCardBean.recUserVo.recommendUserDtoList ?: return
        // The interaction listener is found among the payloads by type and is null when none is
        // present.
        val interactionListener =
            payloads?.find { it is ForumPostListBaseViewHolder.InteractionListener } as? ForumPostListBaseViewHolder.InteractionListener

        if (adapter == null) {
            adapter = MultiTypeAdapter().apply {
                register(
                    AbsPostListRecAuthorMultiItemView.RecUserItemBean::class.java,
                    AuthorSingleItemDelegate(interactionListener)
                )
            }
            binding.rv.adapter = adapter
            binding.rv.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Reporting each time scrolling stops covers authors scrolled into view after the
            // first exposure.
            binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onComplete()
                    }
                }
            })
            binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // With three items: index 0 gets 16dp left and 0 right, index 1 gets 8dp left,
                    // and index 2 gets 8dp left and 16dp right. A single item takes the first
                    // branch and gets no right margin.
                    val index = parent.getChildAdapterPosition(view)
                    if (index == 0) {
                        outRect.left = ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp16,
                            view.context
                        )
                        outRect.right = 0
                    } else if (index == adapter!!.itemCount - 1) {
                        outRect.left = ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp8,
                            view.context
                        )
                        outRect.right = ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp16,
                            view.context
                        )
                    } else {
                        outRect.left = ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp8,
                            view.context
                        )
                        outRect.right = 0
                    }
                }
            })
        }
        // Each author DTO is wrapped with the card's tab, page and sub-tab ids so the item
        // delegate has that context.
        val dataList2 = dataList.map {
            AbsPostListRecAuthorMultiItemView.RecUserItemBean(
                it,
                recUserCardBean.tabInfo,
                recUserCardBean.pageId,
                recUserCardBean.subTabId
            )
        }
        adapter?.items = dataList2
        // Every bind refreshes the whole list.
        adapter?.notifyDataSetChanged()
        // The whole card root is clickable, with the card passed along with code 1.
        binding.root.setOnClickListener(
            ForumActionClickListener(
                recUserCardBean,
                1
            )
        )
        TouchFeedbackUtils.attachTouchFeedbackDefault(
            0F,
            arrayOf<View>(binding.root),
            15
        )
    }

    /**
     * Payload type this holder binds. Factory.getPayloadClass pairs it with this factory.
     */
    data class RecUserCardBean(
        val recUserVo: RecommendUserVo,
        val tabInfo: TabInfo,
        val pageId: String,
        val subTabId: String
    )

    /**
     * Inflates without a parent and sets binding before returning, which meets the lateinit
     * requirement.
     */
    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(viewGroup: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val binding = SpaceForumPostListSingleRecAuthorItemviewBinding.inflate(
                LayoutInflater.from(viewGroup.context)
            )
            return SingleRecAuthorViewHolder(binding.root).apply {
                this.binding = binding

            }
        }

        override fun getPayloadClass(): Class<*> {
            return RecUserCardBean::class.java
        }
    }
}
