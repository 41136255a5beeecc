/*
 * Turns heat-check results into list rows for the UI and holds the platform lookups those rows
 * need. buildAppBeanList walks each AppBaseBean, gets the app's process id through a hidden
 * ActivityManager method and checks it against lockedApps. It also resolves the label and the
 * category, subtitle and reason texts, then emits one AppItemData per kept app. lockedApps is
 * shared state filled by getAllLockApp from a content provider, so that suspend call has to finish
 * first for the lock flags to count. The reflective ActivityManager handle and method are cached
 * in this object across calls, and the label, icon and kill helpers fall back to defaults or
 * logging on failure.
 */
package com.vivo.space.fenlalin.utils

import android.app.ActivityManager
import android.content.Context
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.data.AppBaseBean
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.fenlalin.AppItemData
import app.fenlalin.DetectTextMaps
import java.lang.reflect.Method
import kotlin.math.roundToInt
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.withContext
import app.dimen.ResourceUtils

object HotCheckUtils {

    private const val TAG = "HotCheckUtils"
    const val defaultValue: Int = 0

    private val whiteListPackages: ArrayList<String> = arrayListOf()

    /**
     * Label fallback for keys the package manager can't resolve; for example screen_off yields its
     * string resource instead of the raw key.
     */
    private val specialAppNames: HashMap<String, String> = hashMapOf(
        "screen_off" to ResourceUtils.getString2(R.string.space_hardware_fault_screen_off),
    )

    /**
     * Provider that getAllLockApp first inserts into and then queries through the URI the insert
     * returns.
     */
    val speedupWhitelistUri: Uri =
        Uri.parse("content://com.vivo.upslide.speedup.provider/speedupwhitelist")

    /**
     * Reflective handles resolved on first use and reused by every later pid lookup; while
     * resolution yields null they stay null and are resolved again for the next app.
     */
    private var activityManager: Any? = null
    private var pidMethod: Method? = null
    /**
     * Packages appended by getAllLockApp and never cleared here; an app listed here is never
     * marked selected by buildAppBeanList.
     */
    val lockedApps: ArrayList<String> = arrayListOf()

    fun buildAppBeanList(
        timeRange: String,
        hotAppList: ArrayList<AppBaseBean>
    ): ArrayList<AppItemData> {
        val appBeans = ArrayList<AppItemData>()

        // Packages in whiteListPackages are skipped and produce no row.
        hotAppList.forEach { appBase ->
            if (whiteListPackages.contains(appBase.appPackName)) {
                return@forEach
            }
            lockedApps.forEach {
                LogUtils.error(TAG, " lock =  $it appId =  ${appBase.appPackName}")
            }
            val isAppLocked = lockedApps.contains(appBase.appPackName)
            val appName = getAppLabel(appBase.appPackName)
            // pid lookup through hidden ActivityManager API: -1 not available, -2 no result, -3 failed
            val pid = run {
                try {
                    // Handles are resolved only while either cached field is empty;
                    // getDeclaredMethod throws if the hidden method is absent, which lands in the
                    // catch and yields -3.
                    if (activityManager == null || pidMethod == null) {
                        val activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative")
                        val iActivityManagerClass = Class.forName("android.app.IActivityManager")
                        val getDefaultMethod = activityManagerNativeClass.getDeclaredMethod("getDefault")
                        getDefaultMethod.isAccessible = true
                        activityManager = getDefaultMethod.invoke(null)
                        pidMethod = iActivityManagerClass.getDeclaredMethod("getPidByPkgName", String::class.java)
                        if (activityManager == null || pidMethod == null) {
                            return@run -1
                        }
                    }
                    val result = pidMethod?.invoke(activityManager, appBase.appPackName)
                    result as? Int ?: -2
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(TAG, "Cannot get pid for ${appBase.appPackName}", e)
                    -3
                }
            }

            // Any non-positive pid, including the -1, -2 and -3 codes and 0, counts as closed. For
            // example, pid 1234 on an unlocked type-1 app gives close=false and select=true, while
            // the same app when locked gives select=false.
            val isAppClose = pid <= 0
            val isAppSelect = !isAppClose && !isAppLocked && appBase.type == 1
            val download = appBase.type

            LogUtils.debug(TAG, "appName = $appName  isDelete = $isAppClose isSelect = $isAppSelect type = $download")

            val reasonV1 = StringBuilder()
            val reason = StringBuilder()
            val reasonV2 = StringBuilder()
            // Each reason bean adds one entry to all three builders, each followed by ';', and the
            // trailing ';' is cut when the row is built, so two beans give "A;B". Category and
            // reason texts are keyed by reasonV1 and reasonV2. The subtitle is keyed by reasonV1
            // only when it equals the unknown-error string, and by title otherwise.
            appBase.hotReasonListBeanList?.let { hotReason ->
                if (!ArouterLogger.isListEmpty(appBase.hotReasonListBeanList)) {
                    hotReason.forEach { hotReasonBean ->
                        reasonV1.append(DetectTextMaps.getCategoryTitles()[hotReasonBean.reasonV1]).append(";")
                        if (hotReasonBean.reasonV1 == ResourceUtils.getString2(
                                R.string.space_hardware_fault_check_hot_check_app_error_unknow
                            )
                        ) {
                            reason.append(DetectTextMaps.getSubTitles()[hotReasonBean.reasonV1]).append(";")
                        } else {
                            reason.append(DetectTextMaps.getSubTitles()[hotReasonBean.title]).append(";")
                        }

                        reasonV2.append(DetectTextMaps.getReasonTitles()[hotReasonBean.reasonV2]).append(";")
                    }
                }
            }

            // Type 1 maps to status 1 and every other type maps to 2.
            val appStatus = if (appBase.type == 1) {
                1
            } else {
                2
            }

            LogUtils.debug(TAG, "appName = $appName  appStatus = $appStatus")
            val warnInfo = appBase.hotReason
            val appToast = appBase.toast ?: ""
            // The button text is cut to its first four characters, and a null name becomes empty.
            val statusTitle = appBase.buttonName?.take(4) ?: ""
            val hotReasonBeanList = appBase.hotReasonListBeanList
            val appItemBean =
                AppItemData(
                    appName ?: "",
                    warnInfo,
                    isAppSelect,
                    isAppClose,
                    appStatus,
                    appToast,
                    statusTitle,
                    appBase.appPackName,
                    hotReasonBeanList,
                    timeRange,
                    reasonV1.toString().removeSuffix(";"),
                    reason.toString().removeSuffix(";"),
                    reasonV2.toString().removeSuffix(";"),
                )
            appBeans.add(appItemBean)
        }

        return appBeans
    }

