/*
 * Shows a read-only preview of a forum post in a vertical list. When the view is created, it asks
 * the activity-scoped ForumPostPreviewViewModel to load data by the dynamic or the long-text path,
 * chosen by the "type" argument. Each previewItems emission then redraws the whole
 * MultiTypeAdapter. The adapter is wired through ForumPostDetailAdapterBinding, and this fragment
 * answers that interface's callbacks with empty bodies or fixed values. Dividers passed in through
 * setDividers are shown or hidden from the list's scroll position, and onPause pauses any banner
 * videos.
 */
package com.vivo.space.forum.share.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumQuestionStatus
import com.vivo.space.forum.layout.ForumPostDetailBannerLayout
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsListItemDto
import com.vivo.space.forum.viewmodel.ForumPostPreviewViewModel
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import forum.delegate.BannerDto
import forum.delegate.CommentUiDto
import forum.delegate.ForumPostVideoItem
import forum.delegate.SubBannerImageLayout

class ForumPostPreviewDetailFragment : Fragment(), ForumPostDetailAdapterBinding {

    private var requestBean: IPreviewRequestBean? = null
    /**
     * Scoped to the host activity, so the same ViewModel instance is shared with the activity and
     * with any other fragment that asks for it the same way.
     */
    private val viewModel by activityViewModels<ForumPostPreviewViewModel>()

    /**
     * 2 selects the dynamic request and 1 the long-text request. If arguments exist without
     * "type", getInt returns 0 and neither request runs.
     */
    private var type = 2

