/*
 * Lists the groups the user has joined, page by page, with load-more at the bottom. onViewCreated
 * builds the adapter over dataList, shows the loading state and asks ForumGroupChatViewModel for
 * the first page using the current page and keyword. After that, four LiveData streams drive the
 * screen: joinGroupList appends rows, joinCursor replaces keyword, joinEmptyFlag either shows the
 * empty view or steps page back, and joinHasMore closes the load-more state. The companion
 * functions give code outside the class access to the view model, page, keyword and these
 * handlers.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.h3_2
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumFragmentJoinGroupChatBinding
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean
import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel
import com.vivo.space.lib.widget.loadingview.LoadState
import app.dimen.ResourceUtils
import app.image3.NetImageLoader

/**
 * <p>加入的群聊列表页</p>
 */
class PersonalJoinGroupChatFragment : Fragment(){

    /** ViewBinding对象，用于视图绑定 */
    private var binding: SpaceForumFragmentJoinGroupChatBinding? = null

    /** 适配器 */
    private var adapter: RecyclerViewQuickAdapter<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>? = null

    /** 页码，从1开始 */
    private var page = 1

    /** 请求时携带的字符串参数，默认为空 */
    private var keyword = ""

    /** ViewModel，负责数据加载与处理 */
    private val viewModel by viewModels<ForumGroupChatViewModel>()

    /**
     * 群聊数据列表
     */
    private val dataList = ArrayList<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>()

    /**
     * 根据标志结束加载更多的状态
     */
    private fun onLoadComplete(isLoadMore: Boolean) {
        // A true flag means more pages follow, so only the running load-more is closed. A false
        // flag closes it and also puts the layout into its no-more-data state.
        if (isLoadMore) {
            binding?.refreshLayout?.finishLoadMore()
        } else {
            binding?.refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 处理空结果：首页展示空视图，否则结束加载更多并回退页码
     * @param isLoadMore 为 true 时才处理
     */
    private fun onLoadError(isLoadMore: Boolean) {
        // A false flag is ignored entirely. The value of page decides what an empty result means:
        // on page 1 the user has joined no group, so the empty text is set and the EMPTY state is
        // shown. On a later page, the rows already shown stay in place.
        if (isLoadMore) {
            if (page == 1) {
                binding?.loadView?.setEmptyText(
                    ResourceUtils.getString2(R.string.space_forum_person_mine_no_group_chat)
                )
                binding?.loadView?.setLoadState(LoadState.EMPTY)
            } else {
                binding?.refreshLayout?.finishLoadMore()
                // Steps page back by one, for example from 3 to 2, so page again names the last
                // page that returned rows.
                page--
            }
        }
    }

    /**
     * 更新请求参数
     * @param data 新的参数值
     */
    private fun onKeywordChanged(data: String) {
        // Only stores the cursor and reloads nothing. The new value is picked up by whichever
        // request reads keyword next, such as one made through getKeyword.
        keyword = data
    }

    /**
     * 群聊数据加载成功回调
     * @param ortherList 新增的群聊数据
     */
    private fun onGroupsLoaded(ortherList: List<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>) {
        // The adapter was built over dataList, and this class only appends to it, so start is
        // taken before addAll. For example, with 20 rows shown and 10 arriving, positions 20 to 29
        // are announced as inserted.
        val start = dataList.size
        dataList.addAll(ortherList)
        adapter?.notifyItemRangeInserted(
            start,
            ortherList.size
        )
        // SUCCESS is set on every delivery, even for an empty list, which announces a range of
        // size zero.
        binding?.loadView?.setLoadState(LoadState.SUCCESS)
    }

    /**
     * 创建视图
     * @param inflater 布局填充器
     * @param container 父布局
     * @param savedInstanceState 保存状态
     * @return 填充后的视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpaceForumFragmentJoinGroupChatBinding.inflate(inflater, container)
        return binding!!.rootLayout
    }

    /**
     * 视图创建完成后调用，初始化数据和视图
     * @param view 视图根布局
     * @param savedInstanceState 保存状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 刷新监听器
        binding?.refreshLayout?.setOnLoadMoreListener(PersonalGroupChatRefreshListener(this))

        // 适配器
        adapter = object :
            RecyclerViewQuickAdapter<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>(
                dataList
            ) {
            /**
             * 返回条目布局
             */
            override fun g(dataType: Int): Int = R.layout.space_forum_group_chat_item
            // Binds one row. Both vh and data can be null, so every view lookup and field read is
            // null-safe. The member count falls back to 0 and the description to an empty string,
            // and each is passed to h3_2.b as a one-element array together with its format string
            // and target view.
            override fun e(
                vh: VH?,
                data: ForumPublicGroupChatListDataBean.GroupsBean.ListBean?,
                position: Int
            ) {
                // 群聊列表
                val chatAvatar = vh?.itemView?.findViewById<ImageView>(R.id.chat_avatar)
                val chatName = vh?.itemView?.findViewById<TextView>(R.id.chat_name)
                val chatNum = vh?.itemView?.findViewById<TextView>(R.id.chat_num)
                val chatIntroduction =
                    vh?.itemView?.findViewById<TextView>(R.id.chat_introduction)
                val chatBtn = vh?.itemView?.findViewById<TextView>(R.id.chat_btn)
                NetImageLoader.display(this@PersonalJoinGroupChatFragment.context, chatAvatar, data?.icon)
                chatName?.text = data?.name
                chatNum?.let {
                    val param =
                        R.string.space_forum_person_group_chat_num
                    h3_2.b(
                        arrayOf<Any>(data?.memberNum ?: 0), 1,
                        ResourceUtils.getString2(param), it
                    )
                }
                chatIntroduction?.let {
                    val param = R.string.space_forum_person_group_chat_list_introduction
                    h3_2.b(
                        arrayOf<Any>(data?.desc.orEmpty()), 1,
                        ResourceUtils.getString2(param), it
                    )
                }
                chatBtn?.text = ResourceUtils.getString2(R.string.space_forum_person_mine_go_chat)
                // Each bind replaces the listener, so a recycled row always carries the item
                // currently shown in it.
                // The chat button opens the group chat; the row opens the group's invitation card.
                chatBtn?.setOnClickListener(
                    DispatchingClickListener(0, this@PersonalJoinGroupChatFragment, data)
                )
                vh?.itemView?.rootView?.setOnClickListener(
                    PersonalGroupChatClickListener(0, this@PersonalJoinGroupChatFragment, data)
                )
            }

        }
        // The layout manager and adapter are attached before the observers below are registered,
        // so the first rows from joinGroupList land in a list that is already wired.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        // 监听数据
        with(viewModel) {
            joinGroupList.observe(viewLifecycleOwner) { onGroupsLoaded(it) }
            joinCursor.observe(viewLifecycleOwner) { onKeywordChanged(it) }
            joinEmptyFlag.observe(viewLifecycleOwner) { onLoadError(it) }
            joinHasMore.observe(viewLifecycleOwner) { onLoadComplete(it) }

            // 开始加载数据
            binding?.loadView?.setLoadState(LoadState.LOADING)
            // The first request uses the field values, page 1 and an empty keyword, unless they
            // were changed before the view was created.
            requestJoinGroupList(page, keyword)
        }
    }

