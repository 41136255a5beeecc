/*
 * Checks whether the APN currently preferred for the default data subscription has been edited,
 * and on fix asks the telephony provider to restore its carrier entries. check() first stores the
 * default data subscription id in mSubId, which getUriForCurrSubId reads to scope provider URIs,
 * so fix() builds a scoped restore URI only after check() has run; before that mSubId is -1 and
 * the URI stays unscoped. The check reads the preferred APN id, then scans the SIM's APN list, or
 * the general carriers table when that query yields no cursor, for the row with that id and
 * inspects its edited column.
 */
package com.vivo.space.fenlalin.mobilecheck

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.telephony.SubscriptionManager
import android.text.TextUtils
import androidx.constraintlayout.widget.b_2
import androidx.multidex.a_2
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.alsavex.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch
import ui.toast.ToastUtils

/**
 *   检测当前使用的APN是否被编辑过，修复时重置为默认APN
 */
public class ApnChecker : Checkable2, Fixable, Serializable {

    /**
     * Subscription id used to scope provider URIs; it stays -1 until check() runs, and any
     * negative value leaves URIs unscoped.
     */
    private var mSubId = -1

    companion object {
        private const val serialVersionUID = -3382451595977136549L
        const val TAG = "ApnChecker"
        const val SIM_APN_URI = "content://telephony/carriers/sim_apn_list"
        const val PREFERRED_APN_URI = "content://telephony/carriers/preferapn"
        const val RESTORE_CARRIERS_URI = "content://telephony/carriers/restore"
        /**
         * Column order matters because check() reads each row by index: 0 id, 1 name, 2 apn, 3
         * type, 4 edited.
         */
        private val CARRIERS_PROJECTION = arrayOf(
            Telephony.Carriers._ID,
            Telephony.Carriers.NAME,
            Telephony.Carriers.APN,
            Telephony.Carriers.TYPE,
            "edited"
        )
        /**
         * Returned by getDefaultDataSubId23 when reflection finds no method, gets a null result or
         * throws.
         */
        const val INVALID_SUB_ID = -1000
    }

    /**
     * Reads the default data subscription from the public SubscriptionManager API; the SDK level
     * is only logged.
     */
    private fun getDefaultDataSubId(): Int {
        val ardVer = Build.VERSION.SDK_INT
        LogUtils.d(TAG, "getDefaultDataSubId ardVer=$ardVer")
        return SubscriptionManager.getDefaultDataSubscriptionId()
    }

    /**
     * Looks up getDefaultDataSubId by reflection, first as a public method and then as a declared
     * one, and invokes it statically with a null receiver; a missing method, null result or any
     * exception yields INVALID_SUB_ID.
     */
    private fun getDefaultDataSubId23(): Int {
        var result: Any? = null
        try {
            val subcription = Class.forName("android.telephony.SubscriptionManager")
            val getDefaultDataSubId = try {
                subcription.getMethod("getDefaultDataSubId")
            } catch (e: NoSuchMethodException) {
                try {
                    subcription.getDeclaredMethod("getDefaultDataSubId")
                } catch (e2: NoSuchMethodException) {
                    null
                }
            }
            getDefaultDataSubId?.let {
                it.isAccessible = true
                result = it.invoke(null)
            }
            LogUtils.d(TAG, "getDefaultDataSubId23 result=${result}")
            if (result != null) {
                return result as Int
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getDefaultDataSubId23 exception", e)
        }
        return INVALID_SUB_ID
    }

    /**
     * Queries the preferred-APN row for the current subscription and returns its _id as a string,
     * or null when the cursor is null or empty or the query throws; the cursor is closed in every
     * case.
     */
    private fun getSelectedApnId(context: Context): String? {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                getUriForCurrSubId(Uri.parse(PREFERRED_APN_URI)),
                arrayOf(Telephony.Carriers._ID),
                null, null,
                Telephony.Carriers.DEFAULT_SORT_ORDER
            )
            if (cursor?.count ?: 0 > 0) {
                cursor?.moveToFirst()
                return cursor?.getString(0)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getSelectedApnId: ${e.message}")
        } finally {
            cursor?.close()
        }
        return null
    }

