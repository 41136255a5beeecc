/*
 * Queries an A/B test service with a fixed scene code to decide whether the AI recommendation
 * chain continues. A result code of exactly "close" disables the state. A missing, empty or
 * failing response leaves the state enabled. The interpreter is carried over from the previous
 * state, and the held state is returned on every path.
 */
package com.vivo.space.ai.run.chain

import android.content.Context
import android.text.TextUtils
import app.obveto.CommonNetParams
import com.vivo.space.component.notify.ABTestService
import com.vivo.space.lib.utils.LogUtils

class AIModelAbTestHandler(private val context: Context) : StateHolder(), RunHandler {
    override suspend fun handle(preState: InferenceState?): InferenceState? {
        LogUtils.debug("AIModelAbtestHandler", "handler")
        try {
            // Enabled is set before the request, so an exception or a null response still lets the
            // chain go on.
            state.enabled = true
            state.interpreter = preState?.interpreter

            val scenesCode = "hardware_floor_ai"
            if (context == null) {
                return state
            }

            // The request sends the base network parameters plus the scene code; the map is cast
            // to String values for the service call.
            val parmas = CommonNetParams.buildBaseParams()
            parmas["scenesCode"] = scenesCode

            val service = ABTestService.ServiceFactory.create()
            @Suppress("UNCHECKED_CAST")
            val result = service.getABTestContent(parmas as Map<String, String>)
            LogUtils.debug("AIModelAbtestHandler", "result = " + result)

            // For example, a null result or an empty result code keeps "open", and any code other
            // than "close" is also treated as open.
            var type = "open"
            if (null != result) {
                type = if (!TextUtils.isEmpty(result.getData()?.getResultCode())) {
                    result.getData()?.getResultCode() ?: "open"
                } else "open"
            }
            if ("close" == type) {
                state.enabled = false
            }
            LogUtils.debug("AIModelAbtestHandler", "type = " + type)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("AIModelAbtestHandler", "AIModelAbtestHandler error = ", e)
        }
        return state
    }
}
