/*
 * List row that sets its padding, stops following system colors and ends long titles with an
 * ellipsis. It can also create a switch accessory lazily and color it. The switch is made only by
 * getSwitch and cached in switchView. Until then, applySwitchColors and the configuration hook do
 * nothing; afterwards, each configuration change recolors the switch for the current night mode
 * and device.
 */
package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import com.torviria.widget.components.switches.VLoadingMoveBoolButton
import com.torviria.widget.components.switches.VMoveBoolButton
import com.torviria.widget.listitem.VListContent
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils

open class SpaceVListContent : VListContent {
    /**
     * Stays null until getSwitch finds a VLoadingMoveBoolButton accessory, and nothing clears it
     * afterwards.
     */
    private var switchView: VMoveBoolButton? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes()
    }

    private fun initAttributes() {
        // Any exception thrown here is logged and swallowed, so the row still constructs, but the
        // setters after the failing one are skipped.
        try {
            setContentPadding(resources.getDimensionPixelOffset(R.dimen.dp16))
            setFollowSystemColor(false)
            // 超长时末尾显示省略号
            setTitleEllipsize(TextUtils.TruncateAt.END)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("SpaceVListContent", "init error", e)
        }
    }

    open fun applySwitchColors() {
        val current = switchView ?: return
        val isIqoo = SystemInfoUtils.isIqooDeviceByModelName()
        // The night lists are used only when updateNightMode returns true for the current
        // configuration and the AppInfoUtils phone check also passes; otherwise the day lists are
        // used. In both sets only item2 and item4 depend on the model check.
        // SpaceVMoveBoolButton.applyColors holds the same table, so a change made here does not
        // reach that class.
        if (LibExtendHelper.updateNightMode(resources.configuration) && AppInfoUtils.isVivoPhone()) {
            current.h0(
                /* item1= */ resources.getColorStateList(R.color.space_lib_switch_bg_begin_color_night),
                /* item2= */ resources.getColorStateList(
                    if (isIqoo) R.color.space_lib_iqoo_switch_bg_end_color_night
                    else R.color.space_lib_switch_bg_end_color_night
                ),
                /* item3= */ resources.getColorStateList(R.color.space_lib_switch_ring_begin_color_night),
                /* item4= */ resources.getColorStateList(
                    if (isIqoo) R.color.space_lib_iqoo_switch_ring_end_color_night
                    else R.color.space_lib_switch_ring_end_color_night
                ),
                /* item5= */ resources.getColorStateList(R.color.space_lib_switch_thumb_begin_color_night),
                /* item6= */ resources.getColorStateList(R.color.space_lib_switch_thumb_end_color_night),
            )
        } else {
            current.h0(
                /* item1= */ resources.getColorStateList(R.color.space_lib_switch_bg_begin_color),
                /* item2= */ resources.getColorStateList(
                    if (isIqoo) R.color.space_lib_iqoo_switch_bg_end_color
                    else R.color.space_lib_switch_bg_end_color
                ),
                /* item3= */ resources.getColorStateList(R.color.space_lib_switch_ring_begin_color),
                /* item4= */ resources.getColorStateList(
                    if (isIqoo) R.color.space_lib_iqoo_switch_ring_end_color
                    else R.color.space_lib_switch_ring_end_color
                ),
                /* item5= */ resources.getColorStateList(R.color.space_lib_switch_thumb_begin_color),
                /* item6= */ resources.getColorStateList(R.color.space_lib_switch_thumb_end_color),
            )
        }
    }

    /**
     * Row style of a sheet's option list: whether the row draws its own divider below it, and
     * whether that divider starts at the text rather than at the row's edge.
     */
    @JvmOverloads
    fun setupItemStyle(showDivider: Boolean = false, alignDividerToText: Boolean = false) {
        setDividerOptions(showDivider, alignDividerToText)
    }

    fun getSwitch(): VMoveBoolButton? {
        switchView?.let { return it }
        // Reached only while nothing is cached. If the accessory is not a VLoadingMoveBoolButton,
        // switchView stays null, so every call repeats setAccessoryType(3) and returns null.
        setAccessoryType(3)
        val accessory = getSwitchButton()
        if (accessory is VLoadingMoveBoolButton) {
            switchView = accessory.i()
            applySwitchColors()
        }
        return switchView
    }

    /**
     * Lets subclasses read the switch without getSwitch's side effect of creating it.
     */
    protected fun getCachedSwitch(): VMoveBoolButton? = switchView

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySwitchColors()
    }
}
