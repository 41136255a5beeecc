/*
 * Acts as two callbacks that read owner and payload differently: onResult casts them to the
 * delegate and like data and toggles the like; a() dismisses owner's element if it is showing,
 * reports a privacy click, then shows the retain-privacy dialog.
 */
package com.vivo.space.ui.vpick.rec

import com.torviria.widget.dialog.VDialog
import com.torviria.widget.dialog.u_2
import kotlin.jvm.internal.Ref
import privacy.PrivacyManager
import privacy.PrivacyReporter
import app.realname.RealNameVerifier

class LikeActionCallback(val owner: Any, val payload: Any) :
    RealNameVerifier.ResultCallback, VDialog.f_2 {
    override fun onResult(state: Int) {
        VPickStaggerViewBaseDelegate.onLikeClicked(owner as VPickStaggerViewBaseDelegate, payload as VPickLikeDto)
    }

    override fun a() {
        owner as Ref.ObjectRef<u_2>
        val show = owner.element?.isShowing
        if(show == true){
            owner.element?.dismiss()
        }
        PrivacyReporter.reportPrivacyClick("1", "5")
        (payload as PrivacyManager).showRetainPrivacyDialog()
    }
}
