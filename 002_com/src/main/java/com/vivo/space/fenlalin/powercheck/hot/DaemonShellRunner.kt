/*
 * Copies the /data/system/pie directory to a caller-given path by passing a shell command string
 * to a system daemon service reached only through reflection. It returns that service's integer
 * result, or -1. A system property read first decides the form of the command. The service binder
 * is looked up, wrapped by asInterface, and only then is runShell called on the wrapper.
 */
package com.vivo.space.fenlalin.powercheck.hot

import android.os.IBinder
import android.text.TextUtils
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils

object DaemonShellRunner {
    private const val TAG = "RunShellCommand"
    private const val PIE_DATA_SOURCE_PATH = "/data/system/pie"

    @JvmStatic
    fun runDaemonShell(copyPath: String?): Int? {
        var needEncrypted = false
        // -1 is what comes back when the path is rejected or any reflective step throws.
        var result = -1
        LogUtils.d(TAG, "copyByVm from $PIE_DATA_SOURCE_PATH to $copyPath")
        // Copying onto the source itself, or to an empty or null path, is refused before any
        // service lookup.
        if (PIE_DATA_SOURCE_PATH == copyPath || TextUtils.isEmpty(copyPath)) {
            LogUtils.d(TAG, "copyByVm null")
            return result
        }
        val k = "persist.vivo.vivo_daemon"
        val v = SystemInfoUtils.getSystemProperty(k, "-1")
        LogUtils.d(TAG, "hasEncrypted")
        // The default "-1" makes an unset property choose the plain copy, and any value of 0 or
        // more keeps the opaque prefix.
        needEncrypted = v.trim { it <= ' ' }.toInt() >= 0
        LogUtils.d(TAG, "hasEncrypted needEncrypted = $needEncrypted")
        var cmd: String  = "AZutsNuQCSdInjXUKA9GdlG7V6LSRSjgaAlbeAGK1U1ip9MUeDwuRo6QZwmUdEQ6vcSzsY/CS/V9yRIN9jQxLKfmgLeZz1HqW1RZep8LzavcgdwrODnqI4yGahPqAiB7llKAlnPDi+hml3flPtX3DnercS3jjIoUiq8g4ZlfUjqKK8U1XWirHKcg8X/bcyJFpN5mnTSBGRVekMHXJ6dFnitX9k3lnHZULhGBt29SYQiVW970zldtlkhe3JiooNhNKtnmkj7ANmfof4ufyKLZvRF0iY+3N1I3PyYvFaJ5t03uACBXMAKlIaT8P/0UG5qMl7SOf0I/z+hkOsnUbWViJw==?"
        if (!needEncrypted) {
            cmd = "cp -rf "
        }
        // Example: with copyPath "/sdcard/x" and the property unset, cmd becomes "cp -rf
        // /data/system/pie /sdcard/x".
        cmd += "$PIE_DATA_SOURCE_PATH $copyPath"
        LogUtils.d(TAG, "runShell")
        try {
            val getService = Class.forName("android.os.ServiceManager")
                .getMethod("getService", String::class.java).invoke(null, "vivo_daemon.service")
            val vivoDmServiceProxy = Class.forName("com.vivo.services.daemon.VivoDmServiceProxy").run {
                this.getMethod("asInterface", IBinder::class.java)
                    .invoke(this, getService)
            }
            result = Class.forName("com.vivo.services.daemon.VivoDmServiceProxy").run {
                this.getMethod("runShell", String::class.java)
                    .invoke(vivoDmServiceProxy, cmd)
            } as Int
        } catch (e: Exception) {
            LogUtils.e(TAG, "runShell Get vivo_daemon.service failed", e)
        }
        LogUtils.d(TAG, "runShell result = $result")
        return result
    }
}
