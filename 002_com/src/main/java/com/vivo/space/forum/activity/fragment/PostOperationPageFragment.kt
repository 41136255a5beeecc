/*
 * Shows the post operation items passed in through the arguments as a four-column grid. onCreate
 * reads the list, and onCreateView registers the item delegate and fills the adapter. The delegate
 * gets the host activity as its OperationListener, or null when the activity does not implement
 * it. setupRecyclerView spreads the columns across the list's measured width and runs again on
 * every configuration change, so the spacing follows the new width.
 */
package com.vivo.space.forum.activity.fragment

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.BaseFragment
import com.vivo.space.forum.databinding.SpaceForumPostOperationFragmentActionListBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewholder.PostOperationListItemViewDelegate
import com.vivo.space.lib.R as LibR
import app.dimen.ResourceUtils
import java.io.Serializable

/**
 * 帖子操作项列表页面碎片
 */
class PostOperationPageFragment : BaseFragment() {
    /**
     * Serializable holder so the item list can be stored in the arguments bundle under
     * ARG_OPERATION_LIST.
     */
    class OperationItemListWrapper(var data: List<PostOperationListItemViewDelegate.OperationItemDataBean>? = emptyList()) : Serializable

    private val adapter = MultiTypeAdapter()
    private lateinit var binding : SpaceForumPostOperationFragmentActionListBinding
    private var operationItems: List<PostOperationListItemViewDelegate.OperationItemDataBean> = emptyList()
    private val selectedItems  = ArrayList<PostOperationListItemViewDelegate.OperationItemDataBean>()
    /**
     * Kept so setupRecyclerView can remove the previous decoration before adding a new one.
     * Without that removal, offsets would pile up on each configuration change.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument, a value of another type or null data all leave operationItems
            // empty.
            operationItems = (it.getSerializable("ARG_OPERATION_LIST") as? OperationItemListWrapper)?.data ?: emptyList()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupRecyclerView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpaceForumPostOperationFragmentActionListBinding.inflate(inflater, container)
        // With no items, no delegate is registered and no adapter is attached, so the list stays
        // blank.
        if (operationItems.isNotEmpty()) {
            val rv = binding.rv
            adapter.register(PostOperationListItemViewDelegate.OperationItemDataBean::class.java, PostOperationListItemViewDelegate(activity as? PostOperationListItemViewDelegate.OperationListener))
            ForumExtend.disableChangeAnimations(rv)
            setupRecyclerView()
            rv.adapter = adapter
            selectedItems.addAll(operationItems)
            adapter.items = selectedItems
        }
        return binding.rootLayout
    }

    /**
     * 设置 [PostOperationPageFragment.binding.rv]
     */
    private fun setupRecyclerView() {
        val rv = binding.rv
        rv.layoutManager = GridLayoutManager(context, 4)
        val dp33Padding = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp33, context)
        if (itemDecoration != null) rv.removeItemDecoration(itemDecoration!!)
        itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Width left for gaps: the measured width minus dp50 and four times dp55, split
                // over the three gaps between four columns.
                val colSpacing =
                    (parent.measuredWidth
                        - ResourceUtils.getDimensionPixelSize(LibR.dimen.dp50, context)
                        - ResourceUtils.getDimensionPixelSize(LibR.dimen.dp55, context) * 4
                    ) / 3
                val index = parent.getChildAdapterPosition(view)
                // Each column gives up three quarters of a gap in total, so all columns keep the
                // same width. With colSpacing 12, columns 0 to 3 get left/right offsets of 0/9,
                // 3/6, 6/3 and 9/0, and each pair of neighbours adds up to 12.
                outRect.left = (index % 4) * colSpacing / 4
                outRect.right = colSpacing - (index % 4 + 1) * colSpacing / 4
                // Only the first row, positions 0 to 3, gets dp33 of spacing below it.
                if (index < 4) {
                    outRect.bottom = dp33Padding
                }
            }
        }
        rv.addItemDecoration(itemDecoration!!)
        // A full refresh lays the list out again so the new decoration's offsets are applied.
        adapter.notifyDataSetChanged()
    }
}
