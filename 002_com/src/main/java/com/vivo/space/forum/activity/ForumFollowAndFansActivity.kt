/*
 * Shows a paged list of either the users someone follows or their fans, chosen from intent extras,
 * with the viewer's own account as the fallback. onCreate wires the recycler view, header and
 * listeners, then loadData asks FollowAndFansPresenter for a page. Results come back through the
 * ForumActionListener callbacks, which append rows and store the cursor and extraInfo that the
 * next request sends. Follow changes, unshielding and fan removal update single rows, the cached
 * list and the fans count in place.
 */
package com.vivo.space.forum.activity

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.k1_2
import com.torviria.widget.smartrefresh.VSmartRefreshLayout
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.action.ForumActionListener
import com.vivo.space.forum.action.FollowAndFansPresenter
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.utils.FollowHelper
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumShiledUserViewModel
import com.vivo.space.forum.viewmodel.RemoveFansResultBean
import com.vivo.space.forum.viewmodel.ShiledUserResultBean
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import account2.UserInfoManager
import blur.navigation.BlurEffectManager
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import java.text.NumberFormat

/**
 * 粉丝列表/关注列表
 */
@Route(path = "/forum/followandfans")
class ForumFollowAndFansActivity : ForumBaseActivity(), ForumActionListener,
    FollowHelper.FollowListener {

    /**
     * These views are looked up lazily, so nothing may touch them before setContentView runs in
     * onCreate.
     */
    private val toolbar by lazy { findViewById<SpaceVToolbar>(R.id.space_lib_toolbar) }

    private val recyclerView by lazy { findViewById<HeaderAndFooterRecyclerView>(R.id.recycler_view) }

    private val loadView by lazy { findViewById<SmartLoadView>(R.id.load_view) }

    // 关注与粉丝页公用，other人的OpenId
    private var otherOpenId = ""

    // 分页游标
    private var cursor: String = ""

    // 额外参数
    private var extraInfo: String = ""

    // 分页参数
    private var pageNum = DEFAULT_VALUE + 1

    // 是否是关注列表
    private var followList = false

    /**
     * Fetches pages and reports back to this activity as its ForumActionListener; onDestroy
     * cancels it.
     */
    private val followAction by lazy {
        FollowAndFansPresenter(
            this
        )
    }

    /**
     * Reports follow changes through FollowHelper.FollowListener (onFollowResult,
     * onFollowStatusChanged); onDestroy cancels it too.
     */
    private val followHelper by lazy { FollowHelper(this) }

    // 使用背景模糊
    private lateinit var pageRefreshHelper: BlurEffectManager

    private val smartRefreshLayout by lazy{ findViewById<VSmartRefreshLayout>(R.id.space_lib_refresh_layout) }

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val adapter by lazy {
        SmartRecyclerViewBaseAdapter(userList)
    }

    // The row creators of this list, supplied by FollowAndFansViewHoldersFactory.
    private val userList by lazy(FollowAndFansViewHoldersFactory())

    /**
     * Kept in step with the adapter: onCreate appends its contents, and removeUser drops the
     * matching entry from both.
     */
    private val cachedUsers by lazy {
        ArrayList<FollowAndFansPresenter.FollowAndFansUser>()
    }

    // 粉丝数显示
    private var headerView: View? = null
    private var fansCountView: SpaceTextView? = null
    /**
     * Last value from onIndexChanged; removeUser lowers it by one per removed fan, but never below
     * zero.
     */
    private var fansCount = 0

    val viewModel by viewModels<ForumShiledUserViewModel>()

    companion object {
        // pageNum starts at DEFAULT_VALUE + 1, so the first request asks for page 1, which
        // onItemsSelected checks for the empty state.
        const val DEFAULT_VALUE = 0

        // Removes the row only when the action equals the UNSHIELDED status and an openId is
        // present; any other bean leaves the list as it is.
        @JvmStatic
        fun onUnshieldEvent(activity: ForumFollowAndFansActivity, shieldBean: ShiledUserResultBean): Any {
            if (shieldBean.action == ForumShiledUserItemViewHolder.ShiledUserStatus.UNSHIELDED.status
                && !TextUtils.isEmpty(shieldBean.shieldOpenId)
            ) {
                activity.removeUser(shieldBean.shieldOpenId)
            }
            return Unit
        }

        @JvmStatic
        fun loadData(activity: ForumFollowAndFansActivity) {
            activity.loadData()
        }

        // These static accessors let helpers that are handed this activity read its private paging
        // state and shared objects, and change pageNum.
        @JvmStatic
        fun getFollowAction(activity: ForumFollowAndFansActivity): FollowAndFansPresenter = activity.followAction

        @JvmStatic
        fun getFollowHelper(activity: ForumFollowAndFansActivity): FollowHelper = activity.followHelper

        @JvmStatic
        fun isFollowList(activity: ForumFollowAndFansActivity): Boolean = activity.followList

        @JvmStatic
        fun getCursor(activity: ForumFollowAndFansActivity): String = activity.cursor

        @JvmStatic
        fun getExtraInfo(activity: ForumFollowAndFansActivity): String = activity.extraInfo

        @JvmStatic
        fun getOtherOpenId(activity: ForumFollowAndFansActivity): String = activity.otherOpenId

        @JvmStatic
        fun getPageNum(activity: ForumFollowAndFansActivity): Int = activity.pageNum

        @JvmStatic
        fun setPageNum(activity: ForumFollowAndFansActivity, pageNum: Int) {
            activity.pageNum = pageNum
        }
    }

    /**
     * Rebinds every visible row so the rows pick up resources for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.space_forum_activity_forum_follow_fans)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // Must run before the title is chosen, because the title depends on otherOpenId and
        // followList.
        initIntentData()
        var fansFollowText = ""
        // Viewing your own page always uses the own-fans title, even when followList is true; only
        // other users' pages choose between follow and fans.
        fansFollowText = if (ForumUserUtils.isSelf(otherOpenId)) {
            ResourceUtils.getString2(R.string.space_forum_oneself_fans)
        } else if (followList) {
            ResourceUtils.getString2(R.string.space_forum_other_follow)
        } else {
            ResourceUtils.getString2(R.string.space_forum_other_fans)
        }
        toolbar.setTitleText(fansFollowText)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // 粉丝数显示
        headerView = LayoutInflater.from(this)
            .inflate(R.layout.space_forum_fans_count_header_view, recyclerView, false)
        fansCountView = headerView?.findViewById(R.id.fans_count)
        // The fans-count header is only added to the fans list; fansCountView is still inflated,
        // so onIndexChanged can update it in either list.
        if (!followList && headerView != null) {
            recyclerView.addHeaderView(headerView!!)
        }
        adapter.appendItems(cachedUsers)
        ForumExtend.disableChangeAnimations(recyclerView)
        adapter.addListener(ForumFollowAndFansCallback(this))
        adapter.addListener(FollowAndFansReporter(this))
        adapter.addListener(FollowAndFansReporterCopy(this))
        smartRefreshLayout.setOnLoadMoreListener(FollowFansRefreshListener(this))

        pageRefreshHelper = BlurEffectManager(this)
        pageRefreshHelper.bindBlurTarget(toolbar)
        pageRefreshHelper.enableBlurEffectByRecyclerView(recyclerView)

        // Runs after the adapter and load-more listener are set, so the first page's callback
        // finds the list ready.
        loadData()
        loadView.setRetryListener {
            loadData()
        }
        toolbar.setNavigationClickListener {
            onBackPressed()
        }
        viewModel.shieldResult.observe(this
        ) { shieldBean: ShiledUserResultBean-> NoticeListFunction(this, 0).invoke(shieldBean) }
        // A successful removal with a non-empty openId takes that user out of the list and lowers
        // the fans count.
        val followOrDeleteFansLiveData = viewModel.removeFansResult
        followOrDeleteFansLiveData.observe(this
        ) { bean: RemoveFansResultBean->
            if (bean.isSuccess) {
                if (!TextUtils.isEmpty(bean.removeOpenId)) {
                    removeUser(bean.removeOpenId)
                }
            }
        }
        // 页面设置插入策略
        replaceSystemWindowInsets(findViewById(R.id.root_layout))
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "216|000|55|077",
            null
        )
    }

    /**
     * Cancels pending requests so that no callback reaches the views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        followAction.cancel()
        followHelper.cancel()
    }

    /**
     * Reads the target user and list type; a failure while reading is logged and the defaults are
     * kept.
     */
    private fun initIntentData() {
        try {
            intent.getStringExtra("otherOpenId")?.let {
                otherOpenId = it
            }
            followList = intent.getBooleanExtra("followOrFans", false)
        } catch (e: Exception) {
            k1_2.c(
                "initIntentData e:", e.message,
                "ForumFollowAndFansActivity"
            )
        }
        // If no usable openId was passed, the list belongs to the logged-in user.
        if (TextUtils.isEmpty(otherOpenId)) {
            otherOpenId = UserInfoManager.getInstance().openId
        }
    }

    /**
     * Sends the current page, cursor and extraInfo; the state is LOADING until a callback sets
     * SUCCESS, EMPTY or FAILED.
     */
    private fun loadData() {
        loadView.setLoadState(LoadState.LOADING)
        followAction.loadFollowOrFansPage(pageNum, cursor, extraInfo, otherOpenId, followList)
    }

    /**
     * Called with each page of results. Rows are appended and never replace what is already there.
     */
    override fun onItemsSelected(
        hasNext: Boolean,
        cursor: String,
        extraInfo: String?,
        items: ArrayList<*>
    ) {
        loadView.setLoadState(LoadState.SUCCESS)
        // Only an empty first page shows the empty view; an empty later page just ends paging.
        if (pageNum == 1 && items.isEmpty()) {
            if (followList) {
                loadView.showEmpty(getString(R.string.space_forum_no_follow))
                loadView.setLoadState(LoadState.EMPTY)
            } else {
                loadView.showEmpty(getString(R.string.space_forum_no_fans))
                loadView.setLoadState(LoadState.EMPTY)
            }
        }
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        this.cursor = cursor
        // A null extraInfo keeps the value from the previous page, so the next request still sends
        // it.
        if (extraInfo != null) {
            this.extraInfo = extraInfo
        }
        // With hasNext false the footer shows the no-more text and further load-more requests
        // stop.
        if (hasNext) {
            smartRefreshLayout.finishLoadMore()
        } else {
            smartRefreshLayout.refreshFooter?.setNoMoreDataText(ResourceUtils.getString2(R.string.space_forum_no_follow_fans))
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Ends the pending load-more and shows the message as a toast, leaving the rows already
     * loaded.
     */
    override fun onTextChanged(content: String) {
        smartRefreshLayout.finishLoadMore()
        ForumExtend.showToast(context = null, message = content)
    }

    /**
     * Switches the whole page to the failed state, where the retry listener calls loadData again.
     */
    override fun onTopicClicked(content: String) {
        loadView.setLoadState(LoadState.FAILED)
        ForumExtend.showToast(context = null, message = content)
    }

    /**
     * Ignores positions outside the list or rows that are not user beans, so a stale position
     * cannot crash the list.
     */
    override fun onFollowResult(position: Int, relateDtoBean: ForumFollowAndFansUserDtoBean.RelateDtoBean) {
        val items = adapter.items
        if (position >= 0 && position < items.size && items[position] is ForumFollowAndFansUserDtoBean) {
            (items[position] as ForumFollowAndFansUserDtoBean).relateDto = relateDtoBean
            adapter.notifyItemChanged(position)
            // The toast follows the new status: NO_FOLLOW reports a cancelled follow, and any
            // other status reports a follow.
            if (ForumExtend.toFollowStatus(relateDtoBean) == FollowStatus.NO_FOLLOW) {
                ForumExtend.showToast(context = null, message = ResourceUtils.getString2(R.string.space_forum_already_cancel_follow)
                )
            } else {
                ForumExtend.showToast(context = null, message = ResourceUtils.getString2(R.string.space_forum_already_follow)
                )
            }
        }
    }

    override fun onFollowStatusChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    /**
     * Formats the number with locale grouping; for example, 12345 shows as "12,345" in an English
     * locale.
     */
    override fun onIndexChanged(count: Int) {
        fansCount = count
        fansCountView?.let {
            val fansCountFormat =
                ResourceUtils.getString2(R.string.space_forum_fanscount_format)
            it.text = String.format(
                fansCountFormat,
                NumberFormat.getInstance().format(count)
            )
        }
    }

    /**
     * Matches the first row whose user openId equals the given one. When no row matches,
     * indexOfFirst gives -1 and the method returns with nothing changed.
     */
    private fun removeUser(openId: String?) {
        val position = adapter.items.indexOfFirst {
            (it as? ForumFollowAndFansUserDtoBean)?.user?.openId == openId
        }
        if (position !in adapter.items.indices) return
        adapter.items.removeAt(position)

        // This entry may be absent from the cache even when the adapter had the row, so it is
        // removed only if found.
        val cachedPosition = cachedUsers.indexOfFirst {
            it.user?.openId == openId
        }
        if (cachedPosition in cachedUsers.indices) {
            cachedUsers.removeAt(cachedPosition)
        }
        adapter.notifyItemRemoved(position)

        // 删除一个粉丝，粉丝数减1
        if (!followList && fansCount > 0) {
            // For example, removing one fan when the header shows 5 changes it to 4.
            fansCount--
            fansCountView?.let {
                val fansCountFormat =
                    ResourceUtils.getString2(R.string.space_forum_fanscount_format)
                it.text = String.format(
                    fansCountFormat,
                    NumberFormat.getInstance().format(fansCount)
                )
            }
        }
        // Removing the last row switches to the same empty view that an empty first page shows.
        if (adapter.items.isEmpty()) {
            if (followList) {
                loadView.showEmpty(getString(R.string.space_forum_no_follow))
                loadView.setLoadState(LoadState.EMPTY)
            } else {
                loadView.showEmpty(getString(R.string.space_forum_no_fans))
                loadView.setLoadState(LoadState.EMPTY)
            }
        }
    }
}
