/*
 * Feeds the system settings search with entries that open the phone manual and a service page, and
 * keeps the manual menu behind those entries up to date. The settings indexer calls
 * SearchDataProvider, which reads MenuCache and builds a catalog entry, one entry per menu and
 * submenu, and a services entry. updateMenuListCacheFormNet runs in the background: it checks
 * platform, brand and cache age, fetches the menu through ManualApiService, and passes a result to
 * updateSettingSearchData. That step stores the menu in MenuCache. When the menu changed, it also
 * asks the settings search provider to re-index the package and clears the old phonemanual file
 * cache.
 */
package com.vivo.space.phonemanual.widget

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import c5.GroupChatDataProvider
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.vivo.search.ResultPayload
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.phonemanual.R
import com.vivo.space.phonemanual.api.ManualApiService
import menu.ManualMenuListInfo
import app.util.AppUtils
import menu2.MenuCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.withContext
import app.stats.BaseReporter
import app.stats.BasicFunctionReportParams
import search.SearchIndexEntry
import app.dimen.ResourceUtils
import app.device.SystemInfoUtils
import java.io.File
import java.util.Collections
import kotlin.math.abs

object SearchProviderHelper {

    private const val TAG = "SearchProviderHelper"

    class SearchDataProvider : GroupChatDataProvider() {
        /**
         * A null context yields an empty list. Otherwise the catalog entry comes first and the
         * services entry last, so with no cached menu the list holds just these two entries.
         */
        override fun getRawDataToIndex(context: Context?): MutableList<SearchIndexEntry> {
            context ?: return Collections.emptyList()
            val result = mutableListOf<SearchIndexEntry>()
            result.add(buildManualCatalogItem(context))
            result.addAll(buildMenuSearchItems(context))
            result.add(buildServicesItem(context))
            LogUtils.i(TAG, "getRawDataToIndex result.size:${result.size}")
            return result
        }
    }

    private val coroutineScope = CoroutineScope(n0_2.b())

    @JvmField
    val searchIndexProvider = SearchDataProvider()

    /**
     * Reads only the cached menu and never fetches, and a missing cache or an empty menu list
     * gives an empty list. Each menu adds one entry that opens the catalog screen, followed by one
     * entry per submenu that opens the detail screen, so two menus with three submenus each give
     * eight entries.
     */
    fun buildMenuSearchItems(context: Context): ArrayList<SearchIndexEntry> {
        val result: ArrayList<SearchIndexEntry> = ArrayList()
        val menuListCache = MenuCache.instance.menuListCache
        if (menuListCache == null || menuListCache.menuList.isNullOrEmpty()) {
            return result
        }

        menuListCache.menuList.let {
            it.forEachIndexed { index, menu ->
                val topItem = SearchIndexEntry(context).apply {
                    title = menu.menuName
                    summary = ResourceUtils.getString2(R.string.space_manual_search)
                    className = "com.vivo.space.phonemanual.ui.ManualWebActivity"
                    intentAction = "com.vivo.space.phonemanual.ManualCatelogActivity"
                    intentTargetPackage = "com.vivo.space"
                    // The key is the class name followed by the menu position, so the second
                    // menu's key ends in "1"; positions keep keys apart even when menu names
                    // repeat.
                    key = "$className$index"
                }
                val intent = Intent("com.vivo.space.phonemanual.ManualCatelogActivity").also {
                    // The system-settings extra marks the launch as coming from settings, as on
                    // every manual entry built here.
                    it.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", true)
                }
                topItem.payload = ResultPayload(intent)
                result.add(topItem)

                menu.submenuList.let { it1 ->
                    it1.forEachIndexed { index1, subMenu ->
                        val child = SearchIndexEntry(context).apply {
                            title = subMenu.name
                            summary = ResourceUtils.getString2(R.string.space_manual_search)
                            className = "com.vivo.space.phonemanual.ui.ManualWebActivity"
                            intentAction = "com.vivo.space.phonemanual.ManualDetailActivity"
                            intentTargetPackage = "com.vivo.space"
                            // Digits are appended as child position, then parent position, with an
                            // underscore between them. The third child of the first menu ends in "2_0".
                            key = "$className${index1}_$index"
                        }
                        val childIntent = Intent("com.vivo.space.phonemanual.ManualDetailActivity").also {
                            it.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", true)
                            // The submenu's page id is passed as a string extra named
                            // intentPageId.
                            it.putExtra("intentPageId", subMenu.pageId.toString())
                        }
                        child.payload = ResultPayload(childIntent)
                        result.add(child)
                    }
                }
            }
        }

        return result
    }

