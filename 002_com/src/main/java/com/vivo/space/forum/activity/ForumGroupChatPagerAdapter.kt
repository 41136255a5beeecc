/*
 * Feeds a two-page ViewPager2, creating a new PersonalCreateGroupChatFragment for position 0 and a
 * PersonalJoinGroupChatFragment for any other position.
 */
package com.vivo.space.forum.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vivo.space.forum.activity.fragment.PersonalCreateGroupChatFragment
import com.vivo.space.forum.activity.fragment.PersonalJoinGroupChatFragment

class ForumGroupChatPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) PersonalCreateGroupChatFragment() else PersonalJoinGroupChatFragment()
}
