/*
 * Maps widget types to the preference keys that hold each widget's server data, click history and
 * "requested" flag, and reads, parses or clears those entries. When no server data is cached, it
 * falls back to a bundled asset JSON. It also resolves the theme colour (the broadcast value
 * first, then cached JSON), decides whether the privacy view applies, reports update triggers and
 * keeps the shared corner-radius level. radiusLevel is set by initRadiusLevel2 when the object is
 * first touched and later overwritten by changeRadiusLevel2. Both read or write the same
 * preference key, APP_WIDGET_THEME_RADIUS_LEVEL.
 */
package com.vivo.space.appwidget

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.google.gson.Gson
import com.vivo.space.appwidget.data.AppWidgetBean
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.AppPreferences
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import app.stats.BaseReporter
import app.stats.BasicFunctionReportParams
import app.theme.ThemeColorBean
import app.theme.ThemeRadiusBean
import app.util7.StringUtils2

object AppWidgetCommonUtils {
    const val KEY_PLAY_SKILL = "playSkill"
    const val KEY_PHONE_SERVICE = "phoneService"
    @JvmStatic
    var radiusLevel: Int
    /**
     * Alias so callers write AppWidgetCommonUtils.helper.x(); the nested object holds no state
     * beyond its constants.
     */
    val helper = AppWidgetHelper

    /**
     * Runs on first access to AppWidgetCommonUtils, so that first access may read preferences and
     * the system settings provider on the calling thread.
     */
    init {
        radiusLevel = helper.initRadiusLevel2()
    }

    object AppWidgetHelper {
        private const val TAG = "AppWidgetCommonUtils"

        /**
         * Android 16 (VERSION_CODES.BAKLAVA), which the API 35 SDK this builds against lacks.
         */
        private const val ANDROID_16 = 36

        // 获取系统主题色
        fun getSystemThemeColor2(themeColor: ThemeColorBean?): ThemeColorBean? {
            var themeColorReal = themeColor
            // A colour handed in by a broadcast always wins; the cache is consulted only when the
            // caller passes null.
            if (themeColorReal == null) {
                themeColorReal = runCatching {
                    // PlaySkillWidgetProvider writes this JSON only after ThemeColorBean.isValid
                    // has passed.
                    val themeColorJson =
                        AppPreferences.getInstance().getString("com.vivo.space.spkey.APP_WIDGET_THEME_COLOR_JSON", "")
                    // With nothing stored, the result is null and no bean is built.
                    if (themeColorJson.isNullOrEmpty()) {
                        return@runCatching null
                    }
                    ThemeColorBean(themeColorJson)
                }.onFailure {
                    LogUtils.error(TAG, "getSystemThemeColorFromCache error = " + it.message)
                }.getOrNull()
                LogUtils.debug(TAG, "getSystemThemeColor() themeColorReal from sp = ".plus(themeColorReal))
            }
            return themeColorReal
        }

        // 判断是否点击事件
        fun isClickAction(action: String?, type: String?): Boolean {
            LogUtils.debug(
                TAG,
                "isClickAction action = $action  type = $type"
            )

            // Only KEY_PLAY_SKILL selects the play-skill actions; any other type, null included,
            // is checked against the phone-service actions. A play-skill tap passed with the wrong
            // type therefore returns false.
            val isClick = if (type != AppWidgetCommonUtils.KEY_PLAY_SKILL) {
                when (action) {
                    "com.vivo.space.action.PHONE_SERVICE_LEFT_CLICK",
                        "com.vivo.space.action.PHONE_SERVICE_RIGHT_TOP_CLICK",
                        "com.vivo.space.action.PHONE_SERVICE_RIGHT_BOTTOM_CLICK" -> true
                    else -> false
                }
            } else {
                when (action) {
                    "com.vivo.space.action.PLAY_SKILL_LEFT_CLICK",
                        "com.vivo.space.action.PLAY_SKILL_RIGHT_TOP_CLICK",
                        "com.vivo.space.action.PLAY_SKILL_RIGHT_BOTTOM_CLICK" -> true
                    else -> false
                }
            }

            LogUtils.debug(
                TAG,
                "isClickAction isClick = $isClick"
            )
            return isClick
        }

