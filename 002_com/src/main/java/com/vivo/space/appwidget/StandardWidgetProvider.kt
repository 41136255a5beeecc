/*
 * Builds the layout of a standard desktop widget and chooses between a privacy prompt, the normal
 * content path and a network-error retry layout. updateView is the entry point and creates a fresh
 * RemoteViews each time. If privacy is not accepted, it shows the error layout with a button that
 * opens LogoActivity. Otherwise it shows the content views, then loads data in a coroutine on
 * MainScope, passes it to the subclass's bindWidgetData and re-applies the theme. Subclasses
 * supply the view ids, the binding and the theming, and can call showNetworkError to swap the
 * content for a retry button.
 */
package com.vivo.space.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import ai.ThemeColor
import ai.WidgetViewIds

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.LogoActivity
import com.vivo.space.utils.MmkvUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 标准样式桌面小组件 Provider
 *
 * 封装了通用的显示逻辑：
 * - 隐私提示视图
 * - 联网请求失败时的占位和重试逻辑
 */
abstract class StandardWidgetProvider<T> : BaseAppWidgetProvider<T>() {

    /**
     * Every visibility toggle and click target in this class resolves through these ids, so all
     * three containers (error, sub-content, content) must exist in each subclass layout.
     */
    protected abstract fun getViewIds(): WidgetViewIds

    /**
     * Does nothing unless context, manager and views are all non-null. It is the inverse of the
     * privacy and error layouts: it hides the error layout and shows both content containers.
     */
    protected open fun showNormalView(
        themeColor: ThemeColor?,
        appWidgetManager: AppWidgetManager?,
        context: Context?,
        remoteViews: RemoteViews?,
        appWidgetIds: IntArray
    ) {
        if (context != null && appWidgetManager != null && remoteViews != null) {
            LogUtils.e(getTag(), "showNormalView")
            remoteViews.setViewVisibility(getViewIds().errorLayoutId, View.GONE)
            remoteViews.setViewVisibility(getViewIds().subContentViewId, View.VISIBLE)
            remoteViews.setViewVisibility(getViewIds().contentViewId, View.VISIBLE)
            applyThemeColor(themeColor, appWidgetManager, context, remoteViews, appWidgetIds)
        }
    }

    protected abstract fun bindWidgetData(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray, remoteViews: RemoteViews, data: T, isRefresh: Boolean)

    protected abstract fun applyThemeColor(themeColor: ThemeColor?, appWidgetManager: AppWidgetManager?, context: Context,
                                           remoteViews: RemoteViews, appWidgetId: IntArray)

    /**
     * Returns silently when context is null. Because the RemoteViews is new on every call, each
     * branch sets the visibility of all three containers rather than relying on an earlier state.
     */
    final override fun updateView(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIdArr: IntArray, themeColor: ThemeColor?, isRefresh: Boolean) {
            context ?: return
            val keys = WidgetConfig.keys
            val contentLayoutId = getLayoutId()

            val remoteViews = RemoteViews(context.packageName, contentLayoutId)

            // When isPrivacyAccepted() returns false, the message and error layout are shown with a
            // button that opens LogoActivity, and no data is loaded.
            if (!keys.isPrivacyAccepted()) {
                remoteViews.setTextViewText(
                    getViewIds().messageId,
                    context.getString(getTitleRes())
                )
                // With a null manager, only the message text is set and no click target or theme
                // is applied.
                appWidgetManager?.let { _ ->
                    LogUtils.e(getTag(),"showPrivacyView")
                    remoteViews.setViewVisibility(getViewIds().errorLayoutId, View.VISIBLE)
                    remoteViews.setViewVisibility(getViewIds().subContentViewId, View.GONE)
                    remoteViews.setViewVisibility(getViewIds().contentViewId, View.GONE)
                    val intent = Intent(context, LogoActivity::class.java)
                    intent.putExtra("FROM_APP_WIDGET", true)
                    // The request code is 0 and the component is always LogoActivity, so every
                    // subclass shares one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras
                    // in place.
                    val pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    remoteViews.setOnClickPendingIntent(getViewIds().actionButtonId, pendingIntent)
                    applyThemeColor(themeColor, appWidgetManager, context, remoteViews,appWidgetIdArr)
                }
            } else {
                showNormalView(themeColor, appWidgetManager, context, remoteViews,appWidgetIdArr)
                // MainScope runs on the main dispatcher, so loadData, binding and theming happen
                // in sequence after the visible state has already been switched to normal.
                MainScope().launch {
                    val dataBean = loadData(context,isRefresh)
                    bindWidgetData(
                        context,
                        appWidgetManager,
                        appWidgetIdArr,
                        remoteViews,
                        dataBean,
                        isRefresh
                    )
                    // The theme is applied again after binding so that views filled by
                    // bindWidgetData are coloured too; the first pass happened in showNormalView.
                    applyThemeColor(themeColor, appWidgetManager, context, remoteViews, appWidgetIdArr)
                }
            }
    }

    /**
     * Returns early unless the MMKV flag from hasRequested for this widget type is true, with
     * false as the default, so an error layout only replaces the content once a request has been
     * recorded.
     */
    protected fun showNetworkError(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        remoteViews: RemoteViews?
    ) {
        val hasRequested = MmkvUtils.mmkv().getBoolean(WidgetConfig.keys.hasRequested(getWidgetType()), false)
        androidx.viewpager.widget.a_2.d(
            "showNetworkErrorIfRequested() hasRequested = ",
            getTag(),
            hasRequested
        )
        if (!hasRequested) {
            return
        }
        val widgetType = getWidgetType()
        val viewIds = getViewIds()
        LogUtils.e("AppWidgetViewUtils", "dealNetNotWork()")
        if (context != null && appWidgetManager != null && remoteViews != null) {
            // Only the type "phoneService" selects the first string resource; any other type gets
            // the second.
            val messageRes = if (widgetType == "phoneService") 2131821741 else 2131821742
            remoteViews.setViewVisibility(viewIds.errorLayoutId, View.VISIBLE)
            remoteViews.setTextViewText(viewIds.errorTextId, context.getString(2131823635))
            remoteViews.setTextViewText(viewIds.actionButtonId, context.getString(2131821746))
            remoteViews.setViewVisibility(viewIds.subContentViewId, View.GONE)
            remoteViews.setViewVisibility(viewIds.contentViewId, View.GONE)
            remoteViews.setTextViewText(viewIds.messageId, context.getString(messageRes))
            // 点击重试按钮时向对应的小组件发送刷新广播
            val intent = if (widgetType == "phoneService") {
                Intent(context, PhoneServiceWidgetProvider::class.java)
            } else {
                Intent(context, PlaySkillWidgetProvider::class.java)
            }
            intent.action = WidgetActions.helper.getRetryAction(widgetType)
            // Broadcast PendingIntents are matched by component and action, so each widget type
            // keeps its own entry despite the shared request code 0.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(viewIds.actionButtonId, pendingIntent)
        } else {
            LogUtils.e("AppWidgetViewUtils", "dealNetNotWork() null")
        }
    }
}
