/*
 * Wires the SDK reached through s1.a_2.d() into the shared AbstractPushClient contract. init
 * checks shouldInit, calls super.init, hands over the context and then registers with a lazily
 * created RegisterCallback. That callback saves each registration ID under OPPORegId in the
 * OutPushSP preferences and forwards it to the TokenCallback that getToken last attached. getToken
 * also reads the saved ID after three seconds, so a caller can receive a token twice. The
 * companion's retryCount is shared by every instance.
 */
package com.vivo.space.outpush.oppo

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sp.AbstractPushClient
import sp.TokenCallback

class OppoPushClient(context: Context) : AbstractPushClient(context) {
    /**
     * Created on the first register call and reused afterwards, so a TokenCallback already
     * attached survives later registrations.
     */
    private var registerCallback: RegisterCallback? = null

    init {
        setPushType("OPPO")
    }

    override fun init() {
        Log.d("OppoPushClient", "OppoPushClient init")
        // When the SDK reports no support, super.init and registration are both skipped.
        if (!shouldInit()) {
            println("OppoPushClient shouldInit return false")
            return
        }
        super.init()

        val context = context
        s1.a_2.d().p(context)
        register()
    }

    override fun register() {
        System.out.println("OppoPushClient register")
        if (registerCallback == null) {
            registerCallback = RegisterCallback(context)
        }
        val context = context
        val callback = registerCallback
        s1.a_2.d().s(context, callback)
    }

    override fun disable() {
        val disableListener = DisableListener()
        s1.a_2.d().a(disableListener)
    }

    override fun enable() {
        val enableListener = EnableListener()
        s1.a_2.d().b(enableListener)
    }

    override fun getToken(context: Context, tokenCallBack:TokenCallback) {
        // Does nothing if register has not run yet; in that case the delayed preference read below
        // is the only delivery.
        registerCallback?.setTokenCallBack(tokenCallBack)
        MainScope().launch(Dispatchers.Main) {
            delay(3000L)
            // Reads the ID saved by RegisterCallback.d; if that has not run within three seconds,
            // the callback receives the empty default.
            var token = context.getSharedPreferences("OutPushSP", Context.MODE_PRIVATE).getString("OPPORegId","")
            tokenCallBack.onToken(token)
        }
    }

    class RegisterCallback(private val context: Context): z1.a_2 {
        private var tokenCallBack: TokenCallback? = null

        override fun a(code: Int, message: String?, packageName: String?, miniPackageName: String?) {
            // Because retryCount lives in the companion, only the first error across all instances
            // triggers o(). Later errors are only logged until setRetryCount resets the count.
            if (retryCount == 0) {
                retryCount += 1
                s1.a_2.d().o()
            }
            Log.d("OppoPushClient","onRegister() :errorCode:$code message:$message packageName:$packageName miniPackageName:$miniPackageName")
        }

        override fun b(code: Int, status: Int) {
            // Both values must be 0 to count as normal; for example, code 0 with status 1 is
            // logged as an error.
            if (code == 0 && status == 0){
                Log.d("OppoPushClient","通知状态正常 code=$code,status=$status")
            }else{
                Log.d("OppoPushClient","通知状态错误 code=$code,status=$status")
            }
        }

        override fun c(code: Int, status: Int) {
            if (code == 0 && status == 0){
                Log.d("OppoPushClient","Push状态正常 code=$code,status=$status")
            }else{
                Log.d("OppoPushClient","Push状态错误 code=$code,status=$status")
            }
        }

        /**
         * The ID is saved and forwarded whatever the code, so a failed registration still
         * overwrites OPPORegId with s.
         */
        override fun d(code: Int, s: String?) {
            if (code == 0) {
                Log.d("OppoPushClient", "OppoPushClient register success")
            } else {
                Log.d("OppoPushClient", "OppoPushClient register failed")
            }
            val notifystatus = s1.a_2.d().h().toString()
            val pushstatus = s1.a_2.d().m()
            Log.d("OppoPushClient", "OppoPushClient notifystatus $notifystatus" + "pushStatus$pushstatus")
            context.getSharedPreferences("OutPushSP", Context.MODE_PRIVATE).edit().putString("OPPORegId",s).apply()

            tokenCallBack?.onToken(s)
        }

        fun setTokenCallBack(tokenCallBack: TokenCallback) {
            this.tokenCallBack = tokenCallBack
        }
    }

    override fun shouldInit(): Boolean {
        val context = context
        val support = s1.a_2.d().r(context)
        Log.d("OppoPushClient", "shouldInit isSupportPush: ${support}")
        return support
    }

    companion object  {
        private var retryCount = 0

        fun getRetryCount(): Int {
            return retryCount
        }

        fun setRetryCount(count: Int) {
            retryCount = count
        }
    }
}
