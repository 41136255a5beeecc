/*
 * Shows a vertical staggered-grid preview list: the post state from the shared view model comes
 * first, followed by six fixed placeholder items alternating long-picture and short-picture types.
 * The column count follows the screen type (4 for L, 3 for M, 2 for MIN and S). It is applied when
 * the view is created and again on configuration change, through updateRvManager, which swaps the
 * layout manager and the spacing decoration. Two view-model observers drive content: summaryData
 * replaces the adapter items, and secretPostTime replaces the footer with a check-status layout.
 * Dividers handed in through setDividers are shown or hidden from the scroll position on every
 * scroll and on resume.
 */
package com.vivo.space.forum.share.fragment

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.e_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapterV2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.layout.ForumPostDetailCheckStatusLayout
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.viewmodel.ForumPostPreviewViewModel
import com.vivo.space.forum.widget.ForumStaggerLargeFontPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerLongPicPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder
import com.vivo.space.forum.widget.ForumStaggerPreviewLongPicPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerPreviewShortPicPostViewHolder
import com.vivo.space.forum.widget.ForumStaggerShortPicPostViewHolder
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.widget.torviria.SpaceVDivider

/**
 * 模拟帖子预览列表，展示多个帖子
 */
class ForumPostListPreviewStaggerFragment : Fragment() {
    /**
     * Assigned only at the end of onCreateView; while it is null, onConfigurationChanged and
     * updateDividerVisibility skip the list.
     */
    private var recyclerView: HeaderAndFooterRecyclerView? = null
    /**
     * Captured inside the apply block when the adapter is installed; addPreviewItems ignores
     * emissions while it is still null.
     */
    private var adapter: SmartRecyclerViewBaseAdapterV2? = null
    /**
     * Scoped to the host activity, so this fragment shares one instance with the activity and its
     * other fragments.
     */
    private val viewModel : ForumPostPreviewViewModel by activityViewModels()

    private var topDivider: SpaceVDivider? = null
    private var bottomDivider: SpaceVDivider? = null

    /**
     * Rebuilt on every secretPostTime emission; kept here so onConfigurationChanged can refresh
     * its background.
     */
    private var checkStatusLayout: ForumPostDetailCheckStatusLayout? = null

    /**
     * 设置分割线
     */
    fun setDividers(topDivider: SpaceVDivider?, bottomDivider: SpaceVDivider?) {
        this.topDivider = topDivider
        this.bottomDivider = bottomDivider
    }

    /**
     * Kept so each updateRvManager call can remove the previous decoration first; without that,
     * spacing would add up on every rebuild.
     */
    private var itemDecoration: StaggerItemDecoration? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This column mapping is repeated in onCreateView, and both copies must change together.
        val screenType =
            ForumScreenHelper.getCurrentScreenType(context)

        // 根据屏幕类型设置不同的列数
        val spanCount = when (screenType) {
            ForumScreenHelper.ScreenType.L_SCREEN -> {
                4  // L屏显示4列
            }
            ForumScreenHelper.ScreenType.M_SCREEN -> {
                3  // M屏显示3列
            }
            ForumScreenHelper.ScreenType.MIN_SCREEN, ForumScreenHelper.ScreenType.S_SCREEN -> {
                2  // MIN与S屏显示2列
            }
        }

        // 更新背景
        checkStatusLayout?.setBackgroundResource(if (context?.let { e_2.c(it) } == true) {
            drawable.space_lib_card_1e1e1e_8_bg
        } else {
            drawable.space_lib_card_f7f7f7_12_bg
        })

        recyclerView?.let {
            updateRvManager(it, spanCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.space_forum_post_list_preview_stagger_list, container, false
        )

        // Throws if the inflated layout has no R.id.list view.
        val horizontalRecyclerView = view.findViewById<HeaderAndFooterRecyclerView>(R.id.list)!!
        // 根据屏幕类型设置不同的列数
        val spanCount = when (ForumScreenHelper.getCurrentScreenType(horizontalRecyclerView.context)) {
            ForumScreenHelper.ScreenType.L_SCREEN -> {
                4  // L屏显示4列
            }
            ForumScreenHelper.ScreenType.M_SCREEN -> {
                3  // M屏显示3列
            }
            ForumScreenHelper.ScreenType.MIN_SCREEN, ForumScreenHelper.ScreenType.S_SCREEN -> {
                2  // MIN与S屏显示2列
            }
        }
        updateRvManager(horizontalRecyclerView, spanCount)

        // A blank 22dp footer leaves space below the grid until a check-status footer replaces it.
        val footerView = View(horizontalRecyclerView.context)
        val footerParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResourceUtils.getDimensionPixelSize(dimen.dp22, footerView.context),
        )
        footerView.layoutParams = footerParams
        horizontalRecyclerView.addFooterView(footerView)

