/*
 * Shows the detail screen for a forum special: a banner header above a paged list of posts, with a
 * toolbar and status bar that fade in as the header scrolls away. onCreate reads the id and banner
 * from the intent, builds the views, observes the view model and asks for page 1. Each later
 * request goes through loadData, which sends the current page and then advances the counter.
 * Results return through four LiveData observers that append posts, fill the header, set the
 * load-more footer and update the load view. Like, collect and follow events from EventBus,
 * registered in onCreate and unregistered in onDestroy, patch matching rows of the list.
 */
package com.vivo.space.forum.special

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.BackIconResolver
import app.anim.TorviRiaUtils
import com.vivo.space.component.widget.input.NavigationClickListener
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumActionClickListener2
import com.vivo.space.forum.activity.ForumClickDispatcher2
import com.vivo.space.forum.databinding.SpaceForumActivitySpecialDetailBinding
import com.vivo.space.forum.databinding.SpaceForumFooterBinding
import com.vivo.space.forum.databinding.SpaceForumSpecialDetailHeaderBinding
import com.vivo.space.forum.entity.SpecialListBean
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.share.activity.MultiActionClickListener
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.PostListExposure
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import app.device.StatusBarUtils
import app.dimen.ResourceUtils
import events.CollectStateEventBusEntity
import events.LikeRecord
import app.image.ForumImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.stats.VivoDataReportUtils

