/*
 * Trims a list of share options, in place, to those the current device and window state can use.
 * Each rule tests a condition, such as a package being absent, the device being a tablet, or the
 * activity being in split-screen or free-form windowing. When the condition holds, the rule
 * removes the first item whose title equals a given localized string resource. Because matching is
 * by title, a rule only takes effect when item titles come from the same string resources in the
 * same locale.
 */
package app.share2

import android.app.Activity
import android.os.Build
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import com.vivo.space.component.R
import com.vivo.space.component.share.component.util.ShareUtils
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.PcModeUtils

object ShareOptionFilter {
    @JvmStatic
    fun filterOutUselessShareOption(
        activity: Activity,
        shareItems: MutableList<ShareOption>,
    ) {
        // Both entries tied to this one package are removed when it is not installed.
        if (!ShareUtils.isPackageInstalled(
                activity,
                "com.tencent.mm",
            )
        ) {
            val weChatItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_wechat)
            }
            // Only the first item with a matching title is removed, unlike
            // ShareDialogController.removeItem, which removes all matches.
            if (weChatItem != null) shareItems.remove(weChatItem)

            val momentsItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_moment)
            }
            if (momentsItem != null) shareItems.remove(momentsItem)
        }
        if (!ShareUtils.isPackageInstalled(activity, "com.tencent.mobileqq")) {
            val qqItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_qq)
            }
            if (qqItem != null) shareItems.remove(qqItem)

            val qqZoneItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_qqzone)
            }
            if (qqZoneItem != null) shareItems.remove(qqZoneItem)
        }
        // && binds tighter than ||, so the brand test reads isVivoPhone() || (brand differs from
        // both listed values); on devices of those two brands not identified by isVivoPhone, the
        // SMS item stays even when the messaging package is missing.
        if (!ShareUtils.isPackageInstalled(activity, "com.android.mms") &&
            (
                AppInfoUtils.isVivoPhone() ||
                    Build.BRAND != "HONOR" && Build.BRAND != "HUAWEI"
                )
        ) {
            val smsItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_sms)
            }
            if (smsItem != null) shareItems.remove(smsItem)
        }
        // Tablets lose the SMS item whatever packages are installed.
        if (SystemInfoUtils.isTabletDevice()) {
            val smsItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_sms)
            }
            if (smsItem != null) shareItems.remove(smsItem)
        }
        if (!ShareUtils.isPackageInstalled(
                activity,
                "com.sina.weibo",
            )
        ) {
            val weiboItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_sina)
            }
            if (weiboItem != null) shareItems.remove(weiboItem)
        }
        // Email is kept if either of the two email packages is installed.
        if (!ShareUtils.isPackageInstalled(
                activity,
                "com.android.email",
            ) &&
            !ShareUtils.isPackageInstalled(
                activity,
                "com.vivo.email",
            )
        ) {
            val emailItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_share_to_email)
            }
            if (emailItem != null) shareItems.remove(emailItem)
        }

        // 判断是否为分屏/uni分屏/小屏状态
        if (SystemInfoUtils.isInSplitWindowMode(activity) ||
            SystemInfoUtils.isInFreeFormByTaskInfo(activity) && !PcModeUtils.isDeskModeDisplay(
                activity,
            ) ||
            ScreenSizeUtil.getScreenTypeOrSmall(activity, true) == 0
        ) {
            // Here too && binds tighter, so free-form mode counts only outside desk mode, while
            // split-window mode or a screen type of 0 removes the save-image item on its own.
            val saveItem = shareItems.firstOrNull {
                it.title == ResourceUtils.getString2(R.string.space_component_save_image)
            }
            if (saveItem != null) shareItems.remove(saveItem)
        }
    }
}
