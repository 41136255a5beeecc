/*
 * Handles acceptance on the common privacy dialog. It closes the referenced dialog, runs
 * PrivacyManager.agreePrivacy, then reports the click.
 */
package privacy

import android.content.DialogInterface
import com.torviria.widget.dialog.u_2
import com.vivo.space.lib.utils.LogUtils
import kotlin.jvm.internal.Ref

/**
 * 公共，隐私协议弹窗-点击同意协议点击监听
 */
public class CommonDialogPositiveListener(
    private val dialogRef: Ref.ObjectRef<u_2>,
    private val callback: PrivacyManager
) : DialogInterface.OnClickListener {
    /**
     * Agreement runs before the report, so the report is sent only after agreePrivacy returns.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 1）dialog dismiss
        val mPrivacyDlg = dialogRef.element
        // An empty reference or a hidden dialog skips dismiss, yet agreement and reporting still
        // run.
        if (mPrivacyDlg != null && mPrivacyDlg.isShowing) {
            LogUtils.debug(
                "BasePrivacyCommonDialogHelper",
                " BasePrivacyCommonDialog setPositiveButton dismiss"
            )
            dialogRef.element?.dismiss()
        }
        // 2）执行协议同意逻辑
        callback.agreePrivacy()
        // 3）上报点击
        PrivacyReporter.reportPrivacyClick("1", "4")
    }
}
