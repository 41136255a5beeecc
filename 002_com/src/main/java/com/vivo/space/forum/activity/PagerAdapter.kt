package com.vivo.space.forum.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vivo.space.forum.activity.fragment.PersonalPostFragment
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout

/**
 * One page per server tab (itemCount is tabs.size); each page's fragment gets the shared
 * tabLayout.
 */
class PagerAdapter(
    activity: PersonalPageWithTabActivity,
    private val isMe: Boolean,
    private val otherOpenId: String,
    private val itemCount: Int,
    private val tabs: List<ForumMemberInfoServerBean.DataBean.TabBean>?,
    private val tabLayout: SpaceVTabLayout,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = PersonalPostFragment()
        fragment.setTabLayout(tabLayout)
        val bundle = Bundle()
        // Each page shows the server tab at its position, asked for by the tab's code
        val tab = tabs?.getOrNull(position)
        if (tab != null) {
            bundle.putString("query_tab_name", tab.desc)
        }
        val queryTab = tab?.code ?: 0
        bundle.putInt("query_tab", queryTab)
        bundle.putBoolean("is_me", isMe)
        bundle.putString("otherOpenId", otherOpenId)
        fragment.arguments = bundle
        return fragment
    }

}
