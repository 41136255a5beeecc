/*
 * Hosts the out-gift coupon popup. setData fills a vertical list with the coupons, joins their
 * ids, reports an event, preloads each product image and wires both buttons, so it has to run
 * before any click. Tapping take either starts the claim request on an IO coroutine or hands the
 * tap to LoginHelper; close dismisses the window given through setOutGiftWindow. The claim request
 * builds its own Retrofit service and posts the common parameters. Its response code then leads to
 * a toast, a move to the web coupon list, or a login callback that retries once.
 */
package com.vivo.space.ui.floatingwindow

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.account.base.listener.UnRegisterble
import com.vivo.push.a0_2
import com.vivo.space.R
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.floatingwindow.data.OutData
import com.vivo.space.ui.floatingwindow.data.OutGiftGetBean
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import app.obveto.CommonNetParams
import app.obveto.ObveToClients
import app.image3.NetImageLoader
import account2.LoginHelper
import account2.UserInfoManager
import net.calranix.JsonConverterFactory
import route.RouterHelper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class OutGiftLayout : ConstraintLayout, View.OnClickListener {
    /**
     * Given through setOutGiftWindow; while it is null, close and the coupon-list jump dismiss
     * nothing.
     */
    private var outGiftWindow: OutGiftWindow? = null
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr
    )

    private var outData: OutData? = null
    lateinit var adapter: SmartRecyclerViewBaseAdapter
    /**
     * Coupon uuids joined with "%%" and sent with both report events; empty until setData runs.
     */
    private var couponIds = ""
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view)!! }
    private val takeButton: View by lazy { findViewById<View>(R.id.tv_take)!! }
    private val closeButton: View by lazy { findViewById<View>(R.id.iv_close)!! }

    /**
     * 解除登录回调
     */
    private var unRegisterable: UnRegisterble? = null

    /**
     * 默认重试次数0次
     */
    private var retryCount: Int = DEFAULT_RETRY_COUNT

    companion object {
        /**
         * retryCount starts from this value. Only the login callback raises it, from 0 to 1, and
         * it is never reset, so 20002 responses lead to at most one automatic retry for each
         * layout.
         */
        const val DEFAULT_RETRY_COUNT = 0

    }

    fun setData(data: OutData) {
        outData = data
        adapter = SmartRecyclerViewBaseAdapter(arrayListOf(OutGiftItemViewHolder.ViewHolderFactory)).apply {
            setItems(data.couponInfos)
        }
        // A null uuid becomes an empty entry, so uuids a, null, c give "a%%%%c".
        couponIds =
            data.couponInfos.orEmpty().joinToString(separator = "%%") { it.couponUuid ?: "" }
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "249|001|02|077",
            hashMapOf("coupon_id" to couponIds)
        )
        recyclerView.layoutManager = LinearLayoutManager(
            context
        )
        recyclerView.addItemDecoration(OutGiftItemDivider(context))
        recyclerView.adapter = adapter
        takeButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        outData?.couponInfos?.forEach {
            // The mask leaves out the view and every option, so the image is only fetched.
            NetImageLoader.displayFull(
                context, it.cmmdyImage, null, null, 0, 0, null, null, 0, 0, null, null, false, 227644
            )
        }
    }

    fun setOutGiftWindow(outGiftWindow: OutGiftWindow) {
        this.outGiftWindow = outGiftWindow
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_take) {
            if (a0_2.a()) {
                if (!a0_2.a()) return
                LogUtils.d("OutGiftDialogView", "takeCoupons")
                // The request runs on Dispatchers.IO, so anything that touches the UI goes back
                // through toastOnMainThread.
                MainScope().launch(Dispatchers.IO) { requestCoupons() }
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "249|002|01|077",
                    hashMapOf("coupon_id" to couponIds)
                )
            } else {
                // When the check fails, the tap goes to LoginHelper together with this listener
                // and the tag "takeCoupons", and no request is made here.
                LoginHelper.getInstance()
                    .runWithoutTag(context, this, "takeCoupons")
            }

        } else if (v?.id == R.id.iv_close) {
            outGiftWindow?.dismiss()
        }
    }

    private suspend fun requestCoupons() {
        try {
            // The map from buildBaseParams is cast to a HashMap and extended in place with
            // isVivoPhone, set to "1" or "0", and openId.
            @Suppress("UNCHECKED_CAST") val baseParams: HashMap<String, String?> = CommonNetParams.buildBaseParams() as HashMap<String, String?>
            baseParams["isVivoPhone"] = if (AppInfoUtils.isVivoPhone()) "1" else "0"
            baseParams["openId"] = UserInfoManager.getInstance().openId
            // Every request builds a fresh service against a different base URL and wraps it with
            // RetrofitCallProxyHandlerAlt instead of going through FloatingWindowServiceFactory.
            val retrofitBuilder = Retrofit.Builder().baseUrl("https://eden.example/")
            val networkExecutionPipeline = ObveToClients.newClientInsertingInterceptor()
            val retrofit = retrofitBuilder.client(
                networkExecutionPipeline
            )
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
            val handler: InvocationHandler = RetrofitCallProxyHandlerAlt(
                Proxy.getInvocationHandler(retrofit.create(FloatingWindowService::class.java))
            )
            val service = Proxy.newProxyInstance(
                FloatingWindowService::class.java.classLoader,
                arrayOf<Class<*>>(FloatingWindowService::class.java), handler
            ) as FloatingWindowService

            val dataBean: OutGiftGetBean? = service.requestOutGiftTake(baseParams)

            // A null body does nothing: no toast and no jump.
            if (dataBean != null) {
                LogUtils.d("OutCoupon", "requestOutGiftTake response code = ${dataBean.code}")
                when (dataBean.code) {
                    "20002" -> {
                        // No toast on the first 20002. After a retry, a second 20002 shows the
                        // network error toast, and the callback registered next does not retry
                        // again.
                        if (retryCount > 0) {
                            toastOnMainThread(ResourceUtils.getString2(R.string.vivospace_net_error))
                        }
                        // The callback unregisters itself on its first call, so each registration
                        // is acted on once.
                        unRegisterable =
                            LoginHelper.getInstance()
                                .registerLoginCallback(context as Activity?, false) { _, loginSuccess ->
                                    LoginHelper.getInstance().unregisterLoginCallback(unRegisterable)
                                    // retry once after a successful login
                                    if (loginSuccess && retryCount == 0) {
                                        retryCount += 1
                                        MainScope().launch(Dispatchers.IO) {
                                            requestCoupons()
                                        }
                                    }
                                }
                    }

                    "10006", "10007" -> {
                        // A null message skips the toast, but the jump still happens.
                        dataBean.message?.let { toastOnMainThread(it) }
                        jumpToCouponList()
                    }

                    "10008" -> {
                        dataBean.message?.let { toastOnMainThread(it) }
                    }

                    "100110" -> {
                        dataBean.message?.let { toastOnMainThread(it) }
                        jumpToCouponList()
                    }

                    else -> {
                        dataBean.message?.let { toastOnMainThread(it) }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from building the service or from the call ends here: it is logged and
            // shown as the network error toast, and retryCount stays as it was.
            LogUtils.errorWithThrowable("OutCoupon", "requestOutGiftTake error ", e)
            toastOnMainThread(ResourceUtils.getString2(R.string.vivospace_net_error))
        }
    }

    /**
     * Opens the web activity on the coupon-list page, then dismisses the popup if one is set.
     */
    private fun jumpToCouponList() {
        LogUtils.d("OutGiftDialogView", "jumpToCouponList")
        RouterHelper.build("/app/web_activity")
            .withString("com.vivo.space.ikey.WEB_URL", "https://shop.example/wap/my/coupon").navigation()
        outGiftWindow?.dismiss()
    }

    /**
     * Toasts have to be shown from the main thread while requestCoupons runs on IO, so each
     * message is posted to a main-thread coroutine.
     */
    private fun toastOnMainThread(msg: String) {
        MainScope().launch(Dispatchers.Main) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

}
