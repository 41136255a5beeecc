/*
 * Reacts to tab changes on the personal page. Selecting a tab reports a trace event and lifts its
 * custom view 5 pixels, and unselecting drops it back. Reselecting notifies the tab's fragment and
 * expands the app bar.
 */
package com.vivo.space.forum.activity

import android.animation.ObjectAnimator
import account2.UserInfoManager
import androidx.fragment.app.FragmentManager
import app.stats.VivoDataReportUtils
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.forum.widget.EventListener2

class PersonalTabListener(private val activity: PersonalPageWithTabActivity):
    VTabLayoutInternal.BaseOnTabSelectedListener {
    override fun onTabSelected(tab: VTabLayoutInternal.Tab?) {
        val map = HashMap<String, String>()
        // On the user's own page the logged-in user's openId is reported; otherwise the visited
        // user's openId is reported.
        map["openid"] = if (activity.isMyPage) UserInfoManager.getInstance().openId else activity.openId
        map["self"] = if (activity.isMyPage) "1" else "0"
        map["tab_id"] = tab?.getPosition().toString()
        VivoDataReportUtils.reportTraceImmediateEvent(1, "145|000|55|077", map)
        //选中动画
        val view = tab?.customView ?: return
        // The lift starts only from rest at 0, so a view that is already moved or mid-animation is
        // not restarted.
        if (view.translationY != 0F) return
        ObjectAnimator.ofFloat(view, "translationY", 0F, -5f).apply {
            duration = 100
            start()
        }
    }

    override fun onTabUnselected(tab: VTabLayoutInternal.Tab?) {
        //不选中动画
        val view = tab?.customView ?: return
        // Only a view sitting exactly at -5 is animated back; a view that is partly lifted is left
        // as it is.
        if (view.translationY != -5F) return
        ObjectAnimator.ofFloat(view, "translationY",  -5f, 0F).apply {
            duration = 100
            start()
        }
    }

    override fun onTabReselected(tab: VTabLayoutInternal.Tab?) {
        val mgr: FragmentManager = activity.supportFragmentManager
        // The fragment is looked up by the tag "f" plus the tab position, for example "f2" for the
        // third tab, and it is notified only if it implements EventListener2.
        val fragment = mgr.findFragmentByTag("f${tab?.getPosition().toString()}") as? EventListener2
        fragment?.onEvent()
        val binding = activity.binding
        binding.appBar.setExpanded(true, true)
    }
}
