/*
 * Shows the group chats the user created as a paged list, driven by a ForumGroupChatViewModel
 * scoped to the host activity. onViewCreated attaches the adapter to groupChatList, subscribes to
 * five LiveData streams and requests the first page with pageIndex and searchKeyword. Results come
 * back through companion functions. New groups are appended and marked for section headers,
 * createCursor becomes the keyword for the next request, and empty results and hasNext drive the
 * empty view and the load-more footer. A modified group id flips that row's public flag, and other
 * classes reach the private state only through the companion's static accessors.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.e_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.MultiClickListener
import app.image3.NetImageLoader
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.fenlalin.callcheck.CallCheckClickDispatcher
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumFragmentCreateGroupChatBinding
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.loadingview.LoadState

/**
 * 创建的群聊列表页面
 */
class PersonalCreateGroupChatFragment : Fragment() {

    /**
     * Set in onCreateView; every use goes through ?. so calls that arrive while no view exists do
     * nothing.
     */
    private var binding: SpaceForumFragmentCreateGroupChatBinding? = null

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its LiveData streams.
     */
    private val viewModel by activityViewModels<ForumGroupChatViewModel>()

    private var adapter: GroupChatAdapter? = null

    /**
     * Backing list handed to the adapter; onGroupChatsLoaded appends each page and
     * onGroupChatStatusChanged edits entries in place.
     */
    private val groupChatList = ArrayList<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>()

    /**
     * Sent with each request and replaced by every value the createCursor stream emits.
     */
    private var searchKeyword: String = ""

    /**
     * Once true, these stay true, so each section header is marked on only one item across all
     * loaded pages.
     */
    private var hasOpenGroup = false
    private var hasUnopenGroup = false

    /**
     * Page number for requests, starting at 1; it is exposed through getPageIndex and setPageIndex
     * and stepped back by onLoadMoreResult after an empty later page.
     */
    private var pageIndex = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = SpaceForumFragmentCreateGroupChatBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.refreshLayout?.setOnLoadMoreListener(GroupChatPageLoadListener(this))
        adapter = GroupChatAdapter(this, groupChatList)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again when a new view is created.
        viewModel.createGroupList.observe(viewLifecycleOwner) {
            onGroupChatsLoaded(this, it)
        }
        viewModel.createCursor.observe(viewLifecycleOwner) {
            onSearchKeywordChanged(this, it)
        }
        viewModel.createEmptyFlag.observe(viewLifecycleOwner) {
            onLoadMoreResult(this, it)
        }
        // createHasNext feeds onLoadingChanged, which decides whether the footer may load more.
        viewModel.createHasNext.observe(viewLifecycleOwner) {
            onLoadingChanged(this, it)
        }
        viewModel.modifiedGroupId.observe(viewLifecycleOwner) {
            onGroupChatStatusChanged(this, it)
        }

