/*
 * Builds and refreshes the RemoteViews of two home-screen widget kinds, chosen by a type string
 * ("phoneService", or anything else treated as play skill), each showing up to three content cards
 * in a left, right-top and right-bottom slot. updateView fills one slot from a CardBean and
 * attaches a tap PendingIntent whose widget_view_id extra names the slot. Unless it is only
 * redrawing, updateView also counts the exposure, stores the card as Gson JSON in AppPreferences
 * under the server-cache key and the click-history key, and reports it. handleClickIntent takes
 * the same slot action strings, maps them back to list indexes, reports the click and writes it
 * into both stores. updateAppWidgets colors the shared views by night mode, theme color and
 * material style and pushes them to all given widget ids, while showNetworkError swaps in an error
 * panel with a retry broadcast.
 */
package com.vivo.space.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.collection.e_2
import com.google.gson.Gson
import com.vivo.space.R
import com.vivo.space.appwidget.data.AppWidgetBean
import com.vivo.space.appwidget.data.CardBean
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.AppPreferences
import app.stats.VivoDataReportUtils
import app.theme.ThemeColorBean
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * 桌面小部件RemoteViews工具
 */
object AppWidgetViewUtils {

    /**
     * Only edits remoteViews and never pushes them, so the caller must still pass these views to
     * AppWidgetManager. It returns with no change when context, manager or views is null.
     */
    fun showNetworkError(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        remoteViews: RemoteViews?,
        type: String
    ) {
        LogUtils.d(TAG, "dealNetNotWork()")
        if (context == null || appWidgetManager == null || remoteViews == null) {
            LogUtils.d(TAG, "dealNetNotWork() null")
            return
        }
        // Both branches show the error panel, the data-error text and the retry label, and hide
        // the content container and logo in the same way; only the title string differs by type.
        if ("phoneService" == type) {
            remoteViews.setViewVisibility(
                R.id.container_network_error,
                View.VISIBLE
            )
            remoteViews.setTextViewText(
                R.id.protect_widget_with_wifi,
                context.getString(R.string.space_res_data_error)
            )
            remoteViews.setTextViewText(
                R.id.retrySub,
                context.getString(
                    R.string.retry
                )
            )
            remoteViews.setViewVisibility(R.id.container, View.GONE)
            remoteViews.setViewVisibility(R.id.imgLogo, View.GONE)
            remoteViews.setTextViewText(
                R.id.tvTitle,
                context.getString(
                    R.string
                        .app_widget_phone_service
                )
            )
        } else {
            remoteViews.setViewVisibility(
                R.id.container_network_error,
                View.VISIBLE
            )
            remoteViews.setTextViewText(
                R.id.protect_widget_with_wifi,
                context.getString(R.string.space_res_data_error)
            )
            remoteViews.setTextViewText(
                R.id.retrySub,
                context.getString(
                    R.string.retry
                )
            )
            remoteViews.setViewVisibility(R.id.container, View.GONE)
            remoteViews.setViewVisibility(R.id.imgLogo, View.GONE)
            remoteViews.setTextViewText(
                R.id.tvTitle,
                context.getString(
                    R.string
                        .app_widget_play_skill
                )
            )
        }
        var intent: Intent
        // Any type other than phoneService targets the play-skill provider and action, so an
        // unknown type behaves as play skill.
        intent = if ("phoneService" == type) {
            Intent(context, PhoneServiceWidgetProvider::class.java)
        } else {
            Intent(context, PlaySkillWidgetProvider::class.java)
        }
        if ("phoneService" == type) {
            intent.action = "com.vivo.space.action.NETWORK_CONNECTED_RETRY_SERVICE"
        } else {
            intent.action = "com.vivo.space.action.NETWORK_CONNECTED_RETRY_PLAY_SKILL"
        }
        // Request code 0 is shared, but the two intents differ in component and action, so each
        // type keeps its own PendingIntent. FLAG_UPDATE_CURRENT reuses an existing match instead
        // of making another, and FLAG_IMMUTABLE gives the mutability flag the platform demands
        // from API level S on.
        val pendingIntent =
            PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The retry broadcast is bound to retrySub, the label set above, not to btnRetry.
        remoteViews.setOnClickPendingIntent(R.id.retrySub, pendingIntent)
    }

    /**
     * 处理 点击
     */
    fun handleClickIntent(
        context: Context,
        type: String,
        intent: Intent
    ) {
        LogUtils.d(TAG, "dealClickIntent intent.action = ${intent.action}")
        if (TextUtils.isEmpty(intent.action)) {
            return
        }
        // Reads this type's cached card list; the click is credited to whatever card is stored at
        // the tapped slot now.
        val cacheBean = AppWidgetCommonUtils.helper.getServerCacheData2(type)
        var index = -1
        // Left maps to 0, right-top to 1 and right-bottom to 2 for either widget type; any other
        // action leaves -1, and the method returns below.
        when (intent.action) {
            "com.vivo.space.action.PLAY_SKILL_LEFT_CLICK" -> {
                index = 0
            }
            "com.vivo.space.action.PLAY_SKILL_RIGHT_TOP_CLICK" -> {
                index = 1
            }
            "com.vivo.space.action.PLAY_SKILL_RIGHT_BOTTOM_CLICK" -> {
                index = 2
            }
            "com.vivo.space.action.PHONE_SERVICE_LEFT_CLICK" -> {
                index = 0
            }
            "com.vivo.space.action.PHONE_SERVICE_RIGHT_TOP_CLICK" -> {
                index = 1
            }
            "com.vivo.space.action.PHONE_SERVICE_RIGHT_BOTTOM_CLICK" -> {
                index = 2
            }
        }
        // toMutableList copies only the list, and the CardBean objects are shared with cacheBean,
        // so the bean marked below is the same instance inside the list that gets saved.
        val appWidgetBeanListClick: MutableList<CardBean?>? = cacheBean?.contentList?.toMutableList()
        LogUtils.d(TAG, "dealClickIntent list = $appWidgetBeanListClick position = $index")
        if (ArouterLogger.isListEmpty(appWidgetBeanListClick) || index == -1) {
            return
        }
        // Also returns for an index past the end, e.g. index 2 on a two-card list. Getting past
        // this line means the list was non-null, which requires cacheBean to be non-null, so the
        // !! below cannot fail on it.
        val cardBeanClick = appWidgetBeanListClick?.getOrNull(index) ?: return
        // The report goes out with the bean as it was before markClicked, and only then are the
        // cache and history written. An exception at any step is logged and the steps after it are
        // skipped.
        try {
            reportCard(context, type, cardBeanClick, true)
            cardBeanClick.markClicked()
            saveClickData(type, cacheBean!!, appWidgetBeanListClick, cardBeanClick)
        } catch (e: Exception) {
            LogUtils.e(TAG, "dealClickIntent e = ", e)
        }
    }

