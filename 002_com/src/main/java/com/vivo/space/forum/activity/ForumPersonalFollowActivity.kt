/*
 * Hosts a two-page ViewPager2, with a follow list at index 0 and a recommend list at index 1,
 * bound to a tab layout. onCreate must inject the routed extras before it reads hasFollow, which
 * picks the opening page, and before the recommend page reads userPoolId. dispatchTouchEvent sees
 * every gesture before the views do and turns pager swiping off when a drag is more vertical than
 * horizontal. Each page change reports the selected tab's name.
 */
package com.vivo.space.forum.activity

import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.branotro.activity.ClickDispatchListener
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.PersonalFollowFragment
import com.vivo.space.forum.activity.fragment.PersonalRecommendFragment
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.PersonalFollowTabLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.lib.widget.torviria.SpaceVToolbar
import app.dimen.ResourceUtils
import route.RouterHelper
import app.stats.VivoDataReportUtils
import kotlin.math.abs

@Route(path = "/forum/myFollowPage")
open class ForumPersonalFollowActivity : ForumBaseActivity() {

    companion object {
        /**
         * Page index of the follow list. The recommend list is this plus one, and the adapter
         * tells its two pages apart only by comparing against this value.
         */
        const val DEFAULT_INDEX = 0
    }

    private val viewPager by lazy {
        findViewById<ViewPager2>(R.id.space_lib_vtablayout_viewpager2)
    }
    private val tabLayout by lazy {
        findViewById<PersonalFollowTabLayout>(R.id.space_forum_follow_detail_tablayout)
    }

    /**
     * Stays true when the extra is missing, so the follow page opens unless the caller passes
     * false.
     */
    @JvmField
    @Autowired(name = "hasFollow")
    var hasFollow = true

    @JvmField
    @Autowired(name = "userPoolId")
    var userPoolId: String? = ""

    // 触摸事件的坐标
    private var touchStartX = 0
    /**
     * Where the current gesture went down, in whole pixels; both are reset to 0 on ACTION_UP.
     */
    private var touchStartY = 0

    private var pagerAdapter: FragmentStateAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.getInstance()
        RouterHelper.inject(this)
        setContentView(R.layout.space_forum_activity_forum_my_follow)
        ForumExtend.setStatusBarOverlay(this, true)

        // 设置标题栏
        findViewById<SpaceVToolbar>(R.id.simple_title_bar).run {
            B0(ClickDispatchListener(this@ForumPersonalFollowActivity, 1))
            setTitleDividerVisible(false)
        }

        pagerAdapter = FollowPagerAdapter(this, tabLayout.getTabLayout())
        viewPager.run {
            adapter = pagerAdapter
        }
        tabLayout.bindViewPager(viewPager)

        // 没有关注时默认显示推荐页
        if (!hasFollow) {
            // Jumps straight to index 1 without animation, and the tab is then selected to match.
            viewPager.setCurrentItem(DEFAULT_INDEX + 1, false)
            tabLayout.selectDefaultTab()
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Any position other than 0 is reported with the recommend tab's name.
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "217|000|55|077",
                    hashMapOf(
                        "tab_name" to ResourceUtils.getString2(if (position == 0) R.string.space_forum_follow_user_hint else R.string.space_forum_my_recommend_hint)
                    )
                )
            }
        })

        replaceSystemWindowInsets(findViewById(R.id.root_layout))

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 如果是上下滚动的事件，不触发左右ViewPager切换
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x.toInt()
                touchStartY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at (100, 100) and a move to (110, 140) gives 10 < 40, so swiping
                // stays off until ACTION_UP, even if later moves turn horizontal. Equal distances
                // leave swiping on.
                if (abs(ev.x.toInt() - touchStartX) < abs(ev.y.toInt() - touchStartY)) {
                    viewPager.isUserInputEnabled = false
                }
            }
            MotionEvent.ACTION_UP -> {
                touchStartX = 0
                touchStartY = 0
                viewPager.isUserInputEnabled = true
            }
        }
        // The event is always passed on, so the views still receive it; only the pager's own
        // swiping is switched.
        return super.dispatchTouchEvent(ev)
    }

    private inner class FollowPagerAdapter(
        activity: ForumPersonalFollowActivity,
        private val tabLayout: SpaceVTabLayout
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == DEFAULT_INDEX) {
                PersonalFollowFragment().apply {
                    setTabLayout(tabLayout)
                }
            } else {
                // Read when the page is created, not when the adapter is made; a null id becomes
                // an empty string.
                val poolId = userPoolId.orEmpty()
                PersonalRecommendFragment().apply {
                    val bundle = Bundle()
                    bundle.putString(
                        "ARG_USER_POOL_ID",
                        poolId
                    )
                    this.arguments = bundle
                    this.tabLayout = this@FollowPagerAdapter.tabLayout
                }
            }
        }
    }

}
