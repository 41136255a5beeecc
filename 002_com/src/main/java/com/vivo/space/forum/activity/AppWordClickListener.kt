package com.vivo.space.forum.activity

import android.view.View
import com.vivo.space.search.viewholder.SearchAppWordViewHolder

/**
 * Click listener keyed by kind. Kind 2, the search page's app word row, reports the click and
 * opens the app store search through SearchAppWordViewHolder.openAppStore.
 */
class AppWordClickListener(private val holder: SearchAppWordViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        SearchAppWordViewHolder.openAppStore(holder)
    }
}