    /**
     * Persists a click into two AppPreferences entries: this type's server cache receives the list
     * holding the marked bean, and the click history has its matching item marked as well.
     */
    private fun saveClickData(
        type: String,
        appWidgetBeanCache: AppWidgetBean,
        appWidgetBeanList: MutableList<CardBean?>?,
        cardBeanClick: CardBean
    ) {
        LogUtils.d(TAG, "dealClickData()")
        //更新数据到缓存
        val appWidgetCacheKey = AppWidgetCommonUtils.helper.getAppWidgetServerCacheKey2(type)
        // Swaps the cache bean's list for the copy that holds the marked card before serializing,
        // so the stored cache reflects the click.
        appWidgetBeanCache.contentList = appWidgetBeanList
        AppPreferences.getInstance().putString(appWidgetCacheKey, Gson().toJson(appWidgetBeanCache))

        //更新选中状态到缓存
        val appWidgetHistoryKey: String = AppWidgetCommonUtils.helper.getAppWidgetClickHistoryKey2(type)
        val historyBean = AppWidgetCommonUtils.helper.getAppWidgetClickHistoryData2(type)
        // If there is no history, or its list is null, no item is marked, but the history is still
        // written back below.
        if (historyBean?.contentList != null) {
            var indexHistoryList: Int = -1
            for (i in historyBean.contentList!!.indices) {
                val item = historyBean.contentList!![i]
                // An item matches only when both contentIds are non-null and equal and the
                // moduleIds are equal; the first match wins. A card without a contentId is
                // therefore never marked in history.
                if (item?.contentId != null && cardBeanClick.contentId != null
                    && item.contentId == cardBeanClick.contentId && item.moduleId == cardBeanClick.moduleId) {
                    indexHistoryList = i
                    break
                }
            }
            LogUtils.d(TAG, "dealClickData() index = $indexHistoryList")
            if (indexHistoryList != -1) {
                val item = historyBean.contentList!![indexHistoryList]
                // Marks the history item itself instead of replacing it with cardBeanClick, so
                // fields kept only in history survive.
                item?.markClicked()
            }
        }
        AppPreferences.getInstance().putString(appWidgetHistoryKey, Gson().toJson(historyBean))
        LogUtils.d(TAG, "dealClickData() appWidgetHistoryBean = $historyBean")
    }

    /**
     * A null or empty URL returns at once and leaves the target image view unchanged. Otherwise
     * the view id, manager, views and widget ids are handed to a GlideBitmapLoader, which is run
     * through LibExtendHelper.invokeIfContextAlive with the context.
     */
    fun loadImage(
        id: Int,
        appWidgetManager: AppWidgetManager?,
        context: Context,
        remoteViews: RemoteViews?,
        imageUrl: String?,
        appWidgetIds: IntArray?
    ) {
        LogUtils.d(TAG, "downloadImage url = $imageUrl")
        if (imageUrl.isNullOrEmpty()) return
        LibExtendHelper.invokeIfContextAlive(context, GlideBitmapLoader(id, appWidgetManager, context, remoteViews, imageUrl, appWidgetIds))
    }

    /**
     * The result depends on three inputs: position 1 picks the center_center drawable set and any
     * other value the center set, night mode picks the night variant, and radiusLevel 1 or 2 picks
     * the middle or large corner, with any other level giving the plain drawable. Callers pass the
     * material-style flag as position. For example, style 1 in night mode at level 2 gives
     * appwidget_play_skill_center_center_bg_night_corner_large.
     */
    private fun getCornerBackgroundRes(position: Int, isNightMode: Boolean): Int {
        val radioLevel: Int = AppWidgetCommonUtils.radiusLevel
        if (position == 1) {
            return if (isNightMode) {
                when (radioLevel) {
                    1 -> R.drawable.appwidget_play_skill_center_center_bg_night_corner_middle
                    2 -> R.drawable.appwidget_play_skill_center_center_bg_night_corner_large
                    else -> R.drawable.appwidget_play_skill_center_center_bg_night
                }
            } else {
                when (radioLevel) {
                    1 -> R.drawable.appwidget_play_skill_center_center_bg_corner_middle
                    2 -> R.drawable.appwidget_play_skill_center_center_bg_corner_large
                    else -> R.drawable.appwidget_play_skill_center_center_bg
                }
            }
        } else {
            return if (isNightMode) {
                when (radioLevel) {
                    1 -> R.drawable.appwidget_play_skill_center_bg_night_corner_middle
                    2 -> R.drawable.appwidget_play_skill_center_bg_night_corner_large
                    else -> R.drawable.appwidget_play_skill_center_bg_night
                }
            } else {
                when (radioLevel) {
                    1 -> R.drawable.appwidget_play_skill_center_bg_corner_middle
                    2 -> R.drawable.appwidget_play_skill_center_bg_corner_large
                    else -> R.drawable.appwidget_play_skill_center_bg
                }
            }
        }
    }

