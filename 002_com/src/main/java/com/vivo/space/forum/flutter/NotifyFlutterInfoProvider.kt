/*
 * Provides a content provider whose only working entry point is call; query, insert, update,
 * delete and getType return null or 0. call honours a stored on/off flag and makes sure VFlutter
 * is initialised. It then logs the module id and version from the extras, starts a warm-up thread
 * and answers with a success Bundle.
 */
package com.vivo.space.forum.flutter

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.vivo.space.component.share.ExceptionLogger
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppLogger

class NotifyFlutterInfoProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun call(
        method: String?,
        arg: String?,
        extras: Bundle?
    ): Bundle? {
        return try {
            // The flag defaults to true, so an absent preference lets the call go ahead; mode 0 is
            // MODE_PRIVATE.
            if (!BaseApplication.a().applicationContext.getSharedPreferences("flutter_config_sp_name", 0)
                    .getBoolean("space_cc_vflutter_store_update", true)
            ) return null
            // VFlutter is initialised with the provider's context only if it has none yet; with no
            // provider context the call returns null.
            if (VFlutter.context == null) {
                context?.let {
                    VFlutter.init(it)
                } ?: return null
            }
            val moduleId = extras?.getString("moduleId")
            // version is null when extras is null and 0 when the key is absent.
            val version = extras?.getInt("version")
            AppLogger.log(
                "NotifyFlutterInfoProvider",
                "call: method=$method, arg=$arg, moduleId=$moduleId, version=$version"
            )
            Bundle().apply {
                putBoolean("success", true)
                putString("msg", "get updateInfo, moduleId=$moduleId, version=$version")
                Thread(WarmUpTask(1)).start()
            }
        } catch (e: Throwable) {
            ExceptionLogger.log(e, StringBuilder("call: "), "NotifyFlutterInfoProvider")
            null
        }
    }
}
