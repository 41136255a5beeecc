/*
 * Drives the play-skill home-screen widget. onReceive sorts broadcasts into taps, privacy or
 * browse-mode changes, network retry, theme colour, radius and enable events, and most of them end
 * in updateWidgets2. That method reports the trigger, resolves the theme colour, then either draws
 * the privacy view or draws the normal view. In the normal case, a main-thread coroutine fetches
 * card data, fills one slot per list position and pushes the views to the target widget ids.
 * onDisabled wipes the three preference entries this widget type owns through
 * AppWidgetCommonUtils.helper.
 */
package com.vivo.space.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.AppPreferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.theme.ThemeColorBean
import app.theme.ThemeRadiusBean

class PlaySkillWidgetProvider : BaseAppWidgetProvider() {

    companion object {
        private const val TAG = "PlaySkillWidgetProvider"
    }

    /**
     * justUpdateView is passed to the report, getDataList and updateView. action is used only for
     * the report.
     */
    private fun updateWidgets2(
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?,
        receiverThemeColor: ThemeColorBean?,
        justUpdateView: Boolean,
        action: String?
    ) {
        // Broadcasts that name no widgets (privacy, browse mode, retry, taps) redraw every placed one.
        val appWidgetIds = appWidgetIds ?: context?.let { appWidgetManager.getAppWidgetIds(ComponentName(it, PlaySkillWidgetProvider::class.java)) }
        LogUtils.debug(
            TAG,
            "updateWidgets()  themeColor from receiver = " + receiverThemeColor
        )
        // Reported before anything is drawn, so the report is sent even when context is null.
        AppWidgetCommonUtils.helper.reportUpdateTrigger2(
            "PlaySkillWidgetProvider",
            action,
            justUpdateView
        )
        val systemThemeColor2 = AppWidgetCommonUtils.helper.getSystemThemeColor2(
            receiverThemeColor
        )
        LogUtils.debug(TAG, "updateWidgetView")
        // A null context skips all drawing, and in that case the ids fallback above yields null as
        // well.
        context?.let { ctx ->
            val remoteViews = RemoteViews(ctx.packageName, R.layout.layout_play_skill_widget)
            // No data is fetched on this path. The PRIVACY_AGREE_UPDATE and BROWSER_MODE_UPDATE
            // broadcasts later redraw through this same check.
            if (AppWidgetCommonUtils.helper.isNewUser()) {
                remoteViews.setTextViewText(R.id.content_network_error, ctx.getString(R.string.app_widget_privacy_title))
                BaseAppWidgetProvider.showPrivacyView(appWidgetManager, ctx, remoteViews, systemThemeColor2, appWidgetIds)
            } else {
                // showNormalView runs before any data exists. The coroutine then fills this same
                // RemoteViews object and hands it to updateAppWidgets.
                showNormalView(appWidgetManager, ctx, remoteViews, systemThemeColor2, appWidgetIds)
                // MainScope dispatches to the main thread, so this block runs after updateWidgets2
                // and onReceive have returned.
                MainScope().launch {
                    val bean = AppWidgetRequestUtils.getDataList(ctx, justUpdateView, AppWidgetCommonUtils.KEY_PLAY_SKILL)
                    var index = 0
                    LogUtils.debug(TAG, "dealListUpdate justUpdateView = " + justUpdateView)
                    val contentList = bean?.contentList
                    if (bean != null && contentList != null) {
                        LogUtils.debug(TAG, "dealListUpdate contentList = " + contentList)
                        for (cardBean in contentList) {
                            if (cardBean != null) {
                                AppWidgetViewUtils.updateView(
                                    index, remoteViews, ctx, cardBean,
                                    AppWidgetCommonUtils.KEY_PLAY_SKILL, appWidgetIds, appWidgetManager, justUpdateView, bean
                                )
                            }
                            // index also advances past null entries, so each card keeps the slot
                            // of its list position. For example, [a, null, c] fills slots 0 and 2
                            // and leaves slot 1 as it was.
                            index++
                        }
                    } else {
                        // With no data, the error view appears only if a request was made before,
                        // so a fresh widget keeps the normal view. onDisabled resets this flag.
                        val hasRequestedKey = AppWidgetCommonUtils.helper.getAppWidgetRequested2(
                            AppWidgetCommonUtils.KEY_PLAY_SKILL
                        )
                        val hasRequested = AppPreferences.getInstance().getBoolean(hasRequestedKey, false)
                        LogUtils.debug(TAG, "dealListUpdate hasRequested = ".plus(hasRequested))
                        if (hasRequested) {
                            AppWidgetViewUtils.showNetworkError(
                                ctx, appWidgetManager, remoteViews,
                                AppWidgetCommonUtils.KEY_PLAY_SKILL
                            )
                        }
                    }
                    // Runs on every branch, so cards, the error view or the plain normal view are
                    // all applied with the resolved theme colour.
                    AppWidgetViewUtils.updateAppWidgets(
                        appWidgetManager, ctx, remoteViews, systemThemeColor2, appWidgetIds
                    )
                }
            }
        }
    }

    /**
     * Both overrides redraw with justUpdateView true, so reportUpdateTrigger2 reports neither;
     * they differ only in the action string.
     */
    override fun refreshWidgets(context: Context?, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        LogUtils.debug("PlaySkillWidgetProvider", "onSystemMaterialChanged")
        updateWidgets2(
            context, appWidgetManager, appWidgetIds, null, true,
            AppWidgetManager.ACTION_APPWIDGET_UPDATE
        )
    }

