/*
 * Starts a WeChat credit payment for one submitted order through the WeChat open SDK. payShare
 * finds the WECHAT_CREDIT entry in the response and parses its JSON payParam into WxParamInfo. It
 * then copies the fields into a PayReq, registers the app id and sends the request. Each step that
 * fails reports its own negative code through PayManager and stops. The companion values
 * isWxPaying and appId are shared by all instances; payShare sets them, and dispose clears
 * isWxPaying.
 */
package pay.wechat

import android.text.TextUtils
import app.logging.PayCallback
import app.logging.PayManager
import app.pay.channel.BasePayChannel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vivo.payment.PaymentBaseActivity
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SelectedIndexHolder
import payment.bean.SubmitPayResponse

/**
 * 微信月付
 *
 */
class WxCreditChannel(activity: PaymentBaseActivity) :
    BasePayChannel(activity) {

    init {
        // channelId is set at construction, so every result that payShare reports carries
        // WECHAT_CREDIT.
        channelId = "WECHAT_CREDIT"
    }

    /**
     * 发起微信支付
     *
     * @param merchantOrderNo
     * @param submitPayResponse
     */
    override fun payShare(merchantOrderNo: String?, submitPayResponse: SubmitPayResponse?, payCallback: PayCallback?) {
        LogUtils.d("WxCreditChannel", "wx credit invoke, merchantOrderNo = $merchantOrderNo")
        // A missing response, missing data or an empty list of payment ways reports -1 before the
        // SDK is touched.
        if (submitPayResponse == null || submitPayResponse.data == null || ArouterLogger.isListEmpty(
                submitPayResponse.data!!.paymentWayInfoVos
            )
        ) {
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -1, false)
            LogUtils.i("WxCreditChannel", "submitPayResponse is error")
            return
        }
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity.applicationContext, null)
        // If WeChat is not installed, -11002 is reported before any parameter is read.
        if (!wxApi.isWXAppInstalled) {
            LogUtils.d("WxCreditChannel", "requestWxCreditPay() result err, not install.")
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -11002, false)
            return
        }
        var payParam: String? = ""
        // Null entries are skipped, and when several entries match, the last one's payParam wins.
        // With no match, payParam stays empty and the next check reports -11003.
        for (paymentWayInfo in submitPayResponse.data!!.paymentWayInfoVos) {
            if (paymentWayInfo == null) {
                continue
            }
            if ("WECHAT_CREDIT" == paymentWayInfo.paymentWayCode) {
                payParam = paymentWayInfo.payParam
            }
        }

        LogUtils.d("WxCreditChannel", "requestWxCreditPay() payParam=$payParam")
        if (TextUtils.isEmpty(payParam)) {
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -11003, false)
            return
        }
        var wxParamInfo: WxParamInfo? = null
        if (!TextUtils.isEmpty(payParam)) {
            val gson = Gson()
            try {
                // A JsonParseException leaves wxParamInfo null, and the following check reports
                // that as -11004.
                wxParamInfo = gson.fromJson(payParam, WxParamInfo::class.java)
            } catch (e: JsonParseException) {
                LogUtils.e("WxCreditChannel", "parseWxDirectParamJson() wxPayJson parse error", e)
                wxParamInfo = null
            }
        }
        LogUtils.d("WxCreditChannel", "wxParamInfo:$wxParamInfo")
        if (wxParamInfo == null) {
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -11004, false)
            return
        }
        val payReq = PayReq()
        payReq.appId = wxParamInfo.appId
        payReq.partnerId = wxParamInfo.partnerId
        payReq.prepayId = wxParamInfo.prepayId
        payReq.packageValue = wxParamInfo.packageValue
        payReq.nonceStr = wxParamInfo.nonceStr
        payReq.timeStamp = wxParamInfo.timeStamp
        payReq.sign = wxParamInfo.sign
        // appId is stored in the companion before registration, so it holds this request's app id
        // even when registerApp fails.
        appId = payReq.appId
        // The prepay id is saved against the order before the app is registered and the request is
        // sent.
        PayManager.getInstance().savePrepayId(payReq.prepayId, this.merchantOrderNo)
        if (!wxApi.registerApp(payReq.appId)) {
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -11005, false)
            return
        }
        // isWxPaying is raised just before sendReq and stays set until dispose, whatever sendReq
        // returns.
        isWxPaying = true
        SelectedIndexHolder.setSelectedIndex(6)
        // A false return reports -11001. A true return only logs, and no result is reported from
        // here.
        if (!wxApi.sendReq(payReq)) {
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -11001, false)
        } else {
            LogUtils.d("WxCreditChannel", "wx credit result succ, merchantOrderNo = $merchantOrderNo")
        }
    }

    override fun dispose() {
        super.dispose()
        // Clears the shared paying flag after the base cleanup has run.
        isWxPaying = false
    }

    companion object {
        // 是否正在微信支付流程中
        var isWxPaying: Boolean = false
        /**
         * Only this class can write it. It holds the app id of the most recent request that got
         * past parsing.
         */
        var appId: String? = null
            private set
    }
}
