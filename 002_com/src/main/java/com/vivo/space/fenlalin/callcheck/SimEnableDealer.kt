/*
 * Implements Fixable by taking the user to a settings screen where a SIM card can be turned on.
 * getPhoneId picks a card slot from SimUtil's insertion and radio state. With no card inserted,
 * fix shows a toast and stops. Otherwise the Android version, and on P through R the platform
 * check, decides which phone-app screen opens. Each card-specific screen falls back to
 * MobileNetworkSettings if starting it throws, and fix returns true in every case.
 */
package com.vivo.space.fenlalin.callcheck

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.fenlalin.utils.SimUtil
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import java.io.Serializable
import ui.toast.ToastUtils

class SimEnableDealer : Fixable, Serializable {

    override fun fix(): Boolean {
        val context: Context = BaseApplication.getInstance()
        val phoneId: Int = getPhoneId()
        LogUtils.debug(TAG, "getPhoneId() phoneId=$phoneId")
        if (phoneId == PHONE_ID_WRONG) {
            ToastUtils.makeToastFromResource(
                BaseApplication.getInstance(),
                R.string.space_hardware_insert_sim_tip,
                Toast.LENGTH_LONG
            ).show()
            return true
        }
        try {
            // SDK 31 and above uses SimInfoSettings. P through R uses VivoSimInfoSettings only
            // when isMtkPlatform() is true and SimInfoSettings otherwise. Anything below P opens
            // the general mobile network screen.
            if (Build.VERSION.SDK_INT >= 31) {
                goToSimInfoSettings(context, phoneId)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
            ) {
                if (SystemInfoUtils.isMtkPlatform()) {
                    goToVivoSimInfoSettings(context, phoneId)
                } else {
                    goToSimInfoSettings(context, phoneId)
                }
            } else {
                goToMobileNetworkSettings(context)
            }
        } catch (ex: Exception) {
            LogUtils.errorWithThrowable(TAG, "fix error=", ex)
        }
        return true
    }

    /**
     * @return 需要跳转设置的卡槽，未识别到任何一个SIM卡时返回 PHONE_ID_WRONG
     */
    private fun getPhoneId(): Int {
        val simInsert: SimUtil.SimInsertBean = SimUtil.simInsert2()
        val simRadioOn: SimUtil.SimRadioBean = SimUtil.simRadioOn2()
        // An inserted card whose radio is off comes before a card that is simply inserted, and
        // slot 0 comes before slot 1. Example: both cards inserted, slot 0 radio on and slot 1
        // radio off gives 1; with both radios on it gives 0.
        return when {
            !simInsert.isSimOneInsert && !simInsert.isSimTwoInsert -> {
                // 两张卡都没有插入
                PHONE_ID_WRONG
            }
            simInsert.isSimOneInsert && !simRadioOn.isSimOneRadioOn -> {
                // 卡1插入，但卡1的射频未开启
                0 // 卡1
            }
            simInsert.isSimTwoInsert && !simRadioOn.isSimTwoRadioOn -> {
                // 卡2插入，但卡2的射频未开启
                1 // 卡2
            }
            simInsert.isSimOneInsert -> {
                0 // 卡1
            }
            simInsert.isSimTwoInsert -> {
                1 // 卡2
            }
            else -> PHONE_ID_WRONG
        }
    }

    /**
     * 跳转到移动网络设置界面
     *
     * @param context 上下文
     */
    private fun goToMobileNetworkSettings(context: Context) {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.android.phone",
                "com.android.phone.MobileNetworkSettings"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (ex: Exception) {
            LogUtils.errorWithThrowable(TAG, "goToMobileNetworkSettings error=", ex)
        }
    }

    /**
     * 跳转到指定SIM卡的设置界面，失败时跳转到移动网络设置界面
     *
     * @param context 上下文
     * @param phoneId 卡号
     */
    private fun goToSimInfoSettings(context: Context, phoneId: Int) {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.android.phone",
                "com.android.phone.SimInfoSettings"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The slot is passed as the "phoneId" extra only when it is not PHONE_ID_WRONG.
            if (phoneId != PHONE_ID_WRONG) {
                intent.putExtra("phoneId", phoneId)
            }
            context.startActivity(intent)
        } catch (ex: Exception) {
            LogUtils.errorWithThrowable(TAG, "goToSimInfoSettings error=", ex)
            // The fallback method has its own catch, so a second failure is only logged.
            goToMobileNetworkSettings(context)
        }
    }

    /**
     * MTK平台跳转到双卡管理界面，失败时跳转到移动网络设置界面
     *
     * @param context 上下文
     * @param phoneId 卡号
     */
    private fun goToVivoSimInfoSettings(context: Context, phoneId: Int) {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.android.phone",
                "com.android.phone.VivoSimInfoSettings"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (phoneId != PHONE_ID_WRONG) {
                intent.putExtra("phoneId", phoneId)
            }
            context.startActivity(intent)
        } catch (ex: Exception) {
            LogUtils.errorWithThrowable(TAG, "goToVivoSimInfoSettings error=", ex)
            goToMobileNetworkSettings(context)
        }
    }

    companion object {
        const val TAG = "SimEnableDealer"
        /**
         * Slot value that means no SIM card was found; the real slots are 0 and 1.
         */
        const val PHONE_ID_WRONG = -1
    }
}
