/*
 * Shows a paged list of group chats for the user given by the route extras, and lets the viewer
 * open a group or apply to join it. onCreate first injects queryOpenId and isMe, then builds the
 * toolbar and adapter, attaches observers to the view model's LiveData, and finally requests the
 * first page. Later pages come from the load-more listener. The observers append rows to
 * groupChatList, store the cursor in keyword for the next request, and roll pageIndex back when a
 * load fails. Join results, whether from this screen's view model or from EventBus, update the
 * matching row in place.
 */
package com.vivo.space.forum.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityNormalUserGroupChatBinding
import com.vivo.space.forum.entity.ForumApplyJoinGroupResultBean
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import app.util.AppUtils
import app.device.StatusBarUtils
import app.dimen.ForumLinkUtils
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.ThreadMode
import route.RouterHelper

@Route(path = "/forum/normalUserGroupChat")
class ForumNormalUserGroupChatActivity : ForumBaseActivity() {

    /**
     * Filled from the route extra "queryOpenId" by RouterHelper.inject and sent with every page
     * request.
     */
    @Autowired(name = "queryOpenId")
    @JvmField
    var queryOpenId: String = ""

    /**
     * Filled from the route extra "is_me"; it picks the toolbar title and button texts, and when
     * true it removes the join flow entirely.
     */
    @Autowired(name = "is_me")
    @JvmField
    var isMe: Boolean = false

    /**
     * Set in onCreate before any other access, so the safe calls elsewhere only matter after that
     * point.
     */
    private var binding: SpaceForumActivityNormalUserGroupChatBinding? = null
    private val viewModel by viewModels<ForumGroupChatViewModel>()
    /**
     * Page number starting at 1; load-more increments it before requesting, refreshGroupChats
     * resets it to 1, and onListLoadFailed decrements it so a failed page is requested again.
     */
    private var pageIndex = 1
    private var keyword = ""
    private var adapter: RecyclerViewQuickAdapter<Any>? = null
    /**
     * Rows shown by the adapter; it is only appended to or edited in place, and each change is
     * followed by a matching notify call.
     */
    private val groupChatList = ArrayList<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>()

