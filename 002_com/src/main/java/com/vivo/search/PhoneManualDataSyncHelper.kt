/*
 * Keeps the cached phone-manual menu list current. updateMenuListCacheFormNet runs on a background
 * IO coroutine and first stops on API levels below 27 or on non-vivo devices. It then compares a
 * stored timestamp against an expiry in days. If the cache is still fresh and the caller asked to
 * honour its age, it parses the stored JSON and hands it to ManualCacheRepository. Otherwise it
 * stamps a new time, fetches the menu from ManualApiService and hands over the result, reporting
 * failures as events. After a successful fetch on OS version 14.0 or higher, it asks system
 * settings to re-index this app's search data and deletes the phonemanual files.
 */
package com.vivo.search

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import androidx.fragment.app.z_2
import com.vivo.space.lib.base.BaseApplication as ContextHolder
import com.google.android.exoplayer2.drm.c0_2
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.ConfigSp
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.RegionUtils
import com.vivo.space.phonemanual.api.ManualApiService
import device.DeviceUtils as ConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import manualcache.ManualCacheRepository
import manualcache.ManualSpHolder
import manualdata.MenuListInfo
import report.EventBuilder
import report.EventReporter
import java.io.File
import kotlin.math.abs

object PhoneManualDataSyncHelper {
    private const val TAG = "SearchDataSyncHelper"
    /**
     * Joins model, OS version, system version and Android release into one report field, such as
     * "model&_&14.0&_&sysver&_&13".
     */
    private const val SPLIT = "&_&"
    private const val MENU_LIST_CACHE = "menu_list_cache"
    private const val MENU_LIST_CACHE_TIME = "menu_list_cache_time"

    /**
     * Each sync is launched on this scope, so the caller returns at once and the work runs on the
     * IO dispatcher.
     */
    private val syncScope = CoroutineScope(Dispatchers.IO)


    /**
     * Any exception while building or sending the event is caught and logged, so reporting cannot
     * abort the sync that called it.
     */
    fun reportMenuCacheNetError(errorMsg: String?) {
        try {
            val modelParam =
                ConfigUtils.getModel() + SPLIT + RegionUtils.getOsVersion() + SPLIT + ConfigUtils.getSystemVersion() + SPLIT + Build.VERSION.RELEASE
            val eInterface = EventBuilder("manualMenu", "menu_cache_net_err")
            eInterface.setErrorMsg(errorMsg)
            eInterface.setModelParam(modelParam)
            EventReporter.report(eInterface)
            LogUtils.info(
                TAG,
                "reportMenuCacheNetErr: errorMsg=" + errorMsg + " modelParam = " + modelParam
            )
        } catch (e: Exception) {
            LogUtils.error(TAG, "reportMenuCacheNetErr error", e)
        }
    }

    @JvmStatic
    fun updateMenuListCacheFormNet(needCacheTime: Boolean) {
        syncScope.launch {
            // The default of -1 means no refresh time has been stored yet. Its distance from the
            // current time is far beyond any expiry, so the cache counts as expired.
            val menuListCacheTime =
                ManualSpHolder.mmkv.getLong(MENU_LIST_CACHE_TIME, -1L)

            val currentTime = System.currentTimeMillis()
            // These early returns happen before any timestamp is written, so skipped devices keep
            // their old cache time.
            if (Build.VERSION.SDK_INT < 27) {
                z_2.b(
                    Build.VERSION.SDK_INT,
                    "updateMenuListCacheFormNet no need update cause android version = ",
                    TAG
                )
                return@launch
            }
            if (!RegionUtils.isVivoPhone()) {
                LogUtils.debug(
                    TAG,
                    "updateMenuListCacheFormNet no need update cause not vivo Phone"
                )
                return@launch
            }
            // The expiry is in days, with a default of 7. A value of -1 turns expiry off, which
            // keeps expireFlag false.
            val cacheExpire = ConfigSp.getInstance().getInt("space_cc_manual_menu_cache_expire", 7)
            z_2.b(cacheExpire, "updateMenuListCacheFormNet cacheExpire = ", TAG)
            //Config中配置缓存时间超过时间限制
            val expireFlag =
                cacheExpire != -1 && abs(currentTime - menuListCacheTime) >= cacheExpire * 24L * 60 * 60 * 1000
            val notNeedUpdateCache = !expireFlag

            // When needCacheTime is false, the cache age is ignored and the network is always
            // queried.
            if (needCacheTime && notNeedUpdateCache) {
                //未超过时间限制，不更新
                LogUtils.debug(
                    TAG, "updateMenuListCacheFormNet no need update cause time limit " +
                            " cacheTime = " + menuListCacheTime
                )
                // A parse failure is logged and yields null. That null is still passed to the
                // repository together with clearMenuListCache as its callback.
                val menuListCache = runCatching {
                    Gson().fromJson(ManualSpHolder.mmkv.getString(MENU_LIST_CACHE, ""), MenuListInfo::class.java)
                }.onFailure {
                    c0_2.b("getMenuListCache e: ", it.message, "ManualSp")
                }.getOrNull()
                ManualCacheRepository.handleMenuListInfo(menuListCache) { clearMenuListCache() }
                return@launch
            } else {
                //更新缓存时间
                ManualSpHolder.mmkv.putLong(MENU_LIST_CACHE_TIME, System.currentTimeMillis())
            }

            // By this point the new timestamp is already stored, so a failed request below still
            // postpones the next refresh by a full expiry period.
            var menuListInfo: MenuListInfo? = null

            try {
                ManualApiService.Factory.create()
                    .getMenu(
                        ConfigUtils.getSystemVersion(),
                        Build.VERSION.RELEASE,
                        ConfigUtils.getModel(),
                        RegionUtils.getOsVersion().toString()
                    ).let {
                        // A nonzero code is reported as the error message and leaves menuListInfo
                        // null.
                        if (it.code != 0) {
                            LogUtils.debug(
                                TAG, "updateMenuListCacheFormNet it.code" +
                                        " = " + it.code + " it.data = " + it.data
                            )
                            reportMenuCacheNetError(it.code.toString())
                        } else {
                            menuListInfo = it.data
                        }
                    }
            } catch (e: Throwable) {
                // Any throwable from creating the service or making the request is reported with
                // its message, or "Unknown" if it has none.
                reportMenuCacheNetError(e.message ?: "Unknown")
                c0_2.b("updateMenuListCacheFormNet err = ", e.message, TAG)
            }
            // Only a successful response reaches the repository. Otherwise only a warning is
            // logged.
            menuListInfo?.let {
                LogUtils.debug(TAG, "updateSettingSearchData")
                withContext(Dispatchers.IO) {
                    ManualCacheRepository.handleMenuListInfo(it) { clearMenuListCache() }
                    // Below OS version 14.0 the repository is updated, but the settings
                    // notification and file deletion are skipped.
                    if (RegionUtils.getOsVersion() < 14.0f) {
                        LogUtils.debug(TAG, "updateSettingSearchData no need update cause version lower than 4.0")
                        return@withContext
                    }
                    updateSettingSearchData()
                    // 删除所有缓存文件
                    deleteAllCacheFile()
                }
            } ?: LogUtils.warn(TAG, "menuListInfo is null")
        }
    }

