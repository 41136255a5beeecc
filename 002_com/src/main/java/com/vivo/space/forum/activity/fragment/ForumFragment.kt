package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.component.BaseFragment
import com.vivo.space.component.share.component.ui.MultiTargetClickListener
import com.vivo.space.forum.activity.ForumResultCallback
import com.vivo.space.forum.entity.ForumMainTabBean
import com.vivo.space.forum.entity.ForumMainTabDataBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumMainTabViewModel
import com.vivo.space.forum.widget.EventListener2
import com.vivo.space.forum.widget.ListScrollToTopListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.web.WebFragment
import account2.LoginHelper
import account3.AccountInfo2
import app.dimen.ResourceUtils
import route.RouterHelper
import kotlin.math.abs

/**
 * The forum tab of the main screen: the server's forum tabs (feeds, follow, zones, web pages) as
 * pages of a pager under a top tab bar with the user's avatar. The pages draw below the bar,
 * padding their content by [getForumTopPadding], and report their scrolling through
 * [updateBlurOnScroll], which fades the bar's background in as content moves under it.
 */
class ForumFragment : BaseFragment() {

    companion object {
        private const val TAG = "ForumFragment"

        // Sources whose value is a scroll distance (feeds list, zone app bar offset); the other
        // sources report a state, where any non-zero value covers the bar.
        private const val SOURCE_FEEDS_SCROLL = 2
        private const val SOURCE_ZONE_SCROLL = 5

        /** The signed-in user's avatar, asked for when the page is created. */
        @JvmStatic
        fun loadAvatarImage(fragment: ForumFragment, info: AccountInfo2?) {
            val avatar = fragment.avatarView ?: return
            val url = info?.smallAvatar
            if (!fragment.isAdded || url.isNullOrEmpty()) return
            Glide.with(fragment).load(url).circleCrop().into(avatar)
        }

        /** A retry of the tab list after it failed to load. */
        @JvmStatic
        fun refreshPage(fragment: ForumFragment) {
            fragment.tabViewModel.fetchTabList()
        }

        @JvmStatic
        fun setTabTitle(fragment: ForumFragment, tab: VTabLayoutInternal.Tab, position: Int) {
            fragment.tabs.getOrNull(position)?.let { tab.setText(it.tabName) }
        }
    }

    private val tabViewModel: ForumMainTabViewModel by viewModels()

    private val tabs = ArrayList<ForumMainTabDataBean>()
    private var viewPager: ViewPager2? = null
    private var topBar: FrameLayout? = null
    private var tabLayout: SpaceVTabLayout? = null
    private var avatarView: ImageView? = null
    private var mediator: TabLayoutMediator? = null

    /** The web tabs' addresses by tab position, loaded once each web page has its views. */
    private val pendingWebUrls = HashMap<Int, String>()

    /** True while the main screen shows the forum tab; feeds report exposure only then. */
    var isForumSelected: Boolean = false
        private set

