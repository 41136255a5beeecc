/*
 * Shows a post before it is published, as ViewPager2 pages under a tab strip, with a button to
 * submit it. onCreate first fills the routed fields from the intent. It then builds FmAdapter from
 * a title array picked by isVideo, links tabs to pages through SpaceTabLayoutMediator and
 * setTabTitle, and picks the button colours and the submit label. submitPost passes type,
 * previewBean, shareSource and enableInsertList to PostShareHelper, sets RESULT_OK and closes the
 * screen. Video players that pages attach are kept in a list and released in onDestroy, and the
 * PlayerHost and live-photo flags are plain fields that their getters read back.
 */
package com.vivo.space.forum.share.activity

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.fenlalin.callcheck.CallCheckClickHandler
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityPostPreviewBinding
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.share.fragment.ForumPostListPreviewSingleFragment
import com.vivo.space.forum.share.fragment.ForumPostListPreviewStaggerFragment
import com.vivo.space.forum.share.fragment.ForumPostPreviewDetailFragment
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPostDetailShowLivePhotoController
import com.vivo.space.forum.utils.PostShareHelper
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.videoplayer.VideoPlayer
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import app.anim.TorviRiaUtils
import app.anim.SpaceTabLayoutMediator
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import route.RouterHelper
import forum.delegate.PostDetailSubBannerDelegate.PlayerHost

