/*
 * Shows one forum zone: a header with background, avatar, counts, keyword labels, member groups
 * and a join button, a tab pager of NewZoneFragment pages, and a floating share-post button.
 * onCreate injects forumId, wires the listeners and asks ZoneDetailViewModel for the zone. The
 * result, delivered through zoneDetailLiveData, reaches onZoneDetailLoaded, which fills the
 * header, recolors it through updateVibeColor and builds the pager. The chosen sort order is kept
 * per forum in a map shared by every instance and persisted to ForumSp, and it is pushed to tab
 * fragments as pages scroll. Share-post status arrives over EventBus and is either inserted into
 * the first tab or parked in pendingSharePostStatus.
 */
package com.vivo.space.forum.zone

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.vivo.playersdk.player.listener.ListenerLogUtils
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.databinding.SpaceForumActivityZoneDetailBinding
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.share.helper.SendPostResultPresenter
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumEmptyHelper
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.ForumZoneListHelper
import com.vivo.space.forum.utils.PostShareHelper
import com.vivo.space.forum.utils.SharePostStatusBean
import com.vivo.space.forum.view.ZoneMemberView
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.anim.TorviRiaUtils
import app.device.NavigationUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.realname.RealNameVerifier
import app.stats.VivoDataReportUtils
import app.ui.DialogUtils
import logging.LogHelper as ValueLogHelper
import account2.LoginHelper
import app.image.ForumImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.PairLogger
import route.RouterHelper
import kotlin.math.abs

/**
 * The generated injector fills forumId from this route's extras in onCreate, before loadZoneDetail
 * reads it.
 */
@Route(path = "/forum/newZone")
class NewZoneDetailActivity : ForumBaseActivity(), StringCallback {
    internal lateinit var binding: SpaceForumActivityZoneDetailBinding

    /**
     * A null or empty value makes loadZoneDetail show the empty state instead of sending a
     * request.
     */
    @JvmField
    @Autowired(name = "forumId")
    var forumId: String? = ""
    /**
     * Set from the loaded zone's name; it stays null before the first load, so an early search
     * passes no page title.
     */
    private var forumName: String? = ""
    private val zoneViewModel: ZoneDetailViewModel by viewModels()

    /**
     * Last zone received from the view model; while it is null, showMemberDialog and
     * notifyTabFragmentOrder do nothing.
     */
    internal var zoneContent: ForumZoneDto.ForumZoneContentBean? = null
    /**
     * Kept in step with the button by updateJoinButton; joinZone sends it with the request.
     */
    private var isJoined = false
    /**
     * Last argument passed to toggleContentDetail; every click passes its opposite.
     */
    private var isMemberExpanded = true
    /**
     * Height of the detail block recorded by the layout listener; until that happens it is 0, and
     * both toggle directions animate from 0 to 0.
     */
    private var memberLayoutHeight = 0
    /**
     * Cached so repeated member clicks reuse one sheet; dropped on a configuration change so the
     * next sheet is built with the current colors.
     */
    private var memberDialog: ZoneMemberBottomSheetDialog? = null
    /**
     * A successful shared post that the first tab could not take yet, waiting to be collected
     * through getPendingSharePostStatus.
     */
    private var pendingSharePostStatus: SharePostStatusBean? = null
    /**
     * Theme primary color until a loaded zone supplies a color string.
     */
    private var vibeColor = TorviRiaUtils.getPrimaryThemeColor()
    /**
     * Replaced in updateVibeColor by a translucent copy of vibeColor.
     */
    private var tintColor =
        ResourceUtils.getColor2(if (SystemInfoUtils.isIqooDeviceByModelName()) LibR.color.color_F7EFDF else LibR.color.color_17415fff)
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Sort type key for the tab lists; resolved in onZoneDetailLoaded, changed by onResult and
     * read lazily by the pager adapter.
     */
    private var selectedZoneOrder: String = ""

    /**
     * Keeps the new order for this page and stores it in the shared map under forumId, using an
     * empty key when forumId is null. It then writes the whole map to ForumSp, so a later visit to
     * the same forum starts from this order.
     */
    override fun onResult(value: String) {
        selectedZoneOrder = value
        userSelectedZoneOrder[forumId.orEmpty()] = value
        ForumSp.getInstance().putUserSelectedZoneOrder(userSelectedZoneOrder)
    }

