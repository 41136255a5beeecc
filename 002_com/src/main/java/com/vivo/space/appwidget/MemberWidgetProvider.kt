/*
 * Keeps a home-screen member-card widget in step with account state, network state and a server
 * response cached in AppPreferences. Broadcasts enter through onReceive, where onCustomAction
 * handles the member, account and retry actions and passes the rest to the base provider. The base
 * provider's initWidgets and refreshWidgets hooks also lead here, and every path ends in
 * updateWidgets and then updateWidgetView. updateWidgetView picks one state in a fixed order:
 * privacy prompt, network error, login prompt, or member content loaded in a main-dispatcher
 * coroutine through loadData. Each state fills one RemoteViews and pushes it by component name to
 * all placed instances, so the last push wins.
 */
package com.vivo.space.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import app.theme.ThemeColorBean
import com.bumptech.glide.Glide
import com.evmerel.account.base.BBKAccountManager
import com.google.gson.Gson
import com.vivo.space.R
import com.vivo.space.appwidget.data.MemberWidgetRequestBean
import com.vivo.space.appwidget.data.MemberWidgetResponseBean
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.ui.LogoActivity
import com.vivo.space.utils.AppPreferences
import network.NetworkUtils as NetworkChecker
import app.stats.VivoDataReportUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberWidgetProvider :
    BaseAppWidgetProvider() {
    /**
     * Log tag, also passed to reportUpdateTrigger2 in updateWidgets.
     */
    private val tag = "MemberWidgetProvider"
    /**
     * Key part for both preference keys, the cached response and the has-requested flag, so this
     * string must stay stable or earlier caches are no longer found.
     */
    private val widgetType = "member"
    /**
     * Layout used for every RemoteViews built here; every view id set below must exist in it.
     */
    private val widgetViewId = R.layout.member_widget

    /**
     * Reads the last response saved by loadData. Returns null when the key is missing, the stored
     * string is empty, or Gson throws on malformed JSON; the error is logged, not rethrown, so
     * callers treat no cache and bad cache alike.
     */
    private fun readMemberUiCache(): MemberWidgetResponseBean? {
        return try {
            val key = AppWidgetCommonUtils.helper.getAppWidgetServerCacheKey2(widgetType)
            val json = AppPreferences.getInstance().getString(key, "")
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, MemberWidgetResponseBean::class.java)
            } else null
        } catch (e: Exception) {
            LogUtils.e(tag, "readMemberUiCache ex=", e)
            null
        }
    }

    fun getLogTag(): String = tag

    fun getWidgetType(): String = widgetType

    fun getLayoutResId(): Int = widgetViewId

    /**
     * Returns the bean to draw, preferring fresh server data but falling back to the cache on each
     * failure path.
     */
    private suspend fun loadData(
        context: Context,
        justUpdateView: Boolean
    ): MemberWidgetResponseBean? {
        val cacheBean = readMemberUiCache()
        LogUtils.d(
            tag,
            "loadData cacheBean = $cacheBean  justUpdateView = $justUpdateView"
        )
        // Cache-only mode, used by refreshWidgets: no request is made, so the redraw never waits
        // on the network; the result is null when nothing was cached.
        if (justUpdateView) {
            return cacheBean
        }
        try {
            val openid = BBKAccountManager.getInstance(context).openid
            val bean = MemberWidgetRequestBean().apply {
                this.openid = openid
            }
            val response = AppWidgetService.getInstance().getMemberWidgetData(bean)
            LogUtils.d(
                tag,
                "loadData response = $response  openid =  $openid"
            )
            // Together with the check below, a null response or a response without data both
            // return the cache, which may itself be null; only a response carrying data reaches
            // the writes.
            if (response == null && cacheBean != null) {
                return cacheBean
            }
            if (response?.data == null) {
                return cacheBean
            }
            // The flag is written only after a response with data, so updateWidgetView can tell
            // never loaded (show the network error) from loaded before but failing now (keep the
            // current view).
            val key = AppWidgetCommonUtils.helper.getAppWidgetRequested2(widgetType)
            AppPreferences.getInstance().putBoolean(key, true)
            val cacheKey = AppWidgetCommonUtils.helper.getAppWidgetServerCacheKey2(widgetType)
            // The whole response is stored, not just data, since readMemberUiCache parses the same
            // response type back.
            AppPreferences.getInstance().putString(cacheKey, Gson().toJson(response))
            return response
        } catch (e: Exception) {
            LogUtils.e(tag, "loadData ex=", e)
            return cacheBean
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The member actions are handled here; every other broadcast takes the base provider's
        // dispatch (onUpdate, material changes).
        if (!onCustomAction(context, intent, intent.action)) {
            super.onReceive(context, intent)
        }
    }

    /**
     * First placement or system update: a full reload with a network request, reported under
     * "onUpdate".
     */
    override fun initWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context, appWidgetManager, "onUpdate", false)
    }

    /**
     * A cache-only redraw (justUpdateView true), reported under the standard update action name.
     */
    override fun refreshWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context, appWidgetManager, AppWidgetManager.ACTION_APPWIDGET_UPDATE, true)
    }

    /**
     * Every updateAppWidget call here uses this name, so all placed instances receive the same
     * views.
     */
    fun getComponentName(context: Context): ComponentName = ComponentName(context, MemberWidgetProvider::class.java)

    /**
     * Reports the trigger, then redraws every placed instance of this widget.
     */
    private fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, triggerSource: String?, justUpdateView: Boolean) {
        AppWidgetCommonUtils.helper.reportUpdateTrigger2(tag, triggerSource, justUpdateView)
        // A null id array is treated as no placed instances.
        val ids = appWidgetManager.getAppWidgetIds(getComponentName(context)) ?: IntArray(0)
        updateWidgetView(context, appWidgetManager, ids, AppWidgetCommonUtils.helper.getSystemThemeColor2(null), justUpdateView)
    }

    /**
     * Returns true when the broadcast was handled here; a null action matches no case and returns
     * false.
     */
    fun onCustomAction(context: Context, intent: Intent, action: String?): Boolean {
        LogUtils.d(tag, "onCustomAction= $action")
        val extras = intent.extras
        // An update broadcast carrying WIDGET_STATUS_CHANGE is consumed with no redraw, so it
        // never reaches the base provider's update dispatch.
        if (action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && extras != null && extras.containsKey(
                "WIDGET_STATUS_CHANGE"
            )
        ) {
            return true
        }
        // Upgrade, update, login, account removal and the network-error retry all trigger a full
        // reload with justUpdateView false.
        when (action) {
            "com.vivo.space.action.MEMBER_UPGRADE", "com.vivo.space.action.MEMBER_UPDATE", "com.evmerel.account.action.LOGIN_SUCESS", "com.evmerel.account.action.ACCOUNT_REMOVED_SPACE", "com.vivo.space.action.NETWORK_CONNECTED_RETRY_MEMBER" -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Redraws only when an instance of this widget is placed.
                if (appWidgetManager.getAppWidgetIds(getComponentName(context))?.isNotEmpty() == true) {
                    updateWidgets(context, appWidgetManager, action, false)
                }
                // Returns true even with no instance placed, so these actions never fall through
                // to the base provider.
                return true
            }

            else -> return false
        }
    }

    fun updateWidgetView(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: IntArray,
        themeColor: ThemeColorBean?,
        justUpdateView: Boolean
    ) {
        // This value is only logged. The branch below re-reads AppWidgetCommonUtils.helper.isNewUser()
        // itself.
        val isShowPrivacy = AppWidgetCommonUtils.helper.isNewUser()
        // Only logged; the login branch below queries the account again.
        val isLogin = BBKAccountManager.getInstance(context).isLogin
        // Only logged; the styling code reads night mode again through ThemeUtils.isNightMode.
        var isNightMode: Boolean? = null
        if (context != null) {
            isNightMode = ThemeUtils.getNightModeFromConfig(context.resources.configuration)
        }
        LogUtils.d(
            tag,
            "memberWidgetProvider isShowPrivacy=$isShowPrivacy isUserLogin=$isLogin isNightMode=$isNightMode"
        )
        // Nothing can be drawn without a context, so the call ends after logging.
        if (context == null) {
            return
        }
        // Fresh views on each call; every branch below sets the visibility of all three frames it
        // switches between.
        val uiMain = RemoteViews(context.packageName, widgetViewId)
        // Privacy prompt still pending: the button opens the app
        if (AppWidgetCommonUtils.helper.isNewUser()) {
            applyNightModeStyle(context, uiMain)
            uiMain.setTextViewText(R.id.member_tv_desc, context.getString(R.string.appwidget_privacy_desc))
            uiMain.setTextViewText(
                R.id.appwidget_auth_btn_tv,
                context.getString(R.string.appwidget_privacy_btn)
            )
            try {
                // Request code 0 with FLAG_UPDATE_CURRENT: a later PendingIntent matching this
                // intent replaces its extras instead of creating a new one.
                val launchIntent = Intent(context, LogoActivity::class.java).apply {
                    putExtra("FROM_APP_WIDGET", true)
                    putExtra("startByBooster", true)
                }
                uiMain.setOnClickPendingIntent(
                    R.id.appwidget_auth_btn_tv,
                    PendingIntent.getActivity(
                        context,
                        0,
                        launchIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            } catch (e: Exception) {
                LogUtils.e("MemberWidgetProvider", "setAuthBtnClickIntent e=", e)
            }
            // Returns before any network or account check, so the privacy prompt takes precedence
            // over the error and login states.
            appWidgetManager?.updateAppWidget(getComponentName(context), uiMain)
            return
        }
        // The error frame is shown offline only when no cached response exists; with a cache,
        // drawing goes on and loadData can fall back to it.
        if (!NetworkChecker.isConnected(context) && readMemberUiCache() == null) {
            showNetworkError(context, appWidgetManager, uiMain)
            return
        }
        // Logged-out users get the login prompt even when a cache exists, because loadData is
        // never reached.
        if (!BBKAccountManager.getInstance(context).isLogin) {
            bindLoginView(context, appWidgetManager, uiMain)
            return
        }
        // The coroutine runs on the main dispatcher and the views are pushed when it finishes;
        // updateWidgetView itself returns at once.
        MainScope().launch {
            val uiBean = loadData(context, justUpdateView)
            val hasRequested = AppPreferences.getInstance().getBoolean(
                AppWidgetCommonUtils.helper.getAppWidgetRequested2(getWidgetType()), false
            )
            LogUtils.d(getLogTag(), "showNetworkErrorIfRequested() hasRequested = $hasRequested")
            // No bean and no earlier successful load shows the network error; no bean after an
            // earlier success leaves the widget as it is.
            if (uiBean == null && !hasRequested) {
                showNetworkError(context, appWidgetManager, uiMain)
                return@launch
            }
            if (uiBean == null) {
                return@launch
            }
            // The server reports no login although the local account is logged in, so the login
            // prompt is drawn; only an explicit false counts, and a null login goes on to the
            // content.
            if (uiBean.data?.login == false) {
                showLoginPrompt(appWidgetManager, context, uiMain, this@MemberWidgetProvider)
                return@launch
            }
            LogUtils.d(tag, "onBindData() uiBean = $uiBean")
            // The content frame is shown and pushed before the text and images below are set, so
            // instances show the layout's defaults until callback runs.
            uiMain.setViewVisibility(R.id.fl_member_desc_call, View.GONE)
            uiMain.setViewVisibility(R.id.member_network_error_fl, View.GONE)
            uiMain.setViewVisibility(R.id.member_content_fl, View.VISIBLE)
            appWidgetManager?.updateAppWidget(getComponentName(context), uiMain)
            // Pushes uiMain, with the images and intents set below, to every instance.
            val callback = { appWidgetManager?.updateAppWidget(getComponentName(context), uiMain) }
            LogUtils.d(tag, "updateMemberView uiBean=$uiBean")
            val data = uiBean.data
            // Returns with the content frame already pushed but holding no server data.
            if (data == null) {
                LogUtils.d(tag, "updateMemberView data is null, return")
                return@launch
            }
            uiMain.setTextViewText(R.id.member_title_tv, data.title)
            // Any sloganType other than 1 shows secondTitle in bold in second_title_tv; 1 shows
            // the companion-days slogan in second_title_days_tv instead.
            if (data.sloganType != 1) {
                val secondTitle = data.secondTitle ?: ""
                val spannableString = SpannableString(secondTitle)
                // StyleSpan(1) is Typeface.BOLD, spanning the whole string.
                spannableString.setSpan(
                    StyleSpan(1),
                    0,
                    secondTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                uiMain.setViewVisibility(R.id.second_title_days_tv, View.GONE)
                uiMain.setViewVisibility(R.id.second_title_tv, View.VISIBLE)
                uiMain.setTextViewText(R.id.second_title_tv, spannableString)
            } else {
                val numbGrey = (data.companionDays?.toString() ?: "")
                val text =
                    context.getString(R.string.appwidget_member_companion_days_slogan, numbGrey)
                val spannableString2 = SpannableString(text)
                // The number is assumed to sit right after the first character of the formatted
                // slogan: for companionDays 128, numbGrey is "128", so the spans cover indices 1
                // to 4, bold at 14dp.
                val start = 1
                val end = numbGrey.length + 1
                // When the slogan is shorter than the computed end, the text is shown with no
                // spans.
                if (end <= text.length) {
                    // 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableString2.setSpan(StyleSpan(1), start, end, 33)
                    spannableString2.setSpan(AbsoluteSizeSpan(14, true), start, end, 33)
                }
                // The base size is 12dp, and the 14dp span enlarges only the number.
                uiMain.setTextViewTextSize(
                    R.id.second_title_days_tv, TypedValue.COMPLEX_UNIT_DIP, 12.0f
                )
                uiMain.setViewVisibility(R.id.second_title_days_tv, View.VISIBLE)
                uiMain.setViewVisibility(R.id.second_title_tv, View.GONE)
                uiMain.setTextViewText(R.id.second_title_days_tv, spannableString2)
            }
            // Each loadImage waits for its download in turn, so up to four images load one after
            // another before callback pushes them.
            loadImage(
                R.id.member_scene_iv, context, uiMain, data.sceneImageUrl
            )
            // The top area opens bgTargetUrl, the same url the exposure report below sends.
            setClickIntent(
                uiMain, context, R.id.member_top_layout,
                data.bgTargetUrl, "com.vivo.space.action.MEMBER_TOP_CLICK"
            )
            // Each bottom slot is filled only when its entry is present; a missing entry or name
            // leaves the layout's text, image and lack of a click target.
            val xpEntry = data.xpEntry
            if (xpEntry != null) {
                val xpTag = xpEntry.name
                if (xpTag != null) {
                    uiMain.setTextViewText(R.id.member_left_tv, xpTag)
                }
                loadImage(
                    R.id.member_left_iv, context, uiMain, xpEntry.iconUrl
                )
                setClickIntent(
                    uiMain, context, R.id.member_left_layout,
                    xpEntry.targetUrl, "com.vivo.space.action.MEMBER_BOTTOM_LEFT_CLICK"
                )
            }
            val BenifitEntry = data.benefitEntry
            if (BenifitEntry != null) {
                val centerTag = BenifitEntry.name
                if (centerTag != null) {
                    uiMain.setTextViewText(R.id.member_center_tv, centerTag)
                }
                loadImage(
                    R.id.member_center_iv, context, uiMain, BenifitEntry.iconUrl
                )
                setClickIntent(
                    uiMain, context, R.id.member_center_layout,
                    BenifitEntry.targetUrl, "com.vivo.space.action.MEMBER_BOTTOM_CENTER_CLICK"
                )
            }
            val rightEntry = data.memberCodeEntry
            if (rightEntry != null) {
                val rightTag = rightEntry.name
                if (rightTag != null) {
                    uiMain.setTextViewText(R.id.member_right_tv, rightTag)
                }
                loadImage(
                    R.id.member_right_iv, context, uiMain, rightEntry.iconUrl
                )
                setClickIntent(
                    uiMain, context, R.id.member_right_layout,
                    rightEntry.targetUrl, "com.vivo.space.action.MEMBER_BOTTOM_RIGHT_CLICK"
                )
            }
            // Levels 1 and 2 each pick their own card background; any other value uses the default
            // drawable.
            val radiusLevel = AppWidgetCommonUtils.radiusLevel
            LogUtils.d("MemberWidgetProvider", "updateMemberView radiusLevel=$radiusLevel")
            uiMain.setInt(
                R.id.member_card_root, "setBackgroundResource",
                when (radiusLevel) {
                    1 -> R.drawable.blue_appwidget_card_radius_bg_l1_updated
                    2 -> R.drawable.blue_appwidget_card_radius_bg_l2_updated
                    else -> R.drawable.blue_appwidget_card_radius_bg_updated
                })
            // Night mode picks the dark background, otherwise the light one.
            uiMain.setInt(
                R.id.member_bg_iv, "setBackgroundResource",
                if (!ThemeUtils.isNightMode(context))
                    R.drawable.blue_appwidget_bg_light_updated else R.drawable.blue_appwidget_bg_updated
            )
            // The exposure report always sends these fixed params; url is added only when
            // bgTargetUrl is not null.
            val Bannerurl = data.bgTargetUrl
            val paramsMato = hashMapOf(
                "content_id" to "",
                "content_type" to "",
                "module_name" to context.getString(R.string.appwidget_member_name),
                "content" to "",
                "statPos" to "0",
                "dmp_id" to "",
                "showUser" to ""
            )
            if (Bannerurl != null) {
                paramsMato["url"] = Bannerurl
            }
            VivoDataReportUtils.reportEvent("00589|077", paramsMato)
            // Second push, now with the text, images and click intents set above.
            callback.invoke()
        }
    }

    /**
     * Shared by the privacy and login states: colors the prompt frame for night or day and shows
     * it alone, hiding the error and content frames; every call is a no-op when views is null.
     */
    private fun applyNightModeStyle(context: Context, views: RemoteViews?) {
        val isNightMode = ThemeUtils.isNightMode(context)
        views?.setInt(
            R.id.fl_member_desc_call,
            "setBackgroundResource",
            if (isNightMode) R.drawable.appwidget_max_bg_auth_btn else R.drawable.appwidget_max_bg_auth_btn_light
        )
        views?.setTextColor(
            R.id.member_tv_title,
            if (isNightMode) context.resources.getColor(R.color.appwidget_desc_text_night) else context.resources.getColor(
                R.color.appwidget_desc_text
            )
        )
        views?.setTextColor(
            R.id.member_tv_desc,
            if (isNightMode) context.resources.getColor(R.color.appwidget_auth_btn_text_night) else context.resources.getColor(
                R.color.appwidget_auth_btn_text
            )
        )
        views?.setViewVisibility(R.id.fl_member_desc_call, View.VISIBLE)
        views?.setViewVisibility(R.id.member_network_error_fl, View.GONE)
        views?.setViewVisibility(R.id.member_content_fl, View.GONE)
    }

    /**
     * Shows the login prompt, whose button opens the app's login flow through a deep link, then
     * pushes the views to all instances.
     */
    private fun bindLoginView(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        views: RemoteViews?
    ) {
        applyNightModeStyle(context, views)
        views?.setTextViewText(R.id.member_tv_desc, context.getString(R.string.appwidget_desc_call))
        views?.setTextViewText(
            R.id.appwidget_auth_btn_tv,
            context.getString(R.string.appwidget_login_btn)
        )
        try {
            val url =
                "space://deeplink.example/deeplinkbridge?pageName=main&targetPackage=com.vivo.space&id=3&fromId=4&memberNeedLogin=1&h5source=memberYzzj"
            val loginFlowPage = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            ).apply {
                // Limiting the intent to the app's own package keeps the deep link from resolving
                // to another app.
                `package` = "com.vivo.space"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("FROM_APP_WIDGET", true)
                putExtra("startByBooster", true)
            }
            // The request code is the button's view id, which together with the intent identifies
            // this PendingIntent for FLAG_UPDATE_CURRENT.
            views?.setOnClickPendingIntent(
                R.id.appwidget_auth_btn_tv,
                PendingIntent.getActivity(
                    context,
                    R.id.appwidget_auth_btn_tv,
                    loginFlowPage,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        } catch (e: Exception) {
            LogUtils.e("MemberWidgetProvider", "setAuthBtnClickIntent e=", e)
        }
        appWidgetManager?.updateAppWidget(getComponentName(context), views)
    }

    /**
     * Shows the network-error frame, colored for night or day; tapping it broadcasts RETRY_ACTION,
     * which onCustomAction turns into a full reload while an instance is placed.
     */
    fun showNetworkError(
        cxt: Context,
        appWidgetManager: AppWidgetManager?,
        views: RemoteViews?
    ) {
        val isNightMode = ThemeUtils.isNightMode(cxt)
        views?.setInt(
            R.id.member_network_error_fl,
            "setBackgroundResource",
            if (isNightMode) R.drawable.appwidget_max_bg_auth_btn else R.drawable.appwidget_max_bg_auth_btn_light
        )
        views?.setTextColor(
            R.id.re_layout_text,
            if (isNightMode) cxt.resources.getColor(R.color.re_layout_text_night) else cxt.resources.getColor(
                R.color.appwidget_auth_btn_text
            )
        )
        views?.setImageViewResource(
            R.id.re_layout_img,
            if (isNightMode) R.drawable.re_layout_img_dark else R.drawable.re_layout_img
        )
        views?.setViewVisibility(R.id.fl_member_desc_call, View.GONE)
        views?.setViewVisibility(R.id.member_content_fl, View.GONE)
        views?.setViewVisibility(R.id.member_network_error_fl, View.VISIBLE)
        // The broadcast is limited to the app's package, so only its receivers get the retry.
        val intentStr = RETRY_ACTION
        val refreshIntent = Intent(intentStr).apply {
            `package` = "com.vivo.space"
            putExtra("widget_view_id", RETRY_ACTION)
            putExtra("FROM_APP_WIDGET", true)
            putExtra("startByBooster", true)
        }
        views?.setOnClickPendingIntent(
            R.id.member_network_error_fl,
            PendingIntent.getBroadcast(
                cxt,
                0,
                refreshIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        appWidgetManager?.updateAppWidget(getComponentName(cxt), views)
    }

    /**
     * Sets the image of viewId from url; a failed or empty load leaves the layout's image.
     */
    private suspend fun loadImage(viewId: Int, context: Context, views: RemoteViews, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        try {
            // Glide's submit().get() blocks, so it runs on Dispatchers.IO while this coroutine
            // suspends until the bitmap arrives or the load throws.
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
            }
            views.setImageViewBitmap(viewId, bitmap)
        } catch (e: Exception) {
            LogUtils.e(tag, "loadImage url=$url ex=", e)
        }
    }

    /**
     * A tap on viewId opens url (a web link through the deep-link bridge) and names the tapped
     * slot in widget_view_id. An empty url leaves the view without a click target.
     */
    private fun setClickIntent(views: RemoteViews, context: Context, viewId: Int, url: String?, action: String) {
        if (url.isNullOrEmpty()) {
            return
        }
        try {
            // Only urls starting with "http" are wrapped in the bridge link as its uri parameter;
            // any other url, such as a custom-scheme link, is used as is.
            val linkUrl = if (url.startsWith("http")) "space://vendor.example/deeplinkbridge?pageName=web&uri=$url" else url
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)).apply {
                `package` = "com.vivo.space"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The app itself is the caller of its widget's taps (the PendingIntent's creator):
                // say so, for phones where the bridge learns the caller only from the referrer.
                putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${context.packageName}"))
                putExtra("widget_view_id", action)
                putExtra("FROM_APP_WIDGET", true)
                putExtra("startByBooster", true)
            }
            // The request code is viewId, so two slots sharing a url still keep separate
            // PendingIntents, because extras such as widget_view_id don't count when
            // PendingIntents are matched.
            views.setOnClickPendingIntent(
                viewId,
                PendingIntent.getActivity(context, viewId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        } catch (e: Exception) {
            LogUtils.e(tag, "setClickIntent e=", e)
        }
    }

    companion object {
        /**
         * The broadcast the network-error frame sends; onCustomAction redraws on it.
         */
        private const val RETRY_ACTION = "com.vivo.space.action.NETWORK_CONNECTED_RETRY_MEMBER"

        /**
         * Draws the login prompt through the given provider by calling its private bindLoginView,
         * which the companion object may access.
         */
        fun showLoginPrompt(
            appWidgetManager: AppWidgetManager?,
            cxt: Context,
            views: RemoteViews,
            provider: MemberWidgetProvider
        ) { provider.bindLoginView(cxt, appWidgetManager, views) }
    }

}