        // 获取点击历史数据的key值
        fun getAppWidgetClickHistoryKey2(type: String?): String {
            LogUtils.debug(
                TAG,
                "getAppWidgetClickHistoryKey() type  = $type"
            )
            // Any type other than KEY_PHONE_SERVICE, including unknown ones, maps to the
            // play-skill key. getAppWidgetRequested2 and getAppWidgetServerCacheKey2 follow the
            // same rule, except that the member widget keeps its own.
            return if (type == AppWidgetCommonUtils.KEY_PHONE_SERVICE) {
                "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_HISTORY_CARD_DATA"
            } else {
                "com.vivo.space.spkey.PLAY_SKILL_APP_WIDGET_HISTORY_CARD_DATA"
            }
        }

        // 获取是否已请求过数据的key值
        fun getAppWidgetRequested2(type: String?): String {
            LogUtils.debug(
                TAG,
                "getAppWidgetRequested() type  = $type"
            )
            // The member widget has its own flag, checked before the phone-service/play-skill
            // split.
            if (type == "member") return "com.vivo.space.spkey.MEMBER_APP_WIDGET_REQUESTED"
            return if (type == AppWidgetCommonUtils.KEY_PHONE_SERVICE) {
                "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_REQUESTED"
            } else {
                "com.vivo.space.spkey.PLAY_SKILL_APP_WIDGET_REQUESTED"
            }
        }

        // 获取点击历史数据
        fun getAppWidgetClickHistoryData2(type: String?): AppWidgetBean? {
            LogUtils.debug(
                TAG, "getAppWidgetClickHistoryData() type = $type "
            )
            // Malformed JSON makes Gson throw; the catch turns that into null, the same result as
            // no history at all.
            try {
                val historyKey = getAppWidgetClickHistoryKey2(type)
                val exposeHistoryContent =
                    AppPreferences.getInstance().getString(historyKey, "")
                LogUtils.debug(
                    TAG,
                    "getAppWidgetClickHistoryData() historyKey = " + historyKey
                            + "  exposeHistoryContent = " +
                            exposeHistoryContent + " "
                )
                if (!TextUtils.isEmpty(exposeHistoryContent)) {
                    return Gson().fromJson(exposeHistoryContent, AppWidgetBean::class.java)
                }
                return null
            } catch (e: Exception) {
                LogUtils.errorWithException(TAG, "getAppWidgetClickHistoryData() e = ", e)
                return null
            }
        }

        // 获取缓存的key值
        fun getAppWidgetServerCacheKey2(type: String?): String {
            LogUtils.debug(
                TAG,
                "getAppWidgetServerCacheKey() type  = $type"
            )
            // Checked first, as in getAppWidgetRequested2, so member never shares the play-skill
            // cache.
            if (type == "member") return "com.vivo.space.spkey.MEMBER_APP_WIDGET_CARD_DATA"
            return if (type == AppWidgetCommonUtils.KEY_PHONE_SERVICE) {
                "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_CARD_DATA"
            } else {
                "com.vivo.space.spkey.PLAY_SKILL_APP_WIDGET_CARD_DATA"
            }
        }

