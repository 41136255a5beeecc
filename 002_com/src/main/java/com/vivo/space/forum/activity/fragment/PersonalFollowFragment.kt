/*
 * Shows a paged list of the users being followed, with a follow button on each row, pull-up
 * loading of more pages and empty and error states. onCreateView builds the views, an adapter over
 * followList, a load-more listener and a scroll listener. onActivityCreated then observes LiveData
 * from two fragment-scoped view models and asks for the first page. Each page that arrives is
 * appended to followList and advances page, so the next load-more asks for the following page.
 * Follow-status results replace one row's relation data in place; a tab layout handed in from
 * outside gets its divider alpha from the scroll offset.
 */
package com.vivo.space.forum.activity.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumActionClickListener
import com.vivo.space.forum.activity.ForumClickDispatchListener
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.TouchAreaExpander
import com.vivo.space.forum.viewmodel.ForumFollowPersonalViewModel
import com.vivo.space.forum.viewmodel.PersonaMyFollowViewModel
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import common.once.OneTimeValue
import refresh.OnRefreshListener

class PersonalFollowFragment : Fragment() {

    /**
     * Backing data for the adapter. onFollowListChanged appends pages to it and updateFollowItem
     * edits single entries; each change is followed by a notify call on followAdapter.
     */
    private val followList: ArrayList<ForumFollowAndFansUserDtoBean> = ArrayList()

    /**
     * Number of the next page to request. It starts at 1 and goes up by one each time a page list
     * is taken in onFollowListChanged.
     */
    private var page = 1
    /**
     * Set from outside through setTabLayout; updateTabAlpha does nothing while it is null.
     */
    private var tabLayout: SpaceVTabLayout? = null
    private var followAdapter: RecyclerViewQuickAdapter<Any>? = null

    /**
     * Assigned in onCreateView; updateTabAlpha reads it, so it must not run before the view
     * exists.
     */
    private lateinit var recyclerView: HeaderAndFooterRecyclerView
    private lateinit var mineFollowRefreshLayout: SpaceVSmartRefreshLayout
    private var loadView: SmartLoadView? = null

    private val personalViewModel: ForumFollowPersonalViewModel by viewModels()
    private val myFollowViewModel: PersonaMyFollowViewModel by viewModels()

