/*
 * Shows a forum campaign list by swapping CampaignListFragment instances in one container, each
 * tagged with the string form of an integer type. onCreate inflates the layout, adds the sort icon
 * and loads the first fragment. Foldable devices load it at once, while other devices wait for the
 * privacy dialog's onNegative callback. The companion's toggleMenuPopup builds the sort popup on
 * the first tap of that icon and shows or dismisses it on later taps. selectType records the
 * chosen type, tints the icon as active and calls switchFragment only when the type changed.
 */
package com.vivo.space.forum.campaign

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import app.anim.TorviRiaUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.report.ForumReporter
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils
import com.torviria.widget.popup.DropDownListItem
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumCallbackAdapter
import com.vivo.space.forum.activity.ForumMultiActionClickListener
import com.vivo.space.forum.databinding.SpaceForumCampaignViewBinding
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.AgreementDialogUtil
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow
import com.vivo.space.lib.widget.torviria.SpaceVToolbar

/**
 * Forum campaign list activity.
 */
class CampaignListActivity : ForumBaseActivity() {
    /**
     * Assigned in onCreate; the toolbar getter and both companion methods read it, so they must
     * not run before onCreate.
     */
    private lateinit var viewBinding: SpaceForumCampaignViewBinding
    /**
     * Stays null until the first tap on the sort icon, so updatePopupColor does nothing before
     * then.
     */
    private var menuPopupWindow: SpaceVListPopupWindow? = null

    /** The title bar, which the list fragments blur behind their scrolled content. */
    val toolbar: SpaceVToolbar
        get() = viewBinding.simpleTitleBar

    /**
     * selectedType is the type that was asked for and currentType is the type whose fragment is
     * attached; switchFragment copies the first into the second.
     */
    private var selectedType = DEFAULT_VALUE
    private var currentType = DEFAULT_VALUE
    /**
     * Lets onConfigurationChanged rebuild the icon in the same state; only selectType sets it, and
     * nothing here sets it back to false.
     */
    private var sortActive = false
    /**
     * Filled once, from the string array, when the popup is first built.
     */
    private val menuItems = ArrayList<DropDownListItem>()
    /**
     * -1 means the icon has not been added yet; afterwards it holds the id from addRightIcon,
     * which toggleMenuPopup compares against menu item ids.
     */
    private var sortIconId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceForumCampaignViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val color = ResourceUtils.getColor2(LibR.color.white)
        StatusBarUtils.setStatusBarColor3(color, this)
        // This first call adds the icon and sets sortIconId.
        updateSortIcon(false)
        viewBinding.simpleTitleBar.B0(ForumMultiActionClickListener(this, 1))
        viewBinding.simpleTitleBar.setOnMenuItemClickListener(ForumCallbackAdapter(this))
        ForumReporter.reportSource(null as String?)
        // On other devices, onPositive closes the activity and onNegative loads the list.
        if (SystemInfoUtils.isFoldableDevice()) {
            switchFragment()
        } else {
            AgreementDialogUtil.showPrivacyDialogWithCallback(
                this,
                object : AgreementDialogUtil.AgreementCallback {
                    override fun onPositive() {
                        finish()
                    }

                    override fun onNegative() {
                        switchFragment()
                    }
                },
            )
        }

