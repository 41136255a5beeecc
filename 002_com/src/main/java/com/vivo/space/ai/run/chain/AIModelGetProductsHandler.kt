/*
 * Reads the model output from the previous handler and joins up to 20 product ids from its first
 * row into a comma-separated sku list. It then asks the product API for the details of those skus.
 * The Retrofit instance comes through a lazy holder whose value is read at construction, so the
 * service exists before the first handle call. State gets enabled and the detail list only when
 * that list is non-empty; exceptions are logged.
 */
package com.vivo.space.ai.run.chain

import android.text.TextUtils
import com.vivo.space.lib.utils.LogUtils
import retrofit2.Retrofit

class AIModelGetProductsHandler : StateHolder(), RunHandler {
    private val retrofitLazy = lazy(ApiClientProvider())
    private var apiService: ProductInfoApiService =
        (retrofitLazy.value as Retrofit).create(ProductInfoApiService::class.java)

    override suspend fun handle(preHandlerResult: InferenceState?): InferenceState? {
        try {
            val skuList = java.lang.StringBuilder()
            // A payload that is not an array, including a null previous result, returns state
            // without making a request.
            if (preHandlerResult?.payload !is Array<*>) {
                return state
            }

            // Only row 0 is read, so an empty outer array throws and is caught below.
            val productIndex = preHandlerResult?.payload as Array<IntArray>
            var subLength = productIndex[0].size
            // A row of 30 ids leads to a request for only the first 20.
            if (subLength > TOP_FAVORITES_LIST_MAX) {
                subLength = TOP_FAVORITES_LIST_MAX
            }
            for (i in 0 until subLength) {
                if (!TextUtils.isEmpty("" + productIndex[0][i])) {
                    // A separator follows every id except the last, e.g. ids 5, 8 and 9 give "5,
                    // 8, 9".
                    if (i < subLength - 1) {
                        skuList.append(productIndex[0][i])
                        skuList.append(", ")
                    } else {
                        skuList.append(productIndex[0][i])
                    }
                }
            }

            val parametersBuilder = HashMap<String, Any>()
            // spuId is sent as 0, and skuIds carries the actual selection.
            parametersBuilder["spuId"] = 0L
            parametersBuilder["skuIds"] = skuList.toString()
            parametersBuilder["source"] = "vivospace"

            val productDetailInfoBeanDirect = apiService.getProductDetailInfo(parametersBuilder)
            LogUtils.d(TAG, "getProductDetailInfo result code = " + productDetailInfoBeanDirect?.code);
            if (null != productDetailInfoBeanDirect && null != productDetailInfoBeanDirect.mData && productDetailInfoBeanDirect.mData.isNotEmpty()) {
                state.enabled = true
                state.payload = productDetailInfoBeanDirect.mData
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getProductInfo error = ", e)
        }
        return state
    }

    companion object {
        private const val TAG = "AIModeGetProductsHandler"
        private const val TOP_FAVORITES_LIST_MAX = 20
    }
}
