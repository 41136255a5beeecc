/*
 * Sets its layout, logs an empty info line and finishes at once in onCreate, so the screen closes
 * as soon as it opens.
 */
package com.vivo.space.live

import android.os.Bundle
import com.vivo.space.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.base.AppBaseActivity

class LivePlaybackActivity : AppBaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_playback_main_activity)
        LogUtils.i("LivePlaybackActivity","")
        finish()
    }
}