    override fun initWidgets(context: Context?, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        updateWidgets2(context, appWidgetManager, appWidgetIds, null, true, "onUpdate")
    }

    override fun onDisabled(context: Context?) {
        LogUtils.debug("PlaySkillWidgetProvider", "onDisabled")
        // After these three removals, getServerCacheData2 falls back to the bundled default and
        // hasRequested reads false, so a widget added later shows no network error at first.
        AppWidgetCommonUtils.helper.clearCacheData2(
            AppWidgetCommonUtils.helper.getAppWidgetServerCacheKey2(
                AppWidgetCommonUtils.KEY_PLAY_SKILL
            )
        )
        AppWidgetCommonUtils.helper.clearCacheData2(
            AppWidgetCommonUtils.helper.getAppWidgetClickHistoryKey2(
                AppWidgetCommonUtils.KEY_PLAY_SKILL
            )
        )
        AppWidgetCommonUtils.helper.clearCacheData2(
            AppWidgetCommonUtils.helper.getAppWidgetRequested2(
                AppWidgetCommonUtils.KEY_PLAY_SKILL
            )
        )
        super.onDisabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) {
            LogUtils.error("PlaySkillWidgetProvider", "onReceive() intent or context is null")
            return
        }
        // Read only for the log line; the radius branch reads widget_type from extras again.
        val widgetType = intent.getIntExtra("widget_type", -1)
        LogUtils.debug(
            "PlaySkillWidgetProvider",
            "onReceive() action = " + intent.action + " widgetType = " + widgetType
        )
        val action = intent.action
        // Branches are tried top to bottom, so order matters. An ACTION_APPWIDGET_UPDATE carrying
        // ICON_COLOR_CHANGED is treated as a colour change even if it also has
        // WIDGET_STATUS_CHANGE or widget_type 8. One with none of these extras falls through to
        // super.onReceive.
        when {
            // 用户点击部件
            AppWidgetCommonUtils.helper.isClickAction(action, AppWidgetCommonUtils.KEY_PLAY_SKILL) -> {
                // The tap is handled before the redraw. The redraw passes justUpdateView false, so
                // the tap action is reported.
                AppWidgetViewUtils.handleClickIntent(context, AppWidgetCommonUtils.KEY_PLAY_SKILL, intent)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                updateWidgets2(context, appWidgetManager, appWidgetIds, null, false, intent.action)
            }
            // 同意隐私政策及开启浏览器兼容模式
            intent.action == "com.vivo.space.action.PRIVACY_AGREE_UPDATE" || intent.action == "com.vivo.space.action.BROWSER_MODE_UPDATE" -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                updateWidgets2(context, appWidgetManager, appWidgetIds, null, false, intent.action)
            }
            // 监听到网络连接成功
            intent.action == "com.vivo.space.action.NETWORK_CONNECTED_RETRY_PLAY_SKILL" -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                updateWidgets2(context, appWidgetManager, appWidgetIds, null, false, intent.action)
            }
            // 系统主题材质改变
            AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action && intent.extras != null && intent.extras!!
                .containsKey("ICON_COLOR_CHANGED") -> {
                val valueJson = intent.extras!!.getString("ICON_COLOR_CHANGED")
                LogUtils.debug("PlaySkillWidgetProvider", "onReceive() valueJson=" + valueJson)
                // An empty or missing payload ends the broadcast without caching or redrawing.
                if (valueJson == null || valueJson.isEmpty()) {
                    return
                }
                val themeColor = ThemeColorBean(valueJson)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                // An invalid colour is neither cached nor drawn. A valid one is cached first, so
                // later redraws without a broadcast colour get it through getSystemThemeColor2.
                if (themeColor.isValid) {
                    AppPreferences.getInstance().putString(
                        "com.vivo.space.spkey.APP_WIDGET_THEME_COLOR_JSON", valueJson
                    )
                    updateWidgets2(context, appWidgetManager, appWidgetIds, themeColor, true, intent.action)
                }
            }
            // 系统部件状态变化
            AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action && intent.extras != null &&
                    intent.extras!!.containsKey("WIDGET_STATUS_CHANGE") -> {
                // Status changes are left entirely to the base class; this provider adds nothing
                // for them.
                super.onReceive(context, intent)
            }
            // 添加部件
            intent.action == AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                // Enabling redraws with justUpdateView false, so it is reported and getDataList
                // gets a non-redraw request. This intent does not reach super.onReceive.
                updateWidgets2(context, appWidgetManager, appWidgetIds, null, false, intent.action)
            }
            // 更新全局图标形状（圆角）
            AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action
                    && intent.extras != null
                    && intent.extras!!.containsKey("widget_type")
                    && intent.extras!!.getInt("widget_type", -1) == 8 -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = intent.extras!!.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                val valueJson = intent.extras!!.getString("RADIUS_CHANGED")
                LogUtils.debug("PlaySkillWidgetProvider", "onReceive() RADIUS_CHANGE valueJson=" + valueJson)
                // An empty payload returns here, leaving radiusLevel and the widgets unchanged.
                if (valueJson == null || valueJson.isEmpty()) {
                    return
                }
                val themeRadiusBean = ThemeRadiusBean(valueJson)
                // The shared level is changed before the redraw, so any view code reading
                // radiusLevel during this redraw sees the new value.
                AppWidgetCommonUtils.helper.changeRadiusLevel2(themeRadiusBean)
                updateWidgets2(context, appWidgetManager, appWidgetIds, null, true, intent.action)
            }
            else -> {
                super.onReceive(context, intent)
            }
        }
    }
}