    /**
     * Derives the page colors from zoneContent and repaints every view that uses them, so the same
     * call serves both a fresh load and a configuration change.
     */
    private fun updateVibeColor() {
        val vibeColorStr = zoneContent?.vibeColor
        ValueLogHelper.debug("setVibeColor color = ", vibeColorStr, TAG)
        // An empty or missing color keeps the previous vibeColor. Only a string that fails to
        // parse picks the fallback, chosen by device model and night mode.
        if (!vibeColorStr.isNullOrEmpty()) {
            vibeColor = try {
                Color.parseColor(vibeColorStr)
            } catch (e: Exception) {
                ForumExtend.logError("parse color err = $e", TAG)
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    if (LibExtendHelper.updateNightMode(resources.configuration)) ResourceUtils.getColor2(LibR.color.color_F1BB30) else ResourceUtils.getColor2(
                        LibR.color.color_EDA528
                    )
                } else {
                    if (LibExtendHelper.updateNightMode(resources.configuration)) ResourceUtils.getColor2(LibR.color.color_546fff) else ResourceUtils.getColor2(
                        LibR.color.color_415fff
                    )
                }
            }
        }
        PairLogger.log(
            vibeColor,
            TorviRiaUtils.getPrimaryThemeColor(),
            "setVibeColor vibeColor = ",
            " ooo = ",
            TAG
        )

        // The alpha is 35 in night mode and 25 otherwise, out of 255. For example, 0xFF112233
        // becomes 0x19112233 in day mode, since 25 is 0x19.
        tintColor =
            ColorUtils.setAlphaComponent(vibeColor, if (LibExtendHelper.updateNightMode(resources.configuration)) 35 else 25)

        binding.tabLayout.tabTextColor = vibeColor
        binding.sharePostLayout.setFillColor(vibeColor)
        binding.sharePostLayout.setShadowColor(vibeColor)
        // Repaints the join button in the new colors without changing its joined state.
        updateJoinButton(isJoined)

