package com.vivo.space.message

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Records where each touch on the session list goes down, for the long-press menu.
 */
class AdapterTouchListener(private val activity: MessageSessionListActivity) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            MessageSessionListActivity.getItemHelper(activity).onTouch(e.rawX, e.y)
        }
        return false
    }
}