    /**
     * Asks the provider for its list with an insert carrying opt=get_all_black, then queries the
     * returned URI and appends each non-empty package_name value to lockedApps. A null insert
     * result means nothing is read. The cursor is closed by use, and callers suspend in
     * withContext until the list is filled.
     */
    suspend fun getAllLockApp(baseApplication: BaseApplication) {
        withContext(n0_2.b()) {
            val uri = baseApplication.contentResolver
                .insert(speedupWhitelistUri, ContentValues().apply {
                    put("opt", "get_all_black")
                })
            uri?.let {
                baseApplication.contentResolver
                    .query(it, null, null, null, null)?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val packageName =
                                cursor.getString(cursor.getColumnIndex("package_name"))
                            if (!packageName.isNullOrEmpty()) {
                                lockedApps.add(packageName)
                            }
                        }
                    }
            }
        }
    }

    @JvmStatic
    fun getAppLabel(packageName: String?): String? {
        var appName: String?
        try {
            val packageManager = BaseApplication.getInstance().packageManager
            appName = packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(
                    packageName ?: "", PackageManager.GET_META_DATA
                )
            ).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            appName = specialAppNames[packageName] ?: packageName
        }
        return appName
    }

    /**
     * Converts fractional hours into a half-hour label: 9.5 gives 570 minutes, hour 9 and minute
     * 30, which formats as "09:30 - 09:59". The end keeps the start hour and adds 29 minutes.
     */
    fun formatTimeRange(startTime: Float): String {
        val startHour = (startTime * 60).roundToInt() / 60
        val startMinute = (startTime * 60).roundToInt() % 60
        val endHour = startHour
        val endMinute = startMinute + 29
        return String.format("%02d:%02d - %02d:%02d", startHour, startMinute, endHour, endMinute)
    }

    /**
     * Ends the background processes of the app the user chose to close from the heat-check
     * result. A failure (no such package, no permission) is only logged.
     */
    fun killThirdApp(context: Context, packageName: String) {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.killBackgroundProcesses(packageName)
        } catch (e: Exception) {
            LogUtils.error(TAG, "killThirdApp $packageName error: ${e.message}")
        }
    }

    /**
     * Returns the icon without its profile badge; an unknown package gets the default app
     * drawable.
     */
    fun getAppIcon(packageName: String?): Drawable {
        try {
            val packageManager = BaseApplication.getInstance().packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                packageName ?: "",
                PackageManager.GET_META_DATA
            )
            return applicationInfo.loadUnbadgedIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            return ResourceUtils.getDrawable3(R.drawable.space_hardware_app_default)
        }
    }
}