    /**
     * Static wrappers that let code outside this class read the view model and keyword, read and
     * set page, and call the private result handlers. The handler wrappers return Unit typed as
     * Any.
     */
    companion object {
        @JvmStatic
        fun getViewModel(owner: PersonalJoinGroupChatFragment): ForumGroupChatViewModel = owner.viewModel

        @JvmStatic
        fun onGroupsLoaded(fragment: PersonalJoinGroupChatFragment, list: MutableList<ForumPublicGroupChatListDataBean.GroupsBean.ListBean>): Any {
            fragment.onGroupsLoaded(list)
            return Unit
        }

        @JvmStatic
        fun onKeywordChanged(fragment: PersonalJoinGroupChatFragment, cursor: String): Any {
            fragment.onKeywordChanged(cursor)
            return Unit
        }

        /** Whether more joined groups follow (joinHasMore). */
        @JvmStatic
        fun onJoinStateChanged(fragment: PersonalJoinGroupChatFragment, hasMore: Boolean): Any {
            fragment.onLoadComplete(hasMore)
            return Unit
        }

        /** An empty or failed load (joinEmptyFlag). */
        @JvmStatic
        fun onLoadingStateChanged(fragment: PersonalJoinGroupChatFragment, isLoadMore: Boolean): Any {
            fragment.onLoadError(isLoadMore)
            return Unit
        }

        @JvmStatic
        fun getKeyword(owner: PersonalJoinGroupChatFragment): String = owner.keyword

        @JvmStatic
        fun getPage(owner: PersonalJoinGroupChatFragment): Int = owner.page

        /**
         * No range check is made on the value. Note that onLoadError shows the empty view only
         * while page is exactly 1.
         */
        @JvmStatic
        fun setPage(owner: PersonalJoinGroupChatFragment, value: Int) {
            owner.page = value
        }

    }
}
