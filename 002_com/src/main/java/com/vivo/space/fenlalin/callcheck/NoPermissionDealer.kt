package com.vivo.space.fenlalin.callcheck

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

/**
 * Opens this app's settings page, where the permission a check lacked can be turned on.
 * NEW_TASK is required because it starts from the application context, not an activity.
 */
class NoPermissionDealer : Fixable, Serializable {

    override fun fix(): Boolean {
        try {
            val context = BaseApplication.getInstance()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "fix error=", e)
        }
        // Reports true even when the launch failed.
        return true
    }

    companion object {
        const val TAG = "NoPermissionDealer"
    }
}
