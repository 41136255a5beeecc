/*
 * Shows a card's identity rights in a bottom sheet, with one tab and one web page per right and an
 * optional action button below. onCreate reads the card, start index, source and device flags from
 * the arguments and inflates the binding. onCreateDialog then styles the sheet around that
 * binding, and onResume fills the views once through dealView. After that, TabSelectedListener
 * keeps currentIndex in step with the selected tab and reruns the typeface, report and button
 * steps, all of which read currentIndex and rights. An exposure is reported for each tab shown,
 * and a click report comes before each link jump.
 */
package com.vivo.space.branotro.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import app.componentutil.ServiceJumpHelper
import app.display.FontSizeUtil
import app.dimen.ResourceUtils
import app.selnemex.BranotroReporter
import app.screen.ScreenSizeUtil
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.component.branotro.CardIdentifierDto
import com.vivo.space.component.branotro.CardIdentifierRight
import com.vivo.space.branotro.databinding.SpaceBranotroIdentityPrivilegeBottomSheetDialogBinding
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVBottomSheetDialogFragment
import app.anim.SpaceBottomSheetDialog
import textstyle.TextWeightManager
import route.RouterHelper

class IdentityPrivilegeBottomSheetDialog : SpaceVBottomSheetDialogFragment() {

    /**
     * Card passed in ARG_DATA; dealView and onResume do nothing with the views while it is null.
     */
    private var cardData: CardIdentifierDto? = null
    /**
     * Only the non-null entries of the card's rights list, so every index used by the tabs, pager,
     * button and reports refers to this filtered list; it is null when the card or its list is
     * null.
     */
    private var rights: List<CardIdentifierRight>? = null
    /**
     * Index of the selected right. It starts from ARG_INDEX and is updated by TabSelectedListener
     * before the steps that read it.
     */
    private var currentIndex = 0
    /**
     * Set after the first dealView so later onResume calls do not rebuild the tabs and adapter.
     */
    private var viewInitialized = false
    private var binding: SpaceBranotroIdentityPrivilegeBottomSheetDialogBinding? = null
    /**
     * Starts empty, but whenever arguments exist it is replaced by the ARG_SOURCE value, which is
     * null when that key is absent.
     */
    private var source: String? = ""
    private var isLocal = true
    private var isPad = false
    /**
     * A single instance is kept so dealView can remove it before adding it, which leaves at most
     * one registration.
     */
    private val tabSelectedListener = TabSelectedListener()

    /**
     * Missing arguments fall back to index 0, isLocal true and isPad false. The content is built
     * here because onCreateDialog runs after onCreate and reads binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "onCreate")
        arguments?.let {
            cardData = it.getParcelable(ARG_DATA)
            currentIndex = it.getInt(ARG_INDEX, 0)
            source = it.getString(ARG_SOURCE)
            isLocal = it.getBoolean(ARG_IS_LOCAL, true)
            isPad = it.getBoolean(ARG_IS_PAD, false)
            cardData?.let { data ->
                rights = data.cardIdentifierRights?.filterNotNull()
            }
        }
        context?.let { ctx ->
            binding = SpaceBranotroIdentityPrivilegeBottomSheetDialogBinding.inflate(LayoutInflater.from(ctx))
            setContentView(binding!!.root)
            setTitle(ResourceUtils.getString2(com.vivo.space.branotro.R.string.space_branotro_card_rights_dialog_title))
            enableCanceledOnTouchOutside(true)
            setBehaviorState(2)
            // Layout errors in this block are logged and swallowed, leaving the layout's own
            // padding and margins.
            try {
                context?.let { ctx ->
                    binding?.let { binding ->
                        val l = binding.buttonLayout
                        val lp10 = binding.button.layoutParams
                        val layoutParams = lp10 as? ViewGroup.MarginLayoutParams
                        val pagerLp = binding.privilegeViewPager.layoutParams as? ViewGroup.MarginLayoutParams
                        // Screen type 1 gets 12dp button padding and top margin, 48dp side margins
                        // and a 70dp pager bottom margin; other types get 16, 71 and 78dp.
                        // dealButton later sets the pager bottom margin again, to 0 or 70dp
                        // depending on the button.
                        if (ScreenSizeUtil.getScreenType(ctx) == 1) {
                            l.setPadding(
                                0, 0, 0,
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp12, ctx)
                            )
                            layoutParams?.topMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp12, ctx)
                            layoutParams?.leftMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp48, ctx)
                            layoutParams?.rightMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp48, ctx)
                            pagerLp?.bottomMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp70, ctx)
                        } else {
                            l.setPadding(
                                0, 0, 0,
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp16, ctx)
                            )
                            layoutParams?.topMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp16, ctx)
                            layoutParams?.leftMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp71, ctx)
                            layoutParams?.rightMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp71, ctx)
                            pagerLp?.bottomMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.dp78, ctx)
                        }
                    }
                }
            } catch (e: Exception) {
                com.google.android.exoplayer2.k1_2.c("initView error: ", e.message ?: "", TAG)
            }
        }
    }

    companion object {
        private const val TAG = "IdentityPrivilegeBottomSheetDialog"

        const val ARG_DATA = "arg_data"
        const val ARG_INDEX = "arg_index"
        const val ARG_SOURCE = "arg_source"
        const val ARG_IS_LOCAL = "arg_is_local"
        const val ARG_IS_PAD = "arg_is_pad"
    }

    /**
     * Does nothing when the right has no linkType. Otherwise it reports a click for the current
     * tab and then passes the type, login flag and url to ServiceJumpHelper.
     */
    private fun openLink(bean: CardIdentifierRight, position: Int, context: Context) {
        bean.linkType?.let { linkType ->
            val type = linkType.toInt()
            val linkUrl = bean.linkUrl
            LogUtils.d(
                TAG,
                "dealButton setOnClickListener = $position type = $type   bean.linkUrl = $linkUrl"
            )
            reportData(true)

            val jumpHelper = ServiceJumpHelper(context)
            // needLogin is true only for a non-empty url containing needLogin=1, such as one
            // ending in ?needLogin=1. An empty or null url gives false.
            val needLogin = if (TextUtils.isEmpty(linkUrl)) {
                false
            } else {
                linkUrl?.contains("needLogin=1") == true
            }
            jumpHelper.jumpTo(context, type, needLogin, linkUrl)
        }
    }

