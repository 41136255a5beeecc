/*
 * When c is called, it finds the fragment whose tag is "f" followed by the tab's h() value and
 * calls onEvent on it if it implements EventListener2, then expands the app bar with animation. A
 * null tab yields the tag "fnull". a and b do nothing.
 */
package com.vivo.space.forum.secondary

import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.forum.widget.EventListener2

/**
 * 二级页tab监听器，刷新对应tag的页面并展开AppBar
 */
class SecondaryTabSelectedListener(private val activity: ForumSecondaryDetailActivity) :
    VTabLayoutInternal.k_2 {

    override fun c(tab: VTabLayoutInternal.n_2?) {
        (activity.supportFragmentManager.findFragmentByTag("f${tab?.h()}") as? EventListener2)?.onEvent()
        activity.viewBinding.appBarLayout.setExpanded(true, true)
    }

    override fun a(tab: VTabLayoutInternal.n_2?) {
    }

    override fun b(tab: VTabLayoutInternal.n_2?) {

    }
}
