/*
 * Supplies SDK-wide directories and switches. Directory names combine the engine version code and
 * the additional version, and are placed under the app's cache or files directory when
 * VFlutter.context is set. Flags and the download interval are read and written through shared
 * preferences under spKey-derived keys, and the setters return the object for chaining.
 */
package com.evmerel.appstore.flutter.sdk.module.config

import android.os.Environment

import com.evmerel.appstore.flutter.sdk.ext.spKey
import com.evmerel.appstore.flutter.sdk.ext.tryMkdirs
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.IFlutterSP

import java.io.File

internal object GlobalConfig : IGlobalConfig {

    const val flutterEngineVersionCode = 305
    const val flutterEngineVersionName = "3.0.5"

    // 附加版本号，与引擎版本号共同组成根目录名
    const val additionalVersion = 1

    /**
     * Captured once when the object is initialized.
     */
    private val sp: IFlutterSP = VFlutter.customSP

    /**
     * For example, 305 and 1 give "vflutter_305.1".
     */
    private val rootDirName: String = "vflutter_" + flutterEngineVersionCode + "." + additionalVersion

    override fun getRootDirName(): String {
        return rootDirName
    }

    override fun getCacheDir(): File {
        val c = VFlutter.context
        // Without a context it falls back to a system directory from Environment and does not try
        // to create it.
        if (c == null) {
            return File(Environment.getDownloadCacheDirectory(), rootDirName)
        } else {
            val cacheDir = File(c.cacheDir, rootDirName)
            cacheDir.tryMkdirs()
            return cacheDir
        }
    }

    override fun getFilesDir(): File {
        val c = VFlutter.context
        if (c == null) {
            return File(Environment.getDataDirectory(), rootDirName)
        } else {
            val filesDir = File(c.filesDir, rootDirName)
            filesDir.tryMkdirs()
            return filesDir
        }
    }

    override fun getDownloadDir(): File {
        // Built on getFilesDir, so it shares its fallback when there is no context.
        val downloadDir = File(getFilesDir(), "download")
        downloadDir.tryMkdirs()
        return downloadDir
    }

    override fun isMainEnable(): Boolean {
        return sp.getBoolean("isMainEnable".spKey, true)
    }

    override fun setMainEnable(value: Boolean): GlobalConfig {
        sp.putBoolean("isMainEnable".spKey, value)
        return this
    }

    override fun isDownloadEnable(): Boolean {
        // Downloads count as enabled only while the main switch is also on; both default to true.
        return isMainEnable() && sp.getBoolean("isDownloadEnable".spKey, true)
    }

    override fun setDownloadEnable(value: Boolean): GlobalConfig {
        sp.putBoolean("isDownloadEnable".spKey, value)
        return this
    }

    override fun downloadInterval(): Long {
        // Returns 0 when no interval has been stored.
        return sp.getLong("downloadInterval".spKey, 0L)
    }

    override fun setDownloadInterval(value: Long): GlobalConfig {
        sp.putLong("downloadInterval".spKey, value)
        return this
    }
}
