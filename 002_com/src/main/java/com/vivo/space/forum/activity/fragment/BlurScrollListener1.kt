/*
 * On each scroll, sets the fragment's tabPosition to the list's absolute vertical scroll offset,
 * then calls reportTabPosition on the fragment.
 */
package com.vivo.space.forum.activity.fragment

import androidx.recyclerview.widget.RecyclerView

class BlurScrollListener1 internal constructor(private val fragment: FollowFragment) : RecyclerView.OnScrollListener() {
    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.tabPosition = recyclerView.computeVerticalScrollOffset();
        fragment.reportTabPosition();
    }
}