    @ReflectionMethod
    fun applyJoinGroupChat(groupId: String?) {
        // A null groupId is sent as an empty string; the result comes back later through
        // viewModel.applyJoinResult, which calls updateGroupItem with navigation enabled.
        viewModel.applyJoinGroupChat(groupId ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.getInstance()
        // Injection must run before isMe and queryOpenId are read below; until then they hold
        // their declared defaults.
        RouterHelper.inject(this)

        binding = SpaceForumActivityNormalUserGroupChatBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        StatusBarUtils.setImmersionStatusBar2(this@ForumNormalUserGroupChatActivity, true)
        AppUtils.fitNavigationBarMode(this@ForumNormalUserGroupChatActivity)
        binding?.toolbar?.setTitle(
            ResourceUtils.getString2(
                if (isMe) R.string.space_forum_person_mine_group_chat
                else R.string.space_forum_person_other_group_chat
            )
        )
        binding?.toolbar?.setNavigationOnClickListener {
            finish()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            // The keyword argument holds the last value emitted by viewModel.publicCursor, not user
            // input.
            pageIndex++
            viewModel.requestPublicGroupList(keyword, queryOpenId, pageIndex, isMe)
        }
        adapter = object : RecyclerViewQuickAdapter<Any>(groupChatList) {
            override fun e(vh: RecyclerViewQuickAdapter.VH?, data: Any?, position: Int) {
                // When bean is null every safe call yields null, so the texts show formatted nulls
                // and the button falls into the apply branch with no group id.
                val bean = data as ForumPublicGroupChatListDataBean.GroupsBean.ListBean?
                val chatAvatar = vh?.itemView?.findViewById<ImageView>(R.id.chat_avatar)
                val chatName = vh?.itemView?.findViewById<TextView>(R.id.chat_name)
                val chatNum = vh?.itemView?.findViewById<TextView>(R.id.chat_num)
                val chatIntroduction = vh?.itemView?.findViewById<TextView>(R.id.chat_introduction)
                val chatBtn = vh?.itemView?.findViewById<TextView>(R.id.chat_btn)
                NetImageLoader.display(
                    this@ForumNormalUserGroupChatActivity,
                    chatAvatar,
                    bean?.icon
                )
                chatName?.text = bean?.name
                chatNum?.text = ResourceUtils.getString2(R.string.space_forum_person_group_chat_num)
                    .format(bean?.memberNum)
                chatIntroduction?.text =
                    ResourceUtils.getString2(R.string.space_forum_person_group_chat_list_introduction)
                        .format(bean?.desc)
                // For the user's own list the button always says go-chat and stays enabled,
                // whatever the row's join flags.
                if (isMe) {
                    chatBtn?.text =
                        ResourceUtils.getString2(R.string.space_forum_person_mine_go_chat)
                    chatBtn?.background =
                        ResourceUtils.getDrawable3(R.drawable.space_forum_group_chat_no_operation_btn_bg)
                    chatBtn?.isEnabled = true
                } else {
                    // For another user's list the checks run in this order: isJoinCheck false or
                    // isJoined true gives go-chat; else isApplyStatus true gives a disabled
                    // already-applied button; else an enabled apply button. For example,
                    // isJoinCheck true, isJoined false and isApplyStatus true gives the disabled
                    // state.
                    if ((bean?.isJoinCheck == false) || (bean?.isJoined == true)) {
                        chatBtn?.text =
                            ResourceUtils.getString2(R.string.space_forum_person_mine_go_chat)
                        chatBtn?.background =
                            ResourceUtils.getDrawable3(R.drawable.space_forum_group_chat_no_operation_btn_bg)
                        chatBtn?.isEnabled = true
                    } else if (bean?.isApplyStatus == true) {
                        chatBtn?.text =
                            ResourceUtils.getString2(R.string.space_forum_person_send_apply_join_group_chat)
                        chatBtn?.background =
                            ResourceUtils.getDrawable3(R.drawable.space_forum_group_chat_already_operation_btn_bg)
                        chatBtn?.isEnabled = false
                    } else {
                        chatBtn?.text =
                            ResourceUtils.getString2(R.string.space_forum_person_apply_join_group_chat)
                        chatBtn?.background =
                            ResourceUtils.getDrawable3(R.drawable.space_forum_group_chat_no_operation_btn_bg)
                        chatBtn?.isEnabled = true
                    }
                }
                // Uses the same branches as above: go-chat states open the detail page, the
                // pending state does nothing (its button is also disabled), and the apply state
                // sends a join request.
                chatBtn?.setOnClickListener {
                    if (isMe) {
                        // memberNum is passed as text; with a null bean, Kotlin's toString on null
                        // gives "null".
                        ForumLinkUtils.openGroupChatDetail(
                            this@ForumNormalUserGroupChatActivity,
                            bean?.groupId,
                            bean?.icon,
                            bean?.name,
                            bean?.memberNum.toString()
                        )
                    } else {
                        if ((bean?.isJoinCheck == false) || (bean?.isJoined == true)) {
                            ForumLinkUtils.openGroupChatDetail(
                                this@ForumNormalUserGroupChatActivity,
                                bean?.groupId,
                                bean?.icon,
                                bean?.name,
                                bean?.memberNum.toString()
                            )
                        } else if (bean?.isApplyStatus == true) {
                            // already applied, waiting for approval
                        } else {
                            applyJoinGroupChat(bean?.groupId)
                        }
                    }
                }
                // Every branch here opens the group detail page, so this click never sends a join
                // request; only the button does.
                vh?.itemView?.rootView?.setOnClickListener {
                    if (isMe) {
                        ForumLinkUtils.openGroupChatDetail(
                            this@ForumNormalUserGroupChatActivity,
                            bean?.groupId,
                            bean?.icon,
                            bean?.name,
                            bean?.memberNum.toString()
                        )
                    } else {
                        if ((bean?.isJoinCheck == false) || (bean?.isJoined == true)) {
                            ForumLinkUtils.openGroupChatDetail(
                                this@ForumNormalUserGroupChatActivity,
                                bean?.groupId,
                                bean?.icon,
                                bean?.name,
                                bean?.memberNum.toString()
                            )
                        } else if (bean?.isApplyStatus == true) {
                            ForumLinkUtils.openGroupChatDetail(
                                this@ForumNormalUserGroupChatActivity,
                                bean?.groupId,
                                bean?.icon,
                                bean?.name,
                                bean?.memberNum.toString()
                            )
                        } else {
                            ForumLinkUtils.openGroupChatDetail(
                                this@ForumNormalUserGroupChatActivity,
                                bean?.groupId,
                                bean?.icon,
                                bean?.name,
                                bean?.memberNum.toString()
                            )
                        }
                    }
                }
            }

            // All positions share one item layout.
            override fun g(position: Int): Int {
                return R.layout.space_forum_group_chat_item
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = adapter
        // Every publicLoading emission (an empty or failed load) is passed to onListLoadFailed, which acts only when the value is
        // true.
        viewModel.publicLoading.observe(this) {
            onListLoadFailed(it)
        }
        // Each emission is treated as one more page and appended; the list is never replaced here.
        viewModel.publicGroupList.observe(this) {
            appendGroupChats(it)
        }
        // the next request continues from this cursor
        viewModel.publicCursor.observe(this) {
            keyword = it ?: ""
        }
        // The toolbar's right icon, which opens group creation, is set only when publicHasMore (may create groups) emits
        // true; night mode picks its own drawable.
        viewModel.publicHasMore.observe(this) { updateAddButton(this, it) }
        // True (more pages) finishes the load-more footer, false also marks that no more data loads.
        viewModel.publicEmptyFlag.observe(this) {
            if (it) {
                binding?.refreshLayout?.finishLoadMore()
            } else {
                binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
        // Results of this screen's own join request; passing true lets updateGroupItem open the
        // chat or show a toast.
        viewModel.applyJoinResult.observe(this) {
            updateGroupItem(it, true)
        }
        // Stays in the loading state until appendGroupChats sets SUCCESS or onListLoadFailed sets
        // EMPTY.
        binding?.loadView?.setLoadState(LoadState.LOADING)
        // Retry starts again from page 1 through refreshGroupChats.
        binding?.loadView?.setRetryListener {
            refreshGroupChats()
        }
        // The first page request is sent after all observers are attached; keyword still holds its
        // initial value because publicCursor has not emitted yet.
        viewModel.requestPublicGroupList(keyword, queryOpenId, pageIndex, isMe)
        // Paired with unregister in onDestroy; while registered, onMessageEvent receives join
        // results posted on the EventBus.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun appendGroupChats(list: List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>) {
        // Read before addAll so the inserted range starts at the old end: with 10 rows and 5 new
        // ones, rows 10 to 14 are announced.
        val start = adapter?.itemCount ?: 0
        groupChatList.addAll(list)
        adapter?.apply {
            notifyItemRangeInserted(start, list.size)
        }
        // Set even when list is empty, which replaces the loading view.
        binding?.loadView?.setLoadState(LoadState.SUCCESS)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(applyJoinResultBean: ForumApplyJoinGroupResultBean) {
        updateGroupItem(applyJoinResultBean, false)
    }

    private fun updateGroupItem(
        applyJoinResultBean: ForumApplyJoinGroupResultBean,
        needOpenGotoPage: Boolean
    ) {
        // Matches on groupId, so only the first row with that id is updated; -1 (no match) skips
        // all the work below.
        val groupBeanIndex = groupChatList.indexOfFirst {
            it.groupId == applyJoinResultBean.groupId
        }
        // The index is checked twice, once for non-negative and again through
        // ForumExtend.isValidIndex, before the list is indexed.
        if (groupBeanIndex >= 0 && ForumExtend.isValidIndex(groupBeanIndex, groupChatList)) {
            groupChatList[groupBeanIndex].isJoined = applyJoinResultBean.joined
            groupChatList[groupBeanIndex].isApplyStatus = applyJoinResultBean.applied
            adapter?.notifyItemChanged(groupBeanIndex)
            // After the row is updated, a joined group opens its chat directly; otherwise a toast
            // reports that the application succeeded.
            if (needOpenGotoPage) {
                if (groupChatList[groupBeanIndex].isJoined) {
                    ForumLinkUtils.openGroupChatDetail(
                        this,
                        groupChatList[groupBeanIndex].groupId,
                        groupChatList[groupBeanIndex].icon,
                        groupChatList[groupBeanIndex].name,
                        groupChatList[groupBeanIndex].memberNum.toString()
                    )
                } else {
                    ForumExtend.showToast(
                        null,
                        ResourceUtils.getString2(
                            R.string.space_forum_apply_join_group_chat_success_toast
                        )
                    )
                }
            }
        }
    }

    private fun refreshGroupChats() {
        // Starts again at page 1 with the current keyword and the same queryOpenId and isMe.
        pageIndex = 1
        viewModel.requestPublicGroupList(keyword, queryOpenId, pageIndex, isMe)
    }

    private fun onListLoadFailed(isEnableLoadMore: Boolean) {
        // Only true emissions act. On page 1 the empty view with its message is shown; on later
        // pages the load-more footer is closed and pageIndex stepped back, so a failed page 3
        // leaves pageIndex at 2 and the next load-more asks for page 3 again.
        if (isEnableLoadMore) {
            if (pageIndex == 1) {
                binding?.loadView?.setEmptyText(ResourceUtils.getString2(R.string.space_forum_person_other_no_group_chat))
                binding?.loadView?.setLoadState(LoadState.EMPTY)
            } else {
                binding?.refreshLayout?.finishLoadMore()
                pageIndex--
            }
        }
    }

    /**
     * The static helpers give callers outside the class access to the activity's private view
     * model, paging state and methods; the ones typed Any always return Unit.
     */
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getActivityViewModel(activity: ForumNormalUserGroupChatActivity): ForumGroupChatViewModel = activity.viewModel

        @JvmStatic
        fun getPageIndex(activity: ForumNormalUserGroupChatActivity): Int = activity.pageIndex

        @JvmStatic
        fun setPageIndex(activity: ForumNormalUserGroupChatActivity, pageIndex: Int) {
            // Overwrites the page counter directly, so the next load-more requests this value plus
            // one.
            activity.pageIndex = pageIndex
        }

        @JvmStatic
        fun getKeyword(activity: ForumNormalUserGroupChatActivity): String = activity.keyword

        @JvmStatic
        fun appendGroupChats(activity: ForumNormalUserGroupChatActivity, list: List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>): Any {
            activity.appendGroupChats(list)
            return Unit
        }

        @JvmStatic
        fun updateAddButton(activity: ForumNormalUserGroupChatActivity, canCreate: Boolean?): Any {
            // Only true adds the icon; false or null leaves the toolbar unchanged, so an icon that
            // is already set stays.
            if (canCreate == true) {
                val icon = if (LibExtendHelper.isNightMode(activity)) R.drawable.space_forum_person_add_group_chat_icon_night
                else R.drawable.space_forum_person_add_group_chat_icon
                // The drawable is chosen once, when this call runs, so the night or day variant
                // matches the mode at that moment.
                activity.binding?.toolbar?.setRightFirstIcon(activity.getDrawable(icon), ForumSwitchClickListener(activity, 0))
            }
            return Unit
        }

        /** The toolbar's create icon. */
        @JvmStatic
        fun onGroupChatViewClick(activity: ForumNormalUserGroupChatActivity) {
            // Opens the group-creation page with this activity as the context.
            ForumLinkUtils.openGroupChatCreate(activity)
        }
    }
}