    private fun getUriForCurrSubId(uri: Uri): Uri {
        return if (mSubId > -1) {
            Uri.withAppendedPath(uri, "subId/" + mSubId)
        } else uri
    }

    /**
     * Returns false only when the row whose id equals the preferred APN id has an edited value
     * other than "0", null included; no cursor, no matching row or an exception during the scan
     * all count as passing.
     */
    override fun check(): Boolean {
        val context = BaseApplication.getInstance()
        mSubId = getDefaultDataSubId()
        b_2.b(mSubId, "check() mSubId= ", TAG)
        val selectedApn = getSelectedApnId(context)
        // 打印日志并判断选中的APN id是否为空
        if (a_2.b("check() selectedApnId= ", selectedApn, TAG, selectedApn)) {
            return true
        }
        var cr: ContentResolver? = null
        var cursor: Cursor? = null
        try {
            cr = context.contentResolver
            val simApnUri = Uri.withAppendedPath(Uri.parse(SIM_APN_URI), mSubId.toString())
            cursor = cr.query(
                simApnUri,
                CARRIERS_PROJECTION,
                // If it's ia type, current design do not display ia apn edit on APN
                // setting page, so filter it out too here.
                "NOT (type='ia' AND (apn=\"\" OR apn IS NULL)) AND user_visible!=0",
                null,
                Telephony.Carriers.DEFAULT_SORT_ORDER
            )

            // Check to see if sim_apn_list is returning anything, if not, just fall to
            // the content://telephony/carriers table
            if (cursor == null) {
                // The fallback query narrows the carriers table to rows whose _id equals the
                // preferred id.
                cursor = cr.query(
                    Telephony.Carriers.CONTENT_URI,
                    CARRIERS_PROJECTION,
                    "NOT (type='ia' AND (apn=\"\" OR apn IS NULL)) AND user_visible!=0 AND _id=$selectedApn",
                    null,
                    Telephony.Carriers.DEFAULT_SORT_ORDER
                )
            }
            // If neither query returns a cursor, there is nothing to compare and the check passes.
            if (cursor == null) {
                return true
            }
            while (cursor.moveToNext()) {
                val id = cursor.getString(0)
                val name = cursor.getString(1)
                val apn = cursor.getString(2)
                val type = cursor.getString(3)
                val edited = cursor.getString(4)
                LogUtils.d(
                    TAG,
                    "id: $id, name: $name, apn: $apn, type: $type, edited: $edited"
                )
                // Rows with other ids are only logged; the first matching row whose edited value
                // is not "0" ends the scan with a failed check.
                if (TextUtils.equals(id, selectedApn)) {
                    if (edited != "0") {
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "checkInner: ${e.message}")
        } finally {
            cursor?.close()
        }
        return true
    }

    /**
     * Launches the restore as a coroutine and returns true without waiting, so the return value
     * does not reflect whether the reset worked.
     */
    override fun fix(): Boolean {
        val context = BaseApplication.getInstance()
        a0_2.b().launch {
            val uri = getUriForCurrSubId(Uri.parse(RESTORE_CARRIERS_URI))
            val cr = context.contentResolver
            // The delete on the restore URI, scoped to mSubId when it is set, performs the reset;
            // a positive count shows the success toast, while zero shows nothing.
            val result = cr.delete(uri, null, null)
            b_2.b(result, "fix result=", TAG)
            if (result > 0) {
                ToastUtils.makeToastFromResource(
                    BaseApplication.getInstance(),
                    R.string.space_hardware_fault_check_apn_reset_success,
                    1
                ).show()
            }
        }
        return true
    }

}
