/*
 * Shows a zone's member groups in a bottom sheet, with one tabbed page per group and at most three
 * pages. The init block builds a ZoneMemberListFragment for each group and passes it the group,
 * colour and forum id and name as arguments. A TabLayoutMediator then links the tabs to the
 * ViewPager2. Callers set the starting page with setCurrentPosition before show(). show() moves
 * the pager to that page and refreshes it before displaying the sheet.
 */
package com.vivo.space.forum.zone

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.torviria.widget.tabs.VTabLayout
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.vivo.space.forum.databinding.SpaceForumZoneMemberDialogLayoutBinding
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R
import app.anim.SpaceBottomSheetDialog
import kotlin.math.min

internal class ZoneMemberBottomSheetDialog(
    private val activity: NewZoneDetailActivity,
    private val forumId: String,
    private val forumName: String,
    private val members: List<ForumZoneDto.ForumTypeUserDto>,
    private val vibeColor: Int
) : SpaceBottomSheetDialog(activity) {

    private var binding =
        SpaceForumZoneMemberDialogLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * The page to open on the next show(), 0 by default; it keeps its last value between shows.
     */
    private var currentPosition = 0

    /**
     * Kept so show() can reach the same fragment instances the pager displays.
     */
    private var pagerAdapter: PagerAdapter? = null

    /**
     * Returns fragments that were built in advance, so each page receives the arguments set in
     * init.
     */
    class PagerAdapter(
        activity: NewZoneDetailActivity,
        val fragments: ArrayList<ZoneMemberListFragment>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int) = fragments[position]
    }

    override fun show() {
        binding.apply {
            viewPager.setCurrentItem(currentPosition, false)
            pagerAdapter?.let {
                val fragments = it.fragments
                // Reads the pager's actual current item rather than currentPosition, and checks it
                // against the fragment list before refreshing.
                val pos = viewPager.currentItem
                if (ForumExtend.isValidIndex(pos, fragments)) {
                    fragments[pos].refreshList()
                }
            }
        }
        super.show()
    }

    init {
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setContentView(binding.root)
        val memberSize = members.size
        val tabLayout = binding.tabLayout
        val canScrollTabLayout: Boolean
        // A single group uses its name as the sheet title and hides the tab strip. An empty list
        // skips this branch, so members[0] is never read.
        if (memberSize == 1) {
            setSheetTitle(members[0].name)
            tabLayout.visibility = View.GONE
            canScrollTabLayout = members.any { (it.name?.length ?: 0) > 6 }
        } else {
            setSheetTitle("")
            tabLayout.visibility = View.VISIBLE
            tabLayout.setBackgroundColorResId(R.color.transparent)
            // Scrolls once there are more than three groups or any name is longer than six
            // characters. For example, four groups scroll even with short names, while two groups
            // named "Admins" (six characters) stay fixed.
            canScrollTabLayout = members.size > 3 || members.any { (it.name?.length ?: 0) > 6 }
        }
        // 最多展示三个分组页面
        val fragments = ArrayList(
            members.subList(0, min(members.size, 3)).map {
                ZoneMemberListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(DATA, it)
                        putInt(VIBE_COLOR, vibeColor)
                        putString(FORUM_ID, forumId)
                        putString(FORUM_NAME, forumName)
                    }
                }
            }
        )
        val adapter = PagerAdapter(activity, fragments).also { pagerAdapter = it }
        binding.viewPager.adapter = adapter
        tabLayout.setTabMode(if (canScrollTabLayout) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED)

        // In fixed mode the tab text is aligned to the start and cut with an ellipsis at the end
        // instead of scrolling.
        TabLayoutMediator(tabLayout, binding.viewPager) { tab, position ->
            tabLayout.setTabText(tab, members[position].name, true)
            if (!canScrollTabLayout) {
                VTabLayout.tabText(tab)?.apply {
                    gravity = Gravity.START
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }.attach()
        tabLayout.tabTextColor = vibeColor

        behavior.setSizeMode(2)
        buildContent()
    }

    /**
     * These key strings must equal the ones ZoneMemberListFragment reads back in onCreate.
     */
    companion object {
        private const val DATA = "data"

        private const val VIBE_COLOR = "vibeColor"

        private const val FORUM_ID = "forumId"

        private const val FORUM_NAME = "forumName"
    }

    /**
     * Takes effect only on the next call to show(); the index is not checked here.
     */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }
}
