/*
 * Handles the confirm button of the push recall dialog that PushRecallDialogUtils builds. When
 * system notifications are off, it opens the system settings and posts a StatusInfo. Otherwise it
 * has the owning instance save the app switches and shows a toast. Either way it then reports the
 * click.
 */
package app.push

import android.content.DialogInterface
import com.vivo.space.component.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.startsource.PushReport
import ui.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

class PushDialogPositiveListener(
    private val owner: PushRecallDialogUtils, private val scenesCode: String, private val recall: Int
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val request = "PushDialogUtils"
        // The type is only logged here. setAppPermission reads the owner's type itself.
        val value = PushRecallDialogUtils.getType(owner)
        LogUtils.d(
            request,
            " positiveClickListener  type = $value"
        )

        if (!SystemNotifyUtils.areSystemNotificationsEnabled()) {
            SystemNotifyUtils.openNotifySettings(BaseApplication.getInstance())
            // The scene label is RECOMMEND for "recommend", FORUM_POST for "forum" and WEB for any
            // other code.
            EventBus.getDefault().post(
                StatusInfo(
                    if (scenesCode == "recommend") "RECOMMEND" else if (scenesCode == "forum") "FORUM_POST" else "WEB",
                    false
                )
            )
        } else {
            owner.setAppPermission()
            ToastUtils.makeToastFromResource(
                BaseApplication.getInstance(),
                R.string.space_component_push_recall_toast,
                0
            ).show()
        }
        // The checked type is read from the owner's box flags at click time, so toggles made
        // before the click are included.
        PushReport.reportNotifyDialogClick("null", "null", PushRecallDialogUtils.getRecallCode(owner, scenesCode, recall),
            PushRecallDialogUtils.getSystemPushStatus(), PushRecallDialogUtils.getCheckedType(owner), "1"
        )
    }
}
