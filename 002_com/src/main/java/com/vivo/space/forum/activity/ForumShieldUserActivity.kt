/*
 * Lists users the viewer has shielded, with load-more paging and a shield toggle on each row.
 * onCreate runs initView (adapter and blur), initListener and initObserver in that order, then
 * requests the first page with the current keyword. Four view-model LiveData streams drive the
 * page. The user list replaces or extends the rows, the end-of-list flag stops load-more, the hint
 * updates the keyword, and shield results flip a row's status. keyword, pageIndex and needRefresh
 * are shared with outside helper classes through the companion accessors. initListener must follow
 * initView because it registers on the adapter that initView creates.
 */
package com.vivo.space.forum.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import blur.navigation.BlurEffectManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.dialog.u_2
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumShieldUserBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumShiledUserViewModel
import com.vivo.space.forum.viewmodel.ShiledUserResultBean
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder.ShiledUserBean
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder.ShiledUserStatus
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.ui.DialogUtils
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import app.device.StatusBarUtils

/**
 * ARouter opens this activity through this path string.
 */
@Route(path = "/forum/shiledUser")
class ForumShieldUserActivity : ForumBaseActivity() {
    private lateinit var binding: SpaceForumShieldUserBinding
    private lateinit var refreshHelper: BlurEffectManager
    /**
     * Stays null until initView; the many ?. calls below do nothing before then.
     */
    private var adapter: SmartRecyclerViewBaseAdapter? = null
    val viewModel by viewModels<ForumShiledUserViewModel>()
    /**
     * Starts at 1 and changes only through setPageIndex. handleUserList reads it to decide whether
     * an empty result means an empty page.
     */
    private var pageIndex = 1

    /**
     * Sent with every list request; replaced only through onEmailSelected.
     */
    private var keyword = ""
    /**
     * When true, the next list replaces the rows instead of extending them. In this code it is set
     * true only in onCreate and cleared by clearNeedRefresh.
     */
    private var needRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumShieldUserBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        initView()
        // Must come after initView: the adapter is created there, and adapter?.addListener would
        // otherwise skip silently.
        initListener()
        initObserver()
        binding.loadView.setLoadState(LoadState.LOADING)
        needRefresh = true
        viewModel.getShiledUserList(keyword)