        val labels = zoneContent?.keyword ?: emptyList()
        // Cleared first so a repeated call does not duplicate the labels.
        binding.zoneLabelLayout.removeAllViews()
        labels.forEach { label ->
            val labelView = SpaceTextView(this).apply {
                text = label
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, this@NewZoneDetailActivity),
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, this@NewZoneDetailActivity),
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, this@NewZoneDetailActivity),
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, this@NewZoneDetailActivity)
                )
                background = ShapeDrawable(
                    RoundRectShape(FloatArray(8) {
                        ResourceUtils.getDimensionPixelSize(
                            LibR.dimen.dp3,
                            this@NewZoneDetailActivity
                        ).toFloat()
                    }, null, null)
                ).apply {
                    paint.color = tintColor
                }
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(vibeColor)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimensionPixelSize(
                        LibR.dimen.sp10,
                        this@NewZoneDetailActivity
                    ).toFloat()
                )
                applyTextStyle()
                LibExtendHelper.setViewNightMode(0, this)
            }
            binding.zoneLabelLayout.addView(labelView)
        }

        // Night mode uses the white search drawable and the dark avatar border, day mode the black
        // drawable and the light border; both branches pass openSearchResult as the handler.
        if (LibExtendHelper.updateNightMode(resources.configuration)) {
            binding.titleBar.X0(R.drawable.space_forum_zone_search_icon_white) { openSearchResult() }
            binding.titleBar.Q0()?.alpha = 0.9f

            binding.avatarBg.setImageResource(R.drawable.space_forum_avatar_circle_border_dark)

        } else {
            binding.titleBar.X0(R.drawable.space_forum_zone_search_icon_black) { openSearchResult() }
            binding.titleBar.Q0()?.alpha = 1f

            binding.avatarBg.setImageResource(R.drawable.space_forum_avatar_circle_border)

        }
        binding.titleBar.Q0()?.contentDescription = ResourceUtils.getString2(R.string.space_forum_search)
    }

    // Invoked by name through reflection once the user has logged in
    @ReflectionMethod
    private fun joinZone() {
        // The join request is sent only after the real-name check passes, and it carries the
        // isJoined value current at that moment.
        RealNameVerifier.getInstance().checkRealName(
            this,
            { zoneViewModel.joinZone(forumId.orEmpty(), isJoined) },
            -1
        )
    }

    companion object {
        /** The root's window-insets listener (Java) keeps the bottom space above the bars. */
        @JvmStatic
        fun adjustBottomSpace(rootView: ConstraintLayout, activity: NewZoneDetailActivity, insetsCompat: WindowInsetsCompat) =
            activity.adjustBottomSpace(rootView, insetsCompat)

        /** The detail layout's first measure (Java layout listener) records its height. */
        @JvmStatic
        fun setMemberLayoutHeight(activity: NewZoneDetailActivity, height: Int) = activity.setMemberLayoutHeight(height)

        // For the Java dispatchers of the hardware-check and e-warranty parts, which reach
        // these handlers by reference.
        @JvmStatic
        fun onJoinStateChanged(activity: NewZoneDetailActivity, joined: Boolean) = activity.onJoinStateChanged(joined)

        /** The zone detail's expand arrow: opens or closes the detail block. */
        @JvmStatic
        fun onMemberToggleClick(activity: NewZoneDetailActivity) = activity.toggleContentDetail(!activity.isMemberExpanded)

        // The Java click dispatchers reach the page's handlers through these.
        @JvmStatic
        fun getSelectedZoneOrder(activity: NewZoneDetailActivity): String = activity.selectedZoneOrder

        @JvmStatic
        fun getZoneContent(activity: NewZoneDetailActivity): ForumZoneDto.ForumZoneContentBean? = activity.zoneContent

        /** A member group row: opens the member sheet at that group. */
        @JvmStatic
        fun onMemberItemSelected(activity: NewZoneDetailActivity, index: Int): Any {
            // The index is handed on unchanged; the return value carries nothing beyond Unit typed
            // as Any.
            activity.showMemberDialog(index)
            return Unit
        }

        /** The real-name check passed: the join (or leave) request goes out. */
        @JvmStatic
        fun onRealNameVerified(activity: NewZoneDetailActivity) =
            activity.zoneViewModel.joinZone(activity.forumId.orEmpty(), activity.isJoined)

        /** The search icon: opens the search within the zone. */
        @JvmStatic
        fun onSearchIconClick(activity: NewZoneDetailActivity) = activity.openSearchResult()

        /** The join button of the loaded zone. */
        @JvmStatic
        fun onZoneContentClick(activity: NewZoneDetailActivity, content: ForumZoneDto.ForumZoneContentBean) =
            activity.onJoinButtonClick(content)

        /** The load view's retry: loads the zone again. */
        @JvmStatic
        fun reloadZoneDetail(activity: NewZoneDetailActivity) = activity.loadZoneDetail()

        const val DEFAULT_INT = 0
        private const val TAG = "NewZoneDetailActivity"
        /**
         * Per-forum sort order keyed by forumId, read once when the class loads and shared by
         * every instance of the page. An empty preference makes Gson return null, and unparsable
         * JSON throws; both cases end in an empty map.
         */
        private val userSelectedZoneOrder: HashMap<String, String> = try {
            Gson().fromJson(
                ForumSp.getInstance().getString("forumUserSelectedZoneOrder", ""),
                HashMap<String, String>().javaClass
            ) ?: hashMapOf()
        } catch (e: Exception) {
            hashMapOf()
        }
    }

    /**
     * onMessageEvent parks a post here when the first tab fragment is missing, and
     * onSharePostInserted does so when insertion fails; clearing it stops a second insertion.
     */
    fun clearPendingSharePostStatus() {
        pendingSharePostStatus = null
    }

    fun getPendingSharePostStatus(): SharePostStatusBean? = pendingSharePostStatus

    /**
     * Dismisses and drops the member sheet so the next one is rebuilt, then recomputes the colors
     * that depend on night mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DialogUtils.cancelDialog(memberDialog)
        memberDialog = null
        updateVibeColor()
    }

    /**
     * The binding must exist before any listener touches it. The router inject must fill forumId
     * before loadZoneDetail and the common-used update run. The observers are attached before the
     * first load starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivityZoneDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        RouterHelper.getInstance()
        RouterHelper.inject(this)
        // Undone in onDestroy.
        EventBus.getDefault().register(this)
        StatusBarUtils.setImmersionStatusBar2(this, false)
        val statusBarHeight = AppInfoUtils.getStatusBarHeight(this)
        (binding.leftIv.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = statusBarHeight
        }

        // Collapsing the header fades in the title bar; see onAppBarOffsetChanged.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        binding.loadView.setRetryClickListener { loadZoneDetail() }

        ForumExtend.disableTabLongClick(binding.tabLayout)
        ForumExtend.setPagerTouchSlop(binding.pager, 2)
        // Removes any earlier callback before registering a new one; on the first create it is
        // null.
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        // Position from the previous scroll frame, shared across the callback's calls.
        var oldPosition = 0
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Scrolling forward brings the next page into view, scrolling back the current one
                val index = if (position < oldPosition) position else position + 1
                // For example, swiping from page 1 toward page 2 reports position 1, which is not
                // below oldPosition 1, so index 2 gets the order. Swiping back from page 2 reports
                // position 1, which is below 2, so index 1 gets it.
                notifyTabFragmentOrder(index)
                oldPosition = position
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The settled page is checked as well.
                notifyTabFragmentOrder(position)
            }
        }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback!!)

        binding.titleBar.B0 { finish() }
        binding.leftIv.applyTheme()
        binding.leftIv.setOnClickListener { finish() }

        binding.searchIv.setOnClickListener { openSearchResult() }
        // With TalkBack on, the title bar starts hidden and onAppBarOffsetChanged shows it once
        // the header scrolls.
        if (TalkBackUtils.isTalkBackEnabled()) {
            binding.titleBar.visibility = View.GONE
        }
        LibExtendHelper.setViewNightMode(0, binding.joinBtn)
        binding.tabLayout.addOnTabSelectedListener(ZoneDetailTabListener(this))
        updateSharePostIcon(PostShareHelper.getCurrentStatus())
        binding.sharePostLayout.setTouchListener(ZoneFabListener(this))
        binding.sharePostLayout.contentDescription =
            ResourceUtils.getString2(R.string.space_forum_publish) + ResourceUtils.getString2(LibR.string.space_lib_button)
        // When collapsed, the toolbar keeps 56dp below the status bar height.
        binding.collapsingToolbar.minimumHeight =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp56, this) + statusBarHeight

        // onZoneDetailLoaded and onJoinStateChanged run from these observers and from the
        // companion bridges.
        zoneViewModel.zoneDetailLiveData.observe(this) { onZoneDetailLoaded(it) }
        zoneViewModel.joinedLiveData.observe(this) { onJoinStateChanged(it) }

        loadZoneDetail()
        // Runs even when forumId is null or empty.
        ForumZoneListHelper.updateCommonUsedDb(forumId)

        val rootView = binding.rootView
        LogUtils.debug(TAG, "adjustBottomShowSpace")
        // The inset listener is installed only on Android 15 or above and only when the root's
        // params are FrameLayout params. adjustBottomSpace casts to that type without a check.
        if (NavigationUtils.isAndroid15OrAbove()) {
            if (rootView.layoutParams is FrameLayout.LayoutParams) {
                ViewCompat.setOnApplyWindowInsetsListener(
                    rootView,
                    InsetsApplyListener(rootView, this)
                )
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidx.preference.b_2.c(window)
        }
    }

    /**
     * Kind 1 shows the normal share icon and kind 2 the failed icon; any other kind, or null,
     * leaves the current icon.
     */
    private fun updateSharePostIcon(status: SharePostStatusBean?) {
        when (status?.kind) {
            1 -> {
                binding.sharePostLayout.setFabIcon(ResourceUtils.getDrawable3(R.drawable.space_forum_zone_share_post_icon))
            }

            2 -> {
                binding.sharePostLayout.setFabIcon(ResourceUtils.getDrawable3(R.drawable.space_forum_zone_share_post_failed_icon))
            }
        }
    }

    /**
     * Shows LOADING first. With an id, the later result sets SUCCESS or FAILED through
     * onZoneDetailLoaded; without one, the page ends in EMPTY and no request is made.
     */
    private fun loadZoneDetail() {
        binding.loadView.setLoadState(LoadState.LOADING)
        val id = forumId
        if (!id.isNullOrEmpty()) {
            zoneViewModel.getZoneDetail(id)
        } else {
            binding.loadView.setLoadState(LoadState.EMPTY)
        }
    }

    /**
     * The argument is the new state. True turns the arrow from 180 to 0 degrees and shrinks the
     * block from memberLayoutHeight to 0; false does the reverse. Both animations run together for
     * 350 ms on one curve. The field is updated at once, not when the animation ends, so a quick
     * second click starts the opposite animation.
     */
    private fun toggleContentDetail(isMemberExpanded: Boolean) {
        val interpolator = PathInterpolator(0.2f, 0.15f, 0f, 1f)
        val rotateAnimator = if (isMemberExpanded) {
            ObjectAnimator.ofFloat(binding.contentDetailIv, "rotation", 180f, 0f)
        } else {
            ObjectAnimator.ofFloat(binding.contentDetailIv, "rotation", 0f, 180f)
        }
        val heightAnimator = if (isMemberExpanded) {
            ValueAnimator.ofInt(memberLayoutHeight, 0)
        } else {
            ValueAnimator.ofInt(0, memberLayoutHeight)
        }
        heightAnimator.addUpdateListener { animator ->
            val detailLayout = binding.contentDetailLayout
            // Each frame writes the animated height into the existing params and requests a new
            // layout pass.
            detailLayout.layoutParams.height = animator.animatedValue as Int
            detailLayout.requestLayout()
        }
        AnimatorSet().apply {
            duration = 350L
            this.interpolator = interpolator
            playTogether(rotateAnimator, heightAnimator)
            start()
        }
        this.isMemberExpanded = isMemberExpanded
    }

    /**
     * Also records the state, so isJoined matches the button after this call. Joined shows the
     * leave text in vibeColor on the tint fill; not joined shows white text on a solid vibeColor
     * fill. Both use 14dp corners.
     */
    private fun updateJoinButton(isJoined: Boolean) {
        val drawable = GradientDrawable().apply {
            cornerRadii = FloatArray(8) {
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, this@NewZoneDetailActivity).toFloat()
            }
        }
        this@NewZoneDetailActivity.isJoined = isJoined
        if (isJoined) {
            binding.joinBtn.text = ResourceUtils.getString2(R.string.space_forum_zone_unjoin)
            binding.joinBtn.setTextColor(vibeColor)
            drawable.setColor(tintColor)

        } else {
            binding.joinBtn.text = ResourceUtils.getString2(R.string.space_forum_zone_join)
            binding.joinBtn.setTextColor(ResourceUtils.getColor2(LibR.color.white))
            drawable.setColor(vibeColor)
        }
        binding.joinBtn.setBorderDrawable(drawable)
    }

    /**
     * Does nothing until a zone with member groups has loaded. The cached sheet is reused and
     * moved to the given position. The index check guards only the group name sent in the report,
     * which is empty when the index is out of range.
     */
    private fun showMemberDialog(position: Int) {
        val types = zoneContent?.forumTypeUserDtos ?: return
        if (types.isEmpty()) return
        val dialog = memberDialog ?: ZoneMemberBottomSheetDialog(
            this,
            forumId.orEmpty(),
            zoneContent?.name.orEmpty(),
            types,
            vibeColor
        ).also { memberDialog = it }
        dialog.setCurrentPosition(position)
        dialog.show()
        val string = if (ForumExtend.isValidIndex(position, types)) types[position].name.orEmpty() else ""
        VivoDataReportUtils.reportTraceImmediateEvent(
            2,
            "142|006|01|077",
            HashMap<String, String>().apply {
                put("forum_id", forumId.orEmpty())
                put("forum_name", zoneContent?.name.orEmpty())
                put("type", string)
            })
    }

    /**
     * Opens the search result page scoped to this forum; forumName is null before the zone loads.
     */
    private fun openSearchResult() {
        androidx.constraintlayout.core.a_2.a("/forum/searchResult")
            .withString("pageTitle", forumName)
            .withString("resourceId", forumId)
            .withString("resourceType", "3")
            .withString("isImmersiveFlag", "1")
            .navigation()
    }

    /**
     * Reports the click with the button's text as it was before any change, then requires login
     * and calls joinZone by name once the user is logged in.
     */
    private fun onJoinButtonClick(content: ForumZoneDto.ForumZoneContentBean) {
        val params = HashMap<String, String>()
        params["forum_id"] = forumId.orEmpty()
        params["forum_name"] = content.name.orEmpty()
        params["button"] = binding.joinBtn.text.toString()
        VivoDataReportUtils.reportTraceImmediateEvent(2, "142|005|01|077", params)
        LoginHelper.getInstance().checkLoginAndInvoke(this, this, "joinZone")
    }

    /**
     * updateJoinButton sets isJoined, so the toast below follows the new value.
     */
    private fun onJoinStateChanged(joined: Boolean) {
        updateJoinButton(joined)
        if (isJoined) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_join_zone_success_hint))
        } else {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_cancel_join_zone_success_hint))
        }
    }

    /**
     * Maps header collapse to title bar opacity as alpha = 2 * |offset| / totalScrollRange. For
     * example, an offset of -100 with a range of 400 gives 0.5, so the bar is fully shown by half
     * collapse. At 0.5 or more, the status bar call switches to true.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val isTalkBackEnabled = TalkBackUtils.isTalkBackEnabled()
        if (isTalkBackEnabled) {
            if (abs(verticalOffset) > 0) {
                binding.titleBar.visibility = View.VISIBLE
            } else {
                binding.titleBar.visibility = View.GONE
            }
        }
        val alpha = 2f * abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        binding.titleBar.alpha = alpha
        // Overrides the TalkBack branch above: at offset 0 the bar ends INVISIBLE rather than
        // GONE.
        binding.titleBar.visibility = if (alpha <= 0f) View.INVISIBLE else View.VISIBLE
        binding.statusBar.alpha = alpha
        if (alpha >= 0.5f) {
            StatusBarUtils.setImmersionStatusBar2(this, true)
        } else {
            StatusBarUtils.setImmersionStatusBar2(this, false)
        }
        // At both ends, offset 0 and an |offset| of at least the full range, H0 gets false. In
        // between it gets true, and the alpha goes to N0 or G0 depending on Z().
        if (verticalOffset == 0) {
            binding.titleBar.H0(false)
        } else {
            val verticalOffset2 = abs(verticalOffset)
            if (verticalOffset2 >= binding.appBarLayout.totalScrollRange) {
                binding.titleBar.H0(false)
            } else {
                binding.titleBar.H0(true)
                if (binding.titleBar.Z()) {
                    binding.titleBar.N0(alpha)
                } else {
                    binding.titleBar.G0(alpha)
                }
            }
        }
    }

    /**
     * The root's bottom margin becomes the navigation bar space only when the bar reports a bottom
     * inset and NavigationUtils says layout is needed; otherwise it is 0. The share button keeps
     * 40dp from the bottom, plus the gesture height when that layout is not needed. Both params
     * are reassigned so the changes take effect.
     */
    internal fun adjustBottomSpace(rootView: ConstraintLayout, insetsCompat: WindowInsetsCompat) {
        val layoutParams =
            rootView.layoutParams as FrameLayout.LayoutParams
        val insets = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        var isNeedRaise = false
        if (insets.bottom > 0) {
            isNeedRaise = NavigationUtils.isNavigationBarLayoutNeeded(this)
            if (isNeedRaise) {
                layoutParams.bottomMargin = NavigationUtils.getNavigationBarSpace(
                    this
                )
            } else {
                layoutParams.bottomMargin = 0
            }
        } else {
            layoutParams.bottomMargin = 0
        }
        android.support.v4.media.a_2.b(
            StringBuilder("adjustBottomShowSpace bottomMargin = ").append(layoutParams.bottomMargin)
                .append(" isNeedRaise = ").append(isNeedRaise).append(" bottom = "),
            insets.bottom,
            TAG
        )
        // Skipped when the share button does not sit in a ConstraintLayout.
        val layoutParams2 =
            binding.sharePostLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams2 != null) {
            if (NavigationUtils.isNavigationBarLayoutNeeded(this)) {
                layoutParams2.bottomMargin =
                    resources.getDimensionPixelOffset(LibR.dimen.dp40)
            } else {
                layoutParams2.bottomMargin =
                    NavigationUtils.getNavigationBarGestureHeight(
                        this
                    ) + resources.getDimensionPixelOffset(LibR.dimen.dp40)
            }
            binding.sharePostLayout.layoutParams = layoutParams2
        }
        rootView.layoutParams = layoutParams
    }

    /**
     * Called once the detail block is first measured; toggleContentDetail animates to and from
     * this height.
     */
    internal fun setMemberLayoutHeight(height: Int) {
        memberLayoutHeight = height
    }

    /**
     * Null from the view model marks a failed request. Otherwise zoneContent is stored first,
     * because updateVibeColor, showMemberDialog and notifyTabFragmentOrder read it. SUCCESS is set
     * only at the very end.
     */
    private fun onZoneDetailLoaded(data: ForumZoneDto.ForumZoneContentBean?) {
        if (data == null) {
            binding.loadView.setLoadState(LoadState.FAILED)
            return
        }
        zoneContent = data
        if (!data.backgroundImage.isNullOrEmpty()) {
            ForumImageLoader.getInstance().displayImage(
                this,
                data.backgroundImage,
                binding.zoneBg,
                ForumGlideOption.OPTION.FORUM_OPTIONS_PINGPAI_NO_CON
            )
        } else {
            binding.zoneBg.setImageResource(R.drawable.space_forum_header_placeholder)
        }
        if (!data.iconApp.isNullOrEmpty()) {
            ForumImageLoader.getInstance().displayImage(
                this,
                data.iconApp,
                binding.avatar,
                ForumGlideOption.OPTION.FORUM_OPTIONS_USER_IMAGE
            )
        } else {
            binding.avatar.setImageResource(LibR.drawable.space_lib_image_common_holder_image_second)
        }
        forumName = data.name
        binding.zoneName.text = data.name
        // Spaces in the name are replaced by the personal-space flag string, and the result is
        // passed to E0.
        val personalFlag = data.name?.replace(
            " ",
            ResourceUtils.getString2(R.string.space_forum_personal_space_flag)
        )
        binding.titleBar.E0(
            personalFlag ?: ""
        )
        // Each count is formatted by formatCountWan and filled into its label template.
        ListenerLogUtils.setFormattedText(
            arrayOf(
                ForumCommonUtils.formatCountWan(data.interactions.toDouble())
            ), 1, ResourceUtils.getString2(R.string.space_forum_zone_interactions), binding.zoneInteractions
        )
        ListenerLogUtils.setFormattedText(
            arrayOf(
                ForumCommonUtils.formatCountWan(data.threads.toDouble())
            ), 1, ResourceUtils.getString2(R.string.space_forum_zone_threads), binding.zoneThreads
        )
        binding.contentDetail.text = data.introduction
        // setOnClickListener replaces the previous handler, so repeated loads do not stack clicks.
        binding.contentDetailTitle.setOnClickListener { toggleContentDetail(!isMemberExpanded) }
        binding.contentDetailIv.setOnClickListener { toggleContentDetail(!isMemberExpanded) }

        updateJoinButton(data.joined)
        binding.joinBtn.setOnClickListener { onJoinButtonClick(data) }
        // With neither keywords nor an introduction, the detail block, its arrow and its title are
        // hidden. Otherwise the block's height is recorded after layout for the toggle animation.
        if (data.keyword.isNullOrEmpty() && data.introduction.isNullOrEmpty()) {
            binding.contentDetailLayout.visibility = View.GONE
            binding.contentDetailIv.visibility = View.GONE
            binding.contentDetailTitle.visibility = View.GONE
        } else {
            binding.contentDetailLayout.viewTreeObserver.addOnGlobalLayoutListener(
                HeightMeasureLayoutListener(this, binding.contentDetailLayout)
            )
        }
        val memberLayout = binding.zoneMemberLayout
        val memberUserDtos = data.forumTypeUserDtos
        // Cleared first so a reload does not duplicate member views.
        memberLayout.removeAllViews()
        if (!memberUserDtos.isNullOrEmpty()) {
            memberLayout.visibility = View.VISIBLE
            for ((index, dto) in memberUserDtos.withIndex()) {
                // The header shows at most three members
                if (index >= 3) {
                    break
                }
                val memberView = ZoneMemberView(memberLayout.context, null)
                memberView.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                memberView.bindUsers(dto)
                memberLayout.addView(memberView)
                // Each view opens the sheet at its own group index, from 0 to 2.
                memberView.setOnClickListener { showMemberDialog(index) }
            }
        } else {
            memberLayout.visibility = View.GONE
        }

        // A tap elsewhere on the row opens the first group.
        binding.zoneMemberLayout.setOnClickListener { showMemberDialog(0) }
        // Runs after zoneContent is set and before the adapter is built, so the pages get the
        // zone's color instead of the theme default.
        updateVibeColor()

        val tabs = data.tabs
        if (!tabs.isNullOrEmpty()) {

            // The lambda reads selectedZoneOrder when each fragment is created, not now, so pages
            // built later get the order resolved below or the one set by onResult.
            binding.pager.adapter = PagerAdapter(
                this,
                forumId.orEmpty(),
                forumName ?: "",
                tabs,
                data.forumBanners ?: emptyList(),
                vibeColor,
                data.forumPoolSorts ?: emptyList()
            ) { selectedZoneOrder }
            val tabListener = TabLayoutMediator.TabConfigurator { tab, position ->
                bindTabTitle(tabs, tab, position)
            }
            // Each tab's title comes from its typeName through bindTabTitle.
            TabLayoutMediator(binding.tabLayout, binding.pager, tabListener).attach()
        }
        // Examples: a saved "b" with sorts [a, b] keeps "b"; a saved "c" with [a, b] falls back to
        // "a"; nothing saved with null sorts gives ""; a saved value with null sorts is kept
        // unchecked.
        val sortTypeList = data.forumPoolSorts
        val savedOrder = if (!forumId.isNullOrEmpty()) userSelectedZoneOrder[forumId] else ""
        // Keep the saved order only while it is still offered, else fall back to the first sort type
        val resolvedOrder = when {
            savedOrder.isNullOrEmpty() -> ""
            sortTypeList == null -> savedOrder
            sortTypeList.any { it.type == savedOrder } -> savedOrder
            else -> ""
        }.ifEmpty {
            sortTypeList?.firstOrNull()?.type ?: ""
        }
        selectedZoneOrder = resolvedOrder
        binding.loadView.setLoadState(LoadState.SUCCESS)
    }

    /**
     * FragmentStateAdapter tags fragments "f" plus the item id, which here is the position. So
     * this finds the page's fragment if it exists and pushes the order only when it differs.
     * Out-of-range indexes, such as position + 1 past the last page, are ignored.
     */
    private fun notifyTabFragmentOrder(index: Int) {
        zoneContent?.tabs?.let { tabList ->
            if (!ForumExtend.isValidIndex(index, tabList)) return
            val fragment = supportFragmentManager.findFragmentByTag("f$index") as? NewZoneFragment
            if (fragment != null && selectedZoneOrder != fragment.getSortOrder()) {
                fragment.applySortOrder(selectedZoneOrder)
            }
        }
    }

    /**
     * The boolean argument is passed as true for every tab.
     */
    private fun bindTabTitle(tabs: List<ForumZoneDto.Tab>, tab: VTabLayoutInternal.Tab, position: Int) {
        binding.tabLayout.setTabText(tab, tabs[position].typeName, true)
    }

    /**
     * Releases in reverse of onCreate: the sheet, then the pager callback, then the EventBus
     * registration, all before the base teardown.
     */
    override fun onDestroy() {
        DialogUtils.cancelDialog(memberDialog)
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread. It records the shared status, updates the icon and shows the
     * result. For a success (kind 1), it clears the shared status. If the post is present and the
     * pager has pages and fragments, it jumps to the first tab without animation and inserts the
     * post there; when that fragment is not found, the status waits in pendingSharePostStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(statusBean: SharePostStatusBean) {
        PostShareHelper.setCurrentStatus(statusBean)
        updateSharePostIcon(statusBean)
        SendPostResultPresenter.show(
            this,
            binding.sharePostLayout,
            statusBean,
            2,
            binding.rootLayout
        )
        if (statusBean.kind == 1) {
            PostShareHelper.setCurrentStatus(null)
            statusBean.post?.let {
                if ((binding.pager.adapter?.itemCount ?: 0) > 0) {
                    if (supportFragmentManager.fragments.size > 0) {
                        binding.pager.setCurrentItem(0, false)
                        val fragment =
                            supportFragmentManager.findFragmentByTag("f0") as? NewZoneFragment
                        if (fragment != null) {
                            fragment.insertSharedPost(statusBean) { success ->
                                onSharePostInserted(statusBean, success)
                            }
                        } else {
                            pendingSharePostStatus = statusBean
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed insert keeps the status pending; a successful one clears it.
     */
    private fun onSharePostInserted(statusBean: SharePostStatusBean, success: Boolean) {
        pendingSharePostStatus =
            if (success) null
            else {
                LogUtils.debug(TAG, "onMessageEvent send post success insert failed")
                statusBean
            }
    }

    /**
     * Any ForumEmptyHelper event restores the normal share icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(cancelSharePostStatusBean: ForumEmptyHelper) {
        binding.sharePostLayout.setFabIcon(ResourceUtils.getDrawable3(R.drawable.space_forum_zone_share_post_icon))
    }

    /**
     * Builds one NewZoneFragment per tab, passing the forum, tab, banners, color, sort types and
     * current order as arguments; itemCount follows the tab list size.
     */
    class PagerAdapter(
        activity: NewZoneDetailActivity,
        private var forumId: String,
        private var forumName: String,
        private var tabs: List<ForumZoneDto.Tab>,
        private var banners: List<ForumZoneDto.ForumBanner>,
        private val vibeColor: Int,
        private val sortTypes: List<ForumZoneDto.ForumSortType>,
        private val orderListener: () -> String
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            val tab = tabs[position]
            val forumTabId = tab.id ?: ""
            val forumTabName = tab.typeName ?: ""
            // Every tab receives the full banner list, copied for each fragment.
            val tabBanner = banners.toMutableList()
            // Read at creation time, so a page carries the order chosen when it was first built;
            // later changes reach it through notifyTabFragmentOrder.
            val order = orderListener()
            return NewZoneFragment().apply {
                arguments = Bundle().apply {
                    putString("forumId", forumId)
                    putString("forumName", forumName)
                    putString("forumTabId", forumTabId)
                    putString("forumTabName", forumTabName)
                    putInt("forumTabPos", position)
                    putParcelableArrayList(
                        "forumTabBannerList",
                        ArrayList(tabBanner)
                    )
                    putInt("vibe_color", vibeColor)
                    putParcelableArrayList(
                        "sort_type_list",
                        ArrayList(sortTypes)
                    )
                    putString("order", order)
                }
            }
        }

    }
}
