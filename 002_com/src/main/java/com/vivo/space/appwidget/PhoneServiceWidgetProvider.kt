/*
 * Drives the "phoneService" home-screen widget. onReceive sorts incoming broadcasts: taps,
 * privacy, browse-mode, network-retry and enable events, icon-color changes and radius changes all
 * go to the private updateWidgets method, and every other broadcast is passed to the base
 * provider. updateWidgets builds one RemoteViews from the head-service layout. New users get a
 * privacy prompt. Everyone else gets the normal view at once, and then a main-dispatcher coroutine
 * loads the data, sets the member image, fills the content slots or shows a network error, and
 * pushes the finished views. The initWidgets and refreshWidgets overrides also call updateWidgets,
 * and onDisabled clears three "phoneService" cache keys before base cleanup.
 */
package com.vivo.space.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import account2.LoginHelper
import app.device.SystemInfoUtils
import app.theme.ThemeColorBean
import app.theme.ThemeRadiusBean
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.AppPreferences
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PhoneServiceWidgetProvider : BaseAppWidgetProvider() {

    /**
     * Returns after only logging when either argument is null, so no later branch has to
     * null-check context or intent.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) {
            LogUtils.error(
                "PhoneServiceWidgetProvider",
                "onReceive() intent or context is null"
            )
            return
        }

        // Falls back to -1 when the extra is missing; the value is used only in the debug log
        // below.
        val widgetType = intent.getIntExtra(
            "widget_type", -1
        )

        LogUtils.debug(
            "PhoneServiceWidgetProvider",
            "onReceive() action = ${intent.action} widgetType = $widgetType"
        )

        // Tap intents are handled first and return at once, so they never reach the when below.
        // After the helper handles the tap, the widgets are reloaded with justUpdateView false.
        if (AppWidgetCommonUtils.helper.isClickAction(
                intent.action, "phoneService"
            )
        ) {
            AppWidgetViewUtils.handleClickIntent(
                context, "phoneService", intent
            )
            // Passing justUpdateView false here, unlike the theme and radius paths, changes what
            // reaches AppWidgetRequestUtils.getDataList and each AppWidgetViewUtils.updateView
            // call.
            updateWidgets(
                context,
                AppWidgetManager.getInstance(context),
                intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS),
                themeColor = null,
                justUpdateView = false,
                triggerSource = intent.action
            )
            return
        }

        when (intent.action) {
            "com.vivo.space.action.PRIVACY_AGREE_UPDATE",
            "com.vivo.space.action.BROWSER_MODE_UPDATE" -> {
                // The privacy-agreement and browse-mode broadcasts share this branch and do the
                // same full reload as a tap. Any ids missing from the extras are filled in by
                // updateWidgets.
                updateWidgets(
                    context = context,
                    appWidgetManager = AppWidgetManager.getInstance(context),
                    appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS),
                    themeColor = null,
                    justUpdateView = false,
                    triggerSource = intent.action
                )
            }
            "com.vivo.space.action.NETWORK_CONNECTED_RETRY_SERVICE" -> {
                // A network-connected retry triggers the same full reload, so data that failed to
                // load earlier is requested again.
                updateWidgets(
                    context,
                    AppWidgetManager.getInstance(context),
                    intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS),
                    themeColor = null,
                    justUpdateView = false,
                    triggerSource = intent.action
                )
            }
            // Standard update broadcasts are told apart by their extras, checked in this order:
            // ICON_COLOR_CHANGED for the theme color, WIDGET_STATUS_CHANGE, widget_type 8 for the
            // radius, then everything else. An intent carrying both a color and a radius payload
            // takes only the color path.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                if (intent.extras != null &&
                    intent.extras!!.containsKey(
                            "ICON_COLOR_CHANGED"
                        )
                ) {
                    val valueJson = intent.extras!!.getString(
                        "ICON_COLOR_CHANGED"
                    )
                    LogUtils.debug(
                        "PhoneServiceWidgetProvider",
                        "onReceive() valueJson=$valueJson"
                    )
                    // A missing or empty color payload ends handling, with no stored value and no
                    // redraw.
                    if (valueJson == null || valueJson.isEmpty()) {
                        return
                    }
                    val themeColor = ThemeColorBean(valueJson)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val appWidgetIds = intent.extras?.getIntArray(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS
                    )
                    // Only a valid color is saved under the theme-color preference key and used
                    // for the redraw. An invalid one is dropped and the previously stored JSON
                    // stays in place.
                    if (themeColor.isValid) {
                        AppPreferences.getInstance().putString(
                            "com.vivo.space.spkey.APP_WIDGET_THEME_COLOR_JSON", valueJson
                        )
                        updateWidgets(
                            context = context,
                            appWidgetManager = appWidgetManager,
                            appWidgetIds = appWidgetIds,
                            themeColor = themeColor,
                            justUpdateView = true,
                            triggerSource = intent.action
                        )
                    }
                } else if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE &&
                    intent.extras != null &&
                    intent.extras!!.containsKey(
                            "WIDGET_STATUS_CHANGE"
                        )
                ) {
                    // Status-change updates get no widget-specific handling here and are left to
                    // the base provider.
                    super.onReceive(context, intent)
                } else if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE &&
                    intent.extras != null &&
                    intent.extras!!.containsKey(
                            "widget_type"
                        ) &&
                    intent.extras!!.getInt("widget_type", -1) == 8) {
                    // This branch is taken only when widget_type is exactly 8. Any other
                    // widget_type value falls through to the final else.
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    val appWidgetIds = intent.extras!!.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                    val valueJson = intent.extras!!.getString("RADIUS_CHANGED")
                    LogUtils.debug(
                        "PhoneServiceWidgetProvider",
                        "onReceive() RADIUS_CHANGE valueJson=$valueJson"
                    )
                    // A missing or empty RADIUS_CHANGED value returns before any radius is applied
                    // or any view is redrawn.
                    if (valueJson == null || valueJson.isEmpty()) {
                        return
                    }
                    val themeRadiusBean = ThemeRadiusBean(valueJson)
                    // The radius level is applied through the helper before the redraw, and the
                    // redraw passes no theme color.
                    AppWidgetCommonUtils.helper.changeRadiusLevel2(themeRadiusBean)
                    updateWidgets(
                        context = context,
                        appWidgetManager = appWidgetManager,
                        appWidgetIds = appWidgetIds,
                        themeColor = null,
                        justUpdateView = true,
                        triggerSource = intent.action
                    )
                } else {
                    // Update broadcasts without any of the three recognized extras go to the base
                    // provider unchanged.
                    super.onReceive(context, intent)
                }
            }
            AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                // The enable broadcast is sent without widget ids, so the ids come from the
                // fallback in updateWidgets: every placed instance gets a full load.
                updateWidgets(
                    context,
                    AppWidgetManager.getInstance(context),
                    intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS),
                    themeColor = null,
                    justUpdateView = false,
                    triggerSource = intent.action
                )
            }
            else -> {
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * Redraws with justUpdateView true and no explicit color, and reports the standard update
     * action as the trigger source.
     */
    override fun refreshWidgets(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        LogUtils.debug(
            "PhoneServiceWidgetProvider", "onSystemMaterialChanged"
        )
        updateWidgets(
            context = context,
            appWidgetManager = appWidgetManager,
            appWidgetIds = appWidgetIds,
            themeColor = null,
            justUpdateView = true,
            triggerSource = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        )
    }

    /**
     * Does the same redraw as refreshWidgets but reports "onUpdate" as the trigger, which keeps
     * the two apart in the update-trigger report.
     */
    override fun initWidgets(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        updateWidgets(
            context = context,
            appWidgetManager = appWidgetManager,
            appWidgetIds = appWidgetIds,
            themeColor = null,
            justUpdateView = true,
            triggerSource = "onUpdate"
        )
    }

    /**
     * Clears the server cache, the click history and the requested-flag keys for "phoneService".
     * The requested key is the same one updateWidgets reads to decide whether to show the network
     * error.
     */
    override fun onDisabled(context: Context) {
        LogUtils.debug("PhoneServiceWidgetProvider", "onDisabled")
        AppWidgetCommonUtils.helper.clearCacheData2(
            AppWidgetCommonUtils.helper.getAppWidgetServerCacheKey2(
                "phoneService"
            )
        )
        AppWidgetCommonUtils.helper.clearCacheData2(
            AppWidgetCommonUtils.helper.getAppWidgetClickHistoryKey2(
                "phoneService"
            )
        )
        AppWidgetCommonUtils.helper.clearCacheData2(
            AppWidgetCommonUtils.helper.getAppWidgetRequested2(
                "phoneService"
            )
        )
        super.onDisabled(context)
    }

    /**
     * Reports the trigger, resolves the theme color, and then, if context is non-null, draws
     * either the privacy view or the normal view followed by the asynchronous data fill.
     */
    private fun updateWidgets(
        context: Context?,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?,
        themeColor: ThemeColorBean?,
        justUpdateView: Boolean,
        triggerSource: String?
    ) {
        // Broadcasts that name no widgets (privacy, browse mode, retry, taps) redraw every placed one.
        val appWidgetIds = appWidgetIds ?: context?.let { appWidgetManager.getAppWidgetIds(ComponentName(it, PhoneServiceWidgetProvider::class.java)) }
        LogUtils.debug(
            "PhoneServiceWidgetProvider",
            "updateWidgets appWidgetIds = $appWidgetIds themeColor = $themeColor"
        )
        // 上报更新触发事件
        AppWidgetCommonUtils.helper.reportUpdateTrigger2(
            "PhoneServiceWidgetProvider", triggerSource, justUpdateView
        )
        // Only the icon-color branch of onReceive passes a non-null bean; every other caller
        // passes null and leaves the choice of color to the helper.
        val appWidgetThemeColor = AppWidgetCommonUtils.helper.getSystemThemeColor2(themeColor)
        // With a null context nothing is drawn, but the trigger has already been reported above.
        if (null != context) {
            LogUtils.debug("PhoneServiceWidgetProvider", "updateAppWidgetView")
            // This single RemoteViews object is changed first by showNormalView and then by the
            // coroutine, so the final push holds both sets of changes.
            val remoteViews = RemoteViews(context.packageName, R.layout.space_appwidget_head_service)
            // New users see only the privacy tip; this path starts no data request and no
            // coroutine.
            if (AppWidgetCommonUtils.helper.isNewUser()) {
                remoteViews.setTextViewText(
                    R.id.widget_tips, context.getString(R.string.space_appwidget_privacy_tips)
                )
                showPrivacyView(appWidgetManager, context, remoteViews, appWidgetThemeColor, appWidgetIds)
            } else {
                showNormalView(appWidgetManager, context, remoteViews, appWidgetThemeColor, appWidgetIds)
                // The data load and the rest of the rendering run in a coroutine on the main
                // dispatcher, after this method and onReceive have returned.
                MainScope().launch {
                    val appWidgetBean = AppWidgetRequestUtils.getDataList(
                            context, justUpdateView,
                            "phoneService"
                        )
                    LoginHelper.getInstance()
                    val isLogin = LoginHelper.isLoggedIn()
                    LogUtils.debug(
                        "PhoneServiceWidgetProvider",
                        "dealMemberImage isLogin = $isLogin appWidgetBean?.memberIconWithTextUrl = " +
                            "${appWidgetBean?.memberIconWithTextUrl}"
                    )
                    // The member image is shown only when the URL is non-empty and the user is
                    // logged in. For example, a URL with no login sets the view to GONE, which
                    // hides an image drawn earlier.
                    if (!TextUtils.isEmpty(appWidgetBean?.memberIconWithTextUrl) && isLogin) {
                        remoteViews?.setViewVisibility(
                            R.id.widget_member_image,
                            View.VISIBLE
                        )
                        AppWidgetViewUtils.loadImage(
                            R.id.widget_member_image,
                            appWidgetManager,
                            context, remoteViews,
                            appWidgetBean?.memberIconWithTextUrl ?: "",
                            appWidgetIds
                        )
                    } else {
                        remoteViews?.setViewVisibility(
                            R.id.widget_member_image,
                            View.GONE
                        )
                    }

                    LogUtils.debug(
                        "PhoneServiceWidgetProvider",
                        "dealListUpdate()  justUpdateView = $justUpdateView"
                    )
                    // Only a null list reaches the network-error branch. An empty list loops zero
                    // times and shows no error.
                    val appWidgetContentBeans = appWidgetBean?.contentList
                    if (null != appWidgetContentBeans) {
                        LogUtils.debug(
                            "PhoneServiceWidgetProvider",
                            "dealListUpdate() contentList=$appWidgetContentBeans"
                        )
                        // Each bean's list position is passed as its slot index, and null entries
                        // are skipped without closing the gap: a list of [a, null, c] updates
                        // slots 0 and 2 only.
                        for ((index, bean) in appWidgetContentBeans.withIndex()) {
                            if (null != bean) {
                                AppWidgetViewUtils.updateView(
                                    index, remoteViews, context, bean, "phoneService",
                                    appWidgetIds, appWidgetManager, justUpdateView, appWidgetBean
                                )
                            }
                        }
                    } else {
                        // The flag defaults to false, so when no data has arrived and no request
                        // has been recorded yet, the views are pushed without an error tip.
                        val hasRequested = AppPreferences.getInstance().getBoolean(
                            AppWidgetCommonUtils.helper
                                .getAppWidgetRequested2("phoneService"), false
                        )
                        LogUtils.debug(
                            "PhoneServiceWidgetProvider",
                            "dealListUpdate() hasRequested = $hasRequested"
                        )
                        if (hasRequested) {
                            // 弹layout对应的不可点击的网络错误提示
                            AppWidgetViewUtils.showNetworkError(
                                context, appWidgetManager, remoteViews, "phoneService"
                            )
                        }
                    }
                    // Pushes the finished views with the resolved theme color to the chosen ids,
                    // after the member image and every slot or the error tip have been applied.
                    AppWidgetViewUtils.updateAppWidgets(
                        appWidgetManager, context, remoteViews, appWidgetThemeColor, appWidgetIds
                    )
                }
            }
        }
    }

    override fun showNormalView(
        appWidgetManager: AppWidgetManager, context: Context?, remoteViews: RemoteViews?,
        appWidgetThemeColor: ThemeColorBean?, appWidgetIds: IntArray?
    ) {
        // Shows the model label only when the helper returns a non-empty name and hides it
        // otherwise, then lets the base class draw the rest of the normal view.
        val phoneModel = AppWidgetCommonUtils.helper.modifyPhone(SystemInfoUtils.getPhoneMarketName())
        if (!TextUtils.isEmpty(phoneModel)) {
            // 有抬头时的展示样式
            remoteViews?.setTextViewText(R.id.widget_device_model, phoneModel)
            remoteViews?.setViewVisibility(R.id.widget_device_model, View.VISIBLE)
        } else {
            remoteViews?.setViewVisibility(R.id.widget_device_model, View.GONE)
        }
        super.showNormalView(
            appWidgetManager, context, remoteViews, appWidgetThemeColor, appWidgetIds
        )
    }

}
