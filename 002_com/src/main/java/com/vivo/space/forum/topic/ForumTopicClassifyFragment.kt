/*
 * Shows forum topics grouped by class: a list of class tabs next to a vertical ViewPager2 with one
 * ForumTopicListFragment page per class. onCreateView builds the tab list, reads the arguments and
 * asks the view model for classes. When topicClasses emits, the observer fills topicClassList,
 * styles the first tabs and builds a TopicListAdapter over the class ids. Each page selection
 * restyles the tabs through selectClass and scrolls the tab list to the new tab. EventBus,
 * registered in onViewCreated and unregistered in onDestroyView, delivers TopicRefreshEvent to
 * reload the classes and CounterState to move the current page.
 */
package com.vivo.space.forum.topic

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.collection.e_2
import androidx.constraintlayout.core.a_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.vivo.space.component.BaseFragment
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.fenlalin.result.ResultClickDispatcher
import com.vivo.space.forum.activity.fragment.FragmentClickDispatcher
import com.vivo.space.forum.activity.fragment.ZoneFragment
import com.vivo.space.forum.databinding.SpaceForumFragmentForumTopicClassifyLayoutBinding
import com.vivo.space.forum.entity.ForumSelectTopicClassBean
import com.vivo.space.forum.entity.ForumSelectTopicListBean
import com.vivo.space.forum.share.activity.ForumMultiClickListener
import com.vivo.space.forum.topic.widget.ForumClassifyPullRefreshLayout
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumSelectTopicListViewModel
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import app.anim.TorviRiaUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import event.TopicRefreshEvent
import app.state.CounterState
import app.stats.VivoDataReportUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Owns the view binding, the tab adapter and the page adapter; all view work happens between
 * onCreateView and onDestroyView.
 */
class ForumTopicClassifyFragment : BaseFragment() {

    /**
     * Page adapter built in the topicClasses observer; it is cleared in onDestroyView so no
     * adapter outlives the view.
     */
    private var topicAdapter: TopicListAdapter? = null
    /**
     * Cursor height used when TorviRiaUtils.isDomesticStyle() is false (dp5).
     */
    private var indexHeightAlt: Int = 0
    /**
     * Cursor height used when TorviRiaUtils.isDomesticStyle() is true (dp9).
     */
    private var indexHeight: Int = 0
    /**
     * Cursor top margin for the non-domestic style (dp2); the domestic style uses 0 instead.
     */
    private var indexTopMargin: Int = 0
    /**
     * Read from the "isSelect" argument and passed on both to every page and to the search screen.
     */
    private var selectTopic: Boolean = false
    /**
     * Tab adapter. It is given topicClassList at creation; the code edits that list in place and
     * then calls notifyDataSetChanged.
     */
    private var classAdapter: RecyclerViewQuickAdapter<Any?>? = null
    /**
     * Backing data of the tab list; each bean's statusStyle decides how its tab is drawn.
     */
    private val topicClassList = ArrayList<ForumSelectTopicClassBean>()
    private val viewModel by viewModels<ForumSelectTopicListViewModel>()
    internal lateinit var viewBinding: SpaceForumFragmentForumTopicClassifyLayoutBinding
    /**
     * Thread types from the "postThreadType" argument; a mutable copy is sent with each class
     * request and each page receives them.
     */
    private var threadTypes: List<Int> = arrayListOf()
    /**
     * Despite its name, holds each class's id in tab order, so page index and tab index line up.
     */
    private val topicClassNames = arrayListOf<String>()
    /**
     * Topics of the first class only; every page gets this same list. It keeps its last value when
     * the first class has no topicBaseVos.
     */
    private var topicList: List<ForumSelectTopicListBean> = arrayListOf()

