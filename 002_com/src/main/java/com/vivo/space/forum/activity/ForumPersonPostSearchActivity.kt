/*
 * Runs a keyword search over one person's forum posts (their own when isMe, another's by
 * otherOpenId) and pages the results into a recycler list. startPersonPostSearchReq emits a
 * request bean into the view model's requestFlow. The view model's searchResults, hasMore,
 * searchId and toastMessage observers feed back into onSearchResult, onHasMoreResult,
 * updateSearchId and onRequestError. keyword, pageIndex and searchId form a shared cursor: a
 * non-empty word resets it, an empty word reuses it to fetch the next page, and onSearchResult
 * advances pageIndex. Views are built in setupViews, 170 ms after onCreate, and the three EventBus
 * subscribers keep like, favor and follow state in the list current between onCreate and
 * onDestroy.
 */
package com.vivo.space.forum.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityPersonPostSearchLayoutBinding
import com.vivo.space.forum.entity.ForumPersonPostSearchResBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostListUtils
import com.vivo.space.forum.viewmodel.ForumSearchViewModel
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.forum.widget.PostListExposure
import com.vivo.space.forum.widget.SearchTopicResultItemViewHolder
import com.vivo.space.lib.widget.loadingview.LoadState
import app.device.StatusBarUtils
import events.CollectStateEventBusEntity
import events.LikeRecord
import app.ui.FastClickUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dimen.ResourceUtils
import route.RouterHelper
import app.stats.VivoDataReportUtils

@Route(path = "/forum/searchPersonPostResult")
class ForumPersonPostSearchActivity : ForumBaseActivity() {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SpaceForumActivityPersonPostSearchLayoutBinding
    private val searchViewModel: ForumSearchViewModel by viewModels()
    private val interActionViewModel: InterActionViewModel by viewModels()
    /**
     * footerController, adapter and exposure stay null until the delayed setupViews runs, so every
     * use goes through ?. and is skipped before then.
     */
    private var footerController: ForumLoadMoreFooter? = null
    private var adapter: SmartRecyclerViewBaseAdapter? = null
    private var exposure: PostListExposure? = null

    /**
     * 是否是查自己的
     */
    @Autowired(name = "isMe")
    @JvmField
    var isMe: Boolean = true

    /**
     * 查别人需要开id
     */
    @Autowired(name = "otherOpenId")
    @JvmField
    var otherOpenId: String = ""

    /**
     * pageIndex starts at 1 and is the page the next request asks for; searchId is taken from the
     * view model's searchId and sent back on later pages.
     */
    private var keyword = ""
    private var pageIndex = 1
    private var searchId = ""

    // 是否已经有搜索结果
    var hasSearchResult = false

    /**
     * A non-empty word starts a fresh search: it resets the cursor, clears the list and shows the
     * loading view. An empty word skips all of that and re-sends the current cursor, which is how
     * load-more paging works.
     */
    internal fun startPersonPostSearchReq(word: String) {
        lifecycleScope.launch {
            if (!TextUtils.isEmpty(word)) {
                keyword = word
                pageIndex = 1
                searchId = ""
                footerController?.setLoadState(0)
                binding.loadView.setLoadState(LoadState.LOADING)
                binding.loadView.bringToFront()
                adapter?.apply {
                    (getItems() as ArrayList<Any>).clear()
                    notifyDataSetChanged()
                }
                exposure?.setExposed(false)
                VivoDataReportUtils.reportTraceImmediateEvent(
                    2,
                    "145|015|01|077",
                    hashMapOf("keyword" to keyword)
                )
            }
            // Always emitted, even for an empty word. Example: after two loaded pages for "abc", a
            // load-more sends pageIndex 3, the stored searchId and keyword "abc".
            searchViewModel.requestFlow.emit(
                ForumPersonPostSearchResBean(
                    pageIndex,
                    searchId,
                    otherOpenId,
                    keyword,
                    isMe,
                    20
                )
            )
        }
    }

    /**
     * 软键盘搜索键：输入为空时提示，否则收起软键盘
     */
    private fun onSearchAction(actionId: Int) {
        // Only the IME search key is handled. Text that is blank after trimming gives a toast, and
        // presses within 600 ms of each other are dropped so toasts don't pile up. Non-blank text
        // only hides the keyboard, and the listener returns false so other handling of the key
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(binding.searchContainer.getEditText().text.trim().toString())) {
                if (FastClickUtils.isFastClickWithin(600L)) {
                    return
                }
                Toast.makeText(
                    this,
                    ResourceUtils.getString2(
                        R.string.space_forum_person_search_empty_word_prompt
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val manager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(binding.searchContainer.getEditText().windowToken, 0)
            }
        }
    }

