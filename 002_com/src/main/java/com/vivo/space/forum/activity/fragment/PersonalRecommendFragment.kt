/*
 * Shows a paged list of recommended users, fetches pages through PersonalRecommendViewModel and
 * follows a user through ForumFollowPersonalViewModel. Each view model's LiveData drives the UI:
 * the load view switches between error, success and empty states, the refresh layout finishes or
 * stops load-more, and each delivered page is appended to the adapter. A `page` counter starts at
 * 1 and goes up after every append, so the first, retry and load-more requests all ask for the
 * page after the last one received. A follow result comes back with the row position that was
 * clicked and updates that row only. Scrolling and resuming set the tab divider's visibility from
 * the list's scroll offset.
 */
package com.vivo.space.forum.activity.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.UserRecommendServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumFollowPersonalViewModel
import com.vivo.space.forum.viewmodel.MainTabFeedsViewModel
import com.vivo.space.forum.viewmodel.PersonalRecommendViewModel
import com.vivo.space.forum.widget.ForumPersonalViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import refresh.OnRefreshListener
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout

class PersonalRecommendFragment : Fragment(), ForumPersonalViewHolder.PageSourceProvider {

    private lateinit var recyclerView: RecyclerView
    private lateinit var mineRecommendRefreshLayout: SpaceVSmartRefreshLayout
    private var loadView: SmartLoadView? = null
    /**
     * Pool id sent with every page request; it is an empty string when the argument is absent.
     */
    private var userPoolId = ""
    private val personalViewModelOf by viewModels<PersonalRecommendViewModel>()
    private val forumFollowPersonalViewModelOf by viewModels<ForumFollowPersonalViewModel>()

    private val items = ArrayList<Any?>()
    /**
     * Number of the next page to request: 1 before any data, 2 after the first append, and so on.
     */
    private var page = 1

    /**
     * Set from outside; while null, scrolling changes no divider.
     */
    var tabLayout: SpaceVTabLayout? = null

    //列表
    private val adapter: SmartRecyclerViewBaseAdapter by lazy {
        SettingsLazyProvider(this, 0).invoke() as SmartRecyclerViewBaseAdapter
    }

    //列表item类型
    private val listData: List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> by lazy {
        listOf(
            ForumPersonalViewHolder.PersonalViewHolderCreator(this),
        )
    }

    /**
     * Every row created by this fragment's view holder factory reports the same page source.
     */
    override fun getPageSource(): ForumPersonalViewHolder.PageSource? =
        ForumPersonalViewHolder.PageSource.FROM_FORUM_MY_PERSONAL

