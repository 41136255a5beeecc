/*
 * Forwards every ViewPager2 page selection to the given SpaceVPageIndicator through its e method,
 * and does nothing when the indicator is null.
 */
package com.vivo.space.component.share.component.ui

import androidx.viewpager2.widget.ViewPager2
import com.vivo.space.lib.widget.torviria.SpaceVPageIndicator

class SharePagerCallBack(private var spaceIndicator: SpaceVPageIndicator?) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        spaceIndicator?.e(position)
    }
}
