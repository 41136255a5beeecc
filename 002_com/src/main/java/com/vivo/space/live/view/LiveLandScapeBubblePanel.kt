/*
 * Shows the member bubble choices in landscape as a grid panel that starts hidden and loading.
 * loadData reads the list through LiveMemberHelper.readBubbleList, and submitItems wraps each
 * bubble in a UI bean marked selected when its id equals the current bubble id.
 * LiveMemberBubbleDelegate draws the beans and receives a MemberBubbleListener that holds this
 * panel. A login change through onEvent, or a call to refreshBubbles, recomputes those marks on
 * the existing beans and redraws every row.
 */
package com.vivo.space.live.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveLandscapePanelViewBinding
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.ILiveLandScapePanel
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.controller.PanelContainer
import com.vivo.space.live.delegate.LiveMemberBubbleDelegate
import com.vivo.space.live.utils.LiveMemberHelper
import live.dto.LiveMemberBubble
import app.dimen.ResourceUtils

class LiveLandScapeBubblePanel(
    context: Context,
    private val coverageView: LivePageCoverageCustomView
) : FrameLayout(context, null, 0), ILiveLandScapePanel<LiveMemberBubble>, PanelContainer {

    private val binding: SpaceLiveLandscapePanelViewBinding =
        SpaceLiveLandscapePanelViewBinding.inflate(
            LayoutInflater.from(context), this
        )

    /**
     * Passed to each delegate that submitItems registers, and holds a reference back to this
     * panel.
     */
    private val memberHost: MemberBubbleListener = MemberBubbleListener(context, this)

    override fun getPanelView() = this

    override val recyclerView get() = binding.recyclerView

    override val spanCount get() = SPAN_COUNT

    override val itemSpacing get() =
        ResourceUtils.getDimensionPixelSize(R.dimen.live_landscape_bottom_panel_space, context)

    override suspend fun loadData() = LiveMemberHelper.readBubbleList(context)

    override fun setPanelMode(mode: Int) {}

    override fun submitItems(data: List<LiveMemberBubble>) {
        // An item is selected when its id matches the current bubble id.
        adapter.items = data.map {
            // Example: with current id 7 and bubbles 3, 7 and 9, only the bean for 7 starts
            // selected; if no id matches, no row is marked.
            LiveMemberBubbleDelegate.LiveBubbleUIBean(
                it,
                it.bubbleId == LiveMemberHelper.getCurrentBubbleId()
            )
        }
        adapter.register(LiveMemberBubbleDelegate.LiveBubbleUIBean::class.java, LiveMemberBubbleDelegate(memberHost))
    }

    fun getCoverageView(): LiveRoomInfoProvider = coverageView

    override val adapter: MultiTypeAdapter = MultiTypeAdapter()

    companion object {
        // Number of grid columns, reported through spanCount.
        private const val SPAN_COUNT = 8

        @JvmStatic
        fun getBinding(panel: LiveLandScapeBubblePanel): SpaceLiveLandscapePanelViewBinding = panel.binding

        /** A bubble was chosen: every row's selection mark is drawn again. */
        @JvmStatic
        fun refreshBubbles(panel: LiveLandScapeBubblePanel) = panel.updateMemberSelection()
    }

    /**
     * Initializers and init blocks run in source order, so binding, memberHost and adapter already
     * exist when this block starts loading.
     */
    init {
        SettingPreferences.getInstance().getInt(
            "com.vivo.space.spkey.SOFT_INPUT_HEIGHT",
            context.resources.getDimensionPixelOffset(R.dimen.dp_384)
        )
        context.resources.getDimensionPixelSize(R.dimen.space_lib_item_padding_start)
        ViewCompat.setOnApplyWindowInsetsListener(this, LiveNavBarInsetsListener(context, this))
        // 初始化状态
        binding.title.text = ResourceUtils.getString2(R.string.LiveMemberBubble)
        startLoading()
        // The panel stays hidden until it is made visible from outside.
        visibility = GONE
    }

    override fun onEvent() {
        LogUtils.debug("LiveLandScapeBubblePanel", "notifyByLoginChange")
        updateMemberSelection()
    }

    private fun updateMemberSelection() {
        val items = adapter.items
        items.forEach {
            // Items that are not bubble beans keep their state.
            if (it is LiveMemberBubbleDelegate.LiveBubbleUIBean) {
                it.isSelected =
                    it.bubble.bubbleId == LiveMemberHelper.getCurrentBubbleId()
            }
        }
        // The whole range is redrawn because any row may have gained or lost the mark; with no
        // items nothing is notified.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount())
    }

    override fun onDataLoaded() {
        setupRecyclerView()
    }
}
