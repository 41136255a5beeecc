package com.vivo.space.forum.activity

import android.view.View

/**
 * Taps on the back icon of the post detail page's loading skeletons (long text or share moment).
 * Type 1 goes back as the system back key does, so the page's own back handling still runs; any
 * other type closes the page at once.
 */
class ShareMomentClickListener(
    private val activity: ForumPostDetailListActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 1) {
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            activity.finish()
        }
    }
}
