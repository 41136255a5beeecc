package com.vivo.space.forum.activity

import android.view.View
import com.vivo.space.service.settings.SubscribeNotifyActivity

/**
 * Click listener keyed by kind. Kind 8, the subscribe page's account notice row, opens the
 * forum push settings.
 */
class SubscribeClickListener(private val activity: SubscribeNotifyActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.goToFollowPushSettings()
    }
}