    private var recyclerView: RecyclerView? = null
    private var topDivider: SpaceVDivider? = null
    private var bottomDivider: SpaceVDivider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
            requestBean = it.getParcelable("dynamicRequestBean")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.space_forum_post_preview_detail_list, container, false)

        contentView.findViewById<RecyclerView>(R.id.list)?.let {
            recyclerView = it
            it.layoutManager = LinearLayoutManager(it.context)
            // Hands this fragment and the adapter to the interface's default bindAdapterItems
            // before the adapter is attached to the list.
            ForumPostDetailAdapterBinding.DefaultImpls.bindAdapterItems(
                this,
                true,
                adapter,
                null,
                null
            )
            it.adapter = adapter

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Every scroll re-checks both dividers, so they follow the list's position as
                    // it moves.
                    updateDividerVisibility()
                }
            })
        }

        return contentView
    }

    /**
     * Created with the fragment, so it already exists when onCreateView and onPause use it, even
     * though it is declared below them.
     */
    private val adapter = MultiTypeAdapter()
    override fun onPause() {
        super.onPause()

        // If the view was never created there is no list and nothing to pause.
        val recyclerView = recyclerView ?: return
        // Pause any video playing inside the banner item
        val index = adapter.items.indexOfFirst { it is BannerDto }
        // Returns when no banner item exists, or when its adapter position is not lower than the
        // number of attached children.
        if (index < 0 || index >= recyclerView.childCount) {
            return
        }
        // This returns null when that position has no laid-out holder, and the type check below
        // then skips the pause.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
        val itemView = viewHolder?.itemView
        if (itemView is ForumPostDetailBannerLayout) {
            // Only the pager's first child is examined; each of its children that is a
            // SubBannerImageLayout has its video player paused.
            val viewPagerChild = itemView.getViewPager().getChildAt(0) as? ViewGroup
            viewPagerChild?.let {
                for (i in 0 until it.children.count()) {
                    (it.children.elementAt(i) as? SubBannerImageLayout)?.videoPlayer?.pause3()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on return, because the list content or scroll position may have changed while
        // the fragment was paused.
        updateDividerVisibility()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests start on every view creation, so a recreated view loads again; the results
        // arrive through previewItems below.
        if (type == 2) {
            viewModel.requestServerDataByDynamic(requestBean)
        } else if (type == 1) {
            viewModel.requestServerDataByLongText(requestBean)
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // new view.
        viewModel.previewItems.observe(viewLifecycleOwner){
            onPostDataChanged(it)
        }

    }

    /**
     * The divider views belong to the caller; new values take effect on the next scroll or resume.
     */
    fun setDividers(
        topDivider: SpaceVDivider?,
        bottomDivider: SpaceVDivider?
    ) {
        this.topDivider = topDivider
        this.bottomDivider = bottomDivider
    }

    private fun updateDividerVisibility() {
        val recyclerView = recyclerView
        // Example: at the top the offset is 0, so the top divider is hidden; after scrolling 120
        // px it shows. Without a list the offset is 0, and both dividers stay hidden.
        val offset = recyclerView?.computeVerticalScrollOffset() ?: 0
        topDivider?.visibility = if (offset > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bottomDivider?.visibility =
            if (recyclerView?.canScrollVertically(1) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun onPostDataChanged(showImageEntities: MutableList<Any>?) {
        // A null emission keeps the current items, and notifyDataSetChanged redraws every row. The
        // activity is notified on every emission, but only when it is a ForumPostPreviewActivity.
        if (showImageEntities != null) {
            adapter.items = showImageEntities
            adapter.notifyDataSetChanged()
        }
        (requireActivity() as? ForumPostPreviewActivity)?.trackTabSelect(this)
    }

    /**
     * This and the following overrides do nothing or return fixed values, so comment, vote, goods,
     * menu and link actions have no effect in the preview.
     */
    override fun onCommentUserClick(comment: ForumCommentItemBean, content: String) {
    }

    /**
     * Reports the adopt tips as visible, while related posts report false and comments are never
     * folded.
     */
    override fun isAdoptTipsVisible(): Boolean {
        return true
    }

    override fun onCommentActionClick(comment: CommentUiDto, position: Int) {
    }

    override fun isCommentFolded(comment: CommentUiDto): Boolean {
        return false
    }

    override fun onItemAction(entity: ForumPostShowImageEntity?, view: View?) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onSuccess(message: String?) {
    }

    override fun onDataLoaded(item: ForumPostVideoItem?) {
    }

    override fun showMessage(message: String?) {
    }

    override fun onAddChanged(
        position: Int,
        selected: Boolean,
        status: ForumQuestionStatus?
    ) {
    }

    override fun onSureConfirmed(status: ForumQuestionStatus?) {
    }

    override fun accept(value: String?): Boolean {
        return false
    }

    override fun onItemMenu(entity: ForumPostShowImageEntity?) {
    }

    override fun getTid2(): String {
        return ""
    }

    override fun onFailure(message: String?) {
    }

    override fun onLike(id: String, liked: Boolean) {
    }

    override fun deleteComment(comment: CommentUiDto) {
    }

    override fun isRelatePostVisible(): Boolean {
        return false
    }

    override fun onAdoptTipsClick(position: Int) {
    }

    override fun notifyItemChanged2(start: Int, count: Int) {
    }

    override fun onResolved(
        position: Int,
        status: ForumQuestionStatus?
    ) {
    }

    override fun onRefresh() {
    }

    override fun onGoodsItemClick(goodsId: String?, item: ForumPostDetailGoodsListItemDto?) {
    }

    override fun onGoodsItemSelected(
        position: Int,
        goodsId: String?,
        goodsName: String?,
        goodsUrl: String?,
        index: Int,
        source: Int
    ) {
    }

    override fun onVoteCancelled(vote: VoteDto?) {
    }

    override fun onVoteSelected(vote: VoteDto?, option: String?) {
    }

    override fun onVoteSubmitted(vote: VoteDto?) {
    }

    override fun getSource(): Int {
        return 0
    }

    override fun bindTextView(textView: SpaceTextView?, view: View?) {
    }

    override fun dispatchQuery(url: String?): Boolean {
        return false
    }

    override fun handleImageItem(item: ForumPostShowImageEntity?) {
    }

}
