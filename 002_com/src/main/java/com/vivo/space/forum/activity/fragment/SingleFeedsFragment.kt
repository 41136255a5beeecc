/*
 * Shows a single-column forum feed and records which posts are seen while the page is visible.
 * setupAdapter builds the adapter from the shared feed factories plus banner, padding, navigation
 * and tag-scroll factories. It also creates a PostListExposure tracker and registers it as the
 * list's scroll listener. loadThreadItems turns a page of threads into FeedItem rows off the main
 * thread. Visibility, first-page and adapter-init callbacks then drive the tracker, and
 * item-change events from the view model refresh the rows.
 */
package com.vivo.space.forum.activity.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.entity.TagVo
import com.vivo.space.forum.utils.createFeedsItemFactories
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder
import com.vivo.space.forum.viewholder.MainTabTagDelegate
import com.vivo.space.forum.widget.FeedItem
import com.vivo.space.forum.widget.FeedUiItemFactory
import com.vivo.space.forum.widget.ForumMainTabBannerViewHolder
import com.vivo.space.forum.widget.ForumMainTabPaddingViewHolder
import com.vivo.space.forum.widget.ForumMainTabTagScrollViewHolder
import com.vivo.space.forum.widget.ForumSingleFeedsBannerListViewHolder
import com.vivo.space.forum.widget.ForumSingleFeedsBannerViewHolder
import com.vivo.space.forum.widget.PostListExposure
import com.vivo.space.lib.R
import app.dimen.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleFeedsFragment : AbsFeedsFragment() {
    /**
     * Stays null until setupAdapter runs, and every use goes through a safe call, so earlier
     * visibility or page callbacks do nothing.
     */
    private var exposure: PostListExposure? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            exposure?.startExposure(pageContentBinding.recyclerView)
        } else {
            exposure?.stopExposure()
        }
    }

    override suspend fun loadThreadItems(threads: ForumMainPageThreadList.DataBean.ThreadsBean?): List<FeedItem> {
        // withContext suspends the caller until the list is built on Dispatchers.Default;
        // null threads pass a null list through.
        val items = withContext(Dispatchers.Default) {
            // The tab name, id and index passed here let each created item know which tab it
            // belongs to.
            FeedUiItemFactory.createItems(
                threads?.list,
                pageNum,
                4,
                getTabName(),
                getTabId(),
                getTabIndex()
            )
        }
        return items
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The stub binding is used only after super.onCreateView returns, because the base class
        // inflates it there.
        stubViewBinding.root.setBackgroundColor(ResourceUtils.getColor2(R.color.color_ffffff))
        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModels() {
        super.observeViewModels()
        mainTabFeedsViewModel.getItemChangedLiveData().observe(this) {
            // When the tag list is empty the refresh starts at position 1 instead of 0, but the
            // count stays the full itemCount; with 20 items that is start 1, count 20.
            val tagListEmptyCount = if (isTagListEmpty()) 1 else 0
            adapter?.notifyItemRangeChanged(
                tagListEmptyCount,
                adapter?.itemCount ?: 0
            )
        }
    }

    override fun setupAdapter() {
        // The shared feed factories are extended in place, so this adapter knows both the common
        // post rows and this tab's header rows.
        val items = createFeedsItemFactories(this).apply {
            addAll(
                listOf(
                    ForumSingleFeedsBannerViewHolder.ForumSingleFeedsBannerViewHolderFactory(),
                    ForumSingleFeedsBannerListViewHolder.ForumSingleFeedsBannerListViewHolderFactory(),
                    ForumMainTabBannerViewHolder.MainTabBannerItemFactory(),
                    ForumMainTabPaddingViewHolder.FACTORY,
                    ForumDoubleNavViewHolder.DoubleNavItemFactory(),
                    ForumMainTabTagScrollViewHolder.TagScrollItemFactory(object :
                        MainTabTagDelegate.TagSelectListener {
                        // Tag choices from the horizontal tag row are handed to the fragment's own
                        // onTagSelected.
                        override fun onTagSelected(tag: TagVo) {
                            this@SingleFeedsFragment.onTagSelected(tag)
                        }
                    }),
                )
            )
        }
        val adapter = SmartRecyclerViewBaseAdapter(items)
        // Interaction data is set before the adapter is attached, so the first bind already has
        // it.
        adapter.setInteractionData(interActionViewModel.getInteractionData())
        this.adapter = adapter
        pageContentBinding.recyclerView.apply {
            this.adapter = this@SingleFeedsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The tracker is keyed by tab id, name and index, and listens to scrolls from this point
        // on.
        PostListExposure(getTabId(), getTabName(), getTabIndex()).apply {
            pageContentBinding.recyclerView.addOnScrollListener(this)
            exposure = this
        }
    }

    /**
     * Counts a position as a header only while it is on screen. With no LinearLayoutManager it
     * returns false; with nothing visible both finders return -1, so only position -1 matches.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        val lm: LinearLayoutManager = pageContentBinding.recyclerView.layoutManager as? LinearLayoutManager
            ?: return false
        val firstPosition = lm.findFirstVisibleItemPosition()
        val lastPosition = lm.findLastVisibleItemPosition()
        return position in firstPosition..lastPosition
    }

    override fun onFirstPageLoaded() {
        // Hands the base class's headCount to the tracker once the first page has loaded.
        exposure?.setHeaderCount(headCount)
    }

    override fun initListAdapter() {
        // Runs an exposure pass over the rows visible right now.
        exposure?.onVisibleExposure(pageContentBinding.recyclerView)
    }

}
