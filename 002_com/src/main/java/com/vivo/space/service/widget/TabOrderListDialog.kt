/*
 * Builds a bottom sheet that lists orders in tabs, one for each entry of the order category string
 * array, with a ViewPager2 page per tab. MyPagerAdapter makes each page an OrderTabFragmnet,
 * passing its position as a "type" string and handing it the shared tab layout. TabLayoutMediator
 * titles each tab from the same array. The content and sheet backgrounds both follow night mode,
 * using a dark or a light grey, and the navigation bar is set to white.
 */
package com.vivo.space.service.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.anim.SpaceBottomSheetDialog
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.utils.CtsSkinStyleUtil
import app.dimen.ResourceUtils

/**
 * A null activity throws at the !! before the sheet dialog is constructed.
 */
class TabOrderListDialog(activity: CustomServiceActivity?) :
    SpaceBottomSheetDialog(activity!!) {
    private var tabLayout: SpaceVTabLayout
    private lateinit var mTabTitles: Array<String>


    init {
        LogUtils.d("TabOrderListDialog", "init")
        val view = LayoutInflater.from(activity).inflate(R.layout.space_service_tab_order_dialog, null)
        setContentView(view)
        val content = view.findViewById<RelativeLayout>(R.id.content)!!
        tabLayout = view.findViewById(R.id.tabLayout)
        val viewPager2 = view.findViewById<ViewPager2>(R.id.viewPager)!!

        // -1 is MATCH_PARENT, so the pager fills its parent's height.
        viewPager2.layoutParams.height = -1
        if (LibExtendHelper.updateNightMode(activity!!.resources.configuration)) {
            content.setBackgroundColor(ResourceUtils.getColor2(color.color_181818))
        } else {
            content.setBackgroundColor(ResourceUtils.getColor2(color.color_f8f8f8))
        }
        // The adapter's item count and the mediator's titles both come from this array, so each
        // tab position indexes within it.
        mTabTitles =
            activity.resources.getStringArray(R.array.space_service_ctservice_order_category2)
        viewPager2.adapter = MyPagerAdapter(activity, mTabTitles, tabLayout)
        tabLayout.F3(ResourceUtils.getColor2(color.transparent))

        tabLayout.L3(CtsSkinStyleUtil.getTitleColor(activity))
        // The mediator creates one tab per adapter item and titles it with the array entry at the
        // same position.
        TabLayoutMediator(
            tabLayout, viewPager2
        ) { tab: VTabLayoutInternal.Tab, position: Int ->
            tabLayout.B3(
                tab,
                mTabTitles[position],
                true
            )
        }.attach()
        setSheetTitle(ResourceUtils.getString2(R.string.space_service_consult_select_order_title))
        getBehavior().setSizeMode(2)
        setCanceledOnTouchOutside(true)
        buildContent()
        val window = getWindow()
        if (window != null) {
            window.navigationBarColor = ResourceUtils.getColor2(color.white)
        }
        // Uses the same night-mode test as the content background, so the sheet and the content
        // share the dark or light grey.
        if (LibExtendHelper.updateNightMode(activity.resources.configuration)) {
            setSheetBackgroundColor(ResourceUtils.getColor2(color.color_181818))
        } else {
            setSheetBackgroundColor(ResourceUtils.getColor2(color.color_f8f8f8))
        }
    }

    class MyPagerAdapter(
        activity: CustomServiceActivity,
        private val titles: Array<String>,
        tabLayout: SpaceVTabLayout
    ) : FragmentStateAdapter(
        activity
    ) {
        /**
         * Kept so each created page fragment can be handed the dialog's tab layout.
         */
        private val tabLayout: SpaceVTabLayout

        init {
            this.tabLayout = tabLayout
        }

        override fun getItemCount(): Int {
            return titles.size
        }

        override fun createFragment(position: Int): Fragment {
            // The page position becomes the fragment's "type" argument; for example, the third tab
            // gets "2".
            val type = position.toString()
            val fragment = OrderTabFragmnet()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            fragment.setTabLayout(tabLayout)
            return fragment
        }
    }


    companion object {
        /** Titles one tab of the order pager from the category array, as the pager's mediator does. */
        @JvmStatic
        fun bindTabTitle(dialog: TabOrderListDialog, tab: VTabLayoutInternal.Tab, position: Int) {
            // A position past the end of mTabTitles throws an index exception.
            dialog.tabLayout.B3(tab, dialog.mTabTitles[position], true)
        }
    }
}
