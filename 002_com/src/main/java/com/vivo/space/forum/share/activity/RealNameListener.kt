package com.vivo.space.forum.share.activity

import app.realname.RealNameVerifier

/**
 * Closes the share screen when the user cancels the real-name dialog: nothing can be published
 * without the verification.
 */
class RealNameListener(private val activity: AbsShareActivity<*, *>) : RealNameVerifier.CancelListener {
    override fun onCancel() {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