    fun buildManualCatalogItem(context: Context): SearchIndexEntry {
        val item = SearchIndexEntry(context).apply {
            title = ResourceUtils.getString2(R.string.space_manual_search)
            summary = ResourceUtils.getString2(R.string.space_manual_search)
            className = "com.vivo.space.phonemanual.ui.ManualWebActivity"
            intentAction = "com.vivo.space.phonemanual.ManualCatelogActivity"
            intentTargetPackage = "com.vivo.space"
            iconResId = com.vivo.space.component.R.drawable.space_component_share_icon
            key = "$className"
        }
        val intent = Intent("com.vivo.space.phonemanual.ManualCatelogActivity").also {
            it.putExtra("com.vivo.space.ikey.MANUAL_IS_FROM_SYSTEMSETTING", true)
        }
        // Unlike the other entries, this payload wraps a map from className plus key to the
        // intent; since key was set to the class name, the map key is the class name written
        // twice.
        val hashMap = HashMap<String, Intent>().also {
            val key = "${item.className}${item.key}"
            it[key] = intent
        }
        item.payload = ResultPayload(hashMap)
        return item
    }

    /**
     * A fixed entry that opens the in-app web page for the service map, with extras saying it came
     * from the logo, not from XiaoV, and with a download code of 0.
     */
    fun buildServicesItem(context: Context): SearchIndexEntry {
        val item = SearchIndexEntry(context).apply {
            title = ResourceUtils.getString2(R.string.space_manual_services)
            summary = ResourceUtils.getString2(R.string.space_manual_services)
            className = "com.vivo.space.web.WebActivity"
            intentAction = "com.vivo.space.webView"
            intentTargetPackage = "com.vivo.space"
            key = "$className"
        }
        val intentWeb = Intent("com.vivo.space.webView").also {
            it.putExtra("com.vivo.space.ikey.IS_FROM_LOGO", true)
            it.putExtra("com.vivo.space.ikey.WEB_URL", "https://m.portal.example/service/map.html?show_title=1")
            it.putExtra("com.vivo.space.ikey.IS_FROM_XIAOV", false)
            it.putExtra("com.vivo.space.ikey.DOWNLOAD_FROM_CODE", 0)
        }
        item.payload = ResultPayload(intentWeb)
        return item
    }

    fun reportMenuCacheNetErr(errorMsg: String) {
        try {
            // The failure goes out as one basic-function report: the exception code holds
            // errorMsg, and the extra message joins display model, OS version, market name and
            // Android release with "&_&". Any failure while reporting is logged and swallowed, so
            // callers never see it.
            val modelParam = SystemInfoUtils.getProductModelForDisplay() + "&_&" +  AppInfoUtils.getOsVersion() +
                    "&_&" + SystemInfoUtils.getPhoneMarketName() + "&_&" + Build.VERSION.RELEASE
            val basicFunctionReportParams = BasicFunctionReportParams("manualMenu", "menu_cache_net_err").apply {
                setExceptionCode(errorMsg)
                setExtraMessage(modelParam)
            }
            BaseReporter.reportBasicFunctionData(basicFunctionReportParams)

            LogUtils.i(TAG, "reportMenuCacheNetErr: errorMsg=$errorMsg modelParam = $modelParam")
        } catch (e: Exception) {
            LogUtils.e(TAG, "reportMenuCacheNetErr error", e)
        }
    }

