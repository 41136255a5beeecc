/*
 * Shows the user's own zones in a list. onCreate sets up the views, the adapter, day or night
 * backgrounds and the title-bar blur, then observes viewModel.zoneList and starts the first load.
 * Each emitted result goes to showZoneList. That method sets the load view to FAILED, EMPTY or
 * SUCCESS and refills zoneList in place, and the adapter reads zoneList directly. The load view's
 * retry button calls requestZoneList, which shows loading again and asks the view model for a new
 * list.
 */
package com.vivo.space.forum.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import blur.navigation.BlurEffectManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityForumMineZoneDetailBinding
import com.vivo.space.forum.db.ZoneListDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewholder.ZoneListTopItemDelegate
import com.vivo.space.forum.viewmodel.ForumMineZoneViewModel
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import app.device.StatusBarUtils

/**
 * 我的小组
 *
 */
@Route(path = "/forum/mineZoneDetail")
class ForumMineZoneDetailActivity : ForumBaseActivity() {

    private val viewModel by viewModels<ForumMineZoneViewModel>()
    private lateinit var viewBinding: SpaceForumActivityForumMineZoneDetailBinding
    private lateinit var zoneListHelper: BlurEffectManager

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The adapter holds this exact list as its items, so it is cleared and refilled in place and
     * never reassigned; getZoneCount reads its size.
     */
    private val zoneList = mutableListOf<ZoneListDto>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumActivityForumMineZoneDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // Loading stays visible until showZoneList moves it to SUCCESS, EMPTY or FAILED.
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        viewBinding.simpleTitleBar.setOnBackClickListener { finish() }
        viewBinding.loadView.setRetryClickListener { requestZoneList() }
        // The count is passed as a function, so the delegate reads the list size when it binds
        // rather than a size fixed at registration.
        adapter.register(ZoneListDto::class.java, ZoneListTopItemDelegate(ForumInvokeFunction0(this, 0)))
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewBinding.recyclerView.setAdapter(adapter)
        adapter.items = zoneList
        ForumExtend.setupListStyle(viewBinding.recyclerView)
        LibExtendHelper.setViewNightMode(0, viewBinding.recyclerView)

        // The backgrounds are chosen once, from the configuration at creation time.
        if (LibExtendHelper.isNightMode(this.resources.configuration)) {
            viewBinding.recyclerView.background = ResourceUtils.getDrawable3(R.drawable.space_forum_mine_zone_list_bg_night)
            viewBinding.root.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000))
        } else {
            viewBinding.recyclerView.background = ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg)
            viewBinding.root.setBackgroundColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f7f7f7))
        }

        zoneListHelper = BlurEffectManager(this).apply {
            bindBlurTarget(viewBinding.simpleTitleBar)
            enableBlurEffectByRecyclerView(viewBinding.recyclerView)
        }
        // Every value the view model posts is routed to showZoneList, which handles null and empty
        // lists as well.
        viewModel.zoneList.observe(this) { showZoneList(it) }
        viewModel.loadMineZoneList()
        replaceSystemWindowInsets(viewBinding.root)
    }

    /**
     * These static forwarders give outside callers that hold the activity instance access to its
     * private members; showZoneList returns Unit typed as Any.
     */
    companion object {
        @JvmStatic
        fun getZoneCount(activity: ForumMineZoneDetailActivity): Int = activity.zoneList.size

        @JvmStatic
        fun requestZoneList(activity: ForumMineZoneDetailActivity) {
            activity.requestZoneList()
        }

        @JvmStatic
        fun showZoneList(activity: ForumMineZoneDetailActivity, list: List<ZoneListDto>?): Any {
            activity.showZoneList(list)
            return Unit
        }
    }

    /**
     * Resetting to LOADING first means that a retry after FAILED or EMPTY shows progress until the
     * next result arrives.
     */
    private fun requestZoneList() {
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        viewModel.loadMineZoneList()
    }

    /**
     * For example, null gives FAILED; an empty list gives EMPTY and returns before clearing, so
     * any earlier items stay in zoneList; three items give SUCCESS, replace the contents, refresh
     * the adapter and send one report event.
     */
    private fun showZoneList(zoneListDto: List<ZoneListDto>?) {
        zoneListDto?.let {
            if (it.isEmpty()) {
                viewBinding.loadView.setEmptyText(R.string.space_forum_mine_zone_no_text)
                viewBinding.loadView.setLoadState(LoadState.EMPTY)
                return
            }
            viewBinding.loadView.setLoadState(LoadState.SUCCESS)
            zoneList.clear()
            zoneList.addAll(it)
            adapter.notifyDataSetChanged()
            VivoDataReportUtils.reportEvent(1, "248|001|55|077", null)
        } ?: viewBinding.loadView.setLoadState(LoadState.FAILED)
    }
}
