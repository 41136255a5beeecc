/*
 * Queries a content provider for locked-app package names and replaces the contents of the shared
 * collection from HotCheckUtils.getLockedApps() with them. Null or empty names are skipped, a
 * missing pkgname column is logged, and any exception is logged and swallowed. The shared
 * collection is cleared even after a failed query, which leaves it empty. The result is what
 * addAll returns, so finding no names returns false because nothing is added.
 */
package com.vivo.space.fenlalin.utils

import android.content.Context
import android.database.Cursor
import com.vivo.space.lib.utils.LogUtils

class AllLockAppLoader(private val context: Context) {

    fun loadLockedApps(): Boolean {
        val allLockedApps = mutableListOf<String>()

        try {
            LogUtils.error("HotCheckUtils", "getAllLockApp ")

            // Only rows that match app_type=0 are returned, and only the pkgname column is
            // requested.
            val cursor: Cursor? = context.contentResolver.query(
                HotCheckUtils.getSpeedupWhitelistUri(),
                arrayOf("pkgname"),
                "app_type=0",
                null,
                null
            )

            // use closes the cursor after reading. A null cursor skips reading, which leaves the
            // list empty.
            cursor?.use { c ->
                val pkgNameIndex = c.getColumnIndex("pkgname")
                LogUtils.error(
                    "HotCheckUtils",
                    "getAllLockApp pkgNameIndex  $pkgNameIndex --  ${c.getColumnIndex("pkgname")}  ${c.count}"
                )
                if (pkgNameIndex != -1) {
                    while (c.moveToNext()) {
                        LogUtils.error(
                            "HotCheckUtils", "getAllLockApp pkgNameIndex  " + c.getString(
                                pkgNameIndex
                            )
                        )
                        c.getString(pkgNameIndex)?.let { pkgName ->
                            val lockedPkg = pkgName.takeIf { it.isNotEmpty() }
                            lockedPkg?.let {
                                allLockedApps.add(it)
                            }
                        }
                    }
                } else {
                    LogUtils.error("HotCheckUtils", "cleanLockApp: no_pkgname ${c.columnNames.contentToString()}")
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("HotCheckUtils","getAllLockApp error",e)
        }
        // Clear comes before addAll, so names from an earlier load never survive.
        HotCheckUtils.getLockedApps().clear()
        return HotCheckUtils.getLockedApps().addAll(allLockedApps)
    }
}
