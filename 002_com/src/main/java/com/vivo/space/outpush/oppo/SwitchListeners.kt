package com.vivo.space.outpush.oppo

import android.util.Log
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import s1.SwitchCallback

/**
 * Result of enabling OPPO notifications; a failure repeats the request once through enableRetry.
 */
class EnableListener : SwitchCallback {
    override fun onResult(code: Int) {
        Log.d("OppoPushClient", "enableAppNotificationSwitch code $code")
        if (code != 0) {
            MainScope().launch { enableRetry() }
        }
    }
}

/**
 * Result of disabling OPPO notifications; a failure repeats the request once through disableRetry.
 */
class DisableListener : SwitchCallback {
    override fun onResult(code: Int) {
        Log.d("OppoPushClient", "disableAppNotificationSwitch code $code")
        if (code != 0) {
            MainScope().launch { disableRetry() }
        }
    }
}

class EnableRetryListener : SwitchCallback {
    override fun onResult(code: Int) = onEnableRetryCode(code)
}

class DisableRetryListener : SwitchCallback {
    override fun onResult(code: Int) = onDisableRetryCode(code)
}