    @JvmStatic
    fun updateMenuListCacheFormNet(needCacheTime: Boolean) {
        // Returns at once; the checks, the fetch and the update run on coroutineScope.
        coroutineScope.launch {
            val menuCache = MenuCache.instance
            val menuListCacheTime = menuCache.menuListCacheTime
            val currentTimeMillis = System.currentTimeMillis()
            // Below Android 8.1 (API 27) nothing is fetched and the cache time is left unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                LogUtils.i(TAG, "updateMenuListCacheFormNet no need update cause android version = " + Build.VERSION.SDK_INT)
                return@launch
            }
            if (!AppInfoUtils.isBrandPhone()) {
                LogUtils.d(TAG, "updateMenuListCacheFormNet no need update cause not Nimbus Phone")
                return@launch
            }
            // Cache lifetime in days, 7 when unset.
            val cacheExpire = CachePreferences.getInstance()
                .getInt("space_cc_manual_menu_cache_expire", 7)
            LogUtils.i(TAG, "updateMenuListCacheFormNet cacheExpire = $cacheExpire")

            // With the default 7 days, the limit is 7 × 86,400,000 = 604,800,000 ms, and abs lets
            // a clock moved backwards also count as elapsed time. A value of -1 makes isNeedUpdate
            // false, so time-gated calls never fetch, while needCacheTime = false fetches
            // regardless of age.
            val isNeedUpdate = cacheExpire != -1 && abs(currentTimeMillis - menuListCacheTime) >= cacheExpire * 24L * 60 * 60 * 1000
            if (needCacheTime && !isNeedUpdate) {
                LogUtils.d(
                    TAG,
                    "updateMenuListCacheFormNet no need update cause time limit  cacheTime = $menuListCacheTime"
                )
                return@launch
            }
            // The time is stamped before the request, so a failed fetch still blocks time-gated
            // retries until the lifetime passes again.
            menuCache.menuListCacheTime = System.currentTimeMillis()

            val menuListInfo = try {
                val response = ManualApiService.ServiceFactory.createService().getMenu(
                    model = SystemInfoUtils.getPhoneMarketName(),
                    an = Build.VERSION.RELEASE,
                    modelName = SystemInfoUtils.getProductModelForDisplay(),
                    funtouchVersion = AppInfoUtils.getOsVersion().toString()
                )
                // A non-zero code is reported with the code as errorMsg and treated like no data;
                // thrown errors are reported with their message, or "Unknown" when it is null.
                if (response.code != 0) {
                    LogUtils.d(TAG, "updateMenuListCacheFormNet it.code = ${response.code} it.data = ${response.data}")
                    reportMenuCacheNetErr(response.code.toString())
                    null
                } else {
                    response.data
                }
            } catch (exception: Throwable) {
                reportMenuCacheNetErr(exception.message ?: "Unknown")
                LogUtils.e(TAG, "updateMenuListCacheFormNet err = ${exception.message}")
                null
            }

            if (menuListInfo != null) {
                updateSettingSearchData(menuListInfo)
            } else {
                LogUtils.w(TAG, "menuListInfo is null")
            }
        }
    }

    private suspend fun updateSettingSearchData(data: ManualMenuListInfo) {
        LogUtils.d(TAG, "updateSettingSearchData")
        withContext(n0_2.b()) {
            val menuCache = MenuCache.instance
            // Below OS version 14 the menu is stored, but the settings provider is not notified
            // and the file cache is kept.
            if (AppInfoUtils.getOsVersion() < 14.0f) {
                LogUtils.d(TAG, "updateSettingSearchData no need update cause version lower than 4.0")
                menuCache.putMenuListCache(data)
                return@withContext
            }

            // The new menu is serialized and compared with the string saved under menu_list_cache;
            // an equal string means nothing is stored, re-indexed or deleted.
            val menuListCache = menuCache.getString("menu_list_cache", "") ?: ""
            val menuListStr = try {
                Gson().toJson(data)
            } catch (exception: Throwable) {
                LogUtils.w(TAG, "updateSettingSearchData data to JsonStr err ${exception.message}")
                ""
            }
            // A serialization failure gives an empty string, which also ends the update without
            // storing anything.
            if (menuListStr.isEmpty()) {
                LogUtils.w(TAG, "updateSettingSearchData data isEmpty empty")
                return@withContext
            }
            if (menuListStr == menuListCache) {
                LogUtils.d(TAG, "updateSettingSearchData data no need update cause equal")
                return@withContext
            }
            menuCache.putMenuListCache(data)

            try {
                // Builds a JSON object mapping update_apps_search_data to an array holding this
                // package name, and passes it as the selection argument of update, with empty
                // ContentValues, to the settings search index provider.
                val call = JsonObject().apply {
                    add("update_apps_search_data", JsonArray().apply { add("com.vivo.space") })
                }.toString()
                val context = AppUtils.getInstance().context
                val contentResolver = context?.contentResolver
                if (contentResolver == null) {
                    LogUtils.w(TAG, "updateSettingSearchData: context is null, skip update")
                } else {
                    contentResolver.update(
                        Uri.parse("content://com.android.settings.intelligence.SearchIndexDataProvider/"),
                        ContentValues(),
                        call,
                        null
                    )
                    LogUtils.d(TAG, "updateSettingSearchData: update success")
                }

            } catch (exception: Throwable) {
                LogUtils.e(TAG, "updateSettingSearchData exception = ", exception)
            }
            // Runs once the new menu is stored, whether or not the provider update succeeded,
            // since its errors are caught above.
            deleteAllCacheFile()
        }
    }

    // The folder itself is removed only when every cached file in it was deleted
    private fun deleteAllCacheFile() {
        // Only plain files directly inside phonemanual are deleted, and subfolders count as done
        // without being touched; the first failed delete stops the loop.
        val file = File(BaseApplication.getApplication().filesDir, "phonemanual")
        if (file.exists() && file.isDirectory) {
            try {
                var allDeleted = true
                for (child in file.listFiles() ?: emptyArray()) {
                    val deleted = if (child.isFile) {
                        LogUtils.d(TAG, "deleteAllCacheFile path = ${child.path}")
                        child.delete()
                    } else {
                        true
                    }
                    if (!deleted) {
                        allDeleted = false
                        break
                    }
                }
                LogUtils.d(TAG, "deleteAllCacheFile success")
                if (allDeleted) {
                    file.delete()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "deleteAllCacheFile error", e)
            }
        } else {
            LogUtils.d(TAG, "deleteAllCacheFile no exists so return")
        }
    }

}
