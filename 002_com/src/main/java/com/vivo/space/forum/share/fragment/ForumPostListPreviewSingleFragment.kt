/*
 * Shows one post preview in a header-and-footer list, fed by the view model shared with the host
 * activity. onCreate reads whether to request data and by which type; onViewCreated starts that
 * request and observes two streams. secretPostTime adds a check-status header, and detailData
 * replaces the list items with the post state plus three preview rows. Scrolling and onResume show
 * or hide the two dividers passed in through setDividers. A configuration change repaints the
 * header for day or night mode and rebinds the rows.
 */
package com.vivo.space.forum.share.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapterV2
import com.vivo.space.forum.R
import com.vivo.space.forum.layout.ForumPostDetailCheckStatusLayout
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumPostPreviewViewModel
import com.vivo.space.forum.widget.ForumSinglePreviewViewHolder
import com.vivo.space.forum.widget.PostViewState
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import app.dimen.ResourceUtils

class ForumPostListPreviewSingleFragment : Fragment() {
    private var listView: HeaderAndFooterRecyclerView? = null
    private var adapter: SmartRecyclerViewBaseAdapterV2? = null
    private var topDivider: SpaceVDivider? = null
    private var bottomDivider: SpaceVDivider? = null

    private var needRequest = false
    private var requestBean: IPreviewRequestBean? = null
    // 2: request by dynamic, 1: request by long text
    private var previewType = 2

    /**
     * Scoped to the activity, so the request results and observed data are shared with the
     * activity and any other fragment that uses the same view model.
     */
    private val viewModelLazy: ForumPostPreviewViewModel by activityViewModels<ForumPostPreviewViewModel>()

    private var statusLayout: ForumPostDetailCheckStatusLayout? = null

    /**
     * The status layout gets fixed arguments apart from the time; uploadTime.toInt() keeps only
     * the low 32 bits of the Long.
     */
    private fun addStatusLayout(view: View, uploadTime: Long) {
        var backgroundRes = com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_12_bg
        context?.let {
            statusLayout = ForumPostDetailCheckStatusLayout(it)
            val lp = SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(
                0, ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp10,
                    view.context
                ), 0, 0
            )
            statusLayout?.layoutParams = lp
            statusLayout?.setCheckStatus(
                "",
                3,
                uploadTime.toInt(),
                true,
                false
            )
            // Existing headers are cleared first, so repeated secretPostTime values replace the
            // header instead of stacking copies.
            if (listView?.getHeaderViewCount()?.let { count -> count > 0 } == true) {
                listView?.clearHeaders()
            }
            context?.let {
                // Night mode swaps in the darker drawable; onConfigurationChanged makes the same
                // choice when the mode changes later.
                if (LibExtendHelper.isNightMode(it)) {
                    backgroundRes = com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_8_bg
                }
            }
            statusLayout?.setBackgroundResource(backgroundRes)
            // statusLayout was assigned at the top of this block, so it is non-null here.
            listView?.addHeaderView(statusLayout!!)
        }
    }

    /**
     * Each update replaces the whole list with four rows: the post state followed by three
     * SinglePreviewType items, drawn by the factory added in onCreateView.
     */
    private fun onPreviewItemsChanged(t: PostViewState) {
        adapter?.setItems(
            arrayListOf(
                t,
                ForumSinglePreviewViewHolder.SinglePreviewType(),
                ForumSinglePreviewViewHolder.SinglePreviewType(),
                ForumSinglePreviewViewHolder.SinglePreviewType()
            )
        )
        val activity = requireActivity()
        // Tab tracking is reported only when the host is ForumPostPreviewActivity; other hosts are
        // skipped.
        if (activity is ForumPostPreviewActivity) {
            activity.trackTabSelect(this)
        }
    }

    private fun updateDividerVisibility() {
        // Example: at offset 0 the top divider is hidden, and at offset 120 it shows; the bottom
        // divider shows while the list can still scroll down. With no list, the offset stays 0 and
        // both are hidden.
        var verticalOffset = 0
        listView?.let {
            verticalOffset = it.computeVerticalScrollOffset()
        }
        topDivider?.let {
            it.visibility = if (verticalOffset > 0) View.VISIBLE else View.GONE
        }
        bottomDivider?.let {
            it.visibility =
                if (listView?.canScrollVertically(1) == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * 传入上下分割线
     */
    fun setDividers(top: SpaceVDivider, bottom: SpaceVDivider) {
        // Until this is called both dividers are null, and updateDividerVisibility leaves them
        // alone.
        this.topDivider = top
        this.bottomDivider = bottom
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the header background is swapped here; notifyDataSetChanged rebinds every row so it
        // picks up the new configuration.
        var backgroundRes = com.vivo.space.lib.R.drawable.space_lib_card_f7f7f7_12_bg
        statusLayout?.let {
            context?.let {
                if (LibExtendHelper.isNightMode(it)) {
                    backgroundRes = com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_8_bg
                }
            }
            it.setBackgroundResource(backgroundRes)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, needRequest stays false and no request is made; a missing "type"
        // reads as 0, which matches neither request branch.
        arguments?.let {
            needRequest = it.getBoolean("needRequest")
            previewType = it.getInt("type")
            requestBean = it.getParcelable("dynamicRequestBean")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.space_forum_post_list_single_list, container, false)
        view.findViewById<HeaderAndFooterRecyclerView>(R.id.list)?.let {
            listView = it
            it.layoutManager = LinearLayoutManager(it.context)
            // The shared post view holders are extended with the single-preview factory, so the
            // adapter can render the SinglePreviewType rows.
            val list = ForumExtend.createPostViewHolderList(null)
            list.add(ForumSinglePreviewViewHolder.Factory())
            adapter = SmartRecyclerViewBaseAdapterV2(list)
            it.adapter = adapter
            // Divider state is recomputed on every scroll callback.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    updateDividerVisibility()
                }
            })
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Needed because the scroll listener does not fire without a scroll, so returning to the
        // screen would otherwise keep stale divider states.
        updateDividerVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request runs only when asked for, but the observers below are always registered, so
        // data the shared view model already holds can still be shown.
        if (needRequest) {
            if (previewType == 2) {
                viewModelLazy.requestServerDataByDynamic(requestBean)
            } else if (previewType == 1) {
                viewModelLazy.requestServerDataByLongText(requestBean)
            }
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so callbacks
        // never touch a list from an old view.
        viewModelLazy.secretPostTime.observe(viewLifecycleOwner) { addStatusLayout(view, it) }
        viewModelLazy.detailData.observe(viewLifecycleOwner) { onPreviewItemsChanged(it) }
    }
}
