/*
 * Gathers the user's sex, birthday, device market name and receiving city, then turns them into
 * one row of floats sized to the model's first input tensor. Sex and birthday come from the
 * account info in UserInfoManager when it exists; otherwise a profile request supplies them. The
 * city is read from preferences unless AddressUtils.needRequestDefaultAddress returns true, in
 * which case the address list is fetched and the first entry's city is saved back. The interpreter
 * from the previous handler's state is carried forward, and payload is set only when the feature
 * count matches the tensor width.
 */
package com.vivo.space.ai.run.chain

import android.text.TextUtils
import account2.UserInfoManager
import app.recommend2.FeatureTransformerUtil
import com.vivo.space.component.address.history.ReceivingAddressListBean
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.network.ServiceRetrofit
import com.vivo.space.service.utils.ServiceCommonUtil
import app.device.SystemInfoUtils
import shop.network.AddressUtils
import app.network2.RetrofitClients

class AIModelCharacterHandler: StateHolder(), RunHandler {

    /**
     * Values live on the instance, so a later handle call that gets no profile or address data
     * keeps the values from an earlier call.
     */
    private var sex: Int? = 0
    private var birthday: String? = null
    // 手机型号
    private var phoneType: String? = SystemInfoUtils.getPhoneMarketName()
    private var city: String? = null

    override suspend fun handle(preHandlerResult: InferenceState?): InferenceState? {
        LogUtils.d(TAG, "handler")

        // When account info exists, its status is used as sex and its summary as birthday.
        val personalInfo = UserInfoManager.getInstance().userAccountInfo
        LogUtils.d(TAG, "phoneType = " + SystemInfoUtils.getPhoneMarketName())
        LogUtils.d(TAG, "personalInfo = $personalInfo")
        if (null != personalInfo) {
            LogUtils.d(TAG, "person info is notNull " + "user sex = " + personalInfo.status + " and birthday = " + personalInfo.summary)
            sex = personalInfo.status
            birthday = personalInfo.summary
        } else {
            try {
                // The profile request adds to the common parameters and sends the openId as both
                // uid and openid.
                val param = ServiceCommonUtil.getCommonParams()
                param["module"] = "profile"
                param["uid"] = UserInfoManager.getInstance().openId
                param["openid"] = UserInfoManager.getInstance().openId
                LogUtils.d(TAG, "person info is null and request personal info start")
                val call = ServiceRetrofit.getPersonalInfo(param)
                val response = call
                LogUtils.d(TAG, "person info is null and request personal info end")
                // If the response or its data is missing, sex and birthday stay as they were;
                // birthday also stays when the returned birthday is null.
                if (response != null) {
                    if (response.data != null) {
                        if (response.data != null) {
                            sex = response.data.gender
                        }
                        if (response.data != null && response.data.birthday != null) {
                            birthday = response.data.birthday
                        }
                        LogUtils.d(TAG, "person info is null " + "user sex =  " + sex + " and birthday =  " + birthday)
                    }
                }
            } catch (e: Exception) {
                // A failed profile request is only logged, and the handler goes on to the city
                // lookup with the values it already has.
                LogUtils.e(TAG, "requestPersonalInfo error = ", e)
            }
        }

        if (!AddressUtils.needRequestDefaultAddress("space_cc_get_person_address_info_ai_switch", false)) {
            city = SettingPreferences.getInstance().getString("com.vivo.space.ikey.DEFAULT_RECEIVER_CITY", "")
            LogUtils.d(TAG, "address is not null and city = $city ")
        } else {
            try {
                LogUtils.d(TAG, "address is null and request address info start")
                val response =  RetrofitClients.shopRetrofit.create(ProductInfoApiService::class.java).getReceivingAddressListByCoroutines()
                LogUtils.d(TAG, "address is null and request address info end")
                // The modify time is stored as soon as the request returns, before the response is
                // checked, so it is recorded even when no city is found.
                SettingPreferences.getInstance().putLong("com.vivo.space.ikey.DEFAULT_RECEIVER_CITY_MODIFY_TIME", System.currentTimeMillis())
                if (response != null) {
                    LogUtils.d(TAG, "address is null and request address success")
                    // 取列表中第一条地址的城市，并进行本地保存
                    val addressList: List<ReceivingAddressListBean.UserAddressBean>? = response.data
                    if (addressList != null) {
                        for (addressItem in addressList) {
                            // The city is overwritten even with a null value from this entry, but
                            // only a non-empty city is written to preferences.
                            city = addressItem.city
                            if (city != null) {
                                if (!TextUtils.isEmpty(city)) {
                                    SettingPreferences.getInstance().putString("com.vivo.space.ikey.DEFAULT_RECEIVER_CITY", city)
                                }
                                LogUtils.d(TAG, "address is null and request city success and city =  $city")
                            }
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "requestAddress error = ", e)
            }
        }

        LogUtils.d(TAG, "person info is null " + "user sex = " + sex + " and birthday = " + birthday + " and city = " + city + " and phoneType = " + phoneType)

        // 处理输入参数
        state.interpreter = preHandlerResult?.interpreter
        state.enabled = true

        try {
            // toString on a null field passes the text "null" to the transformer rather than an
            // empty value.
            val inputData = FeatureTransformerUtil.transformAll(sex.toString(), birthday.toString(), phoneType.toString(), city.toString())
            LogUtils.d(TAG, "inputData = $inputData")
            // Splitting on commas drops trailing empty parts, e.g. "1,0,3," gives three parts.
            val counts = inputData.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var inputDataLen = 0
            // Without an interpreter the expected length stays 0, so any non-empty feature list
            // fails the length check below.
            var values = FloatArray(inputDataLen)
            LogUtils.d(TAG, "preHandlerResult?.ifLite = ${preHandlerResult?.interpreter}")
            val interpreter = preHandlerResult?.interpreter
            if (interpreter != null) {
                // 输入形状只有一维时取第一维，否则取第二维
                val tensor = interpreter.getInputTensor(0)
                // A shape of [1, 12] gives 12, and a shape of [12] also gives 12.
                inputDataLen = if (tensor.shape().size == 1) tensor.shape()[0] else tensor.shape()[1]
                values = FloatArray(inputDataLen)
            }
            LogUtils.d(TAG, "inputDataLen = $inputDataLen")
            // On a mismatch the state is returned without this call setting a payload.
            if (counts.size != inputDataLen) {
                LogUtils.e(TAG, "len not equal")
                return state
            }
            for (i in counts.indices) {
                try {
                    // A part that does not parse becomes 0.0, e.g. "abc" gives 0.0 while "2" gives
                    // 2.0.
                    values[i] = counts[i].toFloat()
                } catch (e: NumberFormatException) {
                    LogUtils.e(TAG, "NumberFormatException error = $e")
                    values.set(i, 0.0f)
                }
            }
            // 以二维数组形式设置
            state.payload = arrayOf(values)
        } catch (e: Exception) {
            LogUtils.e(TAG, "setCharacters = ", e)
        }
        return state
    }

    companion object {
        private const val TAG = "AIModeCharacterHandler"
    }
}
