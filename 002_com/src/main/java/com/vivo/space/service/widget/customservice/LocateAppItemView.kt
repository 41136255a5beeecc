/*
 * Shows a service card that lists up to two app entries from a bound CtsLocateAppItem, each with a
 * name, an icon and an optional locate button, or an empty-state text when the item's app list is
 * empty. bind stores the item in boundAppItem and sets the card's width, background, padding,
 * visibility and click listeners. onClick later reads boundAppItem to pick the entry at index 0 or
 * 1 for the clicked view. Clicks only reach an app after a bind with a matching item, because
 * boundAppItem stays null until then.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import lorvono.LocateAppUtils
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsLocateAppItem
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.itemview.SpaceServiceItemView
import app.device.SystemInfoUtils
import app.widget.text.ImageTextUtil
import app.dimen.ResourceUtils

/**
 * 定位、应用View
 */
class LocateAppItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : SpaceServiceItemView(context, attrs, 0),
    View.OnClickListener, ImageTextUtil.ImageTextHolder {

    companion object {
        /**
         * Passed to setBackgroundColor, where the color int 0 is fully transparent.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Runs during construction, so the root view starts transparent and the card drawable set in
     * bind gives the visible background.
     */
    init {
        setBackgroundColor(DEFAULT_FLAG)
    }

    //不可定位的应用列表
    private val noLocateList = arrayOf(
        "com.vivo.wallet",
        "com.vivo.vhome",
        "com.vivo.simplelauncher",
        "com.vivo.health"
    )
    /**
     * Each lookup runs once, on first access, and the found view is cached for all later binds of
     * this instance.
     */
    private val appContainerLayout:RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.locate_app_container_layout) }
    private val cardLayout:ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.card_layout) }
    private val emptyTextView:SpaceTextView by lazy { findViewById<SpaceTextView>(R.id.number_0_text) }
    private val firstAppLayout:ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.layout_locate_app) }
    private val firstAppIcon:SpaceImageView by lazy { findViewById<SpaceImageView>(R.id.img_icon) }
    private val firstAppNameView:SpaceTextView by lazy { findViewById<SpaceTextView>(R.id.tv_name) }
    private val firstLocateImg:SpaceImageView by lazy { findViewById<SpaceImageView>(R.id.locate_img) }
    private val secondAppLayout:ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.layout_locate_app_clone) }
    private val secondAppIcon:SpaceImageView by lazy { findViewById<SpaceImageView>(R.id.img_icon_clone) }
    private val secondAppNameView:SpaceTextView by lazy { findViewById<SpaceTextView>(R.id.tv_name_clone) }
    private val secondLocateImg:SpaceImageView by lazy { findViewById<SpaceImageView>(R.id.locate_clone_img) }
    /**
     * Set only when bind receives a matching item and never cleared, so a bind with a different
     * item leaves the previous one in place for onClick.
     */
    private var boundAppItem:CtsLocateAppItem?=null

    /**
     * The card is filled only when the item is a CtsLocateAppItem whose itemViewType is 1027; any
     * other item is just logged and the views keep their earlier state.
     */
    override fun bind(item: BaseItem?, position: Int, isDirty: Boolean) {
        super.bind(item, position, isDirty)
        if (item is CtsLocateAppItem && item.itemViewType == 1027) {
            boundAppItem = item
            //设置View宽度
            appContainerLayout.layoutParams.width = ServiceImageUtils.getImageWidth(context)
            // The card drawable follows the context's night mode, so a rebind after a theme change
            // picks the matching background.
            cardLayout.background = ContextCompat.getDrawable(context,
                if (LibExtendHelper.isContextNightMode(context)) {
                    drawable.space_lib_card_1e1e1e_12_bg
                } else {
                    drawable.space_lib_card_white_12_bg
                })
            val applicationList = item.appList
            // A null list and an empty list both take the empty-state branch.
            if (!applicationList.isNullOrEmpty()) {
                val dimen16 = ResourceUtils.getDimensionPixelSize(
                    dimen.dp16,
                    context
                )
                // With entries present the padding is 16 on all sides, while the empty state uses
                // 14 on top and bottom.
                cardLayout.setPadding(dimen16, dimen16, dimen16, dimen16)
                emptyTextView.visibility = SpaceTextView.GONE
                firstAppLayout.visibility = ConstraintLayout.VISIBLE
                firstAppIcon.setImageDrawable(applicationList[0].icon)
                firstAppNameView.text = applicationList[0].label
                // The whole row and the locate icon share this view as listener, and onClick tells
                // them apart by view id.
                firstAppLayout.setOnClickListener(this)
                firstLocateImg.setOnClickListener(this)
                //有应用分身，显示分身
                if (applicationList.size >= 2) {
                    secondAppLayout.visibility = ConstraintLayout.VISIBLE
                    secondAppIcon.setImageDrawable(applicationList[1].icon)
                    secondAppNameView.text = applicationList[1].label
                    secondAppLayout.setOnClickListener(this)
                    secondLocateImg.setOnClickListener(this)
                } else {//没有应用分身，隐藏分身
                    secondAppLayout.visibility = ConstraintLayout.GONE
                }

                val pkg = item.pkg
                val isVivoPhone = AppInfoUtils.isVivoPhone()
                val isPadDevice = SystemInfoUtils.isLargeScreen(context)
                val isCanLocateApp = LocateAppUtils.sIsHomeLauncherSupported
                val isInNolocateList = noLocateList.contains(pkg)
                LogUtils.d("LocateAppItemView", "canLocate pkg $pkg isVivoPhone $isVivoPhone" +
                        " isPadDevice $isPadDevice isCanLocateApp $isCanLocateApp noLocateList $isInNolocateList")
                // The locate icons show only when all four checks pass; for example pkg
                // "com.vivo.health" hides both icons even on a supported phone. Both icons are set
                // together, even when the second row is hidden.
                if (AppInfoUtils.isVivoPhone() &&
                    !SystemInfoUtils.isLargeScreen(context)
                    && isCanLocateApp
                    && !noLocateList.contains(pkg)
                ) {
                    firstLocateImg.visibility = SpaceImageView.VISIBLE
                    secondLocateImg.visibility = SpaceImageView.VISIBLE
                } else {
                    firstLocateImg.visibility = SpaceImageView.GONE
                    secondLocateImg.visibility = SpaceImageView.GONE
                }
                // Exposure is reported only for a card that has entries, not for the empty state.
                reportExposure(item)
            } else {
                emptyTextView.visibility = SpaceTextView.VISIBLE
                val dimen16 = ResourceUtils.getDimensionPixelSize(
                    dimen.dp16,
                    context
                )
                val dimen14 = ResourceUtils.getDimensionPixelSize(
                    dimen.dp14,
                    context
                )
                cardLayout.setPadding(dimen16, dimen14, dimen16, dimen14)
                firstAppLayout.visibility = ConstraintLayout.GONE
                secondAppLayout.visibility = ConstraintLayout.GONE
                // Listeners are removed here, so a recycled view that showed apps before no longer
                // reacts to taps while empty.
                cardLayout.setOnClickListener(null)
                firstAppLayout.setOnClickListener(null)
            }
        } else {
            LogUtils.d("LocateAppItemView", "onBindView item is not CtsLocateAppItem${item is CtsLocateAppItem
            } type ${item?.itemViewType}")
        }
    }

    /**
     * Row taps call locateAppAsUser and locate-icon taps call locateApp, each with the package
     * name and installed flag of the chosen entry.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.layout_locate_app -> {
                // The null check covers only a missing item or list; the click source is
                // registered only when this index existed at bind time.
                val applicationInfo = boundAppItem?.appList?.get(0)
                if (applicationInfo != null) {
                    LocateAppUtils.locateAppAsUser(
                        context,
                        applicationInfo.pkgName,
                        applicationInfo.installed
                    )
                }
            }
            R.id.layout_locate_app_clone -> {
                // Index 1 is the second row, whose listeners are set only when the list held at
                // least two entries.
                val applicationCloneInfo = boundAppItem?.appList?.get(1)
                if (applicationCloneInfo != null) {
                    LocateAppUtils.locateAppAsUser(
                        context,
                        applicationCloneInfo.pkgName,
                        applicationCloneInfo.installed
                    )
                }
            }
            R.id.locate_img -> {
                val applicationInfo = boundAppItem?.appList?.get(0)
                if (applicationInfo != null) {
                    LocateAppUtils.locateApp(
                        context,
                        applicationInfo.pkgName,
                        applicationInfo.installed
                    )
                }
            }
            R.id.locate_clone_img -> {
                val applicationCloneInfo = boundAppItem?.appList?.get(1)
                if (applicationCloneInfo != null) {
                    LocateAppUtils.locateApp(
                        context,
                        applicationCloneInfo.pkgName,
                        applicationCloneInfo.installed
                    )
                }
            }
        }
    }
}