    /**
     * Runs after onCreateView, so the views and adapter used by the observers below already exist;
     * observers are tied to viewLifecycleOwner and stop with the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Called before the first loadPage so that request follows the reset.
        myFollowViewModel.resetKeyword()
        personalViewModel.followStatus.observe(viewLifecycleOwner, Observer<ForumFollowPersonalViewModel.FollowStatusWrapper> { wrapper ->
            updateFollowItem(wrapper)
        })

        myFollowViewModel.emptyState.observe(viewLifecycleOwner, Observer<Boolean> { refreshResult ->
            showEmptyState(refreshResult)
        })

        myFollowViewModel!!.hasMoreState.observe(viewLifecycleOwner, Observer<OneTimeValue<Boolean>> { event ->
            onRefreshResult(event)
        })

        myFollowViewModel!!.loadingState.observe(viewLifecycleOwner, Observer<Boolean> { event ->
            showLoadState(event)
        })

        // Inside the lambda, this is the fragment, which the companion method needs in order to
        // reach followList, followAdapter and page.
        myFollowViewModel!!.followList.observe(viewLifecycleOwner, Observer<OneTimeValue<List<ForumFollowAndFansUserDtoBean>>> { event ->
            onFollowListChanged(this, event)
        })

        // First request; page is still 1 here.
        myFollowViewModel.loadPage(page)
    }

    /**
     * Rebinding every row makes onBindItem resolve the dimension, strings and drawables again for
     * the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (followAdapter != null) {
            followAdapter!!.notifyItemRangeChanged(0, followAdapter!!.itemCount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.space_forum_my_follow_fragment, container, false)
        recyclerView = view.findViewById(R.id.rv)
        ForumExtend.disableChangeAnimations(recyclerView)
        mineFollowRefreshLayout = view.findViewById(R.id.mine_follow_refreshLayout)
        loadView = view.findViewById(R.id.load_view)
        followAdapter = object : RecyclerViewQuickAdapter<Any>(followList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.space_forum_user_follow_fans
            }

            override fun onBindItem(holder: RecyclerViewQuickAdapter.VH, data: Any?, index: Int) {
                // The cast holds because followList only holds ForumFollowAndFansUserDtoBean
                // items.
                val data: ForumFollowAndFansUserDtoBean = data as ForumFollowAndFansUserDtoBean
                val followFansLayout: ConstraintLayout = holder.getView(R.id.follow_fans_layout) as ConstraintLayout
                val userName: TextView = holder.getView(R.id.user_name) as TextView
                val userAvatar: ImageView = holder.getView(R.id.user_avatar) as ImageView
                val officialIconMiddle: ImageView = holder.getView(R.id.official_icon_middle) as ImageView
                val userAutograph: TextView = holder.getView(R.id.user_autograph) as TextView
                val userFollow: TextView = holder.getView(R.id.user_follow) as TextView
                val moreVertical: ImageView = holder.getView(R.id.more_vertical) as ImageView
                moreVertical.visibility = View.GONE
                userName.text = data.user.bbsName
                val avatar: String? = data.user.avatar
                // A null avatar skips image loading.
                if (avatar != null) {
                    ForumExtend.loadStaticImage(avatar, view.context, userAvatar, false)
                }
                // Any non-null type keeps the badge visible; only 1 (large official icon) and 2
                // (gold star) set an image here.
                if (data.user.designationTypeIcon != null) {
                    officialIconMiddle.visibility = View.VISIBLE
                    when (val officialType: Int? = data.user.designationTypeIcon) {
                        1 -> {
                            officialIconMiddle.setImageResource(R.drawable.space_forum_official_icon_large)
                        }
                        2 -> {
                            officialIconMiddle.setImageResource(R.drawable.space_forum_gold_start)
                        }
                        else -> {

                        }
                    }
                } else {
                    officialIconMiddle.visibility = View.GONE
                }
                val autograph: String? = data.user.signature
                // A null signature falls back to the edit-signature hint text.
                userAutograph.text =
                    autograph ?: ResourceUtils.getString2(R.string.space_forum_personal_edit_signature_hint)
                // The button text and style come from the follow status derived from the item's
                // relation data.
                ForumExtend.updateFollowButtonSimple(
                    userFollow,
                    ForumExtend.getFollowStatus(data),
                    true,
                    false
                )
                followFansLayout.setOnClickListener(
                    ForumActionClickListener(
                        data,
                        1
                    )
                )
                // The dp22 size is passed to TouchAreaExpander along with the button and its
                // parent; posting it to the parent defers it to a later UI-thread pass instead of
                // running it during binding.
                val padding: Int = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp22, view.context)
                val parent: ViewParent? = userFollow.parent
                if (parent is ViewGroup) {
                    parent.post(
                        TouchAreaExpander(
                            padding,
                            userFollow,
                            parent
                        )
                    )
                }
                // The index given here must match the item's place in followList, because
                // updateFollowItem writes back to followList at the position it later receives.
                userFollow.setOnClickListener(FollowButtonClickListener(this@PersonalFollowFragment, index, data))
                val hideFollowFlag: Int? = data.user.hideUserCenter
                // hideUserCenter equal to 1 hides the follow button; null or any other value shows
                // it.
                if (hideFollowFlag == 1) {
                    userFollow.visibility = View.GONE
                } else {
                    userFollow.visibility = View.VISIBLE
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this.requireContext())
        recyclerView.adapter = followAdapter
        // Load-more uses the current page, which onFollowListChanged has already advanced. For
        // example, after page 1 arrived it asks for page 2.
        mineFollowRefreshLayout.setOnLoadMoreListener(object : OnRefreshListener {
            override fun onRefresh() {
                myFollowViewModel.loadPage(page)
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTabAlpha()
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // No scroll event fires when the fragment comes back, so the divider is set again here
        // from the current offset.
        updateTabAlpha()
    }

    fun setTabLayout(tabLayout: SpaceVTabLayout?) {
        this.tabLayout = tabLayout
    }

    /**
     * The divider shows once the list has scrolled away from the top. An offset of 0 gives alpha
     * 0f, and any positive offset gives 1f.
     */
    private fun updateTabAlpha() {
        if (recyclerView.computeVerticalScrollOffset() > 0) {
            if (tabLayout != null) {
                tabLayout!!.setDividerAlpha(1f)
            }
        } else {
            if (tabLayout != null) {
                tabLayout!!.setDividerAlpha(0f)
            }
        }
    }

