/*
 * handleAgreePrivacy writes the consent and default feature flags to the two preference stores,
 * starts the OAID and outside push setup on non-vivo phones, and can report the stored privacy and
 * user agreement versions. When the terms were updated rather than agreed for the first time, it
 * also re-grants the boot agreement and sends a broadcast within the app package.
 * reportPrivacyInfo builds one event map and sends it through both the default and the immediate
 * report calls. setReceiverEnabled turns on manifest receivers for one app store build.
 */
package permission3

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import app.stats.VivoDataReportUtils
import app.vcard.SpaceVcardUtils
import app.lifecycle.ActivityStack
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.outpush.OutPush
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.AdidHelper
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PrivacyUtils
import app.device.SystemInfoUtils
import garlarex.config.PersonalRecommendConfig
import java.util.Locale
import java.util.TimeZone

object PrivacyHandler {
    private const val TAG = "HandlePrivacy"

    /**
     * Chosen once when the object is first used: "10807" on tablets, "10806" otherwise.
     */
    private val privacyType: String = if (SystemInfoUtils.isTabletDevice()) "10807" else "10806"

    @JvmStatic
    fun handleAgreePrivacy(reportVersions: Boolean, isPrivacyUpdate: Boolean) {

        LogUtils.debug(TAG, "handleAgreePrivacy")

        LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.BROWSE_STYLE_KEY", false)

        // The update path runs both here and in the broadcast at the end, so a first agreement
        // does neither.
        if (isPrivacyUpdate) {
            SystemInfoUtils.reGrantBootPrivacyAgreement()

            // 同意更新
            PrivacyUtils.Companion.setPrivacyAgreed(true)

        }
        // OAID setup prefers the top activity as context and falls back to the application when no
        // activity is on the stack.
        if (!AppInfoUtils.isVivoPhone()) {
            if (ActivityStack.getInstance().getTopActivity() == null) {
                AdidHelper().initOaid(BaseApplication.getInstance(), "")
            } else {
                AdidHelper().initOaid(ActivityStack.getInstance().getTopActivity(), "")
            }
        }

        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.PARAMS_CLEAR", true)

        val context = BaseApplication.getInstance()
        VivoDataReportUtils.initContext(context)

        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", true)
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.HAS_ACTIVATED", true)
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", true)
        SettingPreferences.getInstance().putInt("com.vivo.space.spkey.ACTIVIATION_VERSION", AppInfoUtils.getPackageInfo2().versionCode)
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.PRIVATE_CLICK", true)
        PersonalRecommendConfig.getInstance()
        LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_INFO_KEY", true)
        PersonalRecommendConfig.getInstance()
        LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_PRODUCT_KEY", true)
        PersonalRecommendConfig.getInstance()
        LibPreferences.getInstance().putBoolean("com.vivo.space.spkey.PERSONAL_REC_SERVICE_KEY", true)
        // Test mode is on exactly when the device is not a vivo phone.
        SpaceVcardUtils.__TEST_MODE__ = !AppInfoUtils.isVivoPhone()


        // Stored versions default to an empty string, which is then reported as the version as it
        // stands; the user agreement uses type "10880".
        if (reportVersions) {
            val privateVersion = SettingPreferences.getInstance().getString("com.vivo.space.spkey.PRIVATE_VERSION", "")
            reportPrivacyInfo(privacyType, privateVersion)

            val userVersion = SettingPreferences.getInstance().getString("com.vivo.space.spkey.USER_VERSION", "")
            reportPrivacyInfo("10880", userVersion)
        }

        // Only builds whose store key is "xiaomi" enable these two receivers.
        if (AppInfoUtils.getAppStoreKey() == "xiaomi") {
            setReceiverEnabled("com.vivo.space.receiver.Target28Receiver")
            setReceiverEnabled("com.vivo.space.receiver.SelfCheckingReceiver")
        }

        if (!AppInfoUtils.isVivoPhone()) {
            OutPush.init()
        }

        if (isPrivacyUpdate) {
            LogUtils.debug(TAG, "sendPrivacyBroadcast()")
            // The broadcast is limited to the com.vivo.space package, so only that app receives
            // it.
            val intent =
                Intent("com.vivo.space.action.PRIVACY_AGREE_UPDATE")
            intent.setPackage("com.vivo.space")
            BaseApplication.getInstance().sendBroadcast(intent)
        }

    }

    private fun reportPrivacyInfo(type: String, version: String) {
        val hasBetaUser = HashMap<String, String>()
        // openid and account are sent empty; state and agree are always "1".
        hasBetaUser["pkg"] = AppInfoUtils.getPackageInfo2().packageName.toString()
        hasBetaUser["timestamp"] = "${System.currentTimeMillis()}"
        hasBetaUser["timezone"] =
            "${TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)}"
        hasBetaUser["openid"] = ""
        hasBetaUser["lang"] = Locale.getDefault().language
        hasBetaUser["country"] = Locale.getDefault().country
        hasBetaUser["account"] = ""
        hasBetaUser["state"] = "1"
        hasBetaUser["version"] = version
        hasBetaUser["agree"] = "1"
        hasBetaUser["type"] = type
        VivoDataReportUtils.reportDefaultEvent(hasBetaUser)
        VivoDataReportUtils.reportImmediateEvent("00001|225", hasBetaUser)
    }

    /**
     * DONT_KILL_APP changes the receiver state without stopping the running process; any Throwable
     * is caught and logged.
     */
    private fun setReceiverEnabled(className: String) {
        try {
            val componentName =
            ComponentName(BaseApplication.getInstance(), className)
            val pm = BaseApplication.getInstance().packageManager
            pm.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            LogUtils.debug(TAG, "setReceiverEnable true")
        } catch (th: Throwable) {
            LogUtils.errorWithThrowable(TAG, "setReceiverEnable Fail ", th)
        }
    }
}
