/*
 * Hosts three LivePrizeInfoView entries as top, middle and bottom. The top entry shows a default
 * prize with the living label, the middle a shopping icon with the commodity title, and the bottom
 * a box icon with the default countdown. All three start GONE and are shown or hidden by the bind
 * methods. bindLottery drives the bottom entry from a lottery's status, bindFloatingWindow drives
 * the middle entry from a coupon's status, and setTopVisible toggles the top one. This class
 * measures the visible entries but positions none of them itself.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.anim.TouchFeedbackUtils
import app.image3.NetImageLoader
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.live.entity.FloatingWindowShowStatus
import com.vivo.space.live.entity.Lottery
import com.vivo.space.live.entity.PrizeItem
import com.vivo.space.lib.utils.LogUtils
import live.dto.Coupon

/**
 * 直播间主交互显示组件，包括时间、奖品显示
 */
abstract class LivePrizeInfoViewLayout(
    context: Context,
    attr: AttributeSet?
) : SmartCustomLayout(
    context,
    attr,
    0
) {
    private val topPrizeView: LivePrizeInfoView

    // 奖品替换浮动组件
    private val middlePrizeView: LivePrizeInfoView

    //抽奖信息
    private val bottomPrizeView: LivePrizeInfoView

    private var listener: PrizeActionListener? = null

    init {
        // This layout wraps its content in both directions.
        setLayoutParams(
            SmartCustomLayout.DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )

        topPrizeView = LivePrizeInfoView(context, null).apply {
            id = R.id.live_prize_top
            // -2 is WRAP_CONTENT; each of the three entries gets the same dp15 left margin.
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(
                    -2,
                    -2
                ).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.dp15),
                        0,
                        0,
                        0
                    )
                }
            getIconView().setImageResource(R.drawable.live_prize_default)
            getTimeView().text =
                getStringRes(R.string.space_live_live_living)
            visibility = View.GONE
            TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, this)
            this@LivePrizeInfoViewLayout.addView(this)
        }
        middlePrizeView = LivePrizeInfoView(context, null).apply {
            id = R.id.live_prize_middle
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(
                    -2,
                    -2
                ).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.dp15),
                        0,
                        0,
                        0
                    )
                }
            getIconView().setImageResource(R.drawable.live_float_icon_shopping)
            getTimeView().text =
                getStringRes(R.string.space_live_title_commodity)
            visibility = View.GONE
            TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, this)
            this@LivePrizeInfoViewLayout.addView(this)
        }
        bottomPrizeView = LivePrizeInfoView(context, null).apply {
            id = R.id.live_prize_bottom
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(
                    -2,
                    -2
                ).apply {
                    setMargins(
                        getDimensionPixelSizeRes(R.dimen.dp15),
                        0,
                        0,
                        0
                    )
                }
            getIconView().setImageResource(R.drawable.live_float_icon_box)
            getTimeView().text =
                getStringRes(R.string.space_live_default_countdown)
            visibility = View.GONE
            TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, this)
            this@LivePrizeInfoViewLayout.addView(this)
        }
    }

    /**
     * Places no children here, so this class by itself gives the entries no positions.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
    }

    /**
     * Measures only the visible entries and sets no size for this layout itself in this method.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(topPrizeView)
        measureChildIfVisible(bottomPrizeView)
        measureChildIfVisible(middlePrizeView)
    }

    /**
     * 绑定抽奖信息
     */
    open fun bindLottery(lotteryDto: Lottery?, lotteryEnd: Boolean) {
        LogUtils.v("LivePrizeInfoViewLayout", "lotteryDto:$lotteryDto")
        // A null lottery falls back to the ERROR_TYPE status. The bottom entry is then shown for
        // every status that fromStatus does not map to the hide status.
        var flowViewStatus =
            lotteryDto?.status ?: FloatingWindowShowStatus.ERROR_TYPE.status
        setBottomPrizeVisible(
            FloatingWindowShowStatus.fromStatus(
                flowViewStatus
            ) != FloatingWindowShowStatus.FLOATING_WINDOW_HIDE_STATUS
        )
        // Alpha is reset to fully opaque on every bind, undoing any fade applied to the entry
        // before.
        bottomPrizeView.alpha = 1f
        if (FloatingWindowShowStatus.fromStatus(flowViewStatus) != FloatingWindowShowStatus.FLOATING_WINDOW_HIDE_STATUS) {
            // Without an image URL the icon keeps whatever it showed before, at first the box
            // drawable.
            if (lotteryDto?.img != null) {
                NetImageLoader.display(
                    context, bottomPrizeView.getIconView(), lotteryDto.img
                )
            }
            // A finished lottery shows the result text. Otherwise the default countdown text is
            // written, replacing any ticking countdown.
            bottomPrizeView.getTimeView().text =
                if (lotteryEnd) {
                    getStringRes(R.string.space_live_result)
                } else {
                    getStringRes(R.string.space_live_default_countdown)
                }
        }
    }

    /**
     * 获取有效的奖品信息*/
    protected fun findValidPrize(lottery: Lottery?): PrizeItem? {
        // Returns the first item that is marked current and has both a non-empty image and a
        // non-empty name. Null items are skipped, and a null lottery, a null list or no match all
        // give null.
        lottery?.prizeItems?.find {
            it?.currentPrize == true
                    && it.prizeImg?.isNotEmpty() == true
                    && it.prizeName?.isNotEmpty() == true
        }?.also { return it }
        return null
    }

    /**
     * 绑定浮窗信息
     */
    fun bindFloatingWindow(coupon: Coupon?) {
        // A null coupon defaults to the hide status. Unlike the bottom entry, the middle one is
        // shown only for the exact show status, so any other status hides it.
        var flowViewStatus =
            coupon?.status ?: FloatingWindowShowStatus.FLOATING_WINDOW_HIDE_STATUS.status
        setMiddlePrizeVisible(
            FloatingWindowShowStatus.fromStatus(
                flowViewStatus
            ) == FloatingWindowShowStatus.FLOATING_WINDOW_SHOW_STATUS
        )
        if (FloatingWindowShowStatus.fromStatus(flowViewStatus) == FloatingWindowShowStatus.FLOATING_WINDOW_SHOW_STATUS) {
            // The image is loaded only while the entry is shown, and coupon?.img is passed on as
            // it is.
            NetImageLoader.display(
                context, middlePrizeView.getIconView(), coupon?.img
            )
        }
    }

    fun getTopPrizeView(): LivePrizeInfoView {
        return topPrizeView
    }

    fun getMiddlePrizeView(): LivePrizeInfoView {
        return middlePrizeView
    }

    fun getBottomPrizeView(): LivePrizeInfoView {
        return bottomPrizeView
    }

    fun getListener(): PrizeActionListener? {
        return listener
    }

    fun setListener(listener: PrizeActionListener?) {
        this.listener = listener
    }

    /**
     * The three private setters map true to VISIBLE and false to GONE, so a hidden entry also
     * gives up its space.
     */
    private fun setTopPrizeVisible(show: Boolean) {
        topPrizeView.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setBottomPrizeVisible(show: Boolean) {
        bottomPrizeView.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setMiddlePrizeVisible(show: Boolean) {
        middlePrizeView.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 设置顶部奖品是否显示*/
    fun setTopVisible(enabled: Boolean) {
        setTopPrizeVisible(enabled)
    }

    /**更新倒计时，结束时显示结果文案*/
    fun updateCountdown(countdownTime: Long, isTimeFinish: Boolean) {
        // The result text is written straight to the label, so it shows even when the bottom entry
        // is in count mode. A live tick goes through setCountdownTime, which ignores it in count
        // mode.
        if (isTimeFinish) {
            bottomPrizeView.getTimeView().text =
                getStringRes(R.string.space_live_result)
        } else {
            bottomPrizeView.setCountdownTime(countdownTime)
        }
    }


    interface PrizeActionListener {
        // 判断是否可以进行抽奖
        fun isPrizeEnabled(): Boolean
        /**
         * Carries the live id, an optional url and the entry that was tapped.
         */
        fun onPrizeClick(liveId: String, url: String?, view: LivePrizeInfoView)

        fun onCountdownEnd()
    }
}
