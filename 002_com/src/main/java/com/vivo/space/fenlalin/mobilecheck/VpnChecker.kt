/*
 * Treats an active VPN as a failed check, and as its fix opens the system VPN settings screen. The
 * same object serves as both the checker and the fix handler.
 */
package com.vivo.space.fenlalin.mobilecheck

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

class VpnChecker : Checkable2, Fixable, Serializable {

    override fun check(): Boolean {
        LogUtils.d(TAG, "VpnChecker")
        // A missing ConnectivityManager counts as no VPN, so the check passes.
        val contentService =
            BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = contentService as ConnectivityManager?
        return !isVpnConnected(connectivityManager)
    }

    /**
     * @return  fix用于打开对应的设置页面，不管是否真正操作，一律是true
     */
    override fun fix(): Boolean {
        try {
            val intent = Intent()
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings\$VpnSettingsActivity"
            )
            // Needed because the activity is started from the application context rather than from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().startActivity(intent)
        } catch (ex: Exception) {
            // A missing settings activity or a refused start is only logged here.
            LogUtils.errorWithThrowable(TAG, "fix error=", ex)
        }
        return true
    }

    private fun isVpnConnected(conn: ConnectivityManager?): Boolean {
        if (null == conn) {
            return false
        }
        val info = conn.getNetworkInfo(ConnectivityManager.TYPE_VPN)
        LogUtils.d(TAG, "isVpnConnected =$info")
        // A null NetworkInfo, meaning no VPN network was reported, is read as not connected.
        return info?.isConnected ?: false
    }

    companion object {
        /**
         * Keeps serialized instances readable as long as this value stays unchanged.
         */
        private const val serialVersionUID: Long = 272284821258401099
        const val TAG = "VpnChecker"
    }
}
