/*
 * Loads the trade-in way data and the recycle channel data for one product code in parallel, then
 * passes either a combined RenewInfo or an error message to the held presenter. loadPageData
 * builds one parameter map, starts both requests on the IO dispatcher, waits for both, and then
 * picks a result on the main thread. clearView drops the presenter, so a result that arrives
 * afterwards is discarded.
 */
package com.vivo.space.ewarranty.model

import android.text.TextUtils
import app.data.RenewInfo
import app.dimen.ResourceUtils
import app.branotro.presenter.RenewChannelPresenter
import app.obveto.NetRequestUtils
import app.util3.FileIoUtil
import app.network2.RetrofitClients
import app.recycle.OfferPriceResponse
import app.recycle.RecycleChannelResponse
import com.vivo.space.ewarranty.network.EwKotlinRetrofitService
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 以旧换新频道弹窗，获取方式和频道数据model
 */
class RenewChannelModel(var mView: RenewChannelPresenter?, val productCode: Int) {

    private val TAG = "RenewChannelModel"

    /**
     * The service is created once per model and used by both requests.
     */
    private val mShopService: EwKotlinRetrofitService =
        RetrofitClients.shopRetrofit.create(EwKotlinRetrofitService::class.java)

    /**
     * 清除持有的view
     */
    fun clearView() {
        mView = null
    }

    /**
     * 请求获取方式和频道数据
     */
    fun loadPageData() {
        // Work launched here resumes on the main dispatcher, so the view callbacks below run on
        // the UI thread.
        MainScope().launch(Dispatchers.Main) {
            var successStatus = true

            // The two requests share this one map, so both send the same device identifiers and
            // productCode.
            val params = NetRequestUtils.getParamsWithOptionalImei(
                BaseApplication.getInstance()
            ).apply {
                set("oaid", SystemInfoUtils.getDirectOaid())
                set("vaid", SystemInfoUtils.getDirectVaid())
                set("aaid", SystemInfoUtils.getAaid())
                set("productCode", productCode.toString())
            }

            // When the catch runs, the deferred value is not an OfferPriceResponse, and the type
            // check below sends it to the error path.
            val resOfferWay = async(Dispatchers.IO) {
                try {
                    LogUtils.debug(TAG, "loadPageData requestRenewWay start")
                    mShopService.requestRenewWay(params)
                } catch (e: Exception) {
                    // A failure in either request sets this flag, which leads to the
                    // network-exception branch rather than the server-error branch.
                    successStatus = false
                    LogUtils.errorWithThrowable(TAG, "requestRenewWay error : ", e)
                }
            }

            val resRenewChannel = async(Dispatchers.IO) {
                try {
                    LogUtils.debug(TAG, "loadPageData requestRenewChannel start")
                    mShopService.requestRenewChannel(params)
                } catch (e: Exception) {
                    successStatus = false
                    LogUtils.errorWithThrowable(TAG, "requestRenewWay error : ", e)
                }
            }

            // Neither exception escapes the async blocks, so both awaits finish and the wait lasts
            // as long as the slower request.
            val refOfferWay = resOfferWay.await()
            val refChannel = resRenewChannel.await()
            LogUtils.debug(TAG, "loadPageData request finish")

            // 刷新页面
            if (successStatus &&
                refOfferWay is OfferPriceResponse && refChannel is RecycleChannelResponse
            ) {
                // A channel is shown only when both codes are 0, both data objects are non-null
                // and the online URL is non-empty. The offline URL may still be null. For example,
                // code 0 with an empty onLineUrl leads to the server-exception message.
                if (refOfferWay.getCode() == 0 && refOfferWay.getData() != null &&
                    !TextUtils.isEmpty(refOfferWay.getData()?.getOnLineUrl()) &&
                    refChannel.getCode() == 0 && refChannel.getData() != null
                ) {
                    mView?.showChannel(
                        RenewInfo(
                            refOfferWay.getData()?.getOnLineUrl(),
                            refChannel.getData()?.getRecoverChannelCode(),
                            refChannel.getData()?.getRecoverChannelName(),
                            refOfferWay.getData()?.getOffLineUrl()
                        )
                    )
                } else {
                    mView?.showError(ResourceUtils.getString2(R.string.space_lib_server_exception))
                }
            } else {
                // 网络异常时把提示文案交给view展示
                FileIoUtil.showNetExceptionMessage { _, message ->
                    mView?.showError(message)
                }
            }
        }
    }
}