    /**
     * Reports the right at currentIndex with its name, the card's labels, source, isLocal and a
     * device type of 2 for pad or 1 otherwise. The click form also passes the right's button text.
     * Nothing is sent when rights is null or currentIndex is at or past its end.
     */
    private fun reportData(isClick: Boolean) {
        LogUtils.d(TAG, "dealReportData isClick = $isClick")
        val cardIdentifierRights = rights
        cardIdentifierRights?.let { rights ->
            if (currentIndex < rights.size) {
                val rightsData = rights[currentIndex]
                val tabName: String = rightsData?.rightsName ?: ""
                val memberLabel = cardData?.memberLabel
                val modelLabel = cardData?.modelLabel
                val tagContent = androidx.concurrent.futures.a_2.b(memberLabel, "_", modelLabel)
                val deviceType = if (isPad) "2" else "1"
                val button = rights[currentIndex]?.linkText ?: ""
                if (isClick) {
                    BranotroReporter.getInstance().cardIconExposeReport(
                        tabName,
                        tagContent,
                        source,
                        isLocal,
                        deviceType,
                        button
                    )
                } else {
                    BranotroReporter.getInstance().cardIconExposeReport(
                        tabName,
                        tagContent,
                        source,
                        isLocal,
                        deviceType
                    )
                }
            }
        }
    }