        // 获取缓存数据
        fun getServerCacheData2(type: String?): AppWidgetBean? {
            LogUtils.debug(
                TAG, "getServerCacheData() type = $type "
            )
            try {
                val exposeCacheKey = getAppWidgetServerCacheKey2(type)
                val exposeShowContent = AppPreferences.getInstance().getString(exposeCacheKey, "")
                LogUtils.debug(
                    TAG,
                    "getServerCacheData() exposeCacheKey = " + exposeCacheKey
                            + "  exposeShowContent = "
                            + exposeShowContent + " "
                )
                // Cached server data wins over the bundled default whenever the stored string is
                // non-empty.
                if (!TextUtils.isEmpty(exposeShowContent)) {
                    return Gson().fromJson(exposeShowContent, AppWidgetBean::class.java)
                }

                // Without a cache, a bundled default is parsed so the widget has content before
                // any request. Member and unknown types get the play-skill asset here, unlike in
                // the key lookup above.
                val defaultData = if (type == AppWidgetCommonUtils.KEY_PHONE_SERVICE) {
                    StringUtils2.readAssetFile(
                        BaseApplication.getInstance(),
                        "app_widget_phone_service_default.json"
                    )
                } else {
                    StringUtils2.readAssetFile(
                        BaseApplication.getInstance(),
                        "app_widget_play_skill_default.json"
                    )
                }
                LogUtils.debug(TAG, "getServerCacheData() defaultData")
                // Errors from the asset read or from Gson land in the catch below and give null.
                return Gson().fromJson(defaultData, AppWidgetBean::class.java)
            } catch (e: Exception) {
                LogUtils.errorWithException(TAG, "getCacheData() e = ", e)
                return null
            }
        }

        // 判断主题色是否有效
        fun isThemeColorValid(themeColor: ThemeColorBean?): Boolean {
            // Only simpleMode 1 and 2 count; no other field of the bean is checked.
            return themeColor != null && (themeColor.simpleMode == 1 || themeColor.simpleMode == 2)
        }

        // 是否隐私用户
        fun isNewUser(): Boolean {
            // Returns true when the agreement flag is not stored as true and browse-style mode is
            // off. With browse style on, the widget never shows the privacy view, even without
            // agreement.
            val isAgree = SettingPreferences.getInstance()
                .getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)
            LogUtils.debug(
                "PrivacyUtils",
                "isNew isAgree = $isAgree"
            )
            // 如果开启兼容模式，不进入隐私页面
            return !isAgree && !LibPreferences.getInstance().isBrowseStyleEnabled()
        }

        /**
         * The device model the phone service widget shows as its header: the market name without
         * surrounding blanks, "" when there is none (the header is then hidden).
         */
        fun modifyPhone(marketName: String?): String {
            return marketName?.trim() ?: ""
        }

        fun clearCacheData2(key: String) {
            LogUtils.debug(
                TAG,
                "clearCacheData()  cacheKey = $key"
            )
            // A missing key is skipped, so calling this repeatedly (as onDisabled may) is
            // harmless.
            if (AppPreferences.getInstance().contains(key)) {
                AppPreferences.getInstance().remove(key)
            }
        }

        // 上报部件更新触发
        fun reportUpdateTrigger2(tag: String?, action: String?, justUpdateView: Boolean) {
            // Redraw-only updates (justUpdateView true) are never reported, and a null action is
            // dropped too.
            if (justUpdateView) {
                return
            }
            if (action != null) {
                val params = BasicFunctionReportParams(
                    "AppWidget", ""
                )
                // tag is the provider name and action the trigger, e.g. "PlaySkillWidgetProvider"
                // with "com.vivo.space.action.PRIVACY_AGREE_UPDATE".
                params.setExtraMessage(tag)
                params.setExtraMessageTwo(action)
                BaseReporter.reportBasicFunctionData(params)
                LogUtils.debug(TAG, "reportUpdateTrigger() params=$params")
            }
        }