        // The adapter picks a factory by each item's type, so every item class added in
        // addPreviewItems needs a matching factory here.
        val listStaggerFragmentFactories =
            mutableListOf<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>()
        listStaggerFragmentFactories.add(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerLongPicPostViewHolder::class.java,
                ForumStaggerLongPicPostViewHolder.LongPicPostItem::class.java,
                null
            )
        )
        listStaggerFragmentFactories.add(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerShortPicPostViewHolder::class.java,
                ForumStaggerShortPicPostViewHolder.ShortPicPostItem::class.java,
                null
            )
        )
        // Unlike the two factories above, this one also passes a dedicated large-font layout
        // resource.
        listStaggerFragmentFactories.add(
            ForumStaggerPostListBaseViewHolder.Factory(
                ForumStaggerLargeFontPostViewHolder::class.java,
                ForumStaggerLargeFontPostViewHolder.LargeFontPostFactory::class.java,
                null,
                R.layout.space_forum_post_list_stagger_large_font_layout
            )
        )
        // These two preview factories handle the placeholder item types that addPreviewItems
        // appends after the real post.
        listStaggerFragmentFactories.add(
            ForumStaggerPreviewLongPicPostViewHolder.LongPicPostFactory()
        )
        listStaggerFragmentFactories.add(
            ForumStaggerPreviewShortPicPostViewHolder.ShortPicPostFactory()
        )

        horizontalRecyclerView.setAdapter(
            SmartRecyclerViewBaseAdapterV2(listStaggerFragmentFactories).apply {
                adapter = this
            }
        )

        // 添加滚动监听
        horizontalRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Re-evaluated on each scroll callback so the dividers track the current scroll edge.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateDividerVisibility()
            }
        })

        recyclerView = horizontalRecyclerView

        return view
    }

    override fun onResume() {
        super.onResume()
        // 初始化分隔线状态
        updateDividerVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission builds a new layout from the posted time, which is converted with toInt,
        // and passes fixed status arguments.
        viewModel.secretPostTime.observe(viewLifecycleOwner) { time ->
            context?.let {
                checkStatusLayout = ForumPostDetailCheckStatusLayout(it).apply {
                    val lp = SmartCustomLayout.DefaultMarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, ResourceUtils.getDimensionPixelSize(dimen.dp10, view.context), 0, ResourceUtils.getDimensionPixelSize(dimen.dp8, view.context))
                    layoutParams = lp
                }
                checkStatusLayout?.setCheckStatus(
                    "",
                    3,
                    time.toInt(),
                    true,
                    false
                )
                // Clears the spacer footer and any earlier check-status layout, so only the newest
                // layout remains as a footer.
                if ((recyclerView?.getFooterViewCount() ?: 0) > 0) {
                    recyclerView?.removeAllFooterViews()
                }
                checkStatusLayout?.setBackgroundResource(if (context?.let { ctx -> e_2.c(ctx) } == true) {
                    drawable.space_lib_card_1e1e1e_8_bg
                } else {
                    drawable.space_lib_card_f7f7f7_12_bg
                })
                checkStatusLayout?.let { recyclerView?.addFooterView(it) }
            }
        }

        // Each emission rebuilds the whole item list rather than appending to it.
        viewModel.summaryData.observe(viewLifecycleOwner) { addPreviewItems(it) }
    }

    /**
     * 更新分隔线可见性
     */
    private fun updateDividerVisibility() {
        // An offset above 0 means the list has left its top. canScrollVertically(1) means more
        // content lies below. For example, at the top of a long list the top divider is GONE and
        // the bottom one is VISIBLE.
        val scrollY = recyclerView?.computeVerticalScrollOffset() ?: 0
        val canScrollDown = recyclerView?.canScrollVertically(1) == true

        topDivider?.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
        bottomDivider?.visibility = if (canScrollDown) View.VISIBLE else View.GONE
    }

    private fun updateRvManager(recyclerView: RecyclerView?, spanCount: Int) {
        // A new manager is built on every call, so a changed span count fully re-lays out the
        // grid.
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the manager from moving items afterwards to close gaps between
        // columns.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // Since each item gets the spacing on both sides, neighbouring columns end up twice this
        // value apart. On a non-tablet that is 4dp per side, so 8dp between columns, plus 8dp
        // below each item.
        val itemSpace = if (SystemInfoUtils.isTabletDevice()) {
            ResourceUtils.getDimensionPixelSize(dimen.dp5, requireContext())
        } else {
            ResourceUtils.getDimensionPixelSize(dimen.dp4, requireContext())
        }
        // Nothing is removed on the first call, because no decoration exists yet.
        if (itemDecoration != null && recyclerView != null) {
            recyclerView.removeItemDecoration(itemDecoration!!)
        }
        itemDecoration = StaggerItemDecoration(itemSpace)
        recyclerView?.addItemDecoration(itemDecoration!!)
        recyclerView?.setLayoutManager(layoutManager)
    }

    /**
     * 添加item
     */
    private fun addPreviewItems(item: PostViewState) {
        adapter?.let { adapter ->
            val items = mutableListOf<Any>(item)
            items.add(ForumStaggerPreviewLongPicPostViewHolder.LongPicPostItemType())
            items.add(ForumStaggerPreviewShortPicPostViewHolder.ShortPicPostItemType())
            items.add(ForumStaggerPreviewLongPicPostViewHolder.LongPicPostItemType())
            items.add(ForumStaggerPreviewShortPicPostViewHolder.ShortPicPostItemType())
            items.add(ForumStaggerPreviewLongPicPostViewHolder.LongPicPostItemType())
            items.add(ForumStaggerPreviewShortPicPostViewHolder.ShortPicPostItemType())
            // Replaces the adapter's entire content with these seven items.
            adapter.setItems(items)
        }
        (requireActivity() as? ForumPostPreviewActivity)?.trackTabSelect(this)
    }

    /**
     * 瀑布流Item间距
     */
    private class StaggerItemDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        /**
         * Sets only left, right and bottom; top stays at whatever the superclass set, so vertical
         * gaps come from the bottom inset alone.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = spacing
            outRect.right = spacing
            outRect.bottom = spacing * 2
        }
    }
}