    /**
     * Styles the dialog built by the parent: a night or white sheet background, a 56dp title bar,
     * and a 20dp top and 0 bottom margin on the content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): SpaceBottomSheetDialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        val ctx = bottomSheetDialog.context
        val bgColor = if (LibExtendHelper.isContextNightMode(ctx)) {
            R.color.color_282828
        } else {
            R.color.white
        }
        bottomSheetDialog.setSheetBackgroundColor(bgColor)

        // binding is non-null here only because onCreate runs before onCreateDialog; if it were
        // null, the pager would not be given to the sheet behavior.
        binding?.let { binding ->
            val behavior = bottomSheetDialog.behavior
            behavior.setNestedScrollingChild(binding.privilegeViewPager)
        }

        val titleView = bottomSheetDialog.findViewById<View>(
            com.torviria.widget.sheet.R.id.sheet_dialog_title_container
        )
        val titleColor = if (androidx.collection.e_2.c(ctx)) {
            R.color.color_282828
        } else {
            R.color.white
        }
        titleView?.setBackgroundColor(ContextCompat.getColor(ctx, titleColor))
        val textLayoutParams = titleView?.layoutParams
        textLayoutParams?.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp56, ctx)
        // The params are reassigned, not only mutated, so the view picks up the new height.
        titleView?.layoutParams = textLayoutParams

        // The content is the binding's root, which the sheet holds below its title.
        val contentView = binding?.root
        val contentViewGroup = contentView?.layoutParams as? ViewGroup.MarginLayoutParams
        contentViewGroup?.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp20, ctx)
        contentViewGroup?.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp0, ctx)
        contentView?.layoutParams = contentViewGroup
        return bottomSheetDialog
    }

    /**
     * Builds the views on the first resume that has a card. If cardData is null the flag stays
     * false, and every later resume tries again.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume isViewInitialized = $viewInitialized")
        if (!viewInitialized) {
            if (cardData != null) {
                dealView()
                viewInitialized = true
            }
        }
    }

    /**
     * Sets the member badge and model label. Then, only when rights is non-empty and a context
     * exists, it sets up the tabs, pager and button for currentIndex.
     */
    private fun dealView() {
        LogUtils.d(TAG, "dealView")
        binding?.let { binding ->
            cardData?.let { data ->
                if (TextUtils.isEmpty(data.memberLabel)) {
                    binding.identityMember.visibility = View.GONE
                } else {
                    if (TextUtils.equals(
                            ResourceUtils.getString2(com.vivo.space.branotro.R.string.space_branotro_identity_membership),
                            data.memberLabel
                        )
                    ) {
                        binding.identityMember.visibility = View.VISIBLE
                        binding.identityMember.background = ResourceUtils.getDrawable3(
                            com.vivo.space.branotro.R.drawable.space_branotro_dimon_member
                        )
                        binding.identityMember.setTextColor(ResourceUtils.getColor2(R.color.color_7E71BD))
                    } else if (TextUtils.equals(
                            ResourceUtils.getString2(com.vivo.space.branotro.R.string.space_branotro_identity_gold_membership),
                            data.memberLabel
                        )
                    ) {
                        binding.identityMember.visibility = View.VISIBLE
                        binding.identityMember.background = ResourceUtils.getDrawable3(
                            com.vivo.space.branotro.R.drawable.space_branotro_gold_member
                        )
                        binding.identityMember.setTextColor(ResourceUtils.getColor2(R.color.color_E69C2E))
                    } else {
                        binding.identityMember.visibility = View.GONE
                    }
                }
                if (TextUtils.isEmpty(data.modelLabel)) {
                    binding.identityModel.visibility = View.GONE
                } else {
                    binding.identityModel.visibility = View.VISIBLE
                    binding.identityModel.text = data.modelLabel
                }

                if (!ArouterLogger.isListEmpty(rights)) {
                    val tabLayout = binding.privilegeTabLayout
                    val viewPager = binding.privilegeViewPager
                    // The listener is removed first and added only at the end, so selecting
                    // currentIndex below does not run it. The button, typeface and exposure steps
                    // it would run are called directly instead.
                    tabLayout.removeOnTabSelectedListener(tabSelectedListener)
                    val pagerAdapter = PrivilegeWebPagerAdapter()
                    viewPager.adapter = pagerAdapter
                    tabLayout.setupWithViewPager(viewPager)
                    context?.let { ctx ->
                        tabLayout.L3(
                            ContextCompat.getColor(
                                ctx,
                                R.color.color_4089ff
                            )
                        )
                        // The tab and the pager are both moved to currentIndex, and the pager
                        // moves without animation.
                        tabLayout.P3(currentIndex, true)
                        viewPager.setCurrentItem(currentIndex, false)
                        tabLayout.setBackgroundResource(
                            if (androidx.collection.e_2.c(ctx)) {
                                R.color.color_282828
                            } else {
                                R.color.white
                            }
                        )
                        viewPager.setBackgroundResource(
                            if (LibExtendHelper.isContextNightMode(ctx)) {
                                R.color.color_282828
                            } else {
                                R.color.white
                            }
                        )
                        dealButton(currentIndex)
                        tabLayout.setTabPaddingEnd(
                            ctx.resources.getDimensionPixelOffset(R.dimen.dp3)
                        )
                        tabLayout.addOnTabSelectedListener(tabSelectedListener)
                        setTabLayoutTypeFace()
                        reportData(false)
                    }
                }
            }
        }
    }

