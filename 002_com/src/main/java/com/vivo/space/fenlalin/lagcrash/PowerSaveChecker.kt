/*
 * Checks the power-save mode stored in system settings and passes unless it equals TYPE_SMART. Its
 * fix sends an intent to a power-mode service and shows a toast.
 */
package com.vivo.space.fenlalin.lagcrash

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

class PowerSaveChecker : Checkable2, Fixable, Serializable {
    override fun check(): Boolean {
        // The power-save mode the system settings hold; -1 when the phone keeps none.
        val current = Settings.System.getInt(
                BaseApplication.getInstance().contentResolver,
                POWER_SAVE_TYPE,
                -1
        )
        // Passes unless the stored mode is TYPE_SMART (2). A missing setting reads as -1, so it
        // passes too.
        return current != TYPE_SMART
    }

    override fun fix(): Boolean {
        // Any exception from starting the service or showing the toast is logged and swallowed.
        try {
            val intent = Intent("intent.action.POWER_MODE_CHANGE_SERVICE")
            intent.setPackage("com.iqoo.powersaving")
            intent.putExtra("command", 1004)
            BaseApplication.getInstance().startService(intent)
            Toast.makeText(
                    BaseApplication.getInstance(),
                    BaseApplication.getInstance().resources.getText(
                            R.string.space_hardware_new_auto_save_battery_closed
                    ),
                    Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "fix error=", e)
        }
        // Returns true on every path, including after a caught exception, so callers cannot tell
        // success from failure.
        return true
    }

    companion object {
        private const val TAG = "PowerSaveChecker"
        private const val POWER_SAVE_TYPE = "power_save_type"
        private const val TYPE_SMART = 2
    }
}
