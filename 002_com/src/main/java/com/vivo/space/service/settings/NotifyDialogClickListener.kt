/*
 * Handles the confirm button of a notification dialog by giving the item and its switch back to
 * the activity, then opening the system notification settings.
 */
package com.vivo.space.service.settings

import android.content.DialogInterface
import app.push.SystemNotifyUtils
import com.torviria.widget.components.switches.VMoveBoolButton
import kotlin.jvm.internal.Ref

class NotifyDialogClickListener(private val activity: MessageAndNotifyActivity, private val notifyState: MessageAndNotifyActivity.NotifyItem, private val switchRef: Ref.ObjectRef<VMoveBoolButton?>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.markNeedRefresh()
        activity.setSelectedItemValue(notifyState)
        // switchRef.element is read at click time, not when the listener was built, so it holds
        // whatever the ref holds then and may be null.
        activity.setSwitchButtonValue(switchRef.element)
        SystemNotifyUtils.openNotifySettings(activity.activity)
    }
}
