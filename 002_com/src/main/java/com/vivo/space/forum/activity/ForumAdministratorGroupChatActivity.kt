/*
 * Hosts a two-tab pager of group chats, one tab for chats the user manages and one for chats they
 * joined. It also shows an add-group icon in the title bar when the view model allows creating
 * groups. onCreate injects route parameters, inflates the layout, sets up the bars and the pager,
 * and links the tab layout to the pager through TabLayoutMediator. It then observes createHasMore.
 * The companion helpers take the activity as an argument and reach its private tabTitles and
 * updateAddGroupIcon.
 */
package com.vivo.space.forum.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import app.dimen.ResourceUtils
import app.device.StatusBarUtils
import app.util.AppUtils
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityAdministratorGroupChatBinding
import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel
import com.vivo.space.fenlalin.main.FenlaLinNavClickListener
import com.vivo.space.lib.utils.LibExtendHelper
import route.RouterHelper

@Route(path = "/forum/administratorGroupChat")
open class ForumAdministratorGroupChatActivity : ForumBaseActivity() {

    private lateinit var binding:SpaceForumActivityAdministratorGroupChatBinding

    /**
     * Resolved when the activity is constructed. setupTab indexes this list by tab position, so
     * any position past 1 would throw.
     */
    private val tabTitles = listOf(
        ResourceUtils.getString2(R.string.space_forum_person_mine_management_group_chat),
        ResourceUtils.getString2(R.string.space_forum_person_mine_join_group_chat)
    )

    private var pagerAdapter: ForumGroupChatPagerAdapter?=null

    private val viewModel:ForumGroupChatViewModel by viewModels()

    /**
     * Marked final, so subclasses of this open class cannot replace the setup order.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so that route parameters are set before any later step.
        RouterHelper.inject(this)

        binding = SpaceForumActivityAdministratorGroupChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        AppUtils.fitNavigationBarMode(this)
        binding.simpleTitleBar.setNavigationClickListener(FenlaLinNavClickListener(this, 1))
        pagerAdapter = ForumGroupChatPagerAdapter(this@ForumAdministratorGroupChatActivity)

        binding.pager.setAdapter(pagerAdapter)
        //set tab layout
        TabLayoutMediator(
            binding.mineGroupTabLayout,
            binding.pager,
            GroupChatTabUpdateListener(this)
        ).attach()

        // The observer is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        viewModel.createHasMore.observe(this) { ForumAdminGroupChatCallback(this).invoke(it) }
    }

    /**
     * createHasMore（可建群）为 true 时展示加群按钮
     */
    private fun updateAddGroupIcon(createHasNext:Boolean){
        // A false value does nothing, so an icon that was already shown stays.
        if(createHasNext){
            // The night-mode drawable is picked when the context is in night mode.
            val addGroupIconId = if (LibExtendHelper.isContextNightMode(this)) {
                R.drawable.space_forum_person_add_group_chat_icon_night
            }else R.drawable.space_forum_person_add_group_chat_icon
            binding.simpleTitleBar.setRightFirstIcon(getDrawable(addGroupIconId), ForumMultiTypeClickListener(this, 0))
        }
    }

    companion object {
        /** 根据不同位置设置不同的文本 */
        @JvmStatic
        fun setupTab(activity: ForumAdministratorGroupChatActivity, tab: VTabLayoutInternal.Tab, position: Int) {
            tab.setText(activity.tabTitles[position])
        }

        @JvmStatic
        fun onGroupChatStateChanged(activity: ForumAdministratorGroupChatActivity, canCreate: Boolean?): Any {
            // A null value is treated as false.
            activity.updateAddGroupIcon(canCreate == true)
            // Returns Unit typed as Any to match the callback's return type.
            return Unit
        }
    }
}
