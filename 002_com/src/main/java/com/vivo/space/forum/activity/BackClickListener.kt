package com.vivo.space.forum.activity

import android.app.Activity
import android.view.View

/** Click listener keyed by kind. Kind 7, a title bar's back button, closes the page. */
class BackClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