    /**
     * 删除 phonemanual 目录下的缓存文件
     */
    private fun deleteAllCacheFile() {
        val baseDir = File(BaseApplication.getAppContext().filesDir, "phonemanual")
        // A missing directory is not treated as an error.
        if (!baseDir.exists() || !baseDir.isDirectory) {
            LogUtils.debug(TAG, "deleteAllCacheFile no exists so return")
            return
        }
        try {
            var success = true
            // listFiles returns null on an I/O error, and that case is treated as an empty
            // directory.
            val files = baseDir.listFiles() ?: emptyArray()
            // Only plain files are deleted, and the loop stops at the first failed delete.
            for (file in files) {
                if (file.isFile) {
                    LogUtils.debug(TAG, "deleteAllCacheFile path = " + file.path)
                    success = success and file.delete()
                }
                if (!success) {
                    break
                }
            }
            LogUtils.debug(TAG, "deleteAllCacheFile success")
            // The directory is removed only after every file delete succeeded. File.delete also
            // fails on a directory that still holds subdirectories.
            if (success) {
                // 目录下的文件均已删除后再删除目录
                baseDir.delete()
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "deleteAllCacheFile error", e)
        }
    }

    /**
     * 通知系统设置更新本应用的搜索数据
     */
    private suspend fun updateSettingSearchData() {
        try {
            // The update carries empty ContentValues. The JSON selection,
            // {"update_apps_search_data":["com.vivo.space"]}, names the package to re-index.
            val uri = "content://com.android.settings.intelligence.SearchIndexDataProvider/"
            val values = ContentValues()
            //需要更新搜索数据的应用
            val query = JsonObject().apply {
                val jsonArray = JsonArray()
                jsonArray.add("com.vivo.space")
                add("update_apps_search_data", jsonArray)
            }
            ContextHolder.getInstance()
            val contentResolver = BaseApplication.getAppContext()?.contentResolver
            // Without a resolver the update is skipped and not retried.
            if (contentResolver == null) {
                LogUtils.warn(TAG, "updateSettingSearchData: context is null, skip update")
                return
            }

            contentResolver.update(Uri.parse(uri), values, query.toString(), null)

            LogUtils.debug(TAG, "updateSettingSearchData: update success")
        } catch (e: Throwable) {
            // Any throwable from the provider call, such as a missing provider, is caught and
            // logged.
            LogUtils.error(TAG, "updateSettingSearchData exception = ", e)
        }
    }

    private fun clearMenuListCache() {
        // This is passed as the repository callback and removes only the stored menu JSON, leaving
        // the cache timestamp in place.
        if (ManualSpHolder.mmkv.contains(MENU_LIST_CACHE)) {
            ManualSpHolder.mmkv.remove(MENU_LIST_CACHE)
        }
    }
}
