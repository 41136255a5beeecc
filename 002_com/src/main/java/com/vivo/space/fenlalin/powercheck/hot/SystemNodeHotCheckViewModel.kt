/*
 * Builds the system-node heat check. Its init pairs three checks (the inherited ranking helper,
 * volume and brightness) with three display items in the same order. It publishes the items
 * through viewData and hands both lists to a CheckChain together with this view model. The volume
 * and brightness items carry a Fixable that opens the matching system settings screen; the ranking
 * item has none.
 */
package com.vivo.space.fenlalin.powercheck.hot

import android.content.Intent
import android.provider.Settings
import app.dimen.ResourceUtils
import com.vivo.space.fenlalin.powercheck.BrightnessCheck
import com.vivo.space.fenlalin.powercheck.VolumeChecker
import com.vivo.space.fenlalin.secondcheck.CheckChain
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

/**
 * 系统结点发热检测：排行、音量、亮度
 */
class SystemNodeHotCheckViewModel : HotCheckViewModel() {

    init {
        val checkableList = arrayListOf<Checkable2>()
        checkableList.add(rankingHelper)
        checkableList.add(VolumeChecker())
        checkableList.add(BrightnessCheck())

        // Items are numbered 0 to 2 in the same order as checkableList.
        val initData = arrayListOf<SecondCheckItem>()
        // The ranking item is built with only a title and a number, so it has no error text,
        // button label or fixer.
        initData.add(
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_ranking),
                0
            )
        )
        initData.add(
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_volume),
                1,
                ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_volume_error),
                ResourceUtils.getString2(R.string.space_hardware_go_to_setting),
                getDealer(
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_volume)
                )
            )
        )
        initData.add(
            SecondCheckItem(
                ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_brightness),
                2,
                ResourceUtils.getString2(R.string.space_hardware_new_auto_hot_screen_error),
                ResourceUtils.getString2(R.string.space_hardware_go_to_setting),
                getDealer(
                    ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_brightness)
                )
            )
        )
        // viewData is filled before the CheckChain is created, and the chain receives that same
        // viewData object.
        viewData.value = initData
        checkChain = CheckChain(
            checkableList,
            viewData,
            this
        )
    }

    /**
     * Chooses the fixer by comparing the title with the volume and brightness strings. Any other
     * title, such as the ranking one, yields null.
     */
    private fun getDealer(title: String): Fixable? {
        if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_volume)) {
            return object : Fixable, Serializable {
                override fun fix(): Boolean {
                    try {
                        val intent = Intent()
                        intent.action = Settings.ACTION_SOUND_SETTINGS
                        // Starting an activity from the application context rather than from an
                        // Activity requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseApplication.getInstance().startActivity(intent)
                    } catch (e: Exception) {
                        LogUtils.errorWithThrowable(TAG, "fix error=", e)
                    }
                    return true
                }
            }
        } else if (title == ResourceUtils.getString2(R.string.space_hardware_new_auto_detect_brightness)) {
            // Works the same way as the volume fixer but opens the display settings screen.
            return object : Fixable, Serializable {
                override fun fix(): Boolean {
                    try {
                        val intent = Intent()
                        intent.action = Settings.ACTION_DISPLAY_SETTINGS
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseApplication.getInstance().startActivity(intent)
                    } catch (e: Exception) {
                        LogUtils.errorWithThrowable(TAG, "fix error=", e)
                    }
                    return true
                }
            }
        } else {
            return null
        }
    }

    companion object {
        private const val TAG = "SystemNodeHotCheckViewModel"
    }

}