    /**
     * 保留当前关键词和页码继续请求
     */
    private fun resetSearch() {
        // The empty word makes startPersonPostSearchReq keep the cursor and request the next page;
        // the footer is then put into state 1.
        startPersonPostSearchReq("")
        footerController?.setLoadState(1)
    }

    /**
     * 退出的过渡动画
     */
    private fun finishWithTransition() {
        // Calls super.finish directly because the overridden finish() posts this method; calling
        // finish() here would loop.
        super.finish()
        overridePendingTransition(
            R.anim.space_forum_activity_fade_in,
            R.anim.space_forum_activity_fade_out
        )
    }

    private fun onRequestError(msg: String?) {
        // pageIndex still 1 means the first page failed, so the whole load view shows FAILED. On
        // later pages only the footer changes, and the items already loaded stay visible. A null
        // message falls back to the network error string.
        if (pageIndex == 1) {
            binding.loadView.setLoadState(LoadState.FAILED)
        } else {
            footerController?.setLoadState(4)
        }
        ForumExtend.showToast(
            null,
            msg ?: ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_net_connect_exception)
        )
    }

    private fun onHasMoreResult(hasMore: Boolean) {
        footerController?.apply {
            // With more results the footer goes to state 3; otherwise the no-more text is set
            // first and then state 2.
            if (hasMore) {
                setLoadState(3)
            } else {
                setPendingFooterText(
                    ResourceUtils.getString2(
                        R.string.space_forum_list_no_more_content
                    )
                )
                setLoadState(2)
            }
        }
    }

    private fun exitSearch() {
        // switchToNormal2 runs only when hasSearchResult is true, before the finish animation.
        if (hasSearchResult) {
            binding.searchContainer.switchToNormal2()
        }
        finish()
    }

    override fun finish() {
        // The content fades out over 200 ms, but the real finish is posted at 150 ms, so the exit
        // transition starts before the fade ends.
        ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 1f, 0f).run {
            duration = 200
            start()
        }
        binding.root.postDelayed({
            finishWithTransition()
        }, 150)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivityPersonPostSearchLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered here and unregistered in onDestroy, so the subscribers below are active for
        // the whole lifetime of the activity.
        EventBus.getDefault().register(this)
        // Runs before setupViews, which reads isMe to choose the search hint.
        RouterHelper.inject(this)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        overridePendingTransition(R.anim.space_forum_search_fade_in, R.anim.space_forum_search_fade_out)
        // setupViews runs after this delay, so the list, footer and observers do not exist for the
        // first 170 ms.
        binding.root.postDelayed({
            setupViews()
        }, 170)
        replaceSystemWindowInsets(binding.root)
    }

    private fun setupViews() {
        ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f).run {
            duration = 200
            start()
        }
        binding.loadView.setRetryListener { onSearchClick() }
        binding.loadView.showSearchEmptyById(R.string.space_forum_search_no_result_hint)
        binding.searchContainer.apply {
            disableBlur(false)
            setSearchList2(binding.recyclerView)
            setSearchBackgroundView(binding.searchListMask)
            // Moves the top view up by its own height so it starts just above its laid-out
            // position.
            binding.topSearchViewLayout.y = -binding.topSearchViewLayout.height.toFloat()

            setSearchHint(
                ResourceUtils.getString2(
                    if (isMe) R.string.space_forum_person_search_mine_post_list_hint else
                        R.string.space_forum_person_search_other_post_list_hint
                )
            )
            setEditTextSize(
                this@ForumPersonPostSearchActivity.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14).toFloat()
            )
            setSearchTextSize(
                this@ForumPersonPostSearchActivity.resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp17).toFloat()
            )
            enableTopView()
        }
        binding.searchContainer.getEditText().setOnEditorActionListener { _, actionId, _ ->
            onSearchAction(actionId)
            false
        }
        binding.searchContainer.setTopView(binding.topSearchViewLayout)
        binding.searchContainer.setSearchListener(PersonPostSearchListener(this))
        binding.searchContainer.setOnRightButtonClickListener { exitSearch() }
        binding.searchContainer.switchToSearchWithTopView()
        binding.topSearchViewLayout.bringToFront()

        // Post view holders plus the topic result holder, so both kinds of item can appear in the
        // list.
        val viewHolders = ForumExtend.createPostViewHolderList(null).apply {
            add(SearchTopicResultItemViewHolder.ItemViewHolderFactory)
        }
        adapter = SmartRecyclerViewBaseAdapter(viewHolders).also {
            it.addListener(interActionViewModel.getBinder())
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        exposure = PostListExposure().also { binding.recyclerView.addOnScrollListener(it) }
        // Load-more from the footer calls resetSearch, which requests the next page with the
        // current cursor.
        footerController = ForumLoadMoreFooter(this, binding.recyclerView) { resetSearch() }
        // Observers are attached before initRequestFlow is called.
        searchViewModel.apply {
            searchResults.observe(this@ForumPersonPostSearchActivity) { onSearchResult(it) }
            hasMore.observe(this@ForumPersonPostSearchActivity) { onHasMoreResult(it) }
            searchId.observe(this@ForumPersonPostSearchActivity) { updateSearchId(it) }
            toastMessage.observe(this@ForumPersonPostSearchActivity) { onRequestError(it) }
            initRequestFlow()
        }
    }

    private fun onSearchClick() {
        val keyword = binding.searchContainer.getSearchText()
        startPersonPostSearchReq(keyword)
    }

    private fun updateSearchId(data: String?) {
        searchId = data ?: ""
    }

    fun onSearchResult(data: List<Any>) {
        // An empty first page shows EMPTY and leaves pageIndex at 1, so a retry asks for page 1
        // again.
        if (pageIndex == 1 && data.isEmpty()) {
            binding.loadView.setLoadState(LoadState.EMPTY)
            VivoDataReportUtils.reportTraceImmediateEvent(
                2,
                "145|016|02|077",
                hashMapOf("result" to "0", "tid" to "", "keyword" to keyword)
            )
        } else {
            adapter?.apply {
                // Page 1 replaces the items. Later pages append at the end: with 20 items shown
                // and 20 more arriving, the insert starts at 20 with count 20.
                if (pageIndex == 1) {
                    setItems(data)
                } else {
                    val itemSize = (getItems() as ArrayList<Any>).size
                    (getItems() as ArrayList<Any>).addAll(itemSize, data)
                    notifyItemRangeInserted(itemSize, data.size)
                }
                binding.loadView.setLoadState(LoadState.SUCCESS)
                binding.recyclerView.bringToFront()
                binding.topSearchViewLayout.bringToFront()
            }
            // Runs for every non-empty-first-page result, an empty later page included, so
            // pageIndex goes from 2 to 3 even when nothing was appended.
            pageIndex++
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Like, favor and follow events are delivered on the main thread and passed to PostListUtils
     * with the adapter, which is null before setupViews has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeRecord) {
        PostListUtils.updateLikeRecycler(adapter, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectStateEventBusEntity) {
        PostListUtils.updateFavorRecycler(adapter, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: InterActionViewModel.AuthorFollowEvent) {
        PostListUtils.updateFollowRecycler(adapter, event)
    }

    override fun isUseImmersionStatusBar(): Boolean {
        return false
    }

    /**
     * Static forwarders give code outside the class a way to reach the private methods; each one
     * only calls the instance method, and onHasMoreResult also returns Unit typed as Any.
     */
    companion object {
        /** The load view's retry searches the current words again. */
        @JvmStatic
        fun onSearchViewClick(activity: ForumPersonPostSearchActivity) {
            activity.onSearchClick()
        }

        @JvmStatic
        fun setupViews(activity: ForumPersonPostSearchActivity) {
            activity.setupViews()
        }

        @JvmStatic
        fun resetSearch(activity: ForumPersonPostSearchActivity) {
            activity.resetSearch()
        }

        @JvmStatic
        fun onSearchAction(activity: ForumPersonPostSearchActivity, actionId: Int) {
            activity.onSearchAction(actionId)
        }

        @JvmStatic
        fun onHasMoreResult(activity: ForumPersonPostSearchActivity, hasMore: Boolean): Any {
            activity.onHasMoreResult(hasMore)
            return Unit
        }

        @JvmStatic
        fun finishWithTransition(activity: ForumPersonPostSearchActivity) {
            activity.finishWithTransition()
        }

        @JvmStatic
        fun exitSearch(activity: ForumPersonPostSearchActivity) {
            activity.exitSearch()
        }
    }
}
