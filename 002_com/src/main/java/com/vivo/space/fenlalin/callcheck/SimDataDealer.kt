/*
 * Implements Fixable by opening the phone app's MobileNetworkSettings activity.
 * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application context. A
 * failed start is only logged, and fix returns true in either case.
 */
package com.vivo.space.fenlalin.callcheck

import android.content.Intent
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

class SimDataDealer : Fixable, Serializable {

    override fun fix(): Boolean {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.android.phone",
                "com.android.phone.MobileNetworkSettings"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().startActivity(intent)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "fix error=", e)
        }
        return true
    }

    companion object {
        const val TAG = "SimDataDealer"
    }
}
