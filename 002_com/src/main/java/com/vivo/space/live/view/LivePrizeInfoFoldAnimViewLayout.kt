/*
 * A fold-screen prize layout that reuses the landscape stacking and runs the same binding flow as
 * the portrait variant. It skips binding when prizes are enabled, ends the countdown on the hide
 * status or when no prize is found, and otherwise posts `FoldPrizeRunnable` after one second. It
 * then sets the bottom label from the switch.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.R
import com.vivo.space.live.entity.FloatingWindowShowStatus
import com.vivo.space.live.entity.Lottery

class LivePrizeInfoFoldAnimViewLayout(context: Context, attributeSet: AttributeSet?) : LivePrizeInfoLandScapeViewLayout(context, attributeSet) {

    companion object {

        const val DEFAULT_TYPE = 0
    }

    override fun bindLottery(lottery: Lottery?, prizeSwitch: Boolean) {
        // An enabled-prize listener makes this a no-op, and the base binding is skipped too.
        if (getListener()?.isPrizeEnabled() == true) {
            return
        }
        super.bindLottery(lottery, prizeSwitch)
        val status = lottery?.status ?: FloatingWindowShowStatus.ERROR_TYPE.status
        val statusType = FloatingWindowShowStatus.fromStatus(status)
        // The hide status, including a fallback from a null lottery mapped via `ERROR_TYPE`,
        // returns before the label is set.
        if (statusType == FloatingWindowShowStatus.FLOATING_WINDOW_HIDE_STATUS) {
            getListener()?.onCountdownEnd()
            return
        } else {
            val validPrize = findValidPrize(lottery)
            if (validPrize != null) {
                val prizeImg = validPrize.prizeImg ?: ""
                val prizeName = validPrize.prizeName ?: ""
                val prizeRunnable = FoldPrizeRunnable(this, prizeImg, prizeName)
                // The image and name default to empty strings; the runnable runs on the UI thread
                // after 1000 ms.
                postDelayed(prizeRunnable, 1000)
            } else {
                getListener()?.onCountdownEnd()
            }
        }

        getBottomPrizeView().labelView.text = if (prizeSwitch) {
            getStringRes(R.string.space_live_prize_set)
        } else {
            getStringRes(R.string.space_live_prize_set_default)
        }
    }
}
