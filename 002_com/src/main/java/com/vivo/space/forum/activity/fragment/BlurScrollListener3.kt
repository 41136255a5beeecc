/*
 * Keeps the fragment's tabPosition as a running sum of vertical scroll deltas, reporting it after
 * each scroll.
 */
package com.vivo.space.forum.activity.fragment

import androidx.recyclerview.widget.RecyclerView

class BlurScrollListener3 internal constructor(private val fragment: FollowFragment) : RecyclerView.OnScrollListener() {
    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy);
        // For example, a tabPosition of 100 with dy of -30 gives 70.
        fragment.tabPosition = fragment.tabPosition + dy;
        fragment.reportTabPosition();
    }
}
