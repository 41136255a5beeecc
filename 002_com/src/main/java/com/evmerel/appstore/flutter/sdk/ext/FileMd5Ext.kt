/*
 * Streams a file through an MD5 MessageDigest and returns the digest as lowercase hex, sending
 * failures and the final value to VFlutter.customLogger, with android Log as a fallback.
 */
package com.evmerel.appstore.flutter.sdk.ext

import android.util.Log
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

fun File.getMD5(): String {
    val sb = StringBuilder()
    try {
        val md5 = MessageDigest.getInstance("MD5")
        FileInputStream(this).use { fileInputStream ->
            val buffer = ByteArray(4096)
            var len = fileInputStream.read(buffer)
            while (len != -1) {
                md5.update(buffer, 0, len)
                len = fileInputStream.read(buffer)
            }
        }
        val bytes = md5.digest()

        for (b in bytes) {
            // Masking with 255 makes the signed byte 0..255, and single-digit results get a
            // leading zero: byte -1 gives "ff" and byte 10 gives "0a".
            val tmpStr = Integer.toHexString(255 and b.toInt())
            if (tmpStr.length == 1) {
                sb.append('0')
            }
            sb.append(tmpStr)
        }
    } catch (e: Throwable) {
        val simpleName = this.javaClass.simpleName
        val msg = (if (simpleName.isEmpty()) "object" else simpleName) + " getMD5"
        val logger: ILogger = VFlutter.customLogger
        try {
            logger.error("vFlutterSDK", msg, e)
        } catch (t: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${t.message}", t)
        }
    }
    // If opening or reading fails, nothing is appended and an empty string is returned.
    val md5 = sb.toString()
    val simpleName = this.javaClass.simpleName
    val msg = (if (simpleName.isEmpty()) "object" else simpleName) + " getMD5, md5=" + md5
    val logger: ILogger = VFlutter.customLogger
    try {
        logger.error("vFlutterSDK", msg, null)
    } catch (t: Throwable) {
        Log.e("vFlutterSDK", "fLog Exception: ${t.message}", t)
    }
    return md5
}