@Route(path = "/forum/forumPostPreview")
class ForumPostPreviewActivity : ForumBaseActivity(), PlayerHost,
    ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener {

    @Autowired(name = "previewDraftBean")
    @JvmField
    var previewBean: IPreviewRequestBean? = null

    @Autowired(name = "isVideo")
    @JvmField
    var isVideo = false

    @Autowired(name = "enableInsertList")
    @JvmField
    var enableInsertList = false

    /**
     * The tracking code reports 1 as "text" and 2 as "moment". Any other value gives an empty
     * content_type unless isVideo is set.
     */
    @Autowired(name = "type")
    @JvmField
    var type = 1

    /**
     * Assigned in onCreate. refreshLayout, setTabTitle and submitPost all read it, so none of them
     * may run before onCreate has inflated the layout.
     */
    lateinit var binding: SpaceForumActivityPostPreviewBinding
    private var adapter: FmAdapter? = null

    /**
     * Hides the top banner image when LibExtendHelper.updateNightMode returns true for the current
     * configuration, and shows it otherwise. It runs from onCreate and again on every
     * configuration change, so the banner follows the current result.
     */
    private fun refreshLayout() {
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.topBg.visibility = View.GONE
        } else {
            binding.topBg.visibility = View.VISIBLE
        }

        binding.tabLayout.applyBrandColorConfig()
    }

    /**
     * Builds the preview pages from the title list. Its size is the page count, and which fragment
     * sits at each position depends on whether there are exactly two titles.
     */
    class FmAdapter(
        activity: ForumPostPreviewActivity,
        private val type: Int,
        private val requestBean: IPreviewRequestBean?,
        private val titles: List<String>,
        private val leftDivider: SpaceVDivider,
        private val rightDivider: SpaceVDivider
    ) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return titles.size
        }

        /**
         * Two titles give a single-column list that makes its own request (needRequest true), then
         * a staggered page. Any other count gives a detail page, a single-column list that does
         * not request (needRequest false), then a staggered page. Positions past the named cases
         * fall back to a staggered page, and every page gets the same two dividers.
         */
        override fun createFragment(position: Int): Fragment {
            var fragment: Fragment
            if (titles.size == 2) {
                when (position) {
                    0 -> {
                        fragment = ForumPostListPreviewSingleFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("needRequest", true)
                                putInt("type", type)
                                putParcelable("dynamicRequestBean", requestBean)
                            }
                        }
                        fragment.setDividers(leftDivider, rightDivider)
                    }

                    1 -> {
                        fragment = ForumPostListPreviewStaggerFragment().apply {
                            arguments = Bundle()
                        }
                        fragment.setDividers(leftDivider, rightDivider)
                    }

                    else -> {
                        fragment = ForumPostListPreviewStaggerFragment().apply {
                            arguments = Bundle()
                        }
                        fragment.setDividers(leftDivider, rightDivider)
                    }
                }
            } else {
                when (position) {
                    0 -> {
                        fragment = ForumPostPreviewDetailFragment().apply {
                            arguments = Bundle().apply {
                                putInt("type", type)
                                putParcelable("dynamicRequestBean", requestBean)
                            }
                        }
                        fragment.setDividers(leftDivider, rightDivider)
                    }

                    1 -> {
                        fragment = ForumPostListPreviewSingleFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("needRequest", false)
                                putInt("type", type)
                                putParcelable("dynamicRequestBean", requestBean)
                            }
                        }
                        fragment.setDividers(leftDivider, rightDivider)
                    }

                    2 -> {
                        fragment = ForumPostListPreviewStaggerFragment().apply {
                            arguments = Bundle()
                        }
                        fragment.setDividers(leftDivider, rightDivider)
                    }

                    else -> {
                        fragment = ForumPostListPreviewStaggerFragment().apply {
                            arguments = Bundle()
                        }
                        fragment.setDividers(leftDivider, rightDivider)
                    }
                }
            }
            return fragment
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside titles.
         */
        fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshLayout()
    }

    private var scrollEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the adapter is built below, because isVideo, type and previewBean
        // choose the titles and the page arguments.
        RouterHelper.inject(this)
        binding = SpaceForumActivityPostPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.simpleTitleBar.B0(CallCheckClickHandler(this, 3))
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // The status background view is sized to the status bar height reported by AppInfoUtils.
        val layoutParams = binding.statusBackground.layoutParams
        layoutParams?.apply {
            height = AppInfoUtils.getStatusBarHeight(this@ForumPostPreviewActivity)
        }
        binding.statusBackground.layoutParams = layoutParams

        val fontLevel = FontSizeUtil.getSysFontLevel()
        // Below API 34 with system font level 3, the tab strip is fixed at dp28. Every other case
        // uses the toolbar height from TorviRiaUtils.
        if (Build.VERSION.SDK_INT < 34 && fontLevel == 3) {
            val v = binding.tabLayout.layoutParams
            v?.apply {
                height = resources.getDimensionPixelOffset(LibR.dimen.dp28)
            }
        } else {
            val v = binding.tabLayout.layoutParams
            v?.apply {
                height = TorviRiaUtils.getToolbarHeight(this@ForumPostPreviewActivity)
            }
        }

        // Video posts use the title array without a detail entry. Which FmAdapter page layout
        // applies follows from the size of the chosen array.
        if (isVideo) {
            adapter = FmAdapter(
                this,
                type,
                previewBean,
                resources.getStringArray(R.array.space_forum_preview_tablayout_info_no_detail)
                    .toList(),
                binding.postLine,
                binding.bottomLine
            )
        } else {
            adapter = FmAdapter(
                this,
                type,
                previewBean,
                resources.getStringArray(R.array.space_forum_preview_tablayout_info).toList(),
                binding.postLine,
                binding.bottomLine
            )
        }

        binding.tabLayout.s1(0)
        binding.tabLayout.t1(1)
        binding.tabLayout.F3(LibR.color.transparent)
        binding.tabLayout.O3()
        binding.tabLayout.E3(1)
        // With a limit of 3, every page of an adapter with up to four pages stays created, so
        // switching tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = adapter
        // Each tab's text comes from setTabTitle, which reads the adapter assigned just above.
        SpaceTabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            setTabTitle(
                this,
                tab,
                position
            )
        }.attach()
        var option = DownloadOption()
        option.setClipStyle(DownsampleStrategy.AT_MOST)
        NetImageLoader.displayWithCallback(
            this@ForumPostPreviewActivity,
            "https://static.example/banner/post_preview_top.png",
            binding.topBg,
            option
        )

        // The button's two colours depend on the same updateNightMode check and on
        // SystemInfoUtils.isIqooDeviceByModelName, which gives four combinations.
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                binding.goModify.O(getResources().getColor(LibR.color.color_F1BB30))
                binding.goModify.A(getResources().getColor(LibR.color.color_F7EFDF))
            } else {
                binding.goModify.O(getResources().getColor(LibR.color.color_546fff))
                binding.goModify.A(getResources().getColor(LibR.color.color_ebefff))
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                binding.goModify.O(getResources().getColor(LibR.color.color_F0B419))
                binding.goModify.A(getResources().getColor(LibR.color.color_F7EFDF))
            } else {
                binding.goModify.O(getResources().getColor(LibR.color.color_415fff))
                binding.goModify.A(getResources().getColor(LibR.color.color_ecefff))
            }

        }
        binding.goModify.setOnClickListener(SwitchClickListener(this, 0))
        binding.surePost.setOnClickListener { submitPost(this) }
        // A secretPostTime above zero shows the schedule label. Null or 0L falls to the plain post
        // label.
        if (previewBean?.secretPostTime != null && (previewBean?.secretPostTime ?: 0L) > 0L) {
            binding.surePost.N(ResourceUtils.getString2(R.string.space_forum_check_status_schedule))
        } else {
            binding.surePost.N(ResourceUtils.getString2(R.string.space_forum_go_sure_post))
        }
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        refreshLayout()

        replaceSystemWindowInsets(binding.root)

        // The int extra is stored as its string and defaults to 6. submitPost turns it back with
        // toInt, which parses because the value always comes from an Int here or from the "6"
        // initialiser.
        shareSource = SafeIntent(intent).getIntExtra(
            "shareSourceType",
            6
        ).toString()
    }

    /**
     * The PlayerHost foreground state is kept in scrollEnabled, which starts true and is what
     * isForeground returns.
     */
    override fun setForeground(silent: Boolean) {
        scrollEnabled = silent
    }

    override fun isForeground(): Boolean {
        return scrollEnabled
    }

    /**
     * Players that pages register through attachPlayer. Each one is released in onDestroy.
     */
    private val videoPlayers = arrayListOf<VideoPlayer>()
    private var keyboardVisible = true
    /**
     * Returns keyboardVisible, the flag that setLivePhotoSilent writes. It starts true.
     */
    override fun isLivePhotoSilent(): Boolean {
        return keyboardVisible
    }

    /**
     * Null players are ignored, and a player already in the list is not added twice, so onDestroy
     * releases each one only once.
     */
    override fun attachPlayer(player: VideoPlayer?) {
        if (player == null) return
        if (videoPlayers.contains(player)) {
            LogUtils.verbose(TAG, " registerVideoPlayer: has contained ")
        } else {
            videoPlayers.add(player)
            LogUtils.verbose(TAG, " registerVideoPlayer: add new one size:" + videoPlayers.size)
        }
    }

    override fun onDestroy() {
        for (player in videoPlayers) {
            player.release()
        }
        super.onDestroy()
    }

    private var shareSource = "6"

    /**
     * tab_name is the fragment's index in supportFragmentManager.fragments, or "-1" if the
     * fragment is not there. content_type is "video" whenever isVideo is set, otherwise "text" for
     * type 1, "moment" for type 2 and empty for anything else. For example, isVideo false with
     * type 2 gives "moment".
     */
    fun trackTabSelect(fragment: Fragment) {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "266|001|55|077",
            hashMapOf(
                "tab_name" to supportFragmentManager.fragments.indexOf(fragment)
                    .toString(),
                "content_type" to if (isVideo) "video" else if (type == 1) "text" else if (type == 2) "moment" else ""
            )
        )
    }

    companion object {

        const val DEFAULT_VALUE = 0
        private const val TAG = "ForumPostPreviewActivity"

        @JvmStatic
        fun setTabTitle(activity: ForumPostPreviewActivity, tab: VTabLayoutInternal.n_2, position: Int) {
            activity.binding.tabLayout.B3(
                tab,
                activity.adapter?.getPageTitle(position).toString(),
                false
            )
        }

        /** The post button (also ForumMultiActionClickListener's type 2). */
        @JvmStatic
        fun onPreviewViewClick(activity: ForumPostPreviewActivity) = submitPost(activity)

        @JvmStatic
        fun submitPost(activity: ForumPostPreviewActivity) {
            if (AppInfoUtils.isDemo()) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_demo_mode_hint))
            } else {
                // shareSource.toInt() turns the string back into the source number read in
                // onCreate, for example 6 when the extra was absent.
                PostShareHelper.startPost(activity.type, activity.previewBean, activity.shareSource.toInt(), activity.enableInsertList)
                activity.setResult(Activity.RESULT_OK)
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "266|002|01|077",
                    hashMapOf(
                        "button" to activity.binding.surePost.r().text.toString(),
                        "content_type" to if (activity.isVideo) "video" else if (activity.type == 1) "text" else if (activity.type == 2) "moment" else ""
                    )
                )
                activity.finish()
            }
        }
    }

    /**
     * Stored in keyboardVisible, the field that isLivePhotoSilent returns.
     */
    override fun setLivePhotoSilent(isSilent: Boolean) {
        keyboardVisible = isSilent
    }

    /** The preview's live photos play by themselves; its switch is not offered here. */
    private var livePhotoAutoPlay = true

    override fun isAutoPlay(): Boolean = livePhotoAutoPlay

    override fun setAutoPlay(autoPlay: Boolean) {
        livePhotoAutoPlay = autoPlay
    }
}