    private fun onRefreshResult(refreshResult: OneTimeValue<Boolean>) {
        // If take() yields null, the refresh layout is left untouched.
        val hasMore: Boolean = refreshResult.take() ?: return
        if (!hasMore) {
            // false ends load-more in its no-more-data state; true ends the current load-more so
            // another can start.
            mineFollowRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            mineFollowRefreshLayout.finishLoadMore()
        }
    }

    /**
     * 请求当前分页的关注数据。
     */
    fun requestFollowPage() {
        myFollowViewModel!!.loadPage(page)
    }

    /**
     * 显示关注列表数据为空的状态。
     */
    private fun showEmptyState(refreshResult: Boolean) {
        // Only true changes the load view; false leaves its current state as it is.
        if (refreshResult) {
            loadView?.showEmpty(ResourceUtils.getString2(R.string.space_forum_no_follow))
            loadView?.setLoadState(LoadState.EMPTY)
        }
    }

    /**
     * 根据加载结果展示成功或失败状态。
     */
    private fun showLoadState(event: Boolean) {
        // false shows the network error text with a retry listener and the FAILED state; true
        // switches the view to SUCCESS.
        if (!event) {
            loadView?.showNetworkErrorById(
                com.vivo.space.lib.R.string.space_lib_net_un_connect,
                com.vivo.space.lib.R.string.space_lib_click_reload
            )
            loadView?.setRetryListener(ForumClickDispatchListener(this, 2))
            loadView?.setLoadState(LoadState.FAILED)
        } else {
            loadView?.setLoadState(LoadState.SUCCESS)
        }
    }

    /**
     * 更新指定位置的关注状态。
     */
    private fun updateFollowItem(wrapper: ForumFollowPersonalViewModel.FollowStatusWrapper) {
        // The position must be a valid followList index, or ArrayList throws
        // IndexOutOfBoundsException. Only relateDto is replaced, and notifyItemChanged makes
        // onBindItem redraw that one row's follow button.
        followList[wrapper.position].relateDto = wrapper.relateDtoBean
        followAdapter?.notifyItemChanged(wrapper.position)
    }

    companion object {
        @JvmStatic
        fun getPersonalViewModel(owner: PersonalFollowFragment): ForumFollowPersonalViewModel = owner.personalViewModel

        @JvmStatic
        fun requestFollowPage(fragment: PersonalFollowFragment) {
            fragment.requestFollowPage()
        }

        @JvmStatic
        fun showLoadState(fragment: PersonalFollowFragment, loading: Boolean) {
            fragment.showLoadState(loading)
        }

        @JvmStatic
        fun showEmptyState(fragment: PersonalFollowFragment, empty: Boolean) {
            fragment.showEmptyState(empty)
        }

        @JvmStatic
        fun updateItem(fragment: PersonalFollowFragment, wrapper: ForumFollowPersonalViewModel.FollowStatusWrapper) {
            fragment.updateFollowItem(wrapper)
        }

        @JvmStatic
        fun onFollowStateChanged(fragment: PersonalFollowFragment, event: OneTimeValue<Boolean>): Any {
            fragment.onRefreshResult(event)
            return Unit
        }

        /** A page of followed users arrived: it is appended and the next page is asked for next. */
        @JvmStatic
        fun onFollowListChanged(fragment: PersonalFollowFragment, event: OneTimeValue<List<ForumFollowAndFansUserDtoBean>>): Any {
            // Returns at once when take() yields null. Otherwise the list is added after the
            // existing rows and the whole adapter is refreshed. Advancing page means that after
            // page 1 arrives, the next loadPage call asks for page 2; page also advances when the
            // list is empty.
            val list = event.take() ?: return Unit
            fragment.followList.addAll(list)
            fragment.followAdapter?.notifyDataSetChanged()
            fragment.page++
            return Unit
        }

    }
}
