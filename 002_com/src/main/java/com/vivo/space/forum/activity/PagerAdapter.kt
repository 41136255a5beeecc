package com.vivo.space.forum.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vivo.space.forum.activity.fragment.PersonalPostFragment
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout

/**
 * Expects itemCount to be at most tabs.size + 1 whenever tabs is non-null; each page's fragment
 * gets the shared tabLayout.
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
        // Page 0 is the overview page; later pages map onto the server tabs shifted by one
        val queryTab = if (position != 0 && tabs != null) {
            // With 3 tabs, positions 1..3 read tabs[0..2]; a larger itemCount makes this index
            // throw.
            val tabId = tabs[position - 1].tabId
            bundle.putString("query_tab_name", tabs[position - 1].tabName)
            tabId
        } else 0
        bundle.putInt("query_tab", queryTab)
        bundle.putBoolean("is_me", isMe)
        bundle.putString("otherOpenId", otherOpenId)
        fragment.arguments = bundle
        return fragment
    }

}
