/*
 * Connects HMS messaging to the shared AbstractPushClient contract: init and enable turn push on,
 * disable turns it off, register does nothing, and getToken fetches an HCM token on the IO
 * dispatcher. Only init wraps its SDK call in a try, so exceptions from disable and enable reach
 * the caller.
 */
package com.vivo.space.outpush.huawei

import android.content.Context
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sp.AbstractPushClient
import sp.TokenCallback

class HuaweiPushClient(context: Context) : AbstractPushClient(context) {
    override fun init() {
        super.init()
        val context = context
        try {
            HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener {
            }
        } catch (e: Exception) {
            Log.i("HuaweiPush", "turnOnPush ex = $e")
        }
    }

    override fun register() {
    }

    override fun disable() {
        Log.d("HuaweiPushClient", "disable")
        HmsMessaging.getInstance(context).turnOffPush()
    }

    override fun enable() {
        Log.d("HuaweiPushClient", "enable")
        HmsMessaging.getInstance(context).turnOnPush()
    }

    override fun getToken(context: Context, tokenCallBack: TokenCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception from the token request becomes an empty string, so the callback still
            // runs, on an IO thread rather than the caller's.
            val huaweiRegId = try {
                HmsInstanceId.getInstance(context).getToken("YOUR_HUAWEI_APP_ID", "HCM")
            } catch (e: Exception) {
                ""
            }

            tokenCallBack.onToken(huaweiRegId)

        }
    }
}
