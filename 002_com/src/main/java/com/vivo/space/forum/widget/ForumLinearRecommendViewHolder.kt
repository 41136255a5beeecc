package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.FollowFragment
import com.vivo.space.forum.entity.LinearRecommend
import com.vivo.space.forum.utils.ForumExtend
import kotlin.jvm.internal.Ref

/**
 * 论坛横向推荐 ViewHolder
 *
 */
class ForumLinearRecommendViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * 页面来源配置，决定是否启用曝光监听
     */
    interface PageSource {
        fun isExposureEnabled(): Boolean
    }

    companion object {
        const val VIEW_TYPE = 0
        const val DEFAULT_INT = 0
    }

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.list)!!
    private val loadMoreText: TextView = itemView.findViewById(R.id.load_more_tv)!!
    private val loadMoreIcon: ImageView = itemView.findViewById(R.id.load_more_iv)!!
    private var adapter: RecommendAdapter? = null
    /**
     * Only ViewHolderFactory sets this. A holder created any other way throws on its first bind.
     */
    private lateinit var pageSource: PageSource
    private var exposure: ForumRecommendExposure? = null

    override fun bind(data: Any?, position: Int, payloads: ArrayList<*>) {
        val recommend = data as LinearRecommend
        val openExposure = pageSource.isExposureEnabled()
        // A new exposure object is made on every bind. The previous bind's scroll listener is
        // removed first, and the new one is added only when the page enables exposure.
        exposure?.let { recyclerView.removeOnScrollListener(it) }
        exposure = ForumRecommendExposure()
        if (openExposure) {
            recyclerView.addOnScrollListener(exposure!!)
        }
        ForumExtend.setupRecyclerView(recyclerView)

        // The follow source is read from the second payload, and only when that payload is a
        // follow action listener. Otherwise it stays null.
        var followSource: FollowFragment.ItemFollowActionListener? = null
        if (payloads.isNotEmpty()) {
            val p = payloads[1]
            if (p is FollowFragment.ItemFollowActionListener) {
                followSource = p
            }
        }

        ForumExtend.setOnClickListeners(
            loadMoreIcon,
            com.vivo.space.component.share.component.ui.DialogClickListener(payloads, 4),
            loadMoreText
        )

        recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)

        // The decoration and adapter are created once per holder, so rebinding never stacks
        // decorations. The layout manager is replaced on every bind.
        if (adapter == null) {
            recyclerView.addItemDecoration(SpacingItemDecoration(this))
            adapter = RecommendAdapter(this, Ref.ObjectRef<FollowFragment.ItemFollowActionListener?>().apply { element = followSource }, position, recommend.dataList)
            recyclerView.adapter = adapter
        } else {
            // 列表复用时也要刷新数据
            recommend.dataList?.let { adapter?.setData(it) }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The first payload must convert to an Int, the inner item position. Any other value throws
     * NumberFormatException.
     */
    override fun bindPayloads(payloads: List<*>?, position: Int, data: Any?) {
        if (!payloads.isNullOrEmpty()) {
            adapter?.notifyItemChanged(payloads[0].toString().toInt())
        }
    }

    fun bindPlaceholder(position: Int, data: Any?) {
        // 占位态无需额外处理
    }

    /**
     * After an immediate check, all scroll listeners are cleared, including ones added elsewhere.
     * The exposure listener is then re-added, so it is the only one left, whether or not the page
     * enabled exposure.
     */
    fun attachExposure() {
        exposure?.userVisible = true
        exposure?.onVisibleExposure(recyclerView)
        recyclerView.clearOnScrollListeners()
        exposure?.let { recyclerView.addOnScrollListener(it) }
    }

    /**
     * This only runs a final check. It neither marks the row invisible nor removes the listener.
     */
    fun detachExposure() {
        exposure?.onVisibleExposure(recyclerView)
    }

    /** The outer list came to rest: the cards now in view are checked for exposure. */
    fun onListScrollIdle() {
        exposure?.onVisibleExposure(recyclerView)
    }

    /** The page became visible again: exposure restarts from the cards in view. */
    fun onFragmentVisible() {
        attachExposure()
    }

    /**
     * 用于创建 Holder 并注入 pageSource 的工厂
     */
    class ViewHolderFactory(private val pageSource: PageSource) : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.space_forum_linear_recommend, parent, false)
            val holder = ForumLinearRecommendViewHolder(view)
            holder.pageSource = pageSource
            return holder
        }

        override fun getPayloadClass(): Class<*> {
            return LinearRecommend::class.java
        }
    }

}
