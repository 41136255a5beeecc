/*
 * Implements Fixable by opening the system do-not-disturb settings through the
 * android.settings.ZEN_MODE_SETTINGS action in a new task. fix returns false when startActivity
 * throws, for example when no activity handles the action.
 */
package com.vivo.space.fenlalin.callcheck

import android.content.Intent
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

/**
 *
 * 跳转到勿扰模式设置界面
 *
 */
class ZenModeDealer : Fixable, Serializable {
    override fun fix(): Boolean {
        return try {
            val intent = Intent("android.settings.ZEN_MODE_SETTINGS").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            BaseApplication.getInstance().startActivity(intent)
            true
        } catch (ex: Exception) {
            LogUtils.errorWithThrowable(TAG, "ZenModeDealer", ex)
            false
        }
    }

    companion object {
        const val TAG = "ZenModeDealer"
    }
}
