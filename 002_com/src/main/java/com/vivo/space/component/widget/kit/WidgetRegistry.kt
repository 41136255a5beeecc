package com.vivo.space.component.widget.kit

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import com.vivo.space.appwidget.PhoneServiceWidgetProvider
import com.vivo.space.appwidget.PlaySkillWidgetProvider
import com.vivo.space.component.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils

/**
 * The app's desktop widgets that a user can place from inside the app: whether each is on the
 * desktop, and the system's pin request for it.
 */
object WidgetRegistry {
    private const val TAG = "WidgetRegistry"

    class WidgetInfo(
        val key: String,
        val title: String,
        val iconRes: Int,
        val provider: Class<out AppWidgetProvider>
    )

    fun getAll(): List<WidgetInfo> {
        val context = BaseApplication.getInstance()
        return listOf(
            WidgetInfo(
                "phone_service",
                context.getString(R.string.space_component_widget_phone_service_title),
                R.drawable.space_component_widget_phone_service_preview,
                PhoneServiceWidgetProvider::class.java
            ),
            WidgetInfo(
                "play_skill",
                context.getString(R.string.space_component_widget_play_skill_title),
                R.drawable.space_component_widget_play_skill_preview,
                PlaySkillWidgetProvider::class.java
            )
        )
    }

    private fun find(key: String?): WidgetInfo? = getAll().firstOrNull { it.key == key }

    /** True once at least one instance of the widget is on the desktop. */
    fun isAdded(context: Context, key: String?): Boolean {
        val info = find(key) ?: return false
        return try {
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, info.provider)).isNotEmpty()
        } catch (e: Exception) {
            LogUtils.e(TAG, "isAdded error", e)
            false
        }
    }

    /**
     * Asks the launcher to place the widget; the provider's update then posts WidgetEvent. Returns
     * false when the key is unknown or the launcher takes no pin requests.
     */
    fun pin(activity: Activity, key: String?, source: String?): Boolean {
        val info = find(key) ?: return false
        val manager = AppWidgetManager.getInstance(activity)
        if (!manager.isRequestPinAppWidgetSupported) {
            LogUtils.d(TAG, "pin not supported, key = $key source = $source")
            return false
        }
        LogUtils.d(TAG, "pin key = $key source = $source")
        return manager.requestPinAppWidget(ComponentName(activity, info.provider), null, null)
    }
}
