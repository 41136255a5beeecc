/*
 * Shows a scrollable list of forum topics, filled either from topics passed in the fragment
 * arguments (first page only) or from the topicList LiveData of ForumSelectTopicListViewModel.
 * onCreate reads the arguments, then onViewCreated builds the adapter, scroll listeners and
 * observers. After that it either copies the cached topics in or asks the view model for them and
 * shows a loading state. Pull-to-refresh is switched on or off to follow the load view's state,
 * and the list's scroll offset drives the toolbar the host passes in.
 */
package com.vivo.space.forum.topic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.vivo.space.component.BaseFragment
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumFragmentTopicListBinding
import com.vivo.space.forum.entity.ForumSelectTopicListBean
import com.vivo.space.forum.layout.ForumSendPostSelectTopicLayout
import com.vivo.space.forum.topic.widget.ForumClassifyPullRefreshLayout
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumSelectTopicListViewModel
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import app.image.ForumImageLoader
import app.image3.NetImageLoader
import app.imagefilter.RoundedCornersTransformation
import app.anim.TorviRiaUtils

/**
 * The host may pass refreshLayout and toolbar before or after the view exists; both are nullable
 * and every use goes through a safe call, so a missing one just skips that step.
 */
class ForumTopicListFragment : BaseFragment() {
    private lateinit var binding: SpaceForumFragmentTopicListBinding
    private var topicId: String? = null
    /**
     * Copied into a fresh mutable list in onCreate; stays empty when the argument is absent.
     */
    private var threadTypes: MutableList<Int> = mutableListOf()
    private var isSelect: Boolean = false
    private var pullMode: Int = 0
    private var refreshLayout: ForumClassifyPullRefreshLayout? = null
    private var toolbar: SpaceVToolbar? = null
    private val viewModel: ForumSelectTopicListViewModel by viewModels()
    private val items = mutableListOf<ForumSelectTopicListBean>()
    private var adapter: RecyclerViewQuickAdapter<Any?>? = null
    /**
     * Page index from the arguments; only page 0 can show cached topics and the select-mode
     * header.
     */
    private var position = 0
    /**
     * Becomes null when the arguments hold no such list, which the isNullOrEmpty check in
     * onViewCreated covers.
     */
    private var topicBaseVos: List<ForumSelectTopicListBean>? = emptyList()
    private val scrollListener = TopicListFragmentEx()

    fun setRefreshLayout(refresh: ForumClassifyPullRefreshLayout?) {
        refreshLayout = refresh
    }

    fun setToolbar(extraToolbar: SpaceVToolbar?) {
        toolbar = extraToolbar
    }

