/*
 * Switch that passes night or day color state lists to h0 when it is constructed and after each
 * configuration change, each time first calling I(false). The choice uses the same night, phone
 * and device-model checks, and the same resource table, as SpaceVListContent.applySwitchColors, so
 * each class must be changed on its own.
 */
package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import com.torviria.widget.components.switches.VMoveBoolButton
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import app.device.SystemInfoUtils

class SpaceVMoveBoolButton : VMoveBoolButton {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyColors()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyColors()
    }

    /**
     * Public, so it can be run again outside the constructors and onConfigurationChanged.
     */
    fun applyColors() {
        I(false)
        val isIqoo = SystemInfoUtils.isIqooDeviceByModelName()
        // The night lists need both a true updateNightMode for the current configuration and a
        // passing AppInfoUtils phone check. A night configuration on any other device still gets
        // the day lists.
        if (LibExtendHelper.updateNightMode(resources.configuration) && AppInfoUtils.isVivoPhone()) {
            // Of the six lists, only item2 and item4 depend on the model check; the other four are
            // the same on every device.
            h0(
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
            h0(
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

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyColors()
    }
}
