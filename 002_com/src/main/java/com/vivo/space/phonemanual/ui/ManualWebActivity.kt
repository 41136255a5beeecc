/*
 * Shows the phone manual as a web page inside a WebView. onCreate sets up the loading view, the
 * web client and callback, the user agent and a script bridge, then calls initData. initData reads
 * the launching intent, picks the index or detail address, appends query parameters and calls
 * loadManualPage. onNewIntent runs initData again, so a reused instance reloads for the new
 * intent. The web client reports failures through the companion accessors, and updateLoadState
 * moves the loading view out of LOADING and sends one report per load. Page script calls the
 * "vivospace" methods, which switch to the main thread for navigation, sharing and back handling.
 */
package com.vivo.space.phonemanual.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.vivo.space.component.NoticeBaseActivity
import com.vivo.space.component.share.component.ui.ShareBaseDialog
import com.vivo.space.component.share.component.util.ShareUtils
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.arouter.WebUtilRouterService
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.web.SslErrorDialogHelper
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.phonemanual.R
import com.vivo.space.phonemanual.databinding.SpaceManualWebActivityBinding
import com.vivo.space.phonemanual.widget.SearchProviderHelper
import com.vivo.space.utils.CommonStartHelper
import app.obveto.NetRequestUtils
import app.ui.DialogUtils
import app.share2.ShareDialogController
import app.stats.VivoDataReportUtils
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import bridge.BridgeCenter
import route.RouterHelper
import share2.ShareEventDataImp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/phonemanual/manualWeb")
class ManualWebActivity : NoticeBaseActivity() {

    private lateinit var viewBinding: SpaceManualWebActivityBinding
    /**
     * Not used in this class itself; it is exposed only through getErrorCodes.
     */
    private val errorCodes = listOf("404", "502", "503")
    private var shareDialog: ShareBaseDialog? = null
    private var sslErrorHelper: SslErrorDialogHelper? = null

    private var isLoadFailed = false // 网页是否加载失败
    /**
     * This starting value is what onCreate passes to openUrl, because initData only replaces it
     * afterwards. Once initData has run it always holds a non-empty address, falling back to the
     * bare index address.
     */
    private var manualUrl = "https://support.example/service/manual/index"
    private var modelName = ""
    private var isCategoryPage = true
    private var isFromOutside = false // 是否是外部跳转
    /**
     * Source code sent with the page and the reports. It stays "4" unless initData matches a known
     * entry point.
     */
    private var spacePageFrom = "4"

    /**
     * Kept so configuration changes can be forwarded to the same client that was installed on the
     * WebView.
     */
    private var webViewClient: ManualWebViewClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SpaceManualWebActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        // The retry listener only reloads the current manualUrl; it does not run initData again.
        replaceSystemWindowInsets(viewBinding.rootLayout)

        sslErrorHelper = SslErrorDialogHelper(lifecycle)

        viewBinding.loadView.let {
            it.setRetryListener { loadManualPage() }
            LibExtendHelper.setViewNightMode(0, it)
            it.disableNetworkTip()
            it.setBlankColor(ResourceUtils.getColor2(LibR.color.color_b2b2b2))
        }

        val client = ManualWebViewClient(this, viewBinding.webView)
        webViewClient = client
        viewBinding.webView.setWebViewClient(client)
        viewBinding.webView.setWebCallBack(ManualWebCallback(this))

        val webSettings = viewBinding.webView.settings
        WebView.setWebContentsDebuggingEnabled(false)
        val webServiceProvider = RouterHelper.build("/app/webview_util_service").navigation() as WebUtilRouterService?
        webServiceProvider?.openUrl(this, manualUrl)
        var userAgent: String = NetRequestUtils.getUserAgent(true)

        if(null != webServiceProvider) {
            // If the provider is present and resolveUrl returns null, the original agent string is
            // kept.
            userAgent = webServiceProvider.resolveUrl(this,userAgent) ?: userAgent
        }