class SpecialDetailActivity : ForumBaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /** The refresh layout's load-more (Java listener) asks for the next page. */
        @JvmStatic
        fun loadNextPage(activity: SpecialDetailActivity) = activity.loadData()

        /** The load view's retry (Java listener) loads again from the first page. */
        @JvmStatic
        fun onLoadViewClick(loadView: SmartLoadView, activity: SpecialDetailActivity) {
            loadView.setLoadState(LoadState.LOADING)
            // Setting page to 1 first makes loadData request page 1 and leave page at 2, so the
            // next load-more asks for page 2.
            activity.page = 1
            activity.loadData()
        }
    }

    private lateinit var viewBinding: SpaceForumActivitySpecialDetailBinding
    private lateinit var headViewBinding: SpaceForumSpecialDetailHeaderBinding
    /**
     * Stays null until the no-more-data footer is inflated; the null check in updateFooterState
     * keeps the footer from being added twice.
     */
    private var footerBinding: SpaceForumFooterBinding? = null
    private var adapter: SmartRecyclerViewBaseAdapter? = null
    /**
     * When true, updateFooterState adds no footer at the end of the list.
     */
    private var fromSource = false
    private val viewModel by viewModels<SpecialDetailViewModel>()
    private val interActionViewModel by viewModels<InterActionViewModel>()
    private val exposure = PostListExposure()
    /**
     * Stays -1 when the intent carries no id.
     */
    private var specialId = -1
    /**
     * Holds the next page to request; after page n is requested it holds n + 1.
     */
    private var page = 1
    private var bannerUrl = ""
    /**
     * Number of pixels the header must scroll for the toolbar alpha to go from 0 to 1.
     */
    private var scrollThreshold = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumActivitySpecialDetailBinding.inflate(layoutInflater)
        headViewBinding = SpaceForumSpecialDetailHeaderBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // initData must run before initView, which uses bannerUrl, and before loadData and
        // reportTrace, which send specialId.
        initData()
        initView()
        initObs()
        loadData()
        reportTrace()
        EventBus.getDefault().register(this)
        markNeedBackToForum()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        try {
            // A deep link with ACTION_VIEW carries the id under "sid"; internal launches use the
            // longer extra key.
            val key = if (Intent.ACTION_VIEW == intent.action) "sid" else "com.vivo.space.ikey.SPECIAL_SID"
            // A non-numeric id makes toInt throw, which the catch below handles. A missing extra
            // gives -1.
            specialId = intent.getStringExtra(key)?.toInt() ?: -1
            fromSource = intent.getBooleanExtra("com.vivo.space.ikey.SPECIAL_SOURCE", false)
            bannerUrl = intent.getStringExtra("com.vivo.space.ikey.SPECIAL_BANNER") ?: ""
        } catch (e: NumberFormatException) {
            ForumExtend.handleVideoRoute("initData err = ${e.message}", "SpecialDetailActivity")
            // finish() only schedules closing, so onCreate still runs the rest of its setup with
            // the default field values.
            finish()
        }
        // For example, if dp113 gives 339 px and the toolbar is 168 px tall, the threshold is 171
        // px.
        scrollThreshold = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp113, this) - TorviRiaUtils.getToolbarHeight(this)
    }

    private fun initView() {
        // Both bars start transparent so the banner shows through; the scroll listener below fades
        // them in.
        viewBinding.toolbar.alpha = 0f
        viewBinding.statusBar.alpha = 0f
        viewBinding.toolbar.setNavigationClickListener(ForumClickDispatcher2(this, 2))
        viewBinding.toolbar.setRightSingleIconResource(R.drawable.space_forum_special_black_search, MultiActionClickListener(this, 1))
        headViewBinding.specialBack.setImageResource(BackIconResolver.getWhiteBackIcon())
        headViewBinding.specialBack.setOnClickListener(BackClickListener(this))
        headViewBinding.specialSearch.setOnClickListener(ForumActionClickListener2(this, 1))
        // Shows the banner passed in the intent at once; updateHeader later loads the url from the
        // detail into the same view.
        if (bannerUrl.isNotEmpty()) {
            ForumImageLoader.getInstance().displayImage(this, bannerUrl, headViewBinding.specialBanner, ForumGlideOption.OPTION.FORUM_OPTIONS_RECOMMEND_BANNER)
        }
        StatusBarUtils.setImmersionStatusBar2(this, false)
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        // Same steps as onLoadViewClick: show loading, restart at page 1, request.
        viewBinding.loadView.setRetryListener {
            viewBinding.loadView.setLoadState(LoadState.LOADING)
            page = 1
            loadData()
        }
        viewBinding.loadView.showEmptyById(R.string.space_forum_no_special_detail)
        adapter = SmartRecyclerViewBaseAdapter(ForumExtend.createPostViewHolderList(null)).apply {
            addListener(interActionViewModel.getBinder())
        }
        viewBinding.refreshLayout.setOnLoadMoreListener(SpecialDetailCallback(this))
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SpecialDetailActivity)
            addHeaderView(headViewBinding.rootLayout)
            setAdapter(this@SpecialDetailActivity.adapter)
            addOnScrollListener(exposure)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling up while already at the top hides both bars fully and skips the
                    // position math below.
                    if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                        viewBinding.toolbar.alpha = 0f
                        viewBinding.statusBar.alpha = 0f
                        return
                    }
                    val location = IntArray(2)
                    headViewBinding.rootLayout.getLocationInWindow(location)
                    val localRect = Rect()
                    headViewBinding.rootLayout.getLocalVisibleRect(localRect)
                    // The header's negated window y: how many pixels its top has moved above the
                    // window top.
                    val height = -location[1]
                    // A local visible rect starting at 0 means the header's top edge is still
                    // visible, so the alpha is left as it is.
                    if (localRect.top == 0) {
                        return
                    }
                    // Offsets under 10 px count as not scrolled, keeping both bars hidden.
                    if (height.toFloat() < 10f) {
                        viewBinding.toolbar.alpha = 0f
                        viewBinding.statusBar.alpha = 0f
                    } else {
                        // Alpha grows linearly with scroll; with a threshold of 171, a height of
                        // 85 gives about 0.5.
                        viewBinding.toolbar.alpha = height * 1f / scrollThreshold
                        viewBinding.statusBar.alpha = height * 1f / scrollThreshold
                    }
                }
            })
            ForumExtend.disableChangeAnimations(this)
        }
    }

    private fun initObs() {
        // Each emission is appended rather than replacing the list, so successive pages pile up in
        // order.
        viewModel.postList.observe(this) { appendItems(it) }
        viewModel.specialDetail.observe(this) { updateHeader(it) }
        viewModel.hasMore.observe(this) { updateFooterState(it) }
        viewModel.loadState.observe(this) { updateLoadState(it) }
    }

    private fun reportTrace() {
        VivoDataReportUtils.reportTraceImmediateEvent(2, "165|000|55|077", hashMapOf<String, String>().apply {
            put("s_id", specialId.toString())
        })
    }

    private fun loadData() {
        // Post-increment: the view model gets the current page, and the field then points at the
        // next one.
        viewModel.loadData(specialId, page++)
    }

    /**
     * Handlers run on the main thread because they change adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeRecord) = PostListUtils.updateLikeRecycler(adapter, event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectStateEventBusEntity) = PostListUtils.updateFavorRecycler(adapter, event)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InterActionViewModel.AuthorFollowEvent) = PostListUtils.updateFollowRecycler(adapter, event)

    override fun onPause() {
        super.onPause()
        // Exposure tracking is stopped and restarted together with the activity's visibility.
        exposure.onPause()
    }

    override fun onResume() {
        super.onResume()
        exposure.onResume(viewBinding.recyclerView)
    }

    override fun clickStatusBarScrollToTop() {
        super.clickStatusBarScrollToTop()
        // A status bar tap scrolls the list back to its first position.
        viewBinding.recyclerView.smoothScrollToPosition(0)
    }

    private fun updateLoadState(state: LoadState) {
        viewBinding.loadView.setLoadState(state)
        // page was already advanced by loadData(), so this is the result of the first page
        if (page - 1 == 1 && (state == LoadState.FAILED || state == LoadState.EMPTY)) {
            // With no content loaded, scrolling will never fade the bars in, so they are made
            // fully opaque.
            viewBinding.toolbar.alpha = 1f
            viewBinding.statusBar.alpha = 1f
        }
    }

    private fun updateHeader(specialDetail : SpecialListBean) {
        // The banner url from the detail replaces the one taken from the intent.
        ForumImageLoader.getInstance().displayImage(this, specialDetail.url, headViewBinding.specialBanner, ForumGlideOption.OPTION.FORUM_OPTIONS_RECOMMEND_BANNER)
        viewBinding.toolbar.setTitle(specialDetail.name)
        headViewBinding.specialName.text = specialDetail.name
        headViewBinding.specialViews.text = specialDetail.views.toString()
        headViewBinding.specialReplies.text = specialDetail.interactions.toString()
    }

    private fun updateFooterState(hasMore: Boolean) {
        // When more pages remain, only the load-more spinner is ended; otherwise the footer is
        // added once and further loading is turned off.
        if (hasMore) {
            viewBinding.refreshLayout.finishLoadMore()
        } else {
            if (!fromSource && footerBinding == null) {
                footerBinding = SpaceForumFooterBinding.inflate(layoutInflater).apply {
                    viewBinding.recyclerView.addFooterView(root)
                    divider.visibility = View.VISIBLE
                    allSpecialsPic.setOnClickListener(NavigationClickListener(this@SpecialDetailActivity, 4))
                }
            }
            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun appendItems(items: List<Any>) {
        adapter?.run {
            // Notifies from the old size, so with 20 items held and 10 arriving, rows 20 to 29 are
            // reported as inserted.
            val startIndex = this.items.size
            this.items.addAll(items)
            notifyItemRangeInserted(startIndex, items.size)
        }
    }
}