    /**
     * Creates one ForumTopicListFragment per class id and shares the refresh layout and toolbar
     * with each page.
     */
    class TopicListAdapter(
        private val activity: FragmentActivity,
        private val topicBeans: List<ForumSelectTopicListBean>,
        private val topicIds: ArrayList<String>,
        private val threadTypeList: List<Int>,
        private val selectMode: Boolean,
        private val refreshLayout: ForumClassifyPullRefreshLayout,
        private val toolbar: SpaceVToolbar
    ) :
        FragmentStateAdapter(activity) {

        // Looks up the activity fragment manager's fragment list at the page position and returns
        // it only if it is a ForumTopicListFragment; otherwise, or when the index is out of range,
        // it returns null.
        fun getFragment(position: Int): ForumTopicListFragment? {
            if (ForumExtend.isValidIndex(position, activity.supportFragmentManager.fragments)) {
                val f = activity.supportFragmentManager.fragments[position]
                return if (f is ForumTopicListFragment) f else null
            }
            return null
        }

        // Page count equals the number of class ids, which matches the tab count.
        override fun getItemCount() = topicIds.size

        override fun createFragment(position: Int): Fragment {

            val id = topicIds[position]

            // 1 for the last page, 2 for the first page, 0 otherwise
            val pullMode =
                if (topicIds.isEmpty()) 0 else if (position == topicIds.size - 1) 1 else if (position == 0) 2 else 0

            // Arguments are copied into new ArrayLists because the Bundle putters take ArrayList.
            // For pull_mode, a single page gets 1 because position 0 is also size-1. With three
            // pages, positions 0, 1 and 2 get 2, 0 and 1.
            return ForumTopicListFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putParcelableArrayList(
                        "topicBaseVos",
                        ArrayList<ForumSelectTopicListBean>().apply { addAll(topicBeans) })
                    putString("topicId", id)
                    putIntegerArrayList("threadType", ArrayList<Int>().apply {
                        addAll(threadTypeList)
                    })
                    putBoolean("isSelect", selectMode)
                    putInt("pull_mode", pullMode)
                }
                // Hands the fragment's shared pull-refresh layout and toolbar to the page.
                setRefreshLayout(refreshLayout)
                setToolbar(toolbar)
            }
        }
    }

    companion object {

        /**
         * Requests the classes for the current thread types and shows the loading state; the
         * topicClasses or classError observer later replaces that state.
         */
        @JvmStatic
        fun loadTopics(topicClassifyFragment: ForumTopicClassifyFragment) {
            topicClassifyFragment.apply {
                viewModel.getTopicClass(threadTypes.toMutableList())
                viewBinding.loadView.setLoadState(LoadState.LOADING)
            }
        }

        /**
         * Reports a trace event, then, only if the context is an Activity, opens the
         * "/forum/searchResult" route with the search hint as title, the selectTopic flag and page
         * source "1", passing 5 with the activity to navigation.
         */
        @JvmStatic
        fun openSearch(fragment: ForumTopicClassifyFragment) {
            VivoDataReportUtils.reportTraceImmediateEvent(1, "144|002|01|077", null)
            (fragment.context as? Activity)?.apply {
                a_2.a("/forum/searchResult")
                    .withString(
                        "pageTitle",
                        ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_topic_search_hint)
                    )
                    .withString("isImmersiveFlag", "1")
                    .withBoolean("selectTopic", fragment.selectTopic)
                    .withString("pageSource", "1")
                    .navigation(this, 5)
            }
        }

    }

    /**
     * Marks the class at [position] selected and restyles its neighbours, then rebinds the list.
     */
    internal fun selectClass(position: Int) {
        // Restyles every tab around the new page. With position 2, index 1 becomes
        // SELECTEDUP, index 3 becomes SELECTEDBOTTOM, index 2 becomes SELECTED and the
        // rest become UNSELECTED. notifyDataSetChanged then rebinds them.
        for ((index, T) in topicClassList.withIndex()) {

            if (index == position - 1) {
                T.statusStyle = ZoneFragment.ZoneClassStyle.SELECTEDUP
            } else if (index == position + 1) {

                T.statusStyle = ZoneFragment.ZoneClassStyle.SELECTEDBOTTOM
            } else if (index == position) {
                T.statusStyle = ZoneFragment.ZoneClassStyle.SELECTED
            } else {
                T.statusStyle = ZoneFragment.ZoneClassStyle.UNSELECTED
            }
        }
        // At position 0 no tab matches position-1, so only index 1 turns SELECTEDBOTTOM. At the
        // last position no tab matches position+1.
        classAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows and starts the tab cursor animation only when the cursor is not already visible, so
     * rebinding a selected tab does not restart it. Hiding cancels a running animation and sets
     * the cursor to GONE.
     */
    private fun setLoadingAnimation(show: Boolean, lv: LottieAnimationView) {
        if (show) {
            if (lv.visibility != View.VISIBLE) {
                lv.visibility = View.VISIBLE
                lv.setAnimation(
                    TorviRiaUtils.getHighlightAnimationAsset(
                        SystemInfoUtils.isIqooDeviceByModelName()
                    )
                )
                lv.playAnimation()
            }
        } else {
            if (lv.isAnimating) {
                lv.cancelAnimation()
            }
            lv.visibility = View.GONE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = SpaceForumFragmentForumTopicClassifyLayoutBinding.inflate(layoutInflater)
        // Wires the title bar's navigation click and the load view's retry to dispatcher objects
        // built with this fragment.
        viewBinding.titleBar.setNavigationClickListener(ResultClickDispatcher(this, 3))
        viewBinding.loadView.setRetryListener(FragmentClickDispatcher(this, 2))


        // Background is black or white according to e_2.c on the context; it is white when there
        // is no context.
        context?.run {
            viewBinding.root.setBackgroundColor(
                if (e_2.c(this)) resources.getColor(R.color.black) else resources.getColor(R.color.white)
            )
        } ?: kotlin.run {
            viewBinding.root.setBackgroundColor(resources.getColor(R.color.white))
        }

        // Only the icon alpha differs between the branches (0.9 versus 1.0); the search content
        // description is the same in all three.
        context?.run {
            if (e_2.c(this)) {
                viewBinding.titleBar.rightFirstIcon?.alpha = 0.9f
                viewBinding.titleBar.rightFirstIcon?.contentDescription =
                    ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_search)
            } else {
                viewBinding.titleBar.rightFirstIcon?.alpha = 1.0f
                viewBinding.titleBar.rightFirstIcon?.contentDescription =
                    ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_search)
            }
        } ?: kotlin.run {
            viewBinding.titleBar.rightFirstIcon?.alpha = 1.0f
            viewBinding.titleBar.rightFirstIcon?.contentDescription =
                ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_search)
        }

        // Builds the search icon from its vector resource with a light alpha taken from integer
        // resources, then sets it as the single right icon.
        val searchIconBuilder = DrawableBuilder()
        searchIconBuilder.setLightAlpha(
            com.google.common.base.d_2.a(
                com.google.common.base.e_2.a(
                    searchIconBuilder,
                    com.vivo.space.forum.R.drawable.space_forum_secondary_search_icon_vector
                ),
                R.integer.space_lib_symbol_alpha_20,
                searchIconBuilder
            ).getInteger(R.integer.space_lib_symbol_alpha_10)
        )
        viewBinding.titleBar.setRightSingleIconWithListener(
            VectorUtils.getVectorDrawableFromConfig(context, searchIconBuilder),
            ForumMultiClickListener(this, 1)
        )
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Tab adapter. bindData sizes the cursor, applies the look for the bean's statusStyle,
        // sets the text colour and attaches a click listener holding the tab position.
        classAdapter = object : RecyclerViewQuickAdapter<Any?>(topicClassList) {
            override fun getLayoutId(i: Int) =
                com.vivo.space.forum.R.layout.space_forum_send_post_select_topic_fragment_class_sub_item

            override fun bindData(vh: RecyclerViewQuickAdapter.VH?, t: Any?, position: Int) {
                val vm = t as ForumSelectTopicClassBean

                val rv = vh!!.findView(com.vivo.space.forum.R.id.root) as RelativeLayout
                val clv = vh.findView(com.vivo.space.forum.R.id.content_layout) as SpaceRelativeLayout
                val stv = vh.findView(com.vivo.space.forum.R.id.index_title) as SpaceTextView
                val lv = vh.findView(com.vivo.space.forum.R.id.cursor) as LottieAnimationView
                // Item background follows LibExtendHelper.isNightMode on the item's context: black
                // or white.
                LibExtendHelper.setViewNightMode(0, clv)
                if (LibExtendHelper.isNightMode(vh.itemView.context)) {
                    rv.setBackgroundColor(ResourceUtils.getColor2(R.color.black))
                } else {
                    rv.setBackgroundColor(ResourceUtils.getColor2(R.color.white))
                }

                stv.text = vm.name
                // Sizes the cursor before styling. These fields are set later in onCreateView, but
                // items only reach the list in the observer registered after them, so binding sees
                // the final values.
                if (lv.layoutParams is RelativeLayout.LayoutParams) {
                    var topMargin = indexTopMargin
                    var height = indexHeightAlt
                    if (TorviRiaUtils.isDomesticStyle()) {
                        topMargin = 0
                        height = indexHeight
                    }
                    (lv.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
                    (lv.layoutParams as RelativeLayout.LayoutParams).height = height
                }
                // SELECTED gets a solid background, bold 14sp text and a visible cursor.
                // UNSELECTED, SELECTEDUP and SELECTEDBOTTOM get 13sp unselected text, a hidden
                // cursor and each its own background.
                when (vm.statusStyle) {
                    ZoneFragment.ZoneClassStyle.SELECTED -> {
                        if (LibExtendHelper.isNightMode(vh.itemView.context)) {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(R.color.color_000000))
                        } else {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(R.color.white))
                        }
                        stv.applyBoldStyle()
                        stv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            (ResourceUtils.getDimensionPixelSize(
                                R.dimen.sp14, this@ForumTopicClassifyFragment.context
                            )).toFloat()
                        )

                        // Cursor width comes from measuring a throwaway SpaceTextView styled like
                        // the selected title. If the name is empty, the width is left as the
                        // recycled view had it.
                        val layoutParams = lv.layoutParams
                        if (vm.name.isNotEmpty()) {
                            val textView = SpaceTextView(
                                this@ForumTopicClassifyFragment.context ?: this@ForumTopicClassifyFragment.requireActivity()
                            )
                            textView.applyBoldStyle()
                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                (ResourceUtils.getDimensionPixelSize(
                                    R.dimen.sp14,
                                    this@ForumTopicClassifyFragment.context
                                )).toFloat()
                            )
                            textView.text = vm.name
                            textView.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    0, View.MeasureSpec.UNSPECIFIED
                                ), ResourceUtils.getDimensionPixelSize(R.dimen.dp5, this@ForumTopicClassifyFragment.context)
                            )
                            // Domestic style caps the width at dp78 before scaling. At a density
                            // of 3, a 120px title gives scaleForRom(min(120, 234)). Otherwise the
                            // width is 120 - 12 = 108px.
                            if (TorviRiaUtils.isDomesticStyle()) {
                                layoutParams.width =
                                    TorviRiaUtils.scaleForRom(
                                        min(
                                            textView.measuredWidth, ResourceUtils.getDimensionPixelSize(
                                                R.dimen.dp78, this@ForumTopicClassifyFragment.context
                                            )
                                        )
                                    )
                            } else {
                                layoutParams.width =
                                    textView.measuredWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp4, this@ForumTopicClassifyFragment.context)
                            }
                        }
                        lv.layoutParams = layoutParams
                        setLoadingAnimation(true, lv)
                    }
                    ZoneFragment.ZoneClassStyle.UNSELECTED -> {
                        if (LibExtendHelper.isNightMode(vh.itemView.context)) {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(com.vivo.space.forum.R.color.space_forum_color_1effffff))
                        } else {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(com.vivo.space.forum.R.color.space_forum_color_f7f8fa))
                        }
                        stv.applyUnselectedStyle()
                        stv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.sp13, this@ForumTopicClassifyFragment.context
                            ).toFloat()
                        )
                        setLoadingAnimation(false, lv)
                    }
                    ZoneFragment.ZoneClassStyle.SELECTEDUP -> {
                        if (LibExtendHelper.isNightMode(vh.itemView.context)) {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_zone_tab_class_top_unselected_dark))
                        } else {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_zone_tab_class_top_unselected))
                        }
                        stv.applyUnselectedStyle()
                        stv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.sp13, this@ForumTopicClassifyFragment.context
                            ).toFloat()
                        )
                        setLoadingAnimation(false, lv)
                    }
                    ZoneFragment.ZoneClassStyle.SELECTEDBOTTOM -> {
                        if (LibExtendHelper.isNightMode(vh.itemView.context)) {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_zone_tab_class_bottom_unselected_dark))
                        } else {
                            clv.setBlurBackground(ResourceUtils.getDrawable3(com.vivo.space.forum.R.drawable.space_forum_zone_tab_class_bottom_unselected))
                        }
                        stv.applyUnselectedStyle()
                        stv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ResourceUtils.getDimensionPixelSize(
                                R.dimen.sp13, this@ForumTopicClassifyFragment.context
                            ).toFloat()
                        )
                        setLoadingAnimation(false, lv)
                    }
                    else -> {}
                }


                // Only the selected tab gets full opacity and the strong colour; every other style
                // gets the muted colour at alpha 0.8.
                if (vm.statusStyle == ZoneFragment.ZoneClassStyle.SELECTED) {
                    if (LibExtendHelper.isNightMode(vh.itemView.context)) {
                        stv.setTextColor(ResourceUtils.getColor2(R.color.color_e6ffffff))
                    } else {
                        stv.setTextColor(ResourceUtils.getColor2(R.color.color_000000))
                    }
                    stv.alpha = 1.0f
                } else {
                    if (LibExtendHelper.isNightMode(vh.itemView.context)) {
                        stv.setTextColor(ResourceUtils.getColor2(R.color.color_c0ffffff))
                    } else {
                        stv.setTextColor(ResourceUtils.getColor2(R.color.color_444444))
                    }
                    stv.alpha = 0.8f
                }

                // A new listener is built for each bind, so it always carries the item's current
                // position.
                vh.itemView.setOnClickListener(
                    TopicClassifyTabClickListener(
                        this@ForumTopicClassifyFragment, position
                    )
                )
            }
        }
        // The tab list background follows e_2.c on the context and uses the lighter colour when
        // there is no context.
        LibExtendHelper.setViewNightMode(0, viewBinding.recyclerView)
        if (context?.let { e_2.c(it) } == true) {
            viewBinding.recyclerView.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.forum.R.color.space_forum_color_1effffff))
        } else {
            viewBinding.recyclerView.setBackgroundColor(ResourceUtils.getColor2(R.color.color_f7f8fa))
        }
        viewBinding.recyclerView.adapter = classAdapter

        // Pixel sizes for the cursor, read for the bind code above.
        val ctx = activity
        indexTopMargin = (ResourceUtils.getDimensionPixelSize(R.dimen.dp2, ctx))
        indexHeight = (ResourceUtils.getDimensionPixelSize(R.dimen.dp9, ctx))
        indexHeightAlt = (ResourceUtils.getDimensionPixelSize(R.dimen.dp5, ctx))
        // Arguments must be read before loadTopics at the end of this method, because the request
        // sends threadTypes.
        arguments?.run {
            threadTypes = getIntegerArrayList("postThreadType")?.toMutableList() ?: arrayListOf()
            selectTopic = getBoolean("isSelect", false)
        }
        // Each emission rebuilds the whole tab and page state. It restyles the first two tabs as
        // selectClass(0) would and creates a new page adapter over the class ids.
        viewModel.topicClasses.observe(viewLifecycleOwner) {
            topicClassList.clear()
            topicClassList.addAll(it as List<ForumSelectTopicClassBean>)
            topicClassList[0].statusStyle = ZoneFragment.ZoneClassStyle.SELECTED
            if (topicClassList.size > 1) {
                topicClassList[1].statusStyle = ZoneFragment.ZoneClassStyle.SELECTEDBOTTOM
            }
            classAdapter?.notifyDataSetChanged()
            topicClassNames.clear()
            topicClassList.forEach { topicClassNames.add(it.id) }
            // The first class's topics become the list handed to every page.
            val topicBaseVos = topicClassList[0].topicBaseVos
            if (topicBaseVos != null) {
                topicList = topicBaseVos
            }
            // Swiping is disabled, so pages change only through setCurrentItem calls.
            viewBinding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
            viewBinding.viewPager.isUserInputEnabled = false
            val topicListAdapter = TopicListAdapter(
                requireActivity(),
                topicList,
                topicClassNames,
                threadTypes,
                selectTopic,
                viewBinding.pullRefreshLayout, viewBinding.titleBar
            )
            viewBinding.viewPager.adapter = topicListAdapter
            topicAdapter = topicListAdapter

            // On each page change: updates the refresh layout's scroll status, binds the page's
            // recycler view, and scrolls the tab list if the tab is not fully visible. For
            // example, with tabs 0 to 5 fully visible, selecting page 7 scrolls to it. Then the
            // tabs are restyled.
            viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewBinding.pullRefreshLayout.setScrollStatus(position)
                    topicAdapter!!.getFragment(position)?.bindRecyclerView()

                    viewBinding.recyclerView.run {
                        if (position < (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() || position > (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()) {
                            smoothScrollToPosition(position)
                        }
                    }
                    selectClass(position)
                }
            })
            // Shows the first page without animation, then marks loading as finished.
            viewBinding.viewPager.setCurrentItem(0, false)
            viewBinding.loadView.setLoadState(LoadState.SUCCESS)
        }
        // A non-null error is shown as a toast; the load view turns FAILED even when the error is
        // null.
        viewModel.classError.observe(viewLifecycleOwner) { error ->
            error?.let { ForumExtend.showToast(null, it) }
            viewBinding.loadView.setLoadState(LoadState.FAILED)
        }

        // Pushes the refresh layout below the toolbar, but only when it sits in a
        // ConstraintLayout.
        when (val lp = viewBinding.pullRefreshLayout.layoutParams) {
            is ConstraintLayout.LayoutParams -> {
                lp.topMargin = TorviRiaUtils.getToolbarHeight(context)
            }
        }
        // Links the tab list to the refresh layout and starts it in the scroll status of page 0.
        viewBinding.pullRefreshLayout.setHfRecyclerView(viewBinding.recyclerView)
        viewBinding.pullRefreshLayout.setScrollStatus(0)
        loadTopics(this)

        return viewBinding.root
    }

    /**
     * Detaches the page adapter before the view is destroyed, then stops event delivery that
     * register in onViewCreated started.
     */
    override fun onDestroyView() {
        viewBinding.viewPager.adapter = null
        topicAdapter = null
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the classes when a refresh event arrives while the fragment is attached. Unlike
     * loadTopics, it does not show the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopicRefreshEvent) {
        if (isAdded) {
            viewModel.getTopicClass(threadTypes.toMutableList())
        }
    }

    /**
     * Registration here pairs with the unregister in onDestroyView, so events reach this fragment
     * only while it has a view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Moves the page by count once the counter has finished. From page 2, a count of -1 goes to
     * page 1. With four tabs, a count of 5 gives 7, which is out of range and ignored. A count of
     * 0 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(counterEvent: CounterState) {
        if (isAdded) {
            if (counterEvent.isFinished) {
                var itemIndex = viewBinding.viewPager.currentItem
                this.run {
                    if (counterEvent.count != 0) {
                        classAdapter?.let { adapter ->
                            var newIndex = itemIndex + counterEvent.count
                            // The tab count equals the page count, so this range check also keeps
                            // newIndex within the ViewPager's pages.
                            if (newIndex >= 0 && newIndex < adapter.itemCount) {
                                viewBinding.viewPager.setCurrentItem(newIndex, false)
                            }
                        }
                    }
                }
            }
        }
    }


}