    /**
     * Shows the button only when the right at position has non-empty linkText. It then sets the
     * pager bottom margin to 70dp with the button bar shown, or to 0 with the bar hidden. It
     * returns early on an empty list or a position at or past its end.
     */
    private fun dealButton(position: Int) {
        LogUtils.d(TAG, "dealButton position = $position ")
        if (ArouterLogger.isListEmpty(rights) || position >= rights!!.size) return
        context?.let { ctx ->
            val bean = rights!![position]
            binding?.let { binding ->
                val button = binding.button
                // The button is hidden first so a tab without link text does not keep the previous
                // tab's button. The click listener is replaced on each call and captures this
                // position.
                button.visibility = View.GONE
                if (bean != null && !TextUtils.isEmpty(bean.linkText)) {
                    button.visibility = View.VISIBLE
                    button.setText(bean.linkText)
                    button.setOnClickListener {
                        openLink(bean, position, ctx)
                    }
                }
                val viewPagerLayoutParams =
                    binding.privilegeViewPager.layoutParams as? ViewGroup.MarginLayoutParams
                if (button.visibility == View.GONE) {
                    viewPagerLayoutParams?.bottomMargin =
                        ResourceUtils.getDimensionPixelSize(R.dimen.dp0, ctx)
                    binding.buttonLayout.visibility = View.GONE
                } else {
                    viewPagerLayoutParams?.bottomMargin =
                        ResourceUtils.getDimensionPixelSize(R.dimen.dp70, ctx)
                    binding.buttonLayout.visibility = View.VISIBLE
                }
                binding.privilegeViewPager.layoutParams = viewPagerLayoutParams
            }
        }
    }

    /**
     * Gives each tab's text view a 15sp size, set in pixels, and a Han Yi typeface of weight 600
     * for currentIndex and 500 for the rest. It must therefore run after currentIndex changes.
     */
    private fun setTabLayoutTypeFace() {
        LogUtils.d(TAG, "setTabLayoutTypeFace currentIndex = $currentIndex")
        context?.let { ctx ->
            binding?.let { binding ->
                val tabLayout = binding.privilegeTabLayout
                // The tab count is taken from the children of the layout's first child. Missing
                // tabs or text views are skipped.
                val tabLayoutChild = tabLayout.getChildAt(0) as? ViewGroup
                if (tabLayoutChild != null && tabLayoutChild.childCount > 0) {
                    val count = tabLayoutChild.childCount
                    for (i in 0 until count) {
                        val tab = tabLayout.getTabAt(i)
                        tab?.view?.findViewById<android.widget.TextView>(android.R.id.text1)?.let { textView ->
                            FontSizeUtil.restrictViewFontSize(
                                textView,
                                3
                            )
                            textView.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                ctx.resources.getDimensionPixelSize(
                                    R.dimen.sp15
                                ).toFloat()
                            )
                            if (i == currentIndex) {
                                TextWeightManager.setHanYiTypeface(
                                    ctx,
                                    textView,
                                    ctx.resources.getString(R.string.space_lib_text_font_weight_600)
                                )
                            } else {
                                TextWeightManager.setHanYiTypeface(
                                    ctx,
                                    textView,
                                    ctx.resources.getString(R.string.space_lib_text_font_weight_500)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tab selection drives all later updates, and unselect and reselect only log. currentIndex is
     * set first because setTabLayoutTypeFace, reportData and the button's click report all read
     * it.
     */
    private inner class TabSelectedListener :
        VTabLayoutInternal.BaseOnTabSelectedListener {
        override fun onTabSelected(tab: VTabLayoutInternal.Tab?) {
            tab?.let {
                // Selecting the third tab sets currentIndex to 2, gives that tab weight 600,
                // reports its exposure and shows its button.
                val position = tab.position
                currentIndex = position
                setTabLayoutTypeFace()
                reportData(false)
                LogUtils.d(TAG, "onTabSelected position = $position")
                dealButton(position)
            }
        }

        override fun onTabUnselected(tab: VTabLayoutInternal.Tab?) {
            LogUtils.d(TAG, "onTabUnselected")
        }

        override fun onTabReselected(tab: VTabLayoutInternal.Tab?) {
            LogUtils.d(TAG, "onTabReselected")
        }
    }

    /**
     * Pages for the rights list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
     * page's fragment is resumed, and fragments out of range are removed with their state saved.
     */
    private inner class PrivilegeWebPagerAdapter : FragmentStatePagerAdapter(
        childFragmentManager,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * Builds a web fragment through the router for the right's description link, which is null
         * when the right has none. The scroll bar is hidden, and a dark color is passed under
         * night_background.
         */
        override fun getItem(position: Int): Fragment {
            val url = rights?.get(position)?.rightsDescLink
            LogUtils.d(TAG, "PrivilegeWebPagerAdapter getItem position=$position url=$url")
            return RouterHelper.build("/app/branotro_web_fragment")
                .withString("branotro_web_url", url)
                .withBoolean("scroll_bar_hide", true)
                .withInt(
                    "night_background",
                    R.color.color_282828
                ).navigation() as Fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Tab title text; it is empty when the right or its name is null.
            return rights?.get(position)?.rightsName ?: ""
        }

        override fun getCount(): Int {
            // Returns 0 when rights is null, which leaves the pager empty.
            return rights?.size ?: 0
        }
    }
}
