/*
 * Hides this landscape appointment view whenever the live host at listener slot 0 reports its shop
 * entry as visible. Otherwise it leaves the status update to the base appointment view.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.TabWindowBean
import com.vivo.space.lib.utils.LogUtils
import liveroom.LiveManager

/**
 * 横屏预约view
 */
class LiveLandScapeAppointmentView(context: Context,
                                   attrs: AttributeSet?,
                                   defStyleAttr: Int,
                                   defStyleRes: Int) :
        LiveAppointmentLandScapeView(context, attrs, defStyleAttr, defStyleRes) {

    override fun updateViewStatus(item: AppointmentBean?, tabWindowBean: TabWindowBean?) {
        // The safe cast yields null if slot 0 holds no listener or some other type, and the check
        // below then falls through to the base update.
        val liveHost: LivePageCoverageCustomView? =
            LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView
        if (liveHost?.hasShopEntryVisible() == true) {
            LogUtils.verbose("LiveLandScapeViewGroup", "liveLivingItemLayoutIsVisiable ,so return ")
            // The view is set to GONE before returning, so the base update never runs while the
            // shop entry shows.
            visibility = GONE
            return
        }
        super.updateViewStatus(item, tabWindowBean)
    }
}
