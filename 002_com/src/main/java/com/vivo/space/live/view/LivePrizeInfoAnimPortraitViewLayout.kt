/*
 * A portrait prize strip that lays the three prize views side by side and sizes its height to the
 * tallest. `bindLottery` runs the base binding and reads the lottery status. It then either ends
 * the countdown or posts a delayed runnable to show the first valid prize, and finally sets the
 * bottom view's label from the switch. Measure, layout and bind are final, so subclasses inherit
 * this flow unchanged.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.R
import com.vivo.space.live.entity.FloatingWindowShowStatus
import com.vivo.space.live.entity.Lottery
import kotlin.math.max

open class LivePrizeInfoAnimPortraitViewLayout(context: Context, attributeSet: AttributeSet?) : LivePrizeInfoViewLayout(context, attributeSet) {

    companion object {

        const val DEFAULT_TYPE = 0
    }

    final override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width recorded by the base measure is kept; only the height is replaced.
        super.onMeasureContent(widthMeasureSpec, heightMeasureSpec)
        var mh = getVisibleChildOuterHeight(getTopPrizeView())
        mh = max(mh, getVisibleChildOuterHeight(getBottomPrizeView()))
        mh = max(mh, getVisibleChildOuterHeight(getMiddlePrizeView()))
        setMeasuredDimension(measuredWidth, mh)
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(getTopPrizeView(), 0, 0)
        // Left-to-right order is top, middle, bottom, each offset by the outer widths of the views
        // before it.
        layoutChildAt(getMiddlePrizeView(), getVisibleChildOuterWidth(getTopPrizeView()), 0)
        layoutChildAt(getBottomPrizeView(), getVisibleChildOuterWidth(getTopPrizeView()) + getVisibleChildOuterWidth(getMiddlePrizeView()), 0)
    }

    final override fun bindLottery(lottery: Lottery?, prizeSwitch: Boolean) {
        // When the listener reports prizes as enabled, binding is skipped entirely, including the
        // base call and the label update.
        if (getListener()?.isPrizeEnabled() == true) {
            return
        }
        super.bindLottery(lottery, prizeSwitch)
        // A null lottery or a null status falls back to the `ERROR_TYPE` status code before being
        // mapped.
        val status = lottery?.status ?: FloatingWindowShowStatus.ERROR_TYPE.status
        val statusType = FloatingWindowShowStatus.fromStatus(status)
        if (statusType == FloatingWindowShowStatus.FLOATING_WINDOW_HIDE_STATUS) {
            getListener()?.onCountdownEnd()
            // This early return also skips the label update at the end.
            return
        } else {
            val validPrize = findValidPrize(lottery)
            if (validPrize != null) {
                val prizeImg = validPrize.prizeImg ?: ""
                val prizeName = validPrize.prizeName ?: ""
                val prizeRunnable = PortraitPrizeRunnable(this as LivePrizeInfoPortraitViewLayout, prizeImg, prizeName)
                // The prize is shown one second later on the UI thread. A null image or name is
                // passed as an empty string.
                postDelayed(prizeRunnable, 1000)
            } else {
                getListener()?.onCountdownEnd()
            }
        }

        // Reached both when a prize was posted and when no valid prize was found.
        getBottomPrizeView().labelView.text = if (prizeSwitch) {
            getStringRes(R.string.space_live_prize_set)
        } else {
            getStringRes(R.string.space_live_prize_set_default)
        }
    }
}
