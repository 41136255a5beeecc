/*
 * An ARouter service registered at /space/live that reads and writes one boolean under
 * "liveFloatingWindowShowOutside" in LiveSp. The caller's default is passed to the read, and init
 * does nothing.
 */
package com.vivo.space.live.utils

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.arouter.ISpaceLiveService

@Route(path = "/space/live")
class SpaceLiveServiceImpl : ISpaceLiveService {
    override fun checkLiveEnabled(defValue: Boolean): Boolean {
        return LiveSp.LiveSpHolder.getInstance().getBoolean("liveFloatingWindowShowOutside", defValue)
    }

    override fun setLiveEnabled(isOutside: Boolean) {
        LiveSp.LiveSpHolder.getInstance().putBoolean("liveFloatingWindowShowOutside", isOutside)
    }

    override fun init(context: Context?) {

    }
}
