/*
 * Builds the full-screen landscape overlay of a live room and shows or hides it as fold-state
 * callbacks arrive. The init block creates six children with starting margins and adds them in
 * order, with videoLoadView first so it is drawn beneath the rest. Most of the children start
 * hidden. onFoldEntered shows the group and refreshes the header, and only on its first call it
 * recomputes the margins for phone or tablet. onLayout then reads those margins back as child
 * positions, setVideoLayout sizes and places the video view, and onFoldExited hides the group
 * again but keeps the computed margins.
 */
package com.vivo.space.live.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.activity.fragment.ClickActionDispatcher
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.live.controller.FoldStateListener
import app.device.SystemInfoUtils
import liveroom.LiveManager

/**
 * 全民直播-直播间大小窗切换-全屏容器
 */
class LiveLandScapeViewGroup(
    context: Context,
    private val liveRoomView: LivePageCoverageCustomView
) :
    SmartCustomLayout(context, null, 0), FoldStateListener {
    val videoLoadView: LiveSwitchVideoLoadView
    val backImageView: SpaceImageView

    val titleCountDownLayout: LiveHeaderInfoLayout
    val topRightFunctionLayout: LiveTopRightFunctionLayout
    /** 奖励信息 **/
    val prizeInfoLayout: LivePrizeInfoLandScapeViewLayout
    val appointmentLandScapeView: LiveAppointmentLandScapeView
    /**
     * Becomes true after the first onFoldEntered. Margins are computed once per instance and never
     * reset, not even by onFoldExited.
     */
    private var marginsApplied = false
    /**
     * Shared top offset for the back button, the header and the top-right row, so that they line
     * up on one row.
     */
    private val topMargin: Int

    init {
        // Assigned before any child is built, because the margin setup of the children below reads
        // it.
        topMargin = getDimensionPixelSizeRes(2131166075)
        videoLoadView = LiveSwitchVideoLoadView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.visibility = View.GONE
            this@LiveLandScapeViewGroup.addView(this)
        }

        backImageView = SpaceImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(2131165848),
                getDimensionPixelSizeRes(2131165848)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(2131165925),
                    this@LiveLandScapeViewGroup.topMargin,
                    0,
                    0
                )
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(2131234738)
            this.setOnClickListener(
                ClickActionDispatcher(context, 2)
            )
            this@LiveLandScapeViewGroup.addView(this)
        }

        titleCountDownLayout = LiveHeaderInfoLayout(context,liveRoomView).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The starting left margin comes from commodityInfo.left of container view 0. The
                // dimension resource is used when that view or its commodityInfo is missing.
                // onFoldEntered replaces this value on its first run.
                val commodityLeft = (LiveManager.getInstance()
                    .getContainerView(0) as? LivePageCoverageCustomView)?.commodityInfo?.left
                    ?: getDimensionPixelSizeRes(
                        2131166120
                    );
                LogUtils.verbose("LiveLandScapeViewGroup", "titleAndCountDownLayout leftMargin = $commodityLeft")
                setMargins(
                    commodityLeft,
                    this@LiveLandScapeViewGroup.topMargin,
                    0,
                    0
                )
            }
            visibility = View.GONE
            this@LiveLandScapeViewGroup.addView(this)
        }

        topRightFunctionLayout = LiveTopRightFunctionLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(2131165910)
            ).apply {
                setMargins(
                    0,
                    this@LiveLandScapeViewGroup.topMargin,
                    getDimensionPixelSizeRes(2131166122),
                    0
                )
            }
            getThirdImage().visibility = View.GONE
            this@LiveLandScapeViewGroup.addView(this)
        }

        prizeInfoLayout = LivePrizeInfoLandScapeViewLayout(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    getDimensionPixelSizeRes(R.dimen.dp16),
                    0,
                    0
                )
            }
            // Unlike the header and the appointment view, prize info starts visible, and
            // onFoldExited never hides it directly.
            visibility = View.VISIBLE
            this@LiveLandScapeViewGroup.addView(this)
        }
        appointmentLandScapeView = LiveAppointmentLandScapeView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    this@LiveLandScapeViewGroup.getDimensionPixelSizeRes(2131165678),
                    0,
                    0
                )
            }
            this.visibility = View.GONE
            this@LiveLandScapeViewGroup.addView(this)
        }
    }

    override fun onFoldEntered() {
        // Every entry shows the group and asks the appointment controller of container view 0 to
        // update its landscape status. It then refreshes the header data.
        this.visibility = View.VISIBLE
        (LiveManager.getInstance().getContainerView(0) as? LivePageCoverageCustomView)?.appointmentController?.requireUpdateStatusForLandScape()
        titleCountDownLayout.visibility = View.VISIBLE
        titleCountDownLayout.updateRoomInfo()
        // The count falls back to 0 when interactiveVO or its popularValue is null.
        titleCountDownLayout.setCount(
            liveRoomView.roomInfo!!.interactiveVO?.popularValue
                ?: 0
        )

        // Runs only once, so later entries reuse these margins even if commodityInfo.left has
        // changed since.
        if (!marginsApplied) {
            val layoutParams1 = titleCountDownLayout.layoutParams as ViewGroup.MarginLayoutParams
            // On tablets, onLayout adds this left margin to backImageView.right, so it acts as a
            // gap after the back button and not as an absolute x.
            if (SystemInfoUtils.isTabletDevice()) {
                LogUtils.verbose(
                    "LiveLandScapeViewGroup",
                    "titleAndCountDownLayout leftMargin = ${layoutParams1.leftMargin}"
                )
                layoutParams1.setMargins(getDimensionPixelSizeRes(2131165848), topMargin, 0, 0)
            } else {
                // On phones, left margin = dimension + commodityInfo.left. For example, a left of
                // 120 px and a dimension of 40 px give 160 px. Unlike init, there is no fallback
                // here, so commodityInfo must be present.
                val leftMargin = getDimensionPixelSizeRes(2131166120) +
                        (LiveManager.getInstance()
                            .getContainerView(0) as? LivePageCoverageCustomView)?.commodityInfo?.left!!
                LogUtils.verbose(
                    "LiveLandScapeViewGroup",
                    "titleAndCountDownLayout leftMargin = $leftMargin"
                )
                layoutParams1.setMargins(leftMargin, topMargin, 0, 0)
            }
            // Reassigning layoutParams requests a new layout, which makes the changed margin take
            // effect.
            titleCountDownLayout.layoutParams = layoutParams1

            val prizeInfoLayoutParams =
                prizeInfoLayout.layoutParams as ViewGroup.MarginLayoutParams
            if (SystemInfoUtils.isTabletDevice()) {
                prizeInfoLayoutParams.setMargins(getDimensionPixelSizeRes(2131165848), topMargin, 0, 0)
            } else {
                // Left margin = commodityInfo.left minus a dimension. For example, 120 - 30 gives
                // 90 px, and a left smaller than the dimension yields a negative margin. The top
                // stays at the dp16 value used in init.
                val rightLayoutLeft = (LiveManager.getInstance()
                    .getContainerView(0) as? LivePageCoverageCustomView)?.commodityInfo?.left!! - getDimensionPixelSizeRes(
                    2131165822
                )
                LogUtils.verbose(
                    "LiveLandScapeViewGroup",
                    "prizeInfoLandScapeViewLayout leftMargin = $rightLayoutLeft"
                )
                prizeInfoLayoutParams.setMargins(rightLayoutLeft, getDimensionPixelSizeRes(R.dimen.dp16), 0, 0)
            }
            prizeInfoLayout.layoutParams = prizeInfoLayoutParams


            val backImageLayoutParams =
                backImageView.layoutParams as ViewGroup.MarginLayoutParams
            if (SystemInfoUtils.isTabletDevice()) {
                backImageLayoutParams.setMargins(getDimensionPixelSizeRes(2131165848), topMargin, 0, 0)
            } else {
                // The dimension subtracted here is also the back button's width from init, so its
                // right edge falls at commodityInfo.left. For example, left 120 and width 40 give
                // a margin of 80.
                val rightTitleLeft = (LiveManager.getInstance()
                    .getContainerView(0) as? LivePageCoverageCustomView)?.commodityInfo?.left!! - getDimensionPixelSizeRes(
                    2131165848
                )
                LogUtils.verbose(
                    "LiveLandScapeViewGroup",
                    "backImageView leftMargin = $rightTitleLeft"
                )
                backImageLayoutParams.setMargins(rightTitleLeft, topMargin, 0, 0)
            }

            backImageView.layoutParams = backImageLayoutParams
            //预约按钮
            val appointmentViewLayoutParams =
                appointmentLandScapeView.layoutParams as ViewGroup.MarginLayoutParams
            // On tablets, onLayout positions this view from the back button's left margin and
            // getVerticalCenterOffset, not from these margins.
            if (SystemInfoUtils.isTabletDevice()) {
                appointmentViewLayoutParams.setMargins(0, 0, getDimensionPixelSizeRes(2131165701), 0)
            } else {
                // On phones, the top margin from init is kept and the right margin of the
                // top-right row is copied, so onLayout passes the same horizontal offset for both
                // views.
                appointmentViewLayoutParams.setMargins(
                    0,
                    (appointmentLandScapeView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0,
                    (topRightFunctionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                        ?: 0,
                    0
                )
            }
            appointmentLandScapeView.layoutParams = appointmentViewLayoutParams
            marginsApplied = true
        }
    }

    /**
     * Only visible children are measured. The group's own size is set again from the measured
     * values it already holds, so the children do not change it.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 给子控件measure
        measureChildIfVisible(titleCountDownLayout)
        measureChildIfVisible(backImageView)
        measureChildIfVisible(topRightFunctionLayout)
        measureChildIfVisible(prizeInfoLayout)
        measureChildIfVisible(appointmentLandScapeView)
        measureChildIfVisible(videoLoadView)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
    /**
     * Sizes the video view and shifts it right by left. onLayout places it at that left margin
     * with a top of 0.
     */
    fun setVideoLayout(
        left: Int,
        width: Int,
        height: Int
    ) {
        val layoutParams = videoLoadView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(left, 0, 0, 0)
        layoutParams.width = width
        layoutParams.height = height
        videoLoadView.layoutParams = layoutParams
    }

    /**
     * Positions are read from the margins set in init and onFoldEntered, and fall back to 0 when
     * the params are not MarginLayoutParams.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val backImageLeft =
            (backImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        // The back button is laid out first because the tablet branch below reads
        // backImageView.right.
        layoutChildAt(
            backImageView, backImageLeft,
            (backImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        )

        if (SystemInfoUtils.isTabletDevice()) {
            // The header starts after the back button. For example, a right edge of 80 and a left
            // margin of 40 place it at x = 120.
            layoutChildAt(
                titleCountDownLayout,
                backImageView.right + ((titleCountDownLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                    ?: 0),
                (titleCountDownLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            )

            layoutChild(
                appointmentLandScapeView,
                (backImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                getVerticalCenterOffset(appointmentLandScapeView, this), true
            )

            layoutChild(
                topRightFunctionLayout,
                (backImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (topRightFunctionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, true
            )
        } else {
            // The top-right row and the appointment view both get the row's rightMargin as their
            // offset, with the same true flag.
            layoutChild(
                topRightFunctionLayout,
                (topRightFunctionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (topRightFunctionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, true
            )

            layoutChildAt(
                titleCountDownLayout,
                (titleCountDownLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (titleCountDownLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            )
            layoutChild(
                appointmentLandScapeView,
                (topRightFunctionLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (appointmentLandScapeView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, true
            )
        }
        // In both modes, prize info uses its left margin and the offset that
        // getVerticalCenterOffset returns for it in this group. Its top margin is not read here.
        layoutChildAt(
            prizeInfoLayout,
            (prizeInfoLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            getVerticalCenterOffset(prizeInfoLayout, this)
        )
        layoutChildAt(
            videoLoadView,
            (videoLoadView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            0
        )
    }

    /**
     * Prize info, the top-right row and the video view keep their own visibility for the next
     * entry, and marginsApplied stays true.
     */
    override fun onFoldExited() {
        titleCountDownLayout.visibility = View.GONE
        appointmentLandScapeView.visibility = View.GONE
        visibility = View.GONE
    }
}
