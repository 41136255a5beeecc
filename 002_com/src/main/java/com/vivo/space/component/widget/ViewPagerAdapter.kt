/*
 * A PagerAdapter in which a page view matches its key object only when they are the same instance.
 */
package com.vivo.space.component.widget

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter : PagerAdapter() {
    final override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        throw NullPointerException()
    }

    final override fun getCount(): Int {
        throw NullPointerException()
    }

    final override fun getItemPosition(`object`: Any): Int {
        throw NullPointerException()
    }

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        throw NullPointerException()
    }

    final override fun isViewFromObject(view: View, item: Any): Boolean {
        // Uses identity (===), not equals, so each key must be the page view itself.
        return view === item
    }
}
