/*
 * Handles a click on the browse-mode retain privacy dialog. It closes the stored dialog and
 * reports the click. It then either enables browse style or finishes all activities, depending on
 * the launch path, and always broadcasts a browser mode update.
 */
package privacy

import android.content.DialogInterface
import android.content.Intent
import app.lifecycle.ActivityStack
import app.startup.DisposableHolder
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils

/**
 * 游客模式-保留隐私协议弹窗-点击监听
 * 1）关闭弹窗；2）上报点击；3）按启动路径处理；4）发送游客模式更新广播
 */
public class BrowserModeRetainClickListener(
    private val callback: PrivacyManager
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 1）关闭弹窗
        val mRetainPrivacyDialog = DisposableHolder.getDialog()
        // Acts on the dialog stored in DisposableHolder, not on the dialog argument.
        if (mRetainPrivacyDialog != null && mRetainPrivacyDialog.isShowing) {
            LogUtils.error(
                "RetainPrivacyDialogHelper",
                "10、browse retain permission dialog disagree: mRetainPrivacyDialog.dismiss()"
            )
            mRetainPrivacyDialog.dismiss()
        }
        // 2）上报点击
        PrivacyReporter.reportPrivacyClick("2", "5")

        // 3）按启动路径处理
        when {
            // Path ids 105 and 101 both enable browse style, and any other id exits the app.
            com.vivo.space.lib.abtest.LaunchPathHelper.instance.getPathId() == "105" -> {
                callback.enableBrowseStyle()
            }
            com.vivo.space.lib.abtest.LaunchPathHelper.instance.getPathId() == "101" -> {
                callback.enableBrowseStyle()
            }
            else -> {//直接退出app
                ActivityStack.getInstance().finishAll()
            }
        }

        LogUtils.debug("RetainPrivacyDialogHelper", "sendBrowserModeBroadcast()");
        // Sent after either branch, and setPackage keeps the broadcast within the com.vivo.space
        // package.
        val intent = Intent("com.vivo.space.action.BROWSER_MODE_UPDATE")
        intent.setPackage("com.vivo.space")
        BaseApplication.getInstance().sendBroadcast(intent)
    }
}