        val dapp: Int = ForumExtend.dappId
        StatusBarUtils.setImmersionStatusBar2(this, true)
        replaceSystemWindowInsets(findViewById<ViewGroup>(R.id.root_layout))
    }

    /**
     * Active uses the theme default and vivid colours; inactive uses translucent black for light
     * and white for dark. The first call adds the icon, and later calls replace the drawable at
     * the stored id, so the toolbar keeps one sort icon.
     */
    private fun updateSortIcon(active: Boolean) {
        val builder = DrawableBuilder()
        builder.setResId(R.drawable.space_forum_sort_vector)
        if (active) {
            builder.setLightColor(TorviRiaUtils.getDefaultColor())
            builder.setDarkColor(TorviRiaUtils.getVividColor())
        } else {
            builder.setLightColor(resources.getColor(LibR.color.color_d9000000))
            builder.setDarkColor(resources.getColor(LibR.color.color_d9ffffff))
        }
        val drawable = VectorUtils.getVectorDrawableFromConfig(this, builder)
        if (sortIconId == -1) {
            sortIconId = viewBinding.simpleTitleBar.addRightIcon(drawable)
        } else {
            viewBinding.simpleTitleBar.updateRightIcon(drawable, sortIconId, 0)
        }
    }

    private fun updatePopupColor() {
        if (menuPopupWindow != null) {
            val nightMode: Int = LibExtendHelper.MODE_DEFAULT
            var colorId: Int
            var color: Int
            // When updateNightMode returns true the text uses color_e6ffffff, otherwise black.
            if (LibExtendHelper.updateNightMode(resources.configuration)) {
                colorId = LibR.color.color_e6ffffff
                color = resources.getColor(colorId)
            } else {
                colorId = LibR.color.black
                color = resources.getColor(colorId)
            }
            menuPopupWindow!!.setTextColor(color)
        }
    }

    override fun clickStatusBarScrollToTop() {
        val fragment: CampaignListFragment? =
            getSupportFragmentManager().findFragmentByTag(
                currentType.toString(),
            ) as CampaignListFragment?
    }

    /*
     * Switch fragment.
     */
    fun switchFragment() {
        // Detaches the fragment tagged currentType and shows the one tagged selectedType, all in
        // one transaction. Example: currentType 0 and selectedType 2 detaches "0", which stays in
        // the manager, then reattaches "2" or creates it. Switching back to 0 later reattaches the
        // kept fragment instead of building a new one.
        val ft: FragmentTransaction = getSupportFragmentManager().beginTransaction()
        var fragment: CampaignListFragment? =
            getSupportFragmentManager().findFragmentByTag(
                currentType.toString(),
            ) as CampaignListFragment?
        if (fragment != null) {
            ft.detach(fragment)
        }
        // If anything here throws, the error is logged and the steps already queued are still
        // committed.
        try {
            val intent = getIntent()
            val activityListType = intent.getStringExtra("com.vivo.space.ikey.activityListType")
            // Picks the string by the extra: "0" for promotion, "1" for bbs, and any other value,
            // null included, for the generic page name.
            if ("0" == activityListType) {
                viewBinding.simpleTitleBar.E0(
                    ResourceUtils.getString2(R.string.space_forum_promotion_activity_page_name),
                )
            } else if ("1" == activityListType) {
                viewBinding.simpleTitleBar.E0(
                    ResourceUtils.getString2(R.string.space_forum_bbs_activity_page_name),
                )
            } else {
                viewBinding.simpleTitleBar.E0(
                    ResourceUtils.getString2(R.string.space_forum_activity_page_name),
                )
            }

            fragment =
                getSupportFragmentManager().findFragmentByTag(
                    selectedType.toString(),
                ) as CampaignListFragment?
            if (fragment == null) {
                // A new fragment is marked for a pending load and filtered by the type and the
                // list type; a missing extra becomes an empty string.
                fragment = CampaignListFragment()
                fragment.markPendingLoad()
                fragment.setFilter(selectedType, activityListType ?: "")
                ft.add(R.id.tabcontent, fragment, selectedType.toString())
            } else {
                ft.attach(fragment)
            }
        } catch (ex: Exception) {
            LogUtils.errorWithThrowable(TAG, "Intent.getDataExtra", ex)
        }
        ft.commit()
        // Updated after the commit, so the next call detaches the fragment just shown.
        currentType = selectedType
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Colours are resolved when the drawables and the popup are built, so a configuration
        // change such as night mode has to build them again.
        updatePopupColor()
        updateSortIcon(sortActive)
    }

    companion object {
        private const val TAG = "CampaignListActivity"

        @JvmStatic
        fun toggleMenuPopup(
            activity: CampaignListActivity,
            item: MenuItem,
        ) {
            // Taps on any other menu item are ignored.
            if (item.itemId == activity.sortIconId) {
                try {
                    // Built once: its items come from the string array, it is anchored to the sort
                    // icon's view, shifted left by dp140, sized to fit its items and made modal.
                    if (activity.menuPopupWindow == null) {
                        activity.menuPopupWindow = SpaceVListPopupWindow(activity)
                        val types: Array<String> =
                            activity.resources.getStringArray(R.array.space_forum_campaign_menu_state)
                        for (i in types.indices) {
                            activity.menuItems.add(DropDownListItem(types[i]))
                        }
                        activity.menuPopupWindow!!.setItemData(activity.menuItems)
                        activity.menuPopupWindow!!.anchorView = activity.viewBinding.simpleTitleBar.getRightIconView(activity.sortIconId)
                        val anchorView = activity.menuPopupWindow!!.anchorView
                        anchorView?.setContentDescription(activity.getString(R.string.space_forum_select))
                        activity.menuPopupWindow!!.setHorizontalOffset(-ResourceUtils.getDimensionPixelSize(
                            LibR.dimen.dp140,
                            activity,
                        ))
                        activity.menuPopupWindow!!.updateAnimationStyle()
                        activity.menuPopupWindow!!.fitWidthToItems()
                        activity.updatePopupColor()
                        activity.menuPopupWindow!!.onItemClickListener = CampaignListItemClickListener(activity)
                        activity.menuPopupWindow!!.isModal = true
                    }
                    // A tap while the popup is showing only closes it, so the icon toggles the
                    // popup.
                    if (activity.menuPopupWindow!!.isShowing) {
                        activity.menuPopupWindow!!.dismiss()
                        return
                    }
                    // The night style is applied again before each show.
                    LibExtendHelper.applyNightPopupStyle(activity.menuPopupWindow!!)
                    activity.menuPopupWindow!!.show()
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(
                        TAG,
                        "menuPopupWindowShow error",
                        e,
                    )
                }
            }
        }

        fun selectType(
            activity: CampaignListActivity,
            type: Int,
        ) {
            // Reselecting the displayed type still closes the popup and tints the icon, but skips
            // the fragment transaction.
            activity.menuPopupWindow?.dismiss()
            activity.menuPopupWindow?.setSelectedItem(type)
            activity.selectedType = type
            activity.sortActive = true
            activity.updateSortIcon(true)
            if (activity.selectedType != activity.currentType) {
                activity.switchFragment()
            }
        }

        const val DEFAULT_VALUE = 0
    }
}