    /**
     * Reads the lateinit binding, so calling it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun bindRecyclerView() {
        refreshLayout?.setRecyclerView(binding.classifyRecyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
            topicBaseVos = it.getParcelableArrayList("topicBaseVos")
            topicId = it.getString("topicId")
            // getIntegerArrayList gives null for a missing key, so an empty list is used;
            // toMutableList makes a copy, so later edits leave the bundle's list alone.
            threadTypes = (it.getIntegerArrayList("threadType") ?: mutableListOf()).toMutableList()
            isSelect = it.getBoolean("isSelect", false)
            // getInt yields 0 for a missing key, as it does for position above.
            pullMode = it.getInt("pull_mode")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpaceForumFragmentTopicListBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on resume so the toolbar matches the list's current scroll offset when the
        // page comes back.
        refreshToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.classifyRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerViewQuickAdapter<Any?>(items) {
            // Every view type maps to the same row layout.
            override fun g(type: Int): Int {
                return R.layout.space_forum_send_post_select_topic_list_item
            }

            override fun e(holder: VH, data: Any?, position: Int) {
                val topicBean = data as ForumSelectTopicListBean
                val context = holder.itemView.context

                val rootLayout = holder.e<View>(R.id.root_layout)
                // A new listener is made on each bind, holding this fragment, the row's bean and
                // its adapter position.
                rootLayout.setOnClickListener(TopicItemClickListener(this@ForumTopicListFragment, topicBean, position))

                val iconView = holder.e<ImageView>(R.id.topic_image)
                // The corner radius is the dp2 dimension in pixels, truncated to an Int by toInt.
                ForumImageLoader.getInstance().displayBitmap(
                    context,
                    topicBean.bkgImg,
                    iconView,
                    RequestOptions()
                        .transform(RoundedCornersTransformation(resources.getDimension(com.vivo.space.lib.R.dimen.dp2).toInt()))
                )


                val topicContent = holder.e<ForumSendPostSelectTopicLayout>(R.id.topic_content_layout)
                topicContent.titleView.text = String.format(
                    context.getString(R.string.space_forum_topic_list_topic_name), topicBean.topicName
                )
                // TextUtils.isEmpty is true for both null and "", so such rows hide the tag icon;
                // VISIBLE is set again because a recycled row may still be GONE.
                if (!TextUtils.isEmpty(topicBean.tagImage)) {
                    topicContent.iconView.visibility = View.VISIBLE
                    NetImageLoader.display(
                        context,
                        topicContent.iconView, topicBean.tagImage
                    )
                } else {
                    topicContent.iconView.visibility = View.GONE
                }
                topicContent.subtitleView.text = context.resources.getString(
                    R.string.space_forum_send_post_select_topic_interactions,
                    ForumCommonUtils.formatLongCount(topicBean.interactions)
                )
                // threads is turned into a String before formatWanString, while interactions goes
                // to formatLongCount as a number.
                topicContent.endTextView.text = context.resources.getString(
                    R.string.space_forum_send_post_select_topic_threads,
                    ForumCommonUtils.formatWanString(topicBean.threads.toString())
                )
            }

        }
        binding.classifyRecyclerView.adapter = adapter

        // Every scroll points the refresh layout at the list that scrolled and updates the toolbar
        // from its offset.
        binding.classifyRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                refreshLayout?.setRecyclerView(recyclerView)
                refreshToolbar()
            }
        })
        binding.classifyRecyclerView.addOnScrollListener(scrollListener)
        // Retry repeats the same request, shows LOADING and, since the state is no longer SUCCESS,
        // turns pull-to-refresh off.
        binding.loadView.setRetryListener {
            viewModel.getTopicClassList(topicId, threadTypes)
            binding.loadView.setLoadState(LoadState.LOADING)
            updateRefreshEnabled()
        }
        updateRefreshEnabled()
        // Each result replaces the whole list, marks SUCCESS and turns pull-to-refresh on; on the
        // first page in select mode a header row is added.
        viewModel.topicList.observe(viewLifecycleOwner) { res ->
            items.clear()
            items.addAll(res)
            adapter?.notifyDataSetChanged()
            binding.loadView.setLoadState(LoadState.SUCCESS)
            updateRefreshEnabled()
            if (position == 0 && isSelect) {
                binding.classifyRecyclerView.addHeaderView(createHeaderView())
            }
        }
        // The toast appears only when the error message is non-null; the state becomes FAILED,
        // which turns pull-to-refresh off.
        viewModel.topicListError.observe(viewLifecycleOwner) { res ->
            res?.let { ForumExtend.showToast(null, it) }
            binding.loadView.setLoadState(LoadState.FAILED)
            updateRefreshEnabled()
        }
        binding.pullLayout.l(pullMode)
        val cache = topicBaseVos
        // The first page shows the topics handed over in the arguments instead of loading them
        if (position == 0 && cache.isNullOrEmpty().not()) {
            // Numbers the cached beans in order, so three topics get positions 0, 1 and 2; the
            // beans from the arguments are changed in place.
            cache?.forEachIndexed { index, forumSelectTopicListBean ->
                forumSelectTopicListBean.position = index
            }
            cache?.let {
                items.clear()
                items.addAll(it)
                adapter?.notifyDataSetChanged()
            }
            if (isSelect) {
                binding.classifyRecyclerView.addHeaderView(createHeaderView())
            }
        } else {
            // Any other page, or a first page with no cached topics, loads from the view model.
            viewModel.getTopicClassList(topicId, threadTypes)
            binding.loadView.setLoadState(LoadState.LOADING)
            updateRefreshEnabled()
        }
        bindRecyclerView()
    }


    /**
     * Pull-to-refresh is on only in SUCCESS; LOADING and FAILED both turn it off.
     */
    private fun updateRefreshEnabled() {
        if (binding.loadView.loadState == LoadState.SUCCESS) {
            binding.pullLayout.j(true)
        } else {
            binding.pullLayout.j(false)
        }
    }

    private fun refreshToolbar() {
        // The offset is 0 at the top of the list, so H0 gets false there and true once the list
        // has scrolled at all.
        val verticalOffset = binding.classifyRecyclerView.computeVerticalScrollOffset()
        toolbar?.H0(verticalOffset > 0)
        toolbar?.G0(TorviRiaUtils.getDp60Ratio(verticalOffset, context))
    }

    private fun createHeaderView(): View {
        // The list is given as parent only so layout params are made; attachToRoot is false
        // because addHeaderView adds the view itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_send_post_select_topic_list_header, binding.classifyRecyclerView, false)
        view.setOnClickListener(this::onHeaderClick)
        return view
    }

    companion object {
        /** Whether the list was opened to pick a topic (read by the Java row listener). */
        @JvmStatic
        fun isSelectMode(fragment: ForumTopicListFragment): Boolean = fragment.isSelect

        /** The load view's retry: the topic list is asked for again. */
        @JvmStatic
        fun requestTopics(fragment: ForumTopicListFragment) {
            fragment.viewModel.getTopicClassList(fragment.topicId, fragment.threadTypes)
            fragment.binding.loadView.setLoadState(LoadState.LOADING)
        }
    }

    /**
     * Only a click on the header_root view navigates, using the parent fragment's nav controller;
     * with no parent fragment nothing happens.
     */
    private fun onHeaderClick(v: View) {
        when (v.id) {
            R.id.header_root -> {
                parentFragment?.findNavController()?.navigate(R.id.action_topic_list_fragment_to_topic_creation_fragment)
            }
        }
    }
}
