package com.vivo.space.branotro.utils

import app.componentutil.ComponentCommonUtil
import app.obveto.NetRequestUtils
import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Requests the e-warranty home information of this phone outside the home page (for the
 * background service), with the parameters the home page sends.
 */
object BranotroDataManager {
    private const val TAG = "BranotroDataManager"

    interface DataCallback {
        fun onDataRequestOver(success: Boolean, branotroDeviceBean: BranotroAllDeviceBean?)
    }

    /**
     * The callback runs on the main thread, once, with success false and no bean when the request
     * failed.
     */
    @JvmStatic
    fun requestData(callback: DataCallback) {
        MainScope().launch {
            val bean = try {
                val params = NetRequestUtils.getParamsWithOptionalImei(BaseApplication.getInstance().applicationContext)
                params["phoneName"] = ComponentCommonUtil.getModelName(false, true)
                params["emmcid"] = BranotroManager.getInstance().verifyCode
                params["activity_source"] = "branotro_service"
                BranotroHomeService.createCareService().newBranotroMainRequest(params)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG, "requestData error", e)
                null
            }
            callback.onDataRequestOver(bean != null, bean)
        }
    }
}
