/*
 * Describes a share target as a channel name plus the package and activity used to open it. The
 * secondary constructor turns a channel name into indices into ShareFields.ShareLookup. A name it
 * does not list, such as "default", leaves both values as empty strings. Email depends on whether
 * com.vivo.email is installed, and Weibo's activity depends on whether a specific composer
 * activity exists on the device.
 */
package share2

import android.content.ComponentName
import android.content.pm.PackageManager
import com.vivo.space.component.share.component.util.ShareFields
import com.vivo.space.component.share.component.util.ShareUtils
import com.vivo.space.lib.base.BaseApplication

data class ShareChannelInfo(
    val channelName: String? = "",
    private var packageName: String? = "",
    private var activityName: String? = ""
){

    /**
     * Package indices are wechat 0, moments 1, qq 2, sms 3, qzone 4, weibo 7, and email 6 when
     * com.vivo.email is installed or 5 otherwise.
     */
    constructor(channelName: String): this(channelName,"","") {
        when (channelName) {
            "wechat" -> this.packageName =
                ShareFields.ShareLookup.getSharePackage(0)
            "moments" -> this.packageName =
                ShareFields.ShareLookup.getSharePackage(1)
            "qzone" -> this.packageName =
                ShareFields.ShareLookup.getSharePackage(4)
            "sms" -> this.packageName =
                ShareFields.ShareLookup.getSharePackage(3)
            "qq" -> this.packageName =
                ShareFields.ShareLookup.getSharePackage(2)
            "email" -> this.packageName =
                if (ShareUtils.isPackageInstalled(
                        BaseApplication.getInstance(),
                        "com.vivo.email"
                    )) ShareFields.ShareLookup.getSharePackage(6) else
                    ShareFields.ShareLookup.getSharePackage(5)
            "weibo" -> {
                this.packageName = ShareFields.ShareLookup.getSharePackage(7)
            }
        }

        // Uses the same indices as the package lookup, so each channel's activity pairs with its
        // package, except Weibo, whose activity is chosen separately below.
        when (channelName) {
            "wechat" -> this.activityName =
                ShareFields.ShareLookup.getShareActivity(0)
            "moments" -> this.activityName =
                ShareFields.ShareLookup.getShareActivity(1)
            "qzone" -> this.activityName =
                ShareFields.ShareLookup.getShareActivity(4)
            "sms" -> this.activityName =
                ShareFields.ShareLookup.getShareActivity(3)
            "qq" -> this.activityName =
                ShareFields.ShareLookup.getShareActivity(2)
            "email" -> this.activityName =
                if (ShareUtils.isPackageInstalled(
                        BaseApplication.getInstance(),
                        "com.vivo.email"
                    )) ShareFields.ShareLookup.getShareActivity(6) else
                    ShareFields.ShareLookup.getShareActivity(5)
            "weibo" -> {
                val componentName =
                    ComponentName(
                        "com.sina.weibo",
                        "com.sina.weibo.composerinde.ComposerDispatchActivity"
                    )
                val packageManager = BaseApplication.getInstance().packageManager
                try {
                    // Serves only as an existence check: the returned info is discarded, and a
                    // missing component throws NameNotFoundException. MATCH_UNINSTALLED_PACKAGES
                    // also matches packages removed while keeping their data.
                    packageManager.getActivityInfo(componentName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                    this.activityName =
                        ShareFields.ShareLookup.getShareActivity(8)
                } catch (e: PackageManager.NameNotFoundException) {
                    // When the dispatch activity is absent, index 7 is used, the same index as the
                    // Weibo package.
                    this.activityName =
                        ShareFields.ShareLookup.getShareActivity(7)
                }

            }
        }
    }
}
