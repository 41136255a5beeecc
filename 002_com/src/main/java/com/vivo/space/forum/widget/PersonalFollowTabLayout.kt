/*
 * Wraps a tab strip for the two follow lists and ties it to a ViewPager2. The init block inflates
 * the layout into this view and styles the strip. bindViewPager must then be called with the
 * pager: it adds a listener that moves the pager when a tab is selected, and it attaches a
 * TabLayoutMediator that labels each tab from tabTitles by position. selectDefaultTab selects the
 * tab at index 1.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.forum.R
import com.vivo.space.lib.R.color
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import app.dimen.ResourceUtils

/**
 * 个人主页-关注页tab
 */
class PersonalFollowTabLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context!!, attrs, defStyleAttr
) {
    private var tabLayout: SpaceVTabLayout
    /**
     * Assigned only in bindViewPager, before the tab listener that reads it is added.
     */
    private lateinit var viewPager: ViewPager2
    /**
     * Resolved on first use in configureTab; it holds only two titles, so a pager with more than
     * two pages would make tabTitles[position] throw.
     */
    private val tabTitles by lazy {
        listOf(
            ResourceUtils.getString2(R.string.space_forum_follow_list_follow),
            ResourceUtils.getString2(R.string.space_forum_follow_list_following)
        )
    }

    init {
        tabLayout = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_follow_tablayout, this, true)
            .findViewById(R.id.follow_vtab_layout)
        tabLayout.tabMode = 1
        tabLayout.applyBrandColorConfig()
        tabLayout.setBackgroundColorResId(color.transparent)
    }

    fun getTabLayout(): SpaceVTabLayout {
        return tabLayout
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun selectDefaultTab() {
        // Index 1 is the second title in tabTitles; getTabAt returns null if the mediator has not
        // yet created that tab.
        tabLayout.selectTab(tabLayout.getTabAt(1), false)
    }

    /**
     * Each call adds another selection listener and attaches another mediator, so it is meant to
     * be called once per pager.
     */
    fun bindViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        tabLayout.addOnTabSelectedListener(object :
            VTabLayoutInternal.BaseOnTabSelectedListener {
            override fun onTabSelected(tab: VTabLayoutInternal.Tab?) {
                tab?.let {
                    this@PersonalFollowTabLayout.viewPager.currentItem = it.position
                }
            }

            override fun onTabUnselected(tab: VTabLayoutInternal.Tab?) {
            }

            override fun onTabReselected(tab: VTabLayoutInternal.Tab?) {
            }
        })
        val tabLayoutMediator = TabLayoutMediator(tabLayout, this.viewPager,
            object : TabLayoutMediator.TabConfigurator {
                override fun configureTab(tab: VTabLayoutInternal.Tab, position: Int) {
                        tabLayout.setTabText(tab, tabTitles[position], false)
                }
            })
        tabLayoutMediator.attach()
    }
}