        // Puts the app's agent string in front of the WebView default, so the default agent stays
        // at the end.
        webSettings.setUserAgentString("$userAgent ${webSettings.userAgentString}")
        webSettings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false
        // Page script reaches this activity's @JavascriptInterface methods under the name
        // "vivospace".
        viewBinding.webView.addJavascriptInterface(this@ManualWebActivity, "vivospace")

        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.d("ManualWebActivity", "onNewIntent triggered")
        // Without setIntent, initData would build the page from the old intent, because it reads
        // the activity's intent property.
        setIntent(intent)
        initData()
    }

    private fun initData() {
        val intentSafe = SafeIntent(intent)
        val action = intentSafe.action
        isFromOutside = intentSafe.getBooleanExtra("intentFromOutside", false)
        val startSpace = intentSafe.getStringExtra("com.vivo.space.ikey.REPORT_START_SPACE")
        val innerPageFrom = intentSafe.getStringExtra("innerPageFrom")
        LogUtils.d(
            "ManualWebActivity", "initData action:$action" +
                    " isFromOutside:${isFromOutside}" +
                    " referrer = $startSpace" + " innerPageFrom = $innerPageFrom"
        )

        // Examples: opened from outside with startSpace "com.android.settings" gives "2", and
        // "com.vivo.globalsearch" gives "3". Opened from inside with "SERVICE_CENTER" gives "1".
        // Every other combination gives "4".
        spacePageFrom = if (!isFromOutside) {
            when (innerPageFrom) {
                "COMMON_START_HELPER" -> "4"
                "SERVICE_CENTER" -> "1"
                "FAULT_CHECK_HELPER" -> "4"
                else -> "4"
            }
        } else {
            when (startSpace) {
                "com.vivo.globalsearch" -> "3"
                "com.android.settings" -> "2"
                else -> "4"
            }
        }
        // Reset on each call because onNewIntent reuses the instance; only the detail branch sets
        // it to false.
        isCategoryPage = true
        modelName = SystemInfoUtils.getPhoneMarketName()
        val productModel = SystemInfoUtils.getProductModelForDisplay()
        // mutableMapOf keeps insertion order, so the query parameters appear in the order they are
        // put.
        val paramMap = mutableMapOf<String, String>().apply {
            put("h5header", "true")
            put("spacePageFrom", spacePageFrom)
            put("androidVersion", Build.VERSION.RELEASE)
            put("funtouchVersion", AppInfoUtils.getOsVersion().toString())
        }
        manualUrl = when (action) {
            "com.vivo.space.phonemanual.ManualCatelogActivity.TARGET" -> "https://support.example/service/manual/index"
            "com.vivo.space.phonemanual.ManualDetailActivity.TARGET" -> {
                isCategoryPage = false
                "https://support.example/service/manual/detail".apply {
                    val pageId = intentSafe.getStringExtra("intentPageId") ?: ""
                    val bundle = intentSafe.getBundleExtra("com.vivo.space.ikey.UNITED_ENTER_EXTRAS")
                    val skipKey = bundle?.getString("com.vivo.space.ikey.UNITED_ENTER_EXTRA_STR", "") ?: ""
                    LogUtils.d("ManualWebActivity", "initData skipKey:${skipKey} pageId:${pageId}")
                    // pageId takes precedence. skipKey is sent only when pageId is empty, and then
                    // it may itself be an empty string.
                    if (pageId.isNotEmpty()) paramMap["pageId"] = pageId
                    else paramMap["skipKey"] = skipKey
                    paramMap["modelName"] = productModel
                    paramMap["modelNameExt"] = modelName
                }
            }
            else -> "https://support.example/service/manual/index"
        }

        LogUtils.d("ManualWebActivity", "initData url = $manualUrl paramMap = $paramMap")
        // Example: the detail action with pageId "p1" gives
        // ".../detail?h5header=true&spacePageFrom=4&androidVersion=…&funtouchVersion=…&pageId=p1&modelName=…&modelNameExt=…".
        // If building the address throws, the bare index address is used without any parameters.
        manualUrl = runCatching {
            Uri.parse(manualUrl).buildUpon().apply {
                paramMap.forEach { (key, value) -> appendQueryParameter(key, value) }
            }.build().toString()
        }.onFailure { err -> LogUtils.e("ManualWebActivity", "initData parse err = ${err.message}") }
            .getOrDefault("https://support.example/service/manual/index")

        LogUtils.d("ManualWebActivity", "initData url = $manualUrl")
        loadManualPage()
        // page_name reuses the same category or detail choice that updateLoadState reports later.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "208|000|55|077",
            hashMapOf(
                "page_name" to ResourceUtils.getString2(if (isCategoryPage) R.string.space_manual_report_categry_page_name else R.string.space_manual_report_detail_page_name),
                "instruction_from" to spacePageFrom
            )
        )

        SearchProviderHelper.updateMenuListCacheFormNet(false)
    }

    override fun onBackPressed() {
        // The back key first walks back through WebView history and leaves the activity only when
        // there is none.
        backInterceptByWebview { super.onBackPressed() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.webViewClient?.onConfigurationChanged()
    }

    private fun loadManualPage() {
        // updateLoadState acts only while the view is LOADING, so on this path the FAILED state
        // appears only if a previous load left the view in LOADING.
        if (manualUrl.isEmpty()) {
            LogUtils.w("ManualWebActivity", "load page err cause url is empty")
            isLoadFailed = true
            updateLoadState()
            return
        }
        // Cleared before every load so that a retry after a failure can end in SUCCESS.
        isLoadFailed = false
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        val webServiceProvider = RouterHelper.build("/app/webview_util_service").navigation() as WebUtilRouterService?
        webServiceProvider?.openUrl(this, manualUrl)
        viewBinding.webView.loadUrl(manualUrl)
    }

    // WebView 能后退则后退，否则执行 onCannotGoBack
    private inline fun backInterceptByWebview(onCannotGoBack: () -> Unit) {
        if (viewBinding.webView.canGoBack()) {
            LogUtils.d("ManualWebActivity", "backInterceptByWebview webview goback")
            viewBinding.webView.goBack()
        } else {
            onCannotGoBack()
        }
    }

    // region JsBridge

    // 指定tab跳转
    @JavascriptInterface
    @Keep
    fun gotoHomeActivityServiceTab(isCategoryPage : Boolean) {
        LogUtils.d("ManualWebActivity", "gotoHomeActivityServiceTab")
        // JavascriptInterface methods run on a WebView background thread, so UI work is launched
        // on the main thread. It is tied to the lifecycle so it is dropped after the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            BridgeCenter.getBridge()
            CommonStartHelper.startHomePage2(this@ManualWebActivity, 4, true, false)
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "014|001|01|077",
                hashMapOf("page" to if(isCategoryPage) "2" else "3")
            )
        }
    }

    // 显示分享
    @JavascriptInterface
    @Keep
    fun doShare(shareStr: String?) {
        // The outer runCatching logs anything thrown while building or showing the dialog, so a
        // bad share call does not crash the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            LogUtils.d("ManualWebActivity", "doShare url = ${viewBinding.webView.url}")
            runCatching {
                if (shareStr.isNullOrEmpty()) {
                    LogUtils.w("ManualWebActivity", "doShare value is empty")
                    // return@launch leaves the whole coroutine, because runCatching is inline.
                    return@launch
                }

                LogUtils.d("ManualWebActivity", "doShare value = $shareStr")
                // Malformed JSON is caught here and turned into null, which the check below
                // handles.
                val dto = runCatching { Gson().fromJson(shareStr, ShareDto::class.java) }
                    .onFailure { LogUtils.w("ManualWebActivity", "doShare parse json failed") }
                    .getOrNull()

                if (dto == null) {
                    LogUtils.w("ManualWebActivity", "doShare shareDto is null so return")
                    return@launch
                }

                showShareDialog(dto)
            }.onFailure { err -> LogUtils.e("ManualWebActivity", "doShare error = ${err.message}") }
        }
    }

    @JavascriptInterface
    @Keep
    fun getContentLabelNeedShow(): Boolean {
        LogUtils.d("ManualWebActivity", "getContentLabelNeedShow")
        // Returns true only when the intent carried intentFromOutside=true.
        return isFromOutside
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        val statusBarHeight = AppInfoUtils.getStatusBarHeight(this)
        LogUtils.d("ManualWebActivity", "getStatusBarHeight statusBarHeight = $statusBarHeight")
        return statusBarHeight
    }

    @JavascriptInterface
    @Keep
    fun onBack() {
        lifecycleScope.launch(Dispatchers.Main) {
            LogUtils.d("ManualWebActivity", "onBack")
            // Same history walk as the back key. When there is no history it calls
            // setTiTleBackToHome instead of finishing through super.
            backInterceptByWebview { setTiTleBackToHome() }
        }
    }

    // endregion

    // region Util

    private fun showShareDialog(dto: ShareDto) {
        // When the page sends an empty title, the localized manual string is formatted with the
        // phone market name.
        val shareTitle = dto.shareTitle.ifEmpty {
            String.format(
                ResourceUtils.getString2(R.string.space_manual_manual),
                modelName
            )
        }
        val shareDefaultDrawableUrl = ShareUtils.getShareImageUrlByDrawableRes2(
            this,
            R.drawable.space_manual_share_default
        )
        val shareData = ShareEventDataImp().apply {
            title = shareTitle
            // An empty content falls back to the title, so the share text is never empty when the
            // title is not.
            content = dto.shareContent.ifEmpty { shareTitle }
            imagePath = shareDefaultDrawableUrl
            // The title and the link are joined with no separator between them.
            copy = "$shareTitle${dto.shareUrl}"
            link = dto.shareUrl
        }
        // The previous dialog is dismissed before its reference is overwritten, so at most one
        // share dialog stays open.
        DialogUtils.dismissDialog2(shareDialog)
        val shareController = ShareDialogController(this).apply {
            addItemsFrom(shareData)
            resetParams()
            setTrackerInfo(ManualShareListener(this@ManualWebActivity))
        }

        shareDialog = shareController.createDialogWith(null)
        shareDialog?.show()
    }

    private fun updateLoadState() {
        val loadSate = viewBinding.loadView.getLoadState()
        LogUtils.d("ManualWebActivity", "updateLoadState loadSate = $loadSate \tisLoadFailed = $isLoadFailed")
        // Only a LOADING state is changed. A second call for the same load, for example after the
        // client has marked it failed and refreshed, finds SUCCESS or FAILED and returns without
        // sending another report.
        if (viewBinding.loadView.getLoadState() != LoadState.LOADING) {
            LogUtils.w("ManualWebActivity", "updateLoadState page is not loading no need update")
            return
        }
        viewBinding.loadView.setLoadState(if (!isLoadFailed) LoadState.SUCCESS else LoadState.FAILED)
        VivoDataReportUtils.reportImmediateEvent(
            "00696|077",
            hashMapOf(
                "isno_reveal" to if (isLoadFailed) "1" else "0",
                "page_name" to ResourceUtils.getString2(if (isCategoryPage) R.string.space_manual_report_categry_page_name else R.string.space_manual_report_detail_page_name),
                "instruction_from" to spacePageFrom
            )
        )
    }

    override fun onDestroy() {
        // The dialog is closed before the WebView is torn down, and the WebView is emptied and
        // destroyed before super.onDestroy runs.
        DialogUtils.dismissDialog2(shareDialog)
        viewBinding.webView.run {
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    // endregion

    companion object {
        // Read and set by the page's web client and web callback.
        @JvmStatic
        fun getErrorCodes(activity: ManualWebActivity): List<String> = activity.errorCodes

        @JvmStatic
        fun getManualUrl(activity: ManualWebActivity): String = activity.manualUrl

        @JvmStatic
        fun getShareDialog(activity: ManualWebActivity): ShareBaseDialog? = activity.shareDialog

        @JvmStatic
        fun getSslErrorHelper(activity: ManualWebActivity): SslErrorDialogHelper? = activity.sslErrorHelper

        /**
         * Only sets the flag. The loading view changes only when refreshLoadState follows while
         * the view is still LOADING.
         */
        @JvmStatic
        fun markLoadFailed(activity: ManualWebActivity) {
            activity.isLoadFailed = true
        }

        @JvmStatic
        fun refreshLoadState(activity: ManualWebActivity) {
            activity.updateLoadState()
        }
    }

    /**
     * Every field defaults to an empty string, and showShareDialog treats an empty title or
     * content as missing and substitutes its fallbacks.
     */
    private data class ShareDto(
        @SerializedName("shareTitle") val shareTitle: String = "",
        @SerializedName("shareContent") val shareContent: String = "",
        @SerializedName("shareUrl") val shareUrl: String = ""
    )

}