    /**
     * Binds a tap on viewId to an ACTION_VIEW launch inside this app for the card's jumpUrl. An
     * empty URL returns without binding, so the view keeps any click intent these RemoteViews
     * already held for it.
     */
    private fun setClickIntent(
        remoteViews: RemoteViews?, context: Context,
        viewId: Int, url: String?, type: String?
    ) {
        LogUtils.d(TAG, "getClickIntent url = $url type = $type")
        if (TextUtils.isEmpty(url)) {
            LogUtils.d(TAG, "getClickIntent return")
            return
        }
        try {
            var linkUrl = url
            // Any URL starting with http, which includes https, is appended as it is to the in-app
            // deep-link bridge as its uri parameter with pageName web. Other schemes are parsed
            // and opened as given.
            if (!TextUtils.isEmpty(url) && url!!.startsWith("http")) {
                linkUrl = "space://vendor.example/deeplinkbridge?pageName=web&uri=" + url
            }
            val toMallIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
            // The app itself is the caller of its widgets' taps (the PendingIntent's creator): say
            // so, for phones where the bridge learns the caller only from the referrer.
            toMallIntent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${context.packageName}"))
            // The widget_view_id extra holds the same strings handleClickIntent maps to slots:
            // container_left_bg gives LEFT (0), container_right_top_bg gives RIGHT_TOP (1) and
            // container_right_center_bg gives RIGHT_BOTTOM (2). Any other viewId gets no such
            // extra, and every type other than playSkill gets the phone-service strings.
            when (viewId) {
                R.id.container_left_bg -> {
                    if (type == "playSkill") {
                        toMallIntent.putExtra("widget_view_id", "com.vivo.space.action.PLAY_SKILL_LEFT_CLICK")
                    } else {
                        toMallIntent.putExtra("widget_view_id", "com.vivo.space.action.PHONE_SERVICE_LEFT_CLICK")
                    }
                }
                R.id.container_right_center_bg -> {
                    if (type == "playSkill") {
                        toMallIntent.putExtra("widget_view_id", "com.vivo.space.action.PLAY_SKILL_RIGHT_BOTTOM_CLICK")
                    } else {
                        toMallIntent.putExtra("widget_view_id", "com.vivo.space.action.PHONE_SERVICE_RIGHT_BOTTOM_CLICK")
                    }
                }
                R.id.container_right_top_bg -> {
                    if (type == "playSkill") {
                        toMallIntent.putExtra("widget_view_id", "com.vivo.space.action.PLAY_SKILL_RIGHT_TOP_CLICK")
                    } else {
                        toMallIntent.putExtra("widget_view_id", "com.vivo.space.action.PHONE_SERVICE_RIGHT_TOP_CLICK")
                    }
                }
            }
            // Limiting the intent to the app's own package means another installed app that
            // handles the same URI will not receive it.
            toMallIntent.setPackage("com.vivo.space")
            toMallIntent.putExtra("startByBooster", true)
            toMallIntent.putExtra("FROM_APP_WIDGET", true)
            // NEW_TASK is needed to start an activity from a widget tap, which is outside any
            // activity; CLEAR_TASK clears the existing task before the activity starts.
            toMallIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Every slot uses request code 0. PendingIntent matching ignores extras, so two slots
            // whose cards share one link URL resolve to a single PendingIntent, which
            // FLAG_UPDATE_CURRENT leaves with the extras of the last call. Different URLs give
            // separate intents.
            val pendingIntent = PendingIntent.getActivity(
                context, 0,
                toMallIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews?.setOnClickPendingIntent(viewId, pendingIntent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "getClickIntent e = ", e)
        }
    }

    /**
     * Alpha is applied only from API level S on. On older versions nothing happens and the view
     * keeps the alpha from its layout.
     */
    private fun setViewAlpha(remoteViews: RemoteViews?, id: Int, alpha: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && remoteViews != null) {
            remoteViews?.setFloat(id, "setAlpha", alpha)
        }
    }

