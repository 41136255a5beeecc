/*
 * Detects system CA certificates that are turned off for any active user profile and, as a fix,
 * opens the system trusted-credentials settings screen. check() walks every user profile, skips
 * those that are in quiet mode, locked, or match the id returned by a reflective
 * getDoubleAppUserId call, and for each remaining profile binds to the KeyChain service by
 * reflection. There it collects the system CA aliases that the service no longer reports as
 * contained. These aliases gather in mClosedCertificate, and the check passes only when that list
 * is empty.
 */
package com.vivo.space.fenlalin.mobilecheck

import android.content.Context
import android.content.Intent
import android.os.UserHandle
import android.os.UserManager
import androidx.constraintlayout.widget.b_2
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import org.joor.Reflect
import java.io.Closeable
import java.io.Serializable
import java.lang.reflect.Method

public class CertificateChecker: Checkable2, Fixable, Serializable {

    companion object {
        private const val serialVersionUID = 5990939387657237756L
        const val TAG = "CertificateChecker"
        const val USER_NULL = -10000
    }

    /**
     * Accumulates across profiles and is never cleared, so a later check() on the same instance
     * also sees aliases found by earlier calls.
     */
    private val mClosedCertificate = mutableListOf<String>()

    /**
     * Binds KeyChain for the given user, gets the service, lists the system CA aliases and adds
     * each one for which containsCaAlias is false; a reflection error stops the scan but keeps
     * aliases already added, and the binding is closed in finally when it is Closeable.
     */
    private fun getClosedCaList(context: Context, userHandle: UserHandle) {
        var obj: Any? = null
        try {
            obj = Reflect
                .onClass("android.security.KeyChain").call("bindAsUser", context, userHandle)
                .get<Any>()
            val keyChainService = Reflect
                .on(obj)
                .call("getService").get<Any>()

            val aliases = Reflect.on(Reflect.on(keyChainService).call("getSystemCaAliases").get<Any>())
                .call("getList").get<List<String>>()
            LogUtils.d(TAG, "aliases.size(): ${aliases.size}")
            for (alias in aliases) {
                val containCaAlias = Reflect
                    .on(keyChainService).call("containsCaAlias", alias).get<Boolean>()
                if (!containCaAlias) {
                    LogUtils.d(TAG, "${alias}is closed")
                    mClosedCertificate.add(alias)
                }
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "getClosedCaList error", e)
        } finally {
            (obj as? Closeable)?.close()
        }
    }

    /**
     * Returns the profile's numeric identifier obtained via getIdentifier, or -1 if the call
     * fails.
     */
    private fun getProfileId(userHandle: UserHandle): Int {
        var profileId = -1
        try {
            val method = Reflect.on(userHandle)
                .call("getIdentifier").get<Any>()
            profileId = (method as Number).toInt()
        } catch (e: Exception) {
            LogUtils.w(TAG, "getProfileId error", e)
        }
        return profileId
    }

    /**
     * Scans UserManager's declared methods for getDoubleAppUserId, where the last match wins,
     * invokes it and parses its string form as an int; if the method is absent or anything fails,
     * USER_NULL (-10000) is returned.
     */
    private fun getDoubleAppUserIdRef(mUserManager: UserManager): Int {
        var doubleAppUserId = USER_NULL
        try {
            var tempMethod: Method? = null
            val declaredMethods: Array<Method> = UserManager::class.java.declaredMethods
            for (method in declaredMethods) {
                if ("getDoubleAppUserId" == method.name) {
                    tempMethod = method
                }
            }
            if (tempMethod != null) {
                val temp = tempMethod.invoke(mUserManager)
                doubleAppUserId = temp.toString().toInt()
            }
        } catch (e: Exception) {
            LogUtils.w(TAG, "getDoubleAppUserIdRef error= ", e)
        }
        b_2.b(doubleAppUserId, "getDoubleAppUserIdRef doubleAppUserId = ", TAG)
        return doubleAppUserId
    }

    override fun check(): Boolean {
        LogUtils.d(TAG, "CertificateChecker")
        val context =  BaseApplication.getInstance()
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        val userProfiles = userManager.userProfiles
        for (userHandle in userProfiles) {
            val profileId = getProfileId(userHandle)
            LogUtils.d(TAG, "profileId=$profileId")
            // Only profiles that are unlocked and not in quiet mode are inspected; the double-app
            // user id is fetched again for each such profile.
            if (!userManager.isQuietModeEnabled(userHandle) && userManager.isUserUnlocked(userHandle)) {
                val doubleAppUserId = getDoubleAppUserIdRef(userManager)
                // The profile whose id equals the double-app user id is left out of the
                // certificate scan.
                if (doubleAppUserId != profileId) {
                    getClosedCaList(context, userHandle)
                }
            }
        }
        if (ArouterLogger.isListEmpty(mClosedCertificate)) {
            return true
        } else {
            LogUtils.i(TAG, "Certificate check not pass")
            return false
        }
    }

    /**
     * Opens the Settings trusted-credentials activity in a new task, which a start from the
     * application context needs; a failure is only logged, and true is returned either way.
     */
    override fun fix(): Boolean {
        LogUtils.d(TAG, "fix()")
        try {
            val intent = Intent()
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings\$TrustedCredentialsSettingsActivity"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().startActivity(intent)
        } catch (e: Exception) {
            LogUtils.w(TAG, "fix error", e)
        }
        return true
    }
}
