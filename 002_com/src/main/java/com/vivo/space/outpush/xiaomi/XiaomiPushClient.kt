/*
 * Adapts the Xiaomi push SDK to the shared AbstractPushClient contract. init runs the base setup,
 * then register, then passes a PushLogger to c_2.b. disable and enable make the same SDK call and
 * differ only in the boolean they pass. getToken does not wait for a registration event: after a
 * fixed three-second delay it reads the registration id that XiaomiPushReceiver stores in the
 * OutPushSP preferences, so a registration slower than that yields the default value instead.
 */
package com.vivo.space.outpush.xiaomi

import android.content.Context
import android.util.Log

import com.xiaomi.mipush.sdk.b0_2
import com.xiaomi.mipush.sdk.c_2
import com.xiaomi.mipush.sdk.f_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import sp.AbstractPushClient
import sp.TokenCallback

class XiaomiPushClient(context: Context) : AbstractPushClient(context) {

    override fun init() {
        super.init()
        register()
        c_2.b(getContext(), PushLogger())
    }

    override fun register() {
        Log.d("XiaomiPushClient", "XiaomiPushClient register")
        f_2.u(getContext())
    }

    override fun disable() {
        Log.d("XiaomiPushClient", "disable")
        b0_2.e(getContext()).A(true, null)
    }

    override fun enable() {
        Log.d("XiaomiPushClient", "enable")
        b0_2.e(getContext()).A(false, null)
    }

    override fun getToken(context: Context, tokenCallback: TokenCallback) {
        super.getToken(context, tokenCallback)
        // The registration id is stored by XiaomiPushReceiver once registration completes
        MainScope().launch(Dispatchers.Main) {
            delay(3000) // Wait for 3 seconds
            // Mode 0 equals Context.MODE_PRIVATE, and this is the same file and key that
            // XiaomiPushReceiver.onCommandResult writes.
            val token = context.getSharedPreferences("OutPushSP", 0).getString("XiaoMiRegId", "")
            tokenCallback.onToken(token)
        }

    }
}