        replaceSystemWindowInsets(binding.root)
    }

    private fun initObserver() {
        viewModel.userList.observe(this) {
            handleUserList(it)
        }
        // The view model posts whether another page exists; the list ends when it does not.
        viewModel.shielded.observe(this) { hasNext -> ForumCallbackDispatcher2(this, 0).invoke(hasNext) }
        viewModel.hint.observe(this) { ForumSelectionHandler(this, 0).invoke(it) }
        viewModel.shieldResult.observe(this) {
            handleShieldStatusChange(it)
        }
    }

    private fun handleShieldStatusChange(item: ShiledUserResultBean) {
        // Finds the row by openId. The result is -1 when no row matches, or null when the adapter
        // or its items are null.
        val findIndex = adapter?.items?.indexOfFirst {
            it is ShiledUserBean && it.userBean.openId == item.shieldOpenId
        }

        // isValidIndex rejects -1, and == true turns a null result into false. An unknown openId
        // therefore changes nothing.
        val canShielded = findIndex?.let { index ->
            adapter?.items?.let { ForumExtend.isValidIndex(index, it) }
        } == true

        if (canShielded && findIndex != null) {
            // The safe cast skips any row that is not a ShiledUserBean.
            val findItem = adapter?.items?.get(findIndex) as? ShiledUserBean
            findItem?.run {
                // An action equal to SHIELDED yields UNSHIELDED; any other action yields SHIELDED.
                // Only that one row is redrawn.
                shiledStatus =
                    if (item.action == ShiledUserStatus.SHIELDED.status) {
                        ShiledUserStatus.UNSHIELDED.status
                    } else {
                        ShiledUserStatus.SHIELDED.status
                    }
                adapter?.notifyItemChanged(findIndex) // 用户屏蔽状态变化
            }
        }
    }

    /**
     * Built on first read, which happens when initView constructs the adapter.
     */
    private val itemListLazy by lazy(ShieldUserListProvider())


    private fun handleRefreshing(isEnd: Boolean) {
        // True shows the no-more-data footer and stops further load-more; false only ends the
        // current load.
        if (isEnd) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    fun handleUserList(
        it: List<ShiledUserBean>?,
    ) {
        // Failure is shown only for an empty result while getNetworkType returns -1. An empty
        // result with a network falls through to SUCCESS and may become EMPTY below.
        if ((it.isNullOrEmpty()) && ForumExtend.getNetworkType(this) == -1) {
            binding.loadView.setLoadState(LoadState.FAILED)
            return
        } else {
            binding.loadView.setLoadState(LoadState.SUCCESS)
        }

        // Both refresh branches end with the new list appended; the non-empty branch clears old
        // rows first. With a null adapter, nothing is added.
        if (needRefresh) {
            val list = adapter?.items
            if (adapter == null || list.isNullOrEmpty()) {
                adapter?.appendItems(it)
            } else {
                adapter?.clearItems()
                adapter?.appendItems(it)
            }
        } else {
            adapter?.appendItems(it)
        }

        // The empty view appears only for page 1. An empty later page leaves the loaded rows
        // visible, and this EMPTY state overrides the SUCCESS set above.
        if (pageIndex == 1 && it.isNullOrEmpty()) {
            binding.loadView.setEmptyText(getString(R.string.space_forum_no_shield_user))
            binding.loadView.setLoadState(LoadState.EMPTY)
        }
    }

    private fun initListener() {
        binding.loadView.setRetryClickListener(ForumClickDispatcher2(this, 1))
        binding.refreshLayout.setOnLoadMoreListener(ForumShieldUserRefreshCallback(this))
        adapter?.addListener(ForumShieldUserCallback(this))
    }


    private fun initView() {
        binding.toolbar.setNavigationOnClickListener(ForumActionClickDispatcher(this, 0))
        refreshHelper = BlurEffectManager(this)
        // Blur is applied to the toolbar and driven by the recycler view's scrolling.
        refreshHelper.bindBlurTarget(binding.toolbar)
        refreshHelper.enableBlurEffectByRecyclerView(binding.recyclerView)
        adapter = SmartRecyclerViewBaseAdapter(itemListLazy)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ForumShieldUserActivity)
            adapter = this@ForumShieldUserActivity.adapter
        }


    }

    override fun onResume() {
        super.onResume()
        // Sends the trace event on every resume, not only the first.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "241|000|55|077", null)
    }

    /**
     * Static wrappers give classes outside this one access to private state and internal methods.
     */
    companion object {
        @JvmStatic
        fun getKeyword(owner: ForumShieldUserActivity): String = owner.keyword

        @JvmStatic
        fun getPageIndex(owner: ForumShieldUserActivity): Int = owner.pageIndex

        @JvmStatic
        fun setPageIndex(owner: ForumShieldUserActivity, value: Int) {
            owner.pageIndex = value
        }

        @JvmStatic
        fun clearNeedRefresh(activity: ForumShieldUserActivity) {
            activity.clearNeedRefresh()
        }

        @JvmStatic
        fun requestData(activity: ForumShieldUserActivity) {
            activity.requestData()
        }

        @JvmStatic
        fun showUnshieldConfirmDialog(activity: ForumShieldUserActivity, userName: String, openId: String, shieldStatus: Int) {
            activity.showUnshieldConfirmDialog(userName, openId, shieldStatus)
        }

        /** The keyword the view model last searched (its hint), kept for retry and load-more. */
        @JvmStatic
        fun onEmailSelected(activity: ForumShieldUserActivity, keyword: String?): Any {
            activity.keyword = keyword ?: ""
            return Unit
        }

        /** Whether another page exists; the list ends when it does not. */
        @JvmStatic
        fun onOperationFinished(activity: ForumShieldUserActivity, hasNext: Boolean?): Any {
            // A null or false hasNext both count as the end of the list.
            activity.handleRefreshing(hasNext != true)
            return Unit
        }


        /**
         * 默认标记
         */
        const val DEFAULT_FLAG = 0

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the last dialog built is tracked, because each shield prompt overwrites
        // shieldDialog.
        DialogUtils.dismissDialog2(shieldDialog)
    }

    /**
     * Stays null until the first shield prompt is built.
     */
    private var shieldDialog: u_2? = null

    internal fun clearNeedRefresh() {
        needRefresh = false
    }

    internal fun setPageIndex(pageIndex: Int) {
        this@ForumShieldUserActivity.pageIndex = pageIndex
    }


    internal fun requestData() {
        binding.loadView.setLoadState(LoadState.LOADING)
        // Shows loading and requests again with the stored keyword; needRefresh and pageIndex are
        // left as they are.
        viewModel.getShiledUserList(getKeyword())
    }

    internal fun getKeyword() = keyword
    internal fun getPageIndex() = pageIndex

    /**
     * A row that is already shielded is unshielded right away, with no dialog. Any other status
     * opens a confirmation whose listener receives the SHIELDED status.
     */
    internal fun showUnshieldConfirmDialog(userName: String, openId: String, shieldStatus: Int) {
        // 【取消屏蔽】
        if (shieldStatus == ShiledUserStatus.SHIELDED.status) {
            // 取消屏蔽
            viewModel.doShiled(ShiledUserStatus.UNSHIELDED.status, openId)
        } else {
            // 【屏蔽】
            val shieldedBlue = ShiledUserStatus.SHIELDED.status
            val v =
                LayoutInflater.from(this@ForumShieldUserActivity)
                    .inflate(R.layout.space_forum_session_screen_confirm_dialog, null, false)
            val builder = SpaceVDialogBuilder(this@ForumShieldUserActivity, -1)
            // The title is the string resource with userName substituted through String.format.
            builder.X(
                String.format(
                    ResourceUtils.getString2(R.string.space_forum_shiled_dialog_title),
                    userName
                )
            )
            builder.S(
                R.string.space_forum_session_dialog_screen_confirm,
                ShieldUserDialogClickListener(this@ForumShieldUserActivity, openId, shieldedBlue)
            )
            builder.M(R.string.space_forum_session_dialog_cancel, NoOpDialogClickListener2())
            builder.Y(v)
            shieldDialog = builder.G_2()

            // Tapping outside the dialog cancels it.
            shieldDialog?.setCanceledOnTouchOutside(true)
            shieldDialog?.show()

            // Both buttons are recoloured after show(), each time the dialog is shown.
            DialogUtils.setButtonColors(shieldDialog, DialogInterface.BUTTON_POSITIVE)
            DialogUtils.setButtonColors(shieldDialog, DialogInterface.BUTTON_NEGATIVE)
        }
    }
}