        fun changeRadiusLevel2(bean: ThemeRadiusBean) {
            // Below Android 16 the bean is ignored, and level 0 is forced and stored.
            if (Build.VERSION.SDK_INT >= ANDROID_16) {
                try {
                    // The nearer of 54 and 72 wins. For example, cornerValue 60 gives 6 < 12, so
                    // level 1; 70 gives 16 vs 2, so level 2; 63 ties at 9 and, since the test is
                    // strict, gives 2. A non-positive value leaves the level and stored value
                    // untouched.
                    if (bean.cornerValue > 0) {
                        // 取与圆角值更接近的等级
                        AppWidgetCommonUtils.radiusLevel =
                            if (abs(bean.cornerValue - 54)
                                < abs(bean.cornerValue - 72)
                            ) 1 else 2
                        // Stored so initRadiusLevel2 returns this level after a process restart
                        // instead of re-reading the system setting.
                        AppPreferences.getInstance().putInt(
                            "com.vivo.space.spkey.APP_WIDGET_THEME_RADIUS_LEVEL",
                            AppWidgetCommonUtils.radiusLevel
                        )
                    } else {
                        LogUtils.debug(TAG, "changeRadiusLevel() radius <= 0")
                    }
                } catch (e: Exception) {
                    LogUtils.errorWithException(TAG, "changeRadiusLevel() e = ", e)
                }
            } else {
                AppWidgetCommonUtils.radiusLevel = 0
                AppPreferences.getInstance().putInt(
                    "com.vivo.space.spkey.APP_WIDGET_THEME_RADIUS_LEVEL",
                    AppWidgetCommonUtils.radiusLevel
                )
            }

            LogUtils.debug(
                TAG,
                "changeRadiusLevel() radiusLevel = " + AppWidgetCommonUtils.radiusLevel
            )
        }

        /**
         * On Android 16+, the stored level is used first; otherwise the system icon-radius setting
         * is mapped to a level and stored. Below Android 16, or on any exception, the result is 0.
         */
        fun initRadiusLevel2(): Int {
            var radiusLevel: Int? = null
            if (Build.VERSION.SDK_INT >= ANDROID_16) {
                try {
                    var level =
                        AppPreferences.getInstance().getInt(
                            "com.vivo.space.spkey.APP_WIDGET_THEME_RADIUS_LEVEL",
                            -1
                        )
                    // The default -1 means nothing has been stored yet; any stored value of 0 or
                    // more is returned as is.
                    if (level < 0) {
                        val styleLevelSys =
                            Settings.System.getInt(
                                BaseApplication.getInstance().contentResolver,
                                "explore_theme_icons_radius_style",
                                0
                            )
                        LogUtils.debug(TAG, "initRadiusLevel() sys = $styleLevelSys")
                        // System values 0 and 2 map to level 2, and so does a missing setting,
                        // which reads as 0. Every other value maps to 1, e.g. 1 → 1 and 3 → 1.
                        level =
                            if (styleLevelSys == 0 || styleLevelSys == 2) 2 else 1
                        AppPreferences.getInstance().putInt(
                            "com.vivo.space.spkey.APP_WIDGET_THEME_RADIUS_LEVEL",
                            level
                        )
                    }
                    LogUtils.debug(TAG, "initRadiusLevel() radiusLevel = $level")
                    radiusLevel = level
                } catch (e: Exception) {
                    LogUtils.errorWithException(TAG, "initRadiusLevel() e = ", e)
                }
            }
            // radiusLevel stays null both below Android 16 and when the try block threw, so both
            // cases fall back to 0 without writing a preference.
            if (radiusLevel == null) {
                LogUtils.debug(TAG, "initRadiusLevel() RADIUS_SELF")
                radiusLevel = 0
            }
            return radiusLevel
        }

        // 是否同一月份
        fun isSameMonth(time1: Long, time2: Long): Boolean {
            // Both instants are read in the default time zone of Calendar.getInstance(). The year
            // must match as well, so January of two different years is not the same month.
            val cal1 = Calendar.getInstance()
            cal1.time = Date(time1)
            val cal2 = Calendar.getInstance()
            cal2.time = Date(time2)
            val isSameYear =
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
            val isSameMonth =
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
            return isSameYear && isSameMonth
        }
    }

}