    /**
     * Colors follow a fixed priority: night mode first, then a valid theme color, then the default
     * day resources. A material-style result of 1 replaces the root background with a translucent
     * color. A null context leaves isNightMode false and skips every color that needs resources.
     * Finally one updateAppWidget call pushes the views to every id in appWidgetIds.
     */
    @JvmStatic
    fun updateAppWidgets(
        appWidgetManager: AppWidgetManager?,
        context: Context?,
        remoteViews: RemoteViews?,
        themeColorBean: ThemeColorBean?,
        appWidgetIds: IntArray?
    ) {
        // The options bundle is looked up from appWidgetIds; a null bundle makes both state values
        // -1.
        val bundleOptions = BundleDataUtils.getLastMaterialBundle(appWidgetIds)
        val stateHost = bundleOptions?.getInt("state_host", -1) ?: -1
        val stateBlurStyle: Int = bundleOptions?.getInt("state_blur_style", -1) ?: -1
        val isFollowSystemColor = AppWidgetCommonUtils.helper.isThemeColorValid(themeColorBean)
        val isNewUser = AppWidgetCommonUtils.helper.isNewUser()

        val isMaterialStyle: Int
        // setMaterialForRootView both styles the root view and returns the style flag; this method
        // treats only the value 1 as material style.
        isMaterialStyle = if (isNewUser) {
            RemoteViewMaterialUtils.setMaterialForRootView(remoteViews,  bundleOptions, isFollowSystemColor)
        } else {
            RemoteViewMaterialUtils.setMaterialForRootView(remoteViews, bundleOptions, isFollowSystemColor)
        }
        var isNightMode = false
        if (context != null) {
            // isNightMode stays false when context is null.
            isNightMode = e_2.c(context)
        }
        LogUtils.d(TAG, "updateAppWidgets stateHost = $stateHost isMaterialStyle $isMaterialStyle" +
            " blurStyle = $stateBlurStyle isNightMode = $isNightMode isFollowSystemColor = $isFollowSystemColor")
        if (isMaterialStyle == 1) {
            // Blur styles 1, 2 and 3 give transparent_70, transparent_30 and transparent_0. A -1
            // from a missing bundle, any other value, or a null context gives fully transparent.
            val color: Int = when (stateBlurStyle) {
                1 -> context?.resources?.getColor(R.color.transparent_70) ?: Color.TRANSPARENT
                2 -> context?.resources?.getColor(R.color.transparent_30) ?: Color.TRANSPARENT
                3 -> context?.resources?.getColor(R.color.transparent_0) ?: Color.TRANSPARENT
                else -> Color.TRANSPARENT
            }
            remoteViews?.setInt(R.id.root_widget, "setBackgroundColor", color)
        } else{
            // Without material style, night mode uses a drawable, a valid theme uses its
            // backColor, and otherwise a default drawable is used. Each drawable also depends on
            // whether the SDK level is 36 or higher.
            if (isNightMode) {
                remoteViews?.setInt(
                    R.id.root_widget,
                    "setBackgroundResource",
                    if (Build.VERSION.SDK_INT >= 36) R.drawable.appwidget_card_common_bg else R.drawable.appwidget_card_common_bg_adaptation_dark
                )
            } else  if (themeColorBean != null && AppWidgetCommonUtils.helper.isThemeColorValid(themeColorBean)) {
                remoteViews?.setInt(
                    R.id.root_widget,
                    "setBackgroundColor",
                    themeColorBean.backColor
                )
            } else {
                remoteViews?.setInt(
                    R.id.root_widget,
                    "setBackgroundResource",
                    if (Build.VERSION.SDK_INT >= 36) R.drawable.appwidget_card_common_bg_pad else R.drawable.appwidget_card_common_bg_adaptation_night
                )
            }
        }
        // New users get the privacy layout, so only the title, the error text and the privacy
        // container background are styled here.
        if (isNewUser) {
            LogUtils.d(TAG, "setWidgetPrivacySceneSkin() isNightMode $isNightMode")
            if (isNightMode) {
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.tvTitle,
                        it.resources.getColor(R.color.collect_widget_logo_title_color_night)
                    )
                }
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.protect_widget_with_wifi,
                        it.resources.getColor(R.color.collect_widget_error_text_color_night)
                    )
                }
                setViewAlpha(
                    remoteViews, R.id.protect_widget_with_wifi,
                    1.0f
                )
            } else if (themeColorBean != null && AppWidgetCommonUtils.helper.isThemeColorValid(themeColorBean)) {
                // Theme colors dim the error text to 0.6 alpha, while the night and default
                // branches set 1.0. Each branch therefore sets the alpha explicitly instead of
                // inheriting it from an earlier pass.
                remoteViews?.setTextColor(R.id.tvTitle, themeColorBean.foreColor)
                remoteViews?.setTextColor(R.id.protect_widget_with_wifi, themeColorBean.foreColor)
                setViewAlpha(
                    remoteViews, R.id.protect_widget_with_wifi,
                    0.6f
                )
            } else {
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.tvTitle,
                        it.resources.getColor(R.color.collect_widget_logo_title_color)
                    )
                }
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.protect_widget_with_wifi,
                        it.resources.getColor(R.color.collect_widget_error_text_color)
                    )
                }
                setViewAlpha(
                    remoteViews, R.id.protect_widget_with_wifi,
                    1.0f
                )
            }
            // The material-style flag is passed as position, so style 1 picks the center_center
            // drawable set.
            remoteViews?.setInt(
                R.id.container_privacy, "setBackgroundResource",
                getCornerBackgroundRes(isMaterialStyle, isNightMode)
            )
        } else {
            // Regular users get per-mode placeholder backgrounds and text colors for all three
            // slots.
            LogUtils.d(TAG, "setPlaySkillNormalSceneSkin isNightMode = $isNightMode")
            if (isNightMode) {
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.tvHeader,
                        it.resources.getColor(
                            R.color.collect_widget_header_color_night
                        )
                    )
                }
                remoteViews?.setInt(
                    R.id.left_placeholder1,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg_night
                )
                remoteViews?.setInt(
                    R.id.container_left,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg_night
                )
                remoteViews?.setInt(
                    R.id.left_placeholder2,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg_night
                )
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.animate2,
                        it.resources.getColor(
                            R.color.collect_widget_white
                        )
                    )
                }
                remoteViews?.setInt(
                    R.id.container_right_top,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg_night
                )
                remoteViews?.setInt(
                    R.id.right_top_placeholder,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg_night
                )
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.animate1,
                        it.resources.getColor(
                            R.color.collect_widget_white
                        )
                    )
                }
                setViewAlpha(
                    remoteViews, R.id.right_top_subtitle,
                    1.0f
                )
                remoteViews?.setInt(
                    R.id.container_right_center,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg_night
                )
                remoteViews?.setInt(
                    R.id.right_center_placeholder,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg_night
                )
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.animate3,
                        it.resources.getColor(
                            R.color.collect_widget_white
                        )
                    )
                }
                setViewAlpha(
                    remoteViews, R.id.image3,
                    1.0f
                )
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.tvTitle,
                        it.resources.getColor(R.color.collect_widget_logo_title_color_night)
                    )
                }
                context?.let {
                    remoteViews?.setTextColor(
                        R.id.protect_widget_with_wifi,
                        it.resources.getColor(R.color.collect_widget_error_text_color_night)
                    )
                }
                setViewAlpha(
                    remoteViews, R.id.protect_widget_with_wifi,
                    1.0f
                )
            } else {
                // In day mode the placeholders use the light drawable whether or not the theme is
                // valid; the two day branches differ only in text colors.
                remoteViews?.setInt(
                    R.id.left_placeholder1,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg
                )
                remoteViews?.setInt(
                    R.id.container_left,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg
                )
                remoteViews?.setInt(
                    R.id.left_placeholder2,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg
                )
                remoteViews?.setInt(
                    R.id.container_right_top,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg
                )
                remoteViews?.setInt(
                    R.id.right_top_placeholder,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg
                )
                remoteViews?.setInt(
                    R.id.container_right_center,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg
                )
                remoteViews?.setInt(
                    R.id.right_center_placeholder,
                    "setBackgroundResource",
                    R.drawable.appwidget_card_placeholder_bg
                )
                // A valid theme gives every text view its foreColor, and the error text is set to
                // 0.6 alpha.
                if (themeColorBean != null && AppWidgetCommonUtils.helper.isThemeColorValid(themeColorBean)) {
                    remoteViews?.setTextColor(R.id.tvHeader, themeColorBean.foreColor)
                    remoteViews?.setTextColor(R.id.animate2, themeColorBean.foreColor)
                    remoteViews?.setTextColor(R.id.animate1, themeColorBean.foreColor)
                    remoteViews?.setTextColor(R.id.animate3, themeColorBean.foreColor)
                    remoteViews?.setTextColor(R.id.tvTitle, themeColorBean.foreColor)
                    remoteViews?.setTextColor(R.id.protect_widget_with_wifi, themeColorBean.foreColor)
                    setViewAlpha(
                        remoteViews, R.id.protect_widget_with_wifi,
                        0.6f
                    )
                } else {
                    context?.let {
                        remoteViews?.setTextColor(
                            R.id.tvHeader,
                            it.resources.getColor(R.color.collect_widget_header_color)
                        )
                    }
                    context?.let {
                        remoteViews?.setTextColor(
                            R.id.animate2,
                            it.resources.getColor(R.color.collect_widget_fullscreen_day)
                        )
                    }
                    context?.let {
                        remoteViews?.setTextColor(
                            R.id.animate1,
                            it.resources.getColor(R.color.collect_widget_fullscreen_day)
                        )
                    }
                    context?.let {
                        remoteViews?.setTextColor(
                            R.id.animate3,
                            it.resources.getColor(R.color.collect_widget_fullscreen_day)
                        )
                    }
                    context?.let {
                        remoteViews?.setTextColor(
                            R.id.tvTitle,
                            it.resources.getColor(R.color.collect_widget_logo_title_color)
                        )
                    }
                    context?.let {
                        remoteViews?.setTextColor(
                            R.id.protect_widget_with_wifi,
                            it.resources.getColor(R.color.collect_widget_error_text_color)
                        )
                    }
                    setViewAlpha(
                        remoteViews, R.id.protect_widget_with_wifi,
                        1.0f
                    )
                }
            }
            // All three slot backgrounds get the same drawable, chosen by material style, night
            // mode and radius level.
            remoteViews?.setInt(
                R.id.container_left_bg, "setBackgroundResource",
                getCornerBackgroundRes(isMaterialStyle, isNightMode)
            )
            remoteViews?.setInt(
                R.id.container_right_top_bg, "setBackgroundResource",
                getCornerBackgroundRes(isMaterialStyle, isNightMode)
            )
            remoteViews?.setInt(
                R.id.container_right_center_bg, "setBackgroundResource",
                getCornerBackgroundRes(isMaterialStyle, isNightMode)
            )
            // Material style uses the common font colors and leaves subtitle alpha as it is. The
            // non-material branches set alpha as well and use the logo color or the theme
            // foreColor. None of this runs without a context.
            context?.let {
                val textColor = if (isMaterialStyle == 1) {
                    if (isNightMode) {
                        it.getColor(R.color.collect_widget_font_common_night)
                    } else {
                        it.getColor(R.color.collect_widget_font_common_day)
                    }
                } else {
                    if (isNightMode) {
                        setViewAlpha(
                            remoteViews, R.id.left_subtitle,
                            1.0f
                        )
                        setViewAlpha(
                            remoteViews, R.id.right_top_subtitle,
                            1.0f
                        )
                        setViewAlpha(
                            remoteViews, R.id.image3,
                            1.0f
                        )
                        it.getColor(R.color.collect_widge_logo_color_night)
                    } else {
                        if (themeColorBean != null && AppWidgetCommonUtils.helper.isThemeColorValid(themeColorBean)) {
                            setViewAlpha(
                                remoteViews, R.id.left_subtitle,
                                0.6f
                            )
                            setViewAlpha(
                                remoteViews, R.id.right_top_subtitle,
                                0.6f
                            )
                            setViewAlpha(
                                remoteViews, R.id.image3,
                                0.6f
                            )
                            themeColorBean.foreColor
                        } else {
                            setViewAlpha(
                                remoteViews, R.id.left_subtitle,
                                1.0f
                            )
                            setViewAlpha(
                                remoteViews, R.id.right_top_subtitle,
                                1.0f
                            )
                            setViewAlpha(
                                remoteViews, R.id.image3,
                                1.0f
                            )
                            it.getColor(R.color.collect_widget_logo_color)
                        }
                    }
                }
                remoteViews?.setTextColor(R.id.left_subtitle, textColor)
                remoteViews?.setTextColor(R.id.right_top_subtitle, textColor)
                remoteViews?.setTextColor(R.id.image3, textColor)
            }
        }
        // The retry text color and button background depend on material style and night mode and
        // go to both btnRetry and retrySub, so the error panel's label matches the slot button.
        // Non-material text uses one color in both day and night.
        val textColorId = if (isMaterialStyle == 1) {
            if (isNightMode) {
                R.color.collect_widget_fullscreen_night
            } else {
                R.color.collect_widget_fullscreen_day_material
            }
        } else {
            R.color.collect_widget_retry_text_color
        }
        if (context != null) {
            remoteViews?.setTextColor(
                R.id.btnRetry, context.resources.getColor(textColorId)
            )
            remoteViews?.setTextColor(R.id.retrySub, context.resources.getColor(textColorId))
        }
        val buttonBgResId = if (isMaterialStyle == 1) {
            if (isNightMode) {
                R.drawable.material_style_jump_night_bg
            } else {
                R.drawable.material_style_jump_day_bg
            }
        } else {
            if (isNightMode) {
                R.drawable.retry_bg_night
            } else {
                R.drawable.retry_bg_day
            }
        }
        remoteViews?.setInt(
            R.id.btnRetry, "setBackgroundResource", buttonBgResId
        )
        remoteViews?.setInt(R.id.retrySub, "setBackgroundResource", buttonBgResId)
        //全部更新
        appWidgetManager?.updateAppWidget(appWidgetIds, remoteViews)
    }

    /**
     * Builds the event parameters from the card and reports them at once; isClick picks the click
     * event id or the exposure one. Null card fields go into the map as null values.
     */
    private fun reportCard(context: Context, type: String, cardBean: CardBean, isClick: Boolean) {
        LogUtils.d(TAG, "dealCardReport")
        val map: HashMap<String, String?> = HashMap()
        map["content_id"] = cardBean.contentId?.toString()
        map["content_type"] = cardBean.contentType?.toString()
        // The module name is the localized widget title, so its text depends on the device
        // language.
        map["module_name"] = if (type == "phoneService") {
            context.getString(R.string.app_widget_phone_service)
        } else {
            context.getString(R.string.app_widget_play_skill)
        }
        map["content"] = cardBean.content
        // Slot 0 is reported as 0, 1 as 1-1 and 2 as 1-2; any other value, including null, gives
        // an empty string.
        map["statPos"] = when (cardBean.statPos) {
            0 -> "0"
            1 -> "1-1"
            2 -> "1-2"
            else -> ""
        }
        map["dmp_id"] = cardBean.dmpId
        map["showUser"] = cardBean.showUser?.toString()
        LogUtils.d(TAG, "dealCardReport() isClick=$isClick, params=$map")
        VivoDataReportUtils.reportImmediateEvent(
            if (isClick) "00590|077" else "00589|077",
            map
        )
    }


    /**
     * Merges the card just shown into the click-history list and saves it as JSON under the
     * history key.
     */
    private fun updateShowedData2(
        type: String, cardBean: CardBean,
        cacheMode: AppWidgetBean
    ) {
        val historyKey = AppWidgetCommonUtils.helper.getAppWidgetClickHistoryKey2(type)
        var historyBean = AppWidgetCommonUtils.helper.getAppWidgetClickHistoryData2(type)
        LogUtils.d(TAG, "updateShowedData() type = $type  cardBean = $cardBean," +
            " historyBean = $historyBean")
        // 判断如果为空则用当前数据来作为历史数据
        if (historyBean == null) {
            // With no stored history, the caller's cache bean becomes the history. The list
            // assignment below then also replaces cacheMode.contentList on that same object.
            historyBean = cacheMode
        }

        // 判断历史数据中是否包含更新的数据,如果不包含则从末尾添加,不改变当前顺序
        var appWidgetBeanList: MutableList<CardBean?>? = historyBean.contentList?.toMutableList()
        var indexList: Int = -1
        if (!ArouterLogger.isListEmpty(appWidgetBeanList)) {
            val filteredBeans = appWidgetBeanList!!.filterNotNull()
            // Matching uses plain equality of contentId and moduleId, so two nulls count as equal,
            // unlike the non-null contentId rule in saveClickData. For example, history [A, B]
            // plus a card with B's ids gives [A, card], while a new card C gives [A, B, C].
            for (i in appWidgetBeanList.indices) {
                val bean = appWidgetBeanList[i] ?: continue
                if (bean.contentId == cardBean.contentId && bean.moduleId == cardBean.moduleId) {
                    indexList = i
                    break
                }
            }
            LogUtils.d(TAG, "updateShowedData() index = $indexList")
            if (indexList == -1) {
                appWidgetBeanList.add(cardBean)
            } else {
                // Replacing the old history item with cardBean drops anything held only on that
                // item, such as state set by markClicked in saveClickData, unless cardBean carries
                // it too.
                appWidgetBeanList[indexList] = cardBean
            }
        } else {
            LogUtils.d(TAG, "updateShowedData() list null")
            // An empty or null history list starts over with only this card.
            appWidgetBeanList = ArrayList()
            appWidgetBeanList.add(cardBean)
        }

        LogUtils.d(TAG, "updateShowedData() list  = $appWidgetBeanList")
        historyBean.contentList = appWidgetBeanList
        val appWidgetBeanJson = Gson().toJson(historyBean)
        AppPreferences.getInstance().putString(historyKey, appWidgetBeanJson)
        LogUtils.d(TAG, "updateShowedData() historyBean  = $historyBean")
    }

    /**
     *
     * 设置图片 标题 icon
     */
    fun updateView(
        position: Int,
        remoteViews: RemoteViews?, context: Context, cardBean: CardBean,
        type: String, appWidgetIds: IntArray?, appWidgetManager: AppWidgetManager?,
        justUpdate: Boolean, cacheBean: AppWidgetBean
    ) {
        LogUtils.d(TAG, "updateView position = $position cardBean = $cardBean justUpdate = $justUpdate")
        // Only slots 0 to 2 exist; a larger position returns before any view, cache or report
        // change.
        if (position > 2) {
            LogUtils.d(TAG, "updateView position return")
            return
        }
        //左边，右边top，右边底部
        if (position == 0) {
            // Slot 0 is the left card, and it is the only slot that also sets btnRetry text, taken
            // from buttonText.
            remoteViews?.setTextViewText(R.id.animate2, cardBean.content)
            remoteViews?.setTextViewText(R.id.left_subtitle, cardBean.subtitle)
            remoteViews?.setTextViewText(R.id.btnRetry, cardBean.buttonText)

            //处理图片
            remoteViews?.setViewVisibility(R.id.left_placeholder1, View.GONE)
            // Hides the placeholders and shows the real text views. The image view is made visible
            // only when an image URL exists; otherwise its earlier visibility stays.
            remoteViews?.setViewVisibility(R.id.container_left, View.GONE)
            remoteViews?.setViewVisibility(R.id.left_placeholder2, View.GONE)
            remoteViews?.setViewVisibility(R.id.animate2, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.left_subtitle, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.btnRetry, View.VISIBLE)
            var imageUrl = cardBean.imageUrl
            if (!TextUtils.isEmpty(imageUrl)) {
                remoteViews?.setViewVisibility(R.id.left_image, View.VISIBLE)
                loadImage(
                    R.id.left_image, appWidgetManager, context,
                    remoteViews, imageUrl, appWidgetIds
                )
            }
            // The tap target is the slot's _bg container, one of the view ids setClickIntent turns
            // into a widget_view_id action.
            setClickIntent(
                remoteViews, context,
                R.id.container_left_bg, cardBean.jumpUrl, type
            )
        }
        // Slot 1 is the right-top card; it shows content and subtitle but has no button text.
        if (position == 1) {
            remoteViews?.setTextViewText(R.id.animate1, cardBean.content)
            remoteViews?.setTextViewText(R.id.right_top_subtitle, cardBean.subtitle)

            //处理图片
            remoteViews?.setViewVisibility(R.id.animate1, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.right_top_subtitle, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.container_right_top, View.GONE)
            remoteViews?.setViewVisibility(R.id.right_top_placeholder, View.GONE)
            var imageUrl = cardBean.imageUrl
            if (!TextUtils.isEmpty(imageUrl)) {
                remoteViews?.setViewVisibility(R.id.right_top_image, View.VISIBLE)
                loadImage(
                    R.id.right_top_image, appWidgetManager, context,
                    remoteViews, imageUrl, appWidgetIds
                )
            }
            setClickIntent(
                remoteViews, context,
                R.id.container_right_top_bg, cardBean.jumpUrl, type
            )
        }
        // Slot 2 is the right-bottom card; its subtitle goes into image3, and its tap maps to the
        // RIGHT_BOTTOM action, index 2.
        if (position == 2) {
            remoteViews?.setTextViewText(R.id.animate3, cardBean.content)
            remoteViews?.setTextViewText(R.id.image3, cardBean.subtitle)

            //处理图片
            remoteViews?.setViewVisibility(R.id.animate3, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.image3, View.VISIBLE)
            remoteViews?.setViewVisibility(R.id.container_right_center, View.GONE)
            remoteViews?.setViewVisibility(R.id.right_center_placeholder, View.GONE)
            var imageUrl = cardBean.imageUrl
            if (!TextUtils.isEmpty(imageUrl)) {
                remoteViews?.setViewVisibility(R.id.right_center_image, View.VISIBLE)
                loadImage(
                    R.id.right_center_image, appWidgetManager, context,
                    remoteViews, imageUrl, appWidgetIds
                )
            }
            setClickIntent(
                remoteViews, context,
                R.id.container_right_center_bg, cardBean.jumpUrl, type
            )
        }
        // With justUpdate the call only redraws: exposure counting, the cache and history writes
        // and the exposure report are all skipped.
        if (justUpdate) return
        LogUtils.d(TAG, "updateExposeTimes position = $position  cardBean = $cardBean")
        try {
            // Runs on every counted showing, so a contentType 4 card also updates its monthly day
            // counter here.
            updateBranotroTimes(cardBean)
            // A null count starts at 0, so the first counted showing stores 1 and a stored 3
            // becomes 4. The bean is changed in place.
            val exposeTimes = cardBean.exposeTimes ?: 0
            cardBean.exposeTimes = exposeTimes + 1
            // Prefers the stored server cache and falls back to the caller's cacheBean when
            // nothing is stored.
            val appWidgetBeanCache =
                AppWidgetCommonUtils.helper.getServerCacheData2(type)
                    ?: cacheBean
            if ("phoneService" == type) {
                // For phoneService, the caller's member icon URL overwrites the cached one before
                // saving.
                appWidgetBeanCache.memberIconWithTextUrl = cacheBean.memberIconWithTextUrl
            }
            var appWidgetBeanList: MutableList<CardBean?>? =
                appWidgetBeanCache.contentList?.toMutableList()
            if (!ArouterLogger.isListEmpty(appWidgetBeanList)) {
                LogUtils.d(TAG, "updateExposeTimes cardBeanList = $appWidgetBeanList")
                // A position past the end appends rather than padding, so the card lands at the
                // next free index: with one cached card and position 2, it is saved at index 1.
                // Otherwise it replaces the card in its slot.
                if (position >= appWidgetBeanList!!.size) {
                    appWidgetBeanList.add(cardBean)
                } else {
                    appWidgetBeanList[position] = cardBean
                }
            } else {
                // An empty or null cached list is replaced by a list holding only this card.
                val appWidgetBeanList2: MutableList<CardBean?> = ArrayList()
                appWidgetBeanList2.add(cardBean)
                appWidgetBeanList = appWidgetBeanList2
            }
            appWidgetBeanCache.contentList = appWidgetBeanList
            LogUtils.d(TAG, "updateExposeTimes appWidgetCacheBean = $appWidgetBeanCache")

            //更新数据到缓存
            val appWidgetCacheKey = AppWidgetCommonUtils.helper.getAppWidgetServerCacheKey2(type)
            val appWidgetBeanJson = Gson().toJson(appWidgetBeanCache)
            LogUtils.d(TAG, "updateExposeTimes appWidgetBeanJson = $appWidgetBeanJson")
            AppPreferences.getInstance().putString(appWidgetCacheKey, appWidgetBeanJson)
            // History is written after the cache, with the caller's cacheBean as its fallback when
            // no history exists.
            updateShowedData2(type, cardBean, cacheBean)
        } catch (e: Exception) {
            // A failure is logged, and the writes after it are skipped.
            LogUtils.e(TAG, "updateExposeTimes", e)
        }
        // The exposure report sits outside the try, so it is sent even when saving failed.
        reportCard(context, type, cardBean, false)
    }

    /**
     * Counts, per calendar month, the days on which a contentType 4 card was shown, using a stored
     * count and last-shown time. Other content types are ignored.
     */
    private fun updateBranotroTimes(mCardBean: CardBean) {
        LogUtils.d(TAG, "updateBranotroTimes")
        if (mCardBean.contentType == 4) {
            val currentTime = System.currentTimeMillis()
            val lastTime: Long = AppPreferences.getInstance().getLong(
                "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIME", 0L
            )
            LogUtils.d(
                TAG, "updateBranotroTimes currentTime = $currentTime" +
                    "  lastTime = $lastTime"
            )

            //首次展示时初始化次数和时间
            if (lastTime == 0L) {
                AppPreferences.getInstance().putInt(
                    "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIMES", 1
                )
                AppPreferences.getInstance().putLong(
                    "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIME", currentTime
                )
            }

            // These checks use the lastTime read above, which after a first showing is still 0,
            // not the time just stored.
            if (AppWidgetCommonUtils.helper.isSameMonth(
                    currentTime,
                    lastTime
                )
            ) {
                val currentCalendar = Calendar.getInstance()
                currentCalendar.time = Date(currentTime)
                val lastCalendar = Calendar.getInstance()
                lastCalendar.time = Date(lastTime)
                //同一月份, 但不同一天, 保存一次显示的时间, 时间累加
                if (currentCalendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR)
                    || currentCalendar.get(Calendar.DAY_OF_YEAR) != lastCalendar.get(Calendar.DAY_OF_YEAR)
                ) {
                    // For example, with count 1 stored on the 3rd and a new showing on the 10th of
                    // the same month, the count becomes 2 and the stored time moves to the 10th.
                    // Another showing on the 10th finds the same day and changes nothing.
                    var exposeTimes: Int = AppPreferences.getInstance().getInt(
                        "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIMES",
                        0
                    )
                    exposeTimes = exposeTimes + 1
                    LogUtils.d(TAG, "updateBranotroTimes isSameMonth notSameDay exposeTimes = $exposeTimes")
                    AppPreferences.getInstance().putInt(
                        "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIMES",
                        exposeTimes
                    )
                    AppPreferences.getInstance().putLong(
                        "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIME", currentTime
                    )
                    return
                }
            }
            // A showing in a different month resets the count to 1 and the time to now; e.g. last
            // shown in March and shown again in April gives count 1.
            if (!AppWidgetCommonUtils.helper.isSameMonth(
                    currentTime,
                    lastTime
                )
            ) {
                LogUtils.d(TAG, "updateBranotroTimes notSameMonth")
                //不是同一个月,则时间清零重新计数
                AppPreferences.getInstance().putInt(
                    "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIMES", 1
                )
                AppPreferences.getInstance().putLong(
                    "com.vivo.space.spkey.PHONE_SERVICE_APP_WIDGET_BRANOTRO_CARD_TIME", currentTime
                )
            }
        }
    }

    /**
     * Log tag used by every LogUtils call in this object.
     */
    private const val TAG = "AppWidgetViewUtils"
}
