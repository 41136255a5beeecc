/*
 * Fetches A/B test content for the change_shop_url scene on the IO dispatcher and stores it in
 * IndicatorSize: first the raw data, then its JSON content parsed as WebURLData. Each path,
 * whether success or failure, reaches IndicatorSize.flush().
 */
package com.vivo.space.component

import com.google.gson.Gson
import com.vivo.space.component.notify.ABTestService
import com.vivo.space.lib.utils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import requestparams.RequestParams

private const val TAG = "ShopWebABTestUtils"

object ShopWebABTestUtils {
    private const val KEY_SCENES_CODE = "scenesCode"
    private const val VALUE_SCENES_CODE = "change_shop_url"
    suspend fun requestWebAbTestData(): Unit = withContext(Dispatchers.IO) {
        try {
            val params = RequestParams.createParamMap()
            params[KEY_SCENES_CODE] = VALUE_SCENES_CODE
            val abTestService = ABTestService.Factory.create()
            val response = abTestService.getABTestContent(params)
            LogUtils.info(TAG, "requestWebAbTestData result = $response")
            // The raw data is stored before the null check, so a response without data also clears
            // the stored A/B data.
            IndicatorSize.setAbData(response?.data)
            // The JSON content is parsed only when the response carries A/B data.
            // Otherwise its state is reset.
            if (response?.data == null) {
                IndicatorSize.reset()
            } else {
                try {
                    val json = response?.data?.content
                    // When content is null, setWebUrlData is skipped and the URL data stored
                    // earlier stays unchanged.
                    if (json != null) {
                        IndicatorSize.setWebUrlData(Gson().fromJson(json, WebURLData::class.java))
                    }
                } catch (e: Exception) {
                    LogUtils.error(TAG, "requestWebAbTestData json ex", e)
                    // Malformed JSON clears both the raw data and the parsed URL, so neither is
                    // kept after a parse failure.
                    IndicatorSize.setAbData(null)
                    IndicatorSize.setWebUrlData(null)
                    IndicatorSize.reset()
                }
            }
            IndicatorSize.flush()
        } catch (e: Exception) {
            LogUtils.error(TAG, "requestWebAbTestData ex", e)
            IndicatorSize.flush()
            IndicatorSize.reset()
        }
    }
}
