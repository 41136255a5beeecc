/*
 * Handles a decline on the common privacy dialog. It closes the referenced dialog, reports the
 * click, then asks PrivacyManager to show the retain dialog.
 */
package privacy

import android.content.DialogInterface
import com.torviria.widget.dialog.u_2
import kotlin.jvm.internal.Ref

/**
 * 公共，隐私协议弹窗-点击不同意协议点击监听
 */
public class CommonDialogNegativeListener(private val dialogRef: Ref.ObjectRef<u_2>,
                                        private val callback: PrivacyManager
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 1）dialog dismiss
        val mPrivacyDlg = dialogRef.element
        // Dismisses only when the shared reference holds a dialog that is showing, and an empty
        // reference is skipped.
        if (mPrivacyDlg?.isShowing != null && mPrivacyDlg.isShowing) {
            dialogRef.element?.dismiss()
        }
        // 2）上报点击
        PrivacyReporter.reportPrivacyClick("1", "5")
        // 3）保留隐私协议弹窗
        callback.showRetainPrivacyDialog()
    }

}
