/*
 * Handles permissions the user has denied permanently, as one link in a chain. The next handler
 * gets the first chance. Otherwise the code builds a message from the denied permission groups'
 * notes, fills in a settings hint chosen by OS version and system-app status, and shows a dialog
 * that cannot be dismissed by touch. The dialog's buttons and its cancel action either send the
 * fragment to system settings or skip the request.
 */
package permission2

import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import app.annotation.RouteAnnotation
import app.permission2.PermanentDenialHandler
import app.permission2.VPermissionContext
import app.ui.DialogUtils
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.vpermission.constant.VPermissionGroup
import com.vivo.space.lib.vpermission.core.fragment.VPermissionProxyFragment
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import util.Chain

@RouteAnnotation("DefaultPermanentDenialHandler")
class DefaultPermanentDenialHandler(private val next: PermanentDenialHandler?) :
    PermanentDenialHandler, Chain {

    override fun handle(fragment: VPermissionProxyFragment, c: VPermissionContext): Boolean {
        // If the next handler reports it handled the case, the method returns true at once and no
        // dialog is shown.
        if (null != next && next.handle(fragment, c)) {
            return true
        }

        val context = c.activity
        @Suppress("UNCHECKED_CAST")
        val permArray = c.permanentDenialPermissions as ArrayList<String>
        val groups = VPermissionGroup.fromPermissions(permArray)
        // Each note is followed by the separator, and the common tip is appended only when there
        // is at least one note. For example, two groups give note1；\n note2；\n followed by the
        // tip.
        val separator = if (groups.size > 1) "；\n" else "，"

        val noteBuilder = StringBuilder()
        groups.filter { it.specialNote != -1 }.onEach {
            noteBuilder.append(context.getString(it.specialNote))
            noteBuilder.append(separator)
        }
        // If no group has a special note, the text stays empty, and formatting it later also
        // yields an empty message.
        if (!TextUtils.isEmpty(noteBuilder)) {
            noteBuilder.append(context.getString(R.string.space_lib_permission_deny_tip_common))
        }

        val denyTipText = noteBuilder.toString()
        val isSupportSystemSetting =
            try {
                val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
                // A set FLAG_SYSTEM bit marks a system app. A failed lookup counts as non-system.
                appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
            } catch (ignored: Exception) {
                false
            }

        // The built note text is the format pattern, and the one argument is chosen in this order:
        // OS below 10, then non-system apps, then system apps below 14, then everything else.
        val sb = String.format(
            denyTipText,
            if (AppInfoUtils.getOsVersion() < 10) {
                // ROM 10 以下
                context.getString(R.string.space_lib_permission_under_rom10)
            } else if (!isSupportSystemSetting) {
                // 非系统应用
                context.getString(R.string.space_lib_permission_rom10_up_third)
            } else if (AppInfoUtils.getOsVersion() < 14) {
                // 系统应用，ROM 14 以下
                context.getString(R.string.space_lib_permission_rom10_up_system)
            } else {
                context.getString(R.string.space_lib_permission_rom13_up_system)
            }
        )

        val builder = SpaceVDialogBuilder(context, -2)
        builder.setTitle(R.string.space_lib_permission_dialog_title)
        builder.setMessage(sb)
        builder.setPositiveButton(R.string.space_lib_permission_dialog_setting, OpenSettingsListener(fragment))
        builder.setNegativeButton(R.string.space_lib_permission_dialog_cancel, CancelListener(fragment))
        builder.setCancelable(false)
        val dialog = builder.create()
        // A cancel skips the request like the cancel button; the settings button leaves it open
        // until the user returns.
        dialog.setOnCancelListener { fragment.skipPermissions() }
        dialog.setCanceledOnTouchOutside(false)
        DialogUtils.showDialogWithColors(dialog, true)
        // The method returns false even though the dialog is shown. The outcome reaches the
        // fragment later through the button and cancel listeners.
        return false
    }
}

/** Opens the app's system settings page; the request is re-checked when the user returns. */
private class OpenSettingsListener(private val fragment: VPermissionProxyFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.navigateToSystemSettings()
    }
}

/** Gives up the request: the caller gets a denied result. */
private class CancelListener(private val fragment: VPermissionProxyFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.skipPermissions()
    }
}