    private val mainTabFeedsViewModel: MainTabFeedsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userPoolId = it.getString("ARG_USER_POOL_ID") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.space_forum_u_recommend_fragment, container, false)
        recyclerView = view.findViewById(R.id.rv)
        // The divider is recomputed on every scroll step.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTabAlpha()
            }
        })
        ForumExtend.setupRecyclerView(recyclerView)
        mineRecommendRefreshLayout = view.findViewById(R.id.mine_recommend_refreshLayout)
        loadView = view.findViewById(R.id.load_view)
        // loads the next page
        mineRecommendRefreshLayout.setOnLoadMoreListener(object : OnRefreshListener {
            override fun onRefresh() {
                // `page` already points past the last appended page, so this fetches the next one.
                personalViewModelOf.getNewPageData(page, userPoolId)
            }
        })
        adapter.addListener(object : OnFollowClickListener {
            override fun onFollowClick(position: Int, id: ForumFollowAndFansUserDtoBean?) {
                // The clicked row's position is sent with the request so the follow result can
                // update that same row.
                // A row without a user bean has no one to follow.
                forumFollowPersonalViewModelOf.doFollowBehavior(position, id ?: return, -1)
            }

        })
        // The adapter is given the fragment's list; later appends go through `adapter.items`.
        adapter.setItems(items)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        return view
    }

    override fun onResume() {
        super.onResume()
        updateTabAlpha()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // False means a load failed: the network error view is shown, with a retry that
        // re-requests the current page.
        personalViewModelOf.loading().observe(viewLifecycleOwner, Observer {
            if (!it) {
                loadView?.showNetworkErrorById(
                    LibR.string.space_lib_net_un_connect,
                    LibR.string.space_lib_click_reload
                )
                loadView?.setRetryListener {
                    personalViewModelOf.getNewPageData(page, userPoolId)
                }
                // The FAILED state is applied 50 ms after the error view is set up, on the main
                // thread handler.
                app.threading.MainThreadHelper.getMainHandler().postDelayed({
                    loadView?.loadState = LoadState.FAILED
                }, 50)
            } else {
                loadView?.loadState = LoadState.SUCCESS
            }
        })
        personalViewModelOf.refreshing().observe(viewLifecycleOwner, Observer { isRefreshing ->
            if (isRefreshing) {
                // A refresh starts counting pages from 1 again; rows already in the adapter are
                // not removed here.
                page = 1
            }
        })
        //加载失败
        personalViewModelOf.loadMoreFailed().observe(viewLifecycleOwner, Observer { isMoreFailed ->
            if (isMoreFailed) {
                mineRecommendRefreshLayout.finishLoadMore()
            }
        })
        // Empty-state changes are passed to ForumLiveDataObserver together with this fragment.
        personalViewModelOf.empty().observe(viewLifecycleOwner, ForumLiveDataObserver(this, 0))
        personalViewModelOf.recommendList.observe(viewLifecycleOwner, Observer { list ->
            appendData(list)
        })
        // Every load-more is finished here; when no more data remains, the layout is told to stop
        // offering load-more.
        personalViewModelOf.hasMore().observe(viewLifecycleOwner, Observer {
            if (it) {
                mineRecommendRefreshLayout.finishLoadMore()
            } else {
                mineRecommendRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        // A screen level change rebinds all visible rows.
        mainTabFeedsViewModel.screenLevel.observe(viewLifecycleOwner) {
            refreshAdapterItems()
        }

        forumFollowPersonalViewModelOf.followStatus.observe(viewLifecycleOwner, Observer {
            // The result is applied only when the position still lies in [0, size) and holds a
            // recommend row; for example, position 5 in a 3-row list is ignored.
            if (it.position < adapter.items.size && it.position >= 0 &&
                adapter.items[it.position] is UserRecommendServerBean.DataBean.ListBean
            ) {
                (adapter.items[it.position] as UserRecommendServerBean.DataBean.ListBean).userDto?.relateDto =
                    it.relateDtoBean
                adapter.notifyItemChanged(it.position)
            }
        })

        // First request, with `page` still 1 unless a refresh or append has already changed it.
        personalViewModelOf.getNewPageData(page, userPoolId)
    }

    /** The retry in the empty list asks for the current page again. */
    fun loadRecommends() {
        personalViewModelOf.getNewPageData(page, userPoolId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen level is recomputed from the activity before every row is rebound.
        mainTabFeedsViewModel.updateScreenLevel(requireActivity(), false)
        refreshAdapterItems()
    }

    private fun refreshAdapterItems() {
        // The whole range from 0 to itemCount is marked changed, so each bound row is rebound
        // without being reinserted.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    private fun updateTabAlpha() {
        // Any offset above 0 shows the divider at full alpha; an offset of exactly 0 hides it.
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            tabLayout?.setDividerAlpha(1f)
        } else {
            tabLayout?.setDividerAlpha(0f)
        }
    }

    //添加数据
    internal fun appendData(data: List<Any>) {
        // Rows are only ever added here; nothing in this method clears earlier pages.
        adapter.items.addAll(data)
        adapter.notifyDataSetChanged()
        // Counts one page per delivered list, even when the list is empty.
        page++
    }

    /**
     * Row callback for the follow button; `position` is echoed back in `followStatus` and `id` may
     * be null for a row without a user.
     */
    interface OnFollowClickListener : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onFollowClick(
            position: Int,
            id: ForumFollowAndFansUserDtoBean?
        )
    }

    /**
     * Row callback with no arguments, declared as an adapter ItemListener.
     */
    interface OnReloadListener : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onReload()
    }

    companion object {
        @JvmStatic
        fun createAdapter(fragment: PersonalRecommendFragment): SmartRecyclerViewBaseAdapter =
            SmartRecyclerViewBaseAdapter(fragment.listData)

        /** An empty recommend list shows the no-more text. */
        @JvmStatic
        fun onEmptyStateChanged(fragment: PersonalRecommendFragment, empty: Boolean) {
            // A false value changes nothing, so a list that stops being empty keeps its current
            // load state.
            if (empty) {
                fragment.loadView?.showEmpty(
                    ResourceUtils.getString2(R.string.space_forum_no_more_recommends)
                )
                fragment.loadView?.loadState = LoadState.EMPTY
            }
        }

        @JvmStatic
        fun refreshAdapterItems(fragment: PersonalRecommendFragment): Any {
            fragment.refreshAdapterItems()
            return Unit
        }
    }
}