    private val webPageLoader = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is WebFragment) {
                val position = f.arguments?.getInt("tabPosition", -1) ?: -1
                pendingWebUrls.remove(position)?.let { f.loadUrl(it) }
            }
        }
    }

    fun getViewPager(): ViewPager2? = viewPager

    fun getForumTopPadding(): Int = ForumExtend.calcTopInset(BaseApplication.getInstance())

    /**
     * A page reports how far its content moved under the bar (source 2: feeds list, 5: zone app
     * bar offset) or a state change (the other sources); only the page shown sets the bar.
     */
    fun updateBlurOnScroll(value: Int, source: Int) {
        val bar = topBar ?: return
        val fraction = if (source == SOURCE_FEEDS_SCROLL || source == SOURCE_ZONE_SCROLL) {
            (abs(value).toFloat() / getForumTopPadding().coerceAtLeast(1)).coerceIn(0f, 1f)
        } else if (value != 0) {
            1f
        } else {
            0f
        }
        bar.background?.mutate()?.alpha = (fraction * 255).toInt()
    }

    /** The follow page tells how many users it follows; a recreated page gets the new count. */
    fun updateFollowTabState(position: Int, followCount: Int) {
        if (position in tabs.indices) {
            tabs[position].followingsCount = followCount
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.registerFragmentLifecycleCallbacks(webPageLoader, false)
        setCallback(ForumFragmentCallback(this))
        LoginHelper.getInstance().registerForumListener(ForumResultCallback(this))
        tabViewModel.getTabLiveData().observe(this) { bean -> showTabs(bean) }
        tabViewModel.getLoadStateLiveData().observe(this) { success ->
            if (!success) {
                LogUtils.error(TAG, "forum tab list load failed")
            }
        }
        tabViewModel.fetchTabList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val pager = ViewPager2(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adapter = TabPagerAdapter()
        }
        root.addView(pager)
        val tabBarHeight = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp36, context)
        val bar = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getForumTopPadding())
            setBackgroundColor(
                ResourceUtils.getColor2(if (ViewUtils.isNightMode(context)) LibR.color.color_1e1e1e else LibR.color.white)
            )
            background.alpha = 0
        }
        val tabStrip = SpaceVTabLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabBarHeight, Gravity.BOTTOM).apply {
                marginStart = tabBarHeight
            }
        }
        // Picking the shown tab again sends its page back to the top.
        tabStrip.addOnTabSelectedListener(object : VTabLayoutInternal.BaseOnTabSelectedListener {
            override fun onTabSelected(tab: VTabLayoutInternal.Tab?) {
            }

            override fun onTabUnselected(tab: VTabLayoutInternal.Tab?) {
            }

            override fun onTabReselected(tab: VTabLayoutInternal.Tab?) {
                // FragmentStateAdapter tags its pages "f" plus the item id, which is the position.
                when (val page = childFragmentManager.findFragmentByTag("f${tab?.getPosition()}")) {
                    is ListScrollToTopListener -> if (page.isCurrentTab()) page.listScrollToTop()
                    is EventListener2 -> page.onEvent()
                }
            }
        })
        bar.addView(tabStrip)
        val avatar = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(tabBarHeight, tabBarHeight, Gravity.BOTTOM or Gravity.START)
            setPadding(tabBarHeight / 6, tabBarHeight / 6, tabBarHeight / 6, tabBarHeight / 6)
            // The avatar opens the user's own personal page.
            setOnClickListener { RouterHelper.build("/forum/newpersonal").navigation(context) }
        }
        bar.addView(avatar)
        // A tap on the bar while no tab could be loaded tries again.
        bar.setOnClickListener { if (tabs.isEmpty()) MultiTargetClickListener(this@ForumFragment, 3).onClick(it) }
        root.addView(bar)
        viewPager = pager
        topBar = bar
        tabLayout = tabStrip
        avatarView = avatar
        tabViewModel.getTabLiveData().value?.let { showTabs(it) }
        return root
    }

    override fun onResume() {
        super.onResume()
        isForumSelected = !isHidden
        // A first load that failed is tried again when the user comes back to the forum.
        if (tabs.isEmpty()) {
            tabViewModel.fetchTabList()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isForumSelected = !hidden
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        viewPager = null
        topBar = null
        tabLayout = null
        avatarView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(webPageLoader)
        super.onDestroy()
    }

    private fun showTabs(bean: ForumMainTabBean?) {
        val list = bean?.data
        if (list.isNullOrEmpty() || list == tabs) {
            return
        }
        tabs.clear()
        tabs.addAll(list)
        val pager = viewPager ?: return
        val strip = tabLayout ?: return
        mediator?.detach()
        strip.removeAllTabs()
        pager.adapter?.notifyDataSetChanged()
        mediator = TabLayoutMediator(strip, pager, ForumWebTabCallback(this)).also { it.attach() }
        val defaultIndex = tabs.indexOfFirst { it.defaultShow }
        if (defaultIndex >= 0) {
            pager.setCurrentItem(defaultIndex, false)
        }
    }

    private inner class TabPagerAdapter : FragmentStateAdapter(this@ForumFragment) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            val tab = tabs[position]
            val args = Bundle().apply {
                putString("storeId", tab.storeId)
                putString("tabId", tab.id)
                putString("tabName", tab.tabName)
                putInt("tabPosition", position)
                putBoolean("firstShowLoading", true)
                putBoolean("IS_DEFAULT_TAB", tab.defaultShow)
            }
            val fragment: Fragment = when (tab.type) {
                ForumMainTabBean.FOLLOW_PAGE -> {
                    args.putInt("followCount", tab.followingsCount)
                    FollowFragment()
                }
                ForumMainTabBean.VIVO_ZONE -> ZoneFragment()
                ForumMainTabBean.H5_PAGE -> {
                    args.putBoolean("isEnableImmerStatusBar", false)
                    pendingWebUrls[position] = tab.linkUrl
                    WebFragment()
                }
                ForumMainTabBean.SINGLE_FEEDS -> if (tab.supportSwitch == ForumMainTabBean.SUPPORT_SWITCH_TYPE_TRUE) {
                    args.putBoolean("isMulti", false)
                    args.putBoolean("supportSwitch", true)
                    MultiFeedsFragment()
                } else {
                    SingleColumnFragment()
                }
                ForumMainTabBean.DOUBLE_FEEDS -> if (tab.supportSwitch == ForumMainTabBean.SUPPORT_SWITCH_TYPE_TRUE) {
                    args.putBoolean("isMulti", true)
                    args.putBoolean("supportSwitch", true)
                    MultiFeedsFragment()
                } else {
                    DoubleColumnsFragment()
                }
                // City, activity and other tabs are store feeds shown in the default style.
                else -> {
                    args.putBoolean("isMulti", true)
                    args.putBoolean("supportSwitch", tab.supportSwitch == ForumMainTabBean.SUPPORT_SWITCH_TYPE_TRUE)
                    MultiFeedsFragment()
                }
            }
            fragment.arguments = args
            return fragment
        }
    }
}
