/*
 * Handles only a repeat tap on a zone detail tab. It finds that tab's page fragment, triggers its
 * event hook when the fragment implements EventListener2, and fully expands the app bar. Selecting
 * or leaving a tab does nothing.
 */
package com.vivo.space.forum.zone

import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.forum.widget.EventListener2

internal class ZoneDetailTabListener(
    private val activity: NewZoneDetailActivity
) : VTabLayoutInternal.BaseOnTabSelectedListener {
    override fun onTabSelected(tab: VTabLayoutInternal.Tab?) {
    }

    override fun onTabUnselected(tab: VTabLayoutInternal.Tab?) {
    }

    override fun onTabReselected(tab: VTabLayoutInternal.Tab?) {
        // The tag "f" plus the position is the form ViewPager2's FragmentStateAdapter uses with
        // default item ids. A null tab gives "fnull", which finds no fragment.
        val fragment =
            activity.supportFragmentManager.findFragmentByTag("f${tab?.position}") as? EventListener2
        fragment?.onEvent()

        with(activity.binding) {
            this@with.appBarLayout.setExpanded(true, true)
        }
    }

}
