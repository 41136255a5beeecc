/*
 * Bottom sheet dialog that shows an order detail web page, sized to three quarters of the screen,
 * with a SmartLoadView on top for the loading, failed and success states. refreshOrderDetail is
 * the entry point: it sets a retry action and starts a load unless the URL matches the last one.
 * The dialog is its own WebCallBack, so the page start, finish and error callbacks switch the load
 * view and the web view's visibility. These callbacks share the loadFailed flag with
 * loadOrderDetail, which clears it before each load.
 */
package cashier

import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.logging.PayManager
import app.obveto.NetConnectUtil
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import blur.navigation.BlurEffectUtil
import com.vivo.ic.webview.WebCallBack
import com.vivo.payment.PaymentBaseActivity
import com.vivo.payment.R
import com.vivo.unifiedpayment.cashier.order.CashierOrderDetailWebView
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import app.anim.SpaceBottomSheetDialog

/**
 * 订单详情弹窗
 *
 */
class CashierOrderDetailDialog(activity: PaymentBaseActivity) : SpaceBottomSheetDialog(activity), WebCallBack {

    /**
     * Set by the error callback or by a missing network, and read in onPageFinished, because a
     * page can still report finished after an error; loadOrderDetail clears it before each new
     * load.
     */
    private var loadFailed = false

    /**
     * Set only after loadUrl is called, so a load stopped by no network or a null URL leaves it
     * unchanged, and a later refresh with that same URL will still load.
     */
    private var currentUrl: String? = null

    /**
     * Both lazy lookups work only after setContentView in init has set the layout.
     */
    private val webView by lazy {
        findViewById<CashierOrderDetailWebView>(R.id.order_detail_webview)
    }

    val loadView by lazy {
        findViewById<SmartLoadView>(R.id.load_layout)
    }

    override fun onVideoStart(url: String?) = false

    override fun onReceivedTitle(title: String?) {}

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = false

    /**
     * The web view stays hidden while the load view shows the loading state, so a half-drawn page
     * is never visible.
     */
    override fun onPageStarted(url: String?) {
        loadView.setLoadState(LoadState.LOADING)
        webView.visibility = View.INVISIBLE
    }

    /**
     * On success the web view is shown first, and the load view switches to success 300 ms later.
     */
    override fun onPageFinished(url: String?) {
        if (loadFailed) {
            loadView.setLoadState(LoadState.FAILED)
            webView.visibility = View.INVISIBLE
        } else {
            webView.visibility = View.VISIBLE
            loadView.postDelayed(Runnable { loadView.setLoadState(LoadState.SUCCESS) }, 300)
        }
    }

    override fun shouldHandleUrl(url: String?) = false

    /**
     * Marks the flag so the finish callback that can follow an error keeps the failed state.
     */
    override fun onReceiverdError(s: String?) {
        LogUtils.debug("CashierOrderDetailDialog", "onReceiverdError: $s")
        loadFailed = true
        loadView.setLoadState(LoadState.FAILED)
        webView.visibility = View.INVISIBLE
    }

    override fun onProgressChanged(progress: Int) {}

    override fun onGoBack() {}

    override fun onBackToLastEmptyPage() {}

    lateinit var layout: View

    init {
        setCanceledOnTouchOutside(true)
        layout = LayoutInflater.from(activity).inflate(R.layout.space_payment_cashier_order_detail_dialog, null)
        val wm = activity.windowManager
        val metrics = DisplayMetrics()
        val display = wm.defaultDisplay //默认显示器
        display.getRealMetrics(metrics)

        // The larger real dimension is used in either orientation, e.g. 2400 by 1080 gives 2400
        // and a height of 1800 px.
        val weight = ScreenSizeUtil.getRealScreenHeight(activity).coerceAtLeast(ScreenSizeUtil.getRealScreenWidth(activity))
        val dialogHeight = (weight * 0.75f).toInt()
        setContentView(layout)
        loadView.layoutParams.height = dialogHeight
        // Where blur is supported, the load layout is made transparent so the blurred sheet shows
        // through.
        if (BlurEffectUtil.isBlurSupported(activity)) {
            loadView.setLoadLayoutColorRes(LibR.color.transparent)
        }
        setTitle(R.string.space_payment_order_detail)
        buildContent()
    }

    /**
     * Re-applies the dark setting so the page follows a theme change while the dialog is open.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setWebViewNightMode()
    }

    /**
     * Reports the show event with the order id from PayManager, or an empty string when it has
     * none.
     */
    override fun show() {
        super.show()
        val params = HashMap<String, String>()
        params["order_id"] = PayManager.getInstance().getReportParams().get("order_id") ?: ""
        VivoDataReportUtils.reportTraceImmediateEvent(1, "021|017|02|077", params)

    }

    /**
     *设置WebView在夜间模式下显示的文本和背景颜色是否翻转
     */
    private fun setWebViewNightMode() {
        // Forced dark needs Android Q or later, so older versions keep the page as it is; errors
        // are logged, not thrown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }
        try {
            val settings = webView.settings
            // Passes 2 when the context is in night mode and 0 otherwise.
            settings.setForceDark(if (LibExtendHelper.isContextNightMode(context)) 2 else 0)
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDarkStrategy(settings, 2)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("CashierOrderDetailDialog", "setWebViewNightMode error ", e)
        }
    }

    fun refreshOrderDetail(cashierOrderResponse: CashierOrderResponse) {
        // The retry action calls loadOrderDetail directly, so it skips the same-URL check and
        // reloads even the current URL.
        loadView.setRetryListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loadOrderDetail(cashierOrderResponse)
            }
        })

        // Same URL as the last load means no reload, and the load view keeps that load's state. A
        // null URL never matches, because currentUrl must be non-null here.
        if (currentUrl != null && currentUrl == cashierOrderResponse.data?.orderDetailUrl) {
            return
        }

        loadView.setLoadState(LoadState.LOADING)
        loadOrderDetail(cashierOrderResponse)
    }

    private fun loadOrderDetail(cashierOrderResponse: CashierOrderResponse) {
        // With no network the failure state is posted 50 ms later and no load starts.
        if (NetConnectUtil.isNoNetwork(context)) {
            loadView.postDelayed(Runnable { loadView.setLoadState(LoadState.FAILED) }, 50)
            webView.visibility = View.INVISIBLE
            loadFailed = true
            return
        }

        // A response without data or URL returns here, leaving the load view in whatever state the
        // caller set.
        val orderDetailUrl = cashierOrderResponse.data?.orderDetailUrl ?: return

        // A new client is attached for each load, together with this dialog as the callback.
        val client = CashierWebViewClient(context, webView)
        webView.webViewClient = client
        webView.setWebCallBack(this)
        loadFailed = false
        setWebViewNightMode()
        webView.loadUrl(orderDetailUrl)
        currentUrl = orderDetailUrl
    }
}
