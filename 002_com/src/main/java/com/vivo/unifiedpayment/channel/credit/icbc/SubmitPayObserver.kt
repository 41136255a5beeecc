package com.vivo.unifiedpayment.channel.credit.icbc

import android.text.TextUtils
import app.logging.PayManager
import app.pay.channel.BasePayChannel
import com.vivo.space.lib.arouter.UserInfoRouterService
import com.vivo.space.lib.utils.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import payment.bean.SubmitPayResponse
import route.RouterHelper

/**
 * Receives the submit of the card data. The card is charged by the server, so bizCode "S" is the
 * paid order: success is reported and the screen closes. The other codes are reported as the
 * cashier's submit observer reports them; a token error asks the user to log in.
 */
class SubmitPayObserver(private val activity: IcbcCreditCardInfoActivity) : Observer<SubmitPayResponse> {

    companion object {
        private const val TAG = "SubmitPayObserver"
    }

    override fun onSubscribe(d: Disposable) {
        LogUtils.debug(TAG, "onSubscribe()")
        activity.addDisposable(d)
    }

    override fun onNext(response: SubmitPayResponse) {
        LogUtils.debug(TAG, "onNext() response=$response")
        val merchantNo = activity.merchantOrderNo()
        val channelId = activity.channelId()
        when {
            TextUtils.equals(response.bizCode, "S") -> {
                PayManager.getInstance().notifyPayResult(merchantNo, channelId, 0, true)
                activity.finish()
            }
            TextUtils.equals(response.bizCode, "TRADE_HAS_SUCCESS") ->
                PayManager.getInstance().notifyPayResult(merchantNo, channelId, -12, false)
            TextUtils.equals(response.bizCode, "TOKEN_VALID_ERROR") || TextUtils.equals(response.bizCode, "20002") -> {
                val service = RouterHelper.getService("/component/user_info_manager") as? UserInfoRouterService
                service?.requestLogin(activity)
            }
            TextUtils.equals(response.bizCode, "PAY_RESULT_FAIL") ->
                PayManager.getInstance().onPayResultWithMessage(-17, merchantNo, response.bizMsg, channelId, false)
            else -> PayManager.getInstance().notifyPayResult(merchantNo, channelId,
                BasePayChannel.mapServerErrorCode(null, response.bizCode), false)
        }
    }

    override fun onError(e: Throwable) {
        LogUtils.errorWithThrowable(TAG, "onError()", e)
        PayManager.getInstance().notifyPayResult(activity.merchantOrderNo(), activity.channelId(), -1, false)
    }

    override fun onComplete() {
        LogUtils.info(TAG, "onComplete()")
    }
}