        // Loading is shown before the first request; onGroupChatsLoaded later switches it to
        // SUCCESS and onLoadMoreResult to EMPTY.
        binding?.loadView?.setLoadState(LoadState.LOADING)
        viewModel.requestCreateGroupList(pageIndex, searchKeyword)
    }

    /**
     * Every row uses the same layout, and the header text inside it is shown only on rows flagged
     * as the first of a section.
     */
    class GroupChatAdapter(
        private val fragment: PersonalCreateGroupChatFragment,
        list: ArrayList<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>?
    ) : RecyclerViewQuickAdapter<Any>(list) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.space_forum_group_chat_item
        }

        /**
         * Views are looked up on each bind. Click listeners are replaced on every bind, so a
         * recycled row acts on the bean it now shows rather than an earlier one.
         */
        override fun bindData(holder: RecyclerViewQuickAdapter.VH?, item: Any?, position: Int) {
            // The cast is to a nullable bean, so a null item still binds, with every bean?. check
            // evaluating false.
            val bean = item as ForumPublicGroupChatListDataBean.GroupsBean.ListBean?
            val tabName = holder?.itemView?.findViewById<TextView>(R.id.chat_list_tab_name)
            val avatar = holder?.itemView?.findViewById<ImageView>(R.id.chat_avatar)
            val chatName = holder?.itemView?.findViewById<TextView>(R.id.chat_name)
            val chatNum = holder?.itemView?.findViewById<TextView>(R.id.chat_num)
            val chatIntroduction = holder?.itemView?.findViewById<TextView>(R.id.chat_introduction)
            val chatBtn = holder?.itemView?.findViewById<TextView>(R.id.chat_btn)

            //region 展示公开群聊
            if (bean?.isFirstPublicGroupChatItem == true) {
                tabName?.visibility = View.VISIBLE
                tabName?.text =
                    ResourceUtils.getString2(R.string.space_forum_person_mine_already_open_group_chat)
            } else if (bean?.isFirstNoPublicGroupChatItem == true) {
                tabName?.visibility = View.VISIBLE
                tabName?.text =
                    ResourceUtils.getString2(R.string.space_forum_person_mine_unpublished_group_chat)
            } else {
                // GONE is needed on every other row because a recycled view may still show a
                // header from an earlier bind.
                tabName?.visibility = View.GONE
            }
            NetImageLoader.display(fragment.context, avatar, bean?.icon)
            chatName?.text = bean?.name
            chatNum?.text = String.format(
                ResourceUtils.getString2(R.string.space_forum_person_group_chat_num),
                bean?.memberNum
            )
            chatIntroduction?.text = String.format(
                ResourceUtils.getString2(R.string.space_forum_person_group_chat_list_introduction),
                bean?.desc
            )
            // For public groups the cancel-open label is used: white text with the _night
            // background when e_2.c returns true for the row's context, otherwise black text with
            // the normal background.
            if (bean?.isPublicGroup == true) {
                chatBtn?.text =
                    ResourceUtils.getString2(R.string.space_forum_person_mine_cancel_open_group_chat)
                chatBtn?.setTextColor(
                    ResourceUtils.getColor2(
                        if (holder?.itemView?.context?.let { e_2.c(it) } == true) {
                            LibR.color.color_ffffff
                        } else {
                            LibR.color.color_000000
                        }
                    )
                )
                chatBtn?.background =
                    ResourceUtils.getDrawable3(
                        if (holder?.itemView?.context?.let { e_2.c(it) } == true) {
                            R.drawable.space_forum_group_chat_cancel_open_btn_bg_night
                        } else {
                            R.drawable.space_forum_group_chat_cancel_open_btn_bg
                        }
                    )
            } else {
                // Unpublished groups get the open label in white on a fixed background, whatever
                // e_2.c returns.
                chatBtn?.text =
                    ResourceUtils.getString2(R.string.space_forum_person_mine_open_group_chat)
                chatBtn?.setTextColor(ResourceUtils.getColor2(LibR.color.color_ffffff))
                chatBtn?.background =
                    ResourceUtils.getDrawable3(R.drawable.space_forum_group_chat_no_operation_btn_bg)
            }

            //endregion
            // 群聊按钮点击事件
            chatBtn?.setOnClickListener(GroupChatJoinClickListener(fragment, bean))

            //群聊Item点击事件
            holder?.itemView?.rootView?.setOnClickListener(MultiClickListener(1, fragment, bean))
        }
    }

    /**
     * Static helpers that read or change a given fragment's private state; the wrappers that
     * return Any hand back Unit.
     */
    companion object {
        @JvmStatic
        fun getViewModelOf(owner: PersonalCreateGroupChatFragment): ForumGroupChatViewModel = owner.viewModel



        fun getViewModel(fragment: PersonalCreateGroupChatFragment): ForumGroupChatViewModel {
            return fragment.viewModel
        }

        /**
         * Returns the keyword last stored from createCursor, or the initial value if none has
         * arrived yet.
         */
        @JvmStatic
        fun getSearchKeyword(fragment: PersonalCreateGroupChatFragment): String {
            return fragment.searchKeyword
        }

        /**
         * Appends one page and marks the section heads. The marking pass runs only while a head is
         * still missing. Example: a first page [public A, unpublished B, public C] marks A as
         * first public and B as first unpublished, then breaks, so C is never visited; later pages
         * skip the pass entirely.
         */
        private fun onGroupChatsLoaded(
            fragment: PersonalCreateGroupChatFragment,
            list: List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>
        ) {
            // 标记第一个公开群聊和第一个未公开群聊，用于显示分组标题
            if (!fragment.hasOpenGroup || !fragment.hasUnopenGroup) {

                for (bean in list) {
                    // Each visited bean has both flags written, so stale values on those beans
                    // cannot produce a second header.
                    if (bean.isPublicGroup && !fragment.hasOpenGroup) {
                        bean.isFirstPublicGroupChatItem = true
                        fragment.hasOpenGroup = true
                    } else {
                        bean.isFirstPublicGroupChatItem = false
                    }

                    if (!bean.isPublicGroup && !fragment.hasUnopenGroup) {
                        bean.isFirstNoPublicGroupChatItem = true
                        fragment.hasUnopenGroup = true
                    } else {
                        bean.isFirstNoPublicGroupChatItem = false
                    }

                    // The loop stops as soon as both heads exist; beans after this point keep the
                    // flag values they arrived with.
                    if (fragment.hasOpenGroup && fragment.hasUnopenGroup) {
                        break
                    }
                }
            }

            // The insert position is read before addAll. For example, with 10 rows shown and 5 new
            // ones, positions 10 to 14 are inserted. With no adapter it falls back to 0 and no
            // notify is sent.
            val insertStart = fragment.adapter?.itemCount ?: 0
            fragment.groupChatList.addAll(list)

            fragment.adapter?.let { adapter ->
                adapter.notifyItemRangeInserted(insertStart, list.size)
            }
            // SUCCESS is set even for an empty page; the empty view comes from onLoadMoreResult
            // instead.
            fragment.binding?.loadView?.setLoadState(LoadState.SUCCESS)
        }

        @JvmStatic
        fun getPageIndex(fragment: PersonalCreateGroupChatFragment): Int {
            return fragment.pageIndex
        }

        @JvmStatic
        fun setPageIndex(fragment: PersonalCreateGroupChatFragment, value: Int) {
            fragment.pageIndex = value
        }

        @JvmStatic
        fun onLoadingChanged(fragment: PersonalCreateGroupChatFragment, b: Boolean): Any {
            // Receives createHasNext: true ends the current load-more normally, while false ends
            // it and tells the layout that no more data exists.
            if (b) {
                fragment.binding?.refreshLayout?.finishLoadMore()
            } else {
                fragment.binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            }
            return Unit
        }

        @JvmStatic
        fun onGroupListLoaded(
            fragment: PersonalCreateGroupChatFragment,
            list: List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>
        ): Any {
            // Static entry to the private onGroupChatsLoaded.
            onGroupChatsLoaded(fragment, list)
            return Unit
        }

        /** The created groups' cursor (createCursor) is the next request's keyword. */
        @JvmStatic
        fun onNameChanged(fragment: PersonalCreateGroupChatFragment, cursor: String): Any {
            onSearchKeywordChanged(fragment, cursor)
            return Unit
        }

        /** An empty or failed load (createEmptyFlag). */
        @JvmStatic
        fun onLoadStateChanged(fragment: PersonalCreateGroupChatFragment, isEmpty: Boolean): Any {
            onLoadMoreResult(fragment, isEmpty)
            return Unit
        }

        /** A group changed its public state (modifiedGroupId). */
        @JvmStatic
        fun onGroupChatCreated(fragment: PersonalCreateGroupChatFragment, groupId: String): Any {
            onGroupChatStatusChanged(fragment, groupId)
            return Unit
        }

        /**
         * The stored value is what getSearchKeyword returns and what onViewCreated sends to
         * requestCreateGroupList.
         */
        fun onSearchKeywordChanged(fragment: PersonalCreateGroupChatFragment, s: String) {
            fragment.searchKeyword = s
        }

        /**
         * Acts only when isEmpty is true; false leaves both views unchanged.
         */
        fun onLoadMoreResult(fragment: PersonalCreateGroupChatFragment, isEmpty: Boolean) {
            if (isEmpty) {
                // An empty first page replaces the list with the no-content view, which offers a
                // button to create a group.
                if (fragment.pageIndex == 1) {
                    fragment.binding?.loadView?.showNoContent(
                        ResourceUtils.getString2(R.string.space_forum_person_mine_creat_first_group_chat),
                        CallCheckClickDispatcher(fragment, 2),
                        ResourceUtils.getString2(R.string.space_forum_person_mine_create_group_chat),
                        false
                    )
                    fragment.binding?.loadView?.setLoadState(LoadState.EMPTY)
                } else {
                    // On a later page the load-more spinner is ended and pageIndex is stepped back
                    // by one, for example from 3 to 2.
                    fragment.binding?.refreshLayout?.finishLoadMore()
                    fragment.pageIndex--
                }
            }
        }

        /**
         * Flips isPublicGroup on the first row whose groupId equals s. An unknown id yields -1 and
         * changes nothing, and with duplicate ids only the first one flips. Section-head flags are
         * not recomputed; only this row rebinds through notifyItemChanged.
         */
        fun onGroupChatStatusChanged(fragment: PersonalCreateGroupChatFragment, s: String) {
            val index = fragment.groupChatList.indexOfFirst {
                it.groupId == s
            }
            if (index >= 0 && ForumExtend.isValidIndex(index, fragment.groupChatList)) {
                fragment.groupChatList[index].isPublicGroup = !fragment.groupChatList[index].isPublicGroup
                fragment.adapter?.notifyItemChanged(index)
            }
        }
    }

}
