/*
 * Checks whether a system update is pending and, as its fix step, asks the system updater to open
 * its update screen. check reads an integer from Settings.Global and passes only when that value
 * is not 1. fix builds a single intent scoped to the updater package and picks how to deliver it
 * by Android version.
 */
package com.vivo.space.fenlalin.lagcrash

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.constraintlayout.widget.b_2
import app.util.AppUtils
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

/**
 * 系统版本检测
 */
class SystemVersionChecker : Checkable2, Fixable, Serializable {
    companion object {
        private const val TAG = "SystemVersionChecker"
        private const val SYSTEM_UPDATE_VERSION = "vivo_update_available"
    }

    override fun check(): Boolean {
        AppUtils.getInstance()
        val context: Context = BaseApplication.getInstance().applicationContext
        // getInt returns the default 0 when the key is absent, so devices without this setting
        // pass. Example: 1 makes check return false, while 0 or 2 make it return true.
        var update  = Settings.Global.getInt(context.contentResolver, SYSTEM_UPDATE_VERSION, 0);
        b_2.b(update, "update=", TAG)
        // 有可用的系统更新时检测不通过
        return update != 1
    }

    override fun fix(): Boolean {
        val context: Context = BaseApplication.getInstance()
        // FLAG_ACTIVITY_NEW_TASK is required because the context is the Application rather than an
        // Activity, and startActivity from a non-Activity context throws without it.
        val startIntent = Intent()
        startIntent.setPackage("com.evmerel.updater");
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startIntent.putExtra("start_update_activity_trigger", "vivospace_fenlalin")
        val SDK_INT = Build.VERSION.SDK_INT
        b_2.b(SDK_INT, "fix ard ver=", TAG)
        // On API 31 (Android 12) and above the update activity is started directly. Below that,
        // the same intent is sent as a broadcast with a different action.
        if (SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // Android12及以上直接启动升级页面
                startIntent.action = "com.evmerel.updater.action.START_UPDATERACTIVITY"
                context.startActivity(startIntent)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG,"fix error=", e)
            }
        } else {
            try {
                startIntent.setAction("bbk.start.UpdateActivity");
                context.sendBroadcast(startIntent);
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG,"fix error=", e)
            }
        }
        // Returns true even when either branch throws, so callers cannot tell a failed launch from
        // a successful one.
        return true
    }

}
