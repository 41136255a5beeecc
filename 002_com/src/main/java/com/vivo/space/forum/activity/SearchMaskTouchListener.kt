package com.vivo.space.forum.activity

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

/**
 * 用于拦截searchMask区域的触摸事件
 */
class SearchMaskTouchListener(val activity: ForumSearchActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Acts only on finger lift and only when the search text is empty; returning false leaves the touch
        // unconsumed.
        if (event.action == MotionEvent.ACTION_UP && TextUtils.isEmpty(
                activity.binding.searchContainer.getSearchText()
            )
        ) {
            activity.binding.searchContainer.switchToNormal2()
            activity.finish()
        }
        return false
    }
}
