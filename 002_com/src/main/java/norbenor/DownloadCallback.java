/*
 * Reacts to download events by updating the helper's upgrade dialog. Progress moves the bar and
 * the percent label, success closes the dialog and opens the system installer on the downloaded
 * file, and a failure or a full disk shows a toast. Every UI element comes through static
 * accessors on NorbeNorHelper. The context comes from a reference whose get() is checked for null
 * before each use.
 */
package norbenor;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.obveto.NetConnectUtil;
import app.ui.DialogUtils;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import download3.DownloadListener2;
import logging.MessageLogger;
import ui.toast.ToastUtils;

import java.io.File;

/**
 * 实现DownloadListener2
 */
final class DownloadCallback implements DownloadListener2 {
    /**
     * 外部类
     */
    final NorbeNorHelper helper;

    /**
     * 构造方法
     */
    DownloadCallback(NorbeNorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDownloadStart() {
    }

    @Override
    public final void onProgress(int progress) {
        androidx.constraintlayout.widget.b_2.b(progress, "download progress: ", "NorbeNorHelper");
        // A progress of 45 shows as "45%"; the value is displayed as given, with no clamping.
        NorbeNorHelper.getProgressBar(this.helper).setProgress(progress);
        NorbeNorHelper.getProgressText(this.helper).setText(String.valueOf(progress) + "%");
    }

    @Override
    public final void onDiskFull() {
        if (NorbeNorHelper.getContextRef(this.helper).get() == null) {
            return;
        }
        ToastUtils.makeToastFromResource(NorbeNorHelper.getContextRef(this.helper).get(),
                R.string.space_lib_upgrade_download_notification_download_failed_text, 0)
                .show();
    }

    @Override
    public final void onDownloadSuccess(String filePath) {
        MessageLogger.logMessage("download success, file path is: ", filePath, "NorbeNorHelper");
        // The dialog is dismissed before the context check, so it closes even when the context is
        // gone and the installer is not launched.
        NorbeNorHelper.setDialogShowing(this.helper, NorbeNorHelper.getUpgradeDialog(this.helper), true);
        DialogUtils.dismissDialog2(NorbeNorHelper.getUpgradeDialog(this.helper));
        if (NorbeNorHelper.getContextRef(this.helper).get() == null) {
            return;
        }
        // 安装应用
        Intent aIntent = new Intent("android.intent.action.VIEW");
        // FLAG_ACTIVITY_NEW_TASK lets the installer start when the context is not an Activity.
        aIntent.setFlags(268435456);
        // getUriForFile throws IllegalArgumentException when the authority has no matching
        // provider or the file lies outside its configured paths.
        Uri uri = FileProvider.getUriForFile(NorbeNorHelper.getContextRef(this.helper).get(), "com.vivo.space.fileprovider", new File(filePath));
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI.
        aIntent.addFlags(1);
        aIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        NorbeNorHelper.getContextRef(this.helper).get().startActivity(aIntent);
    }

    @Override
    public final void onDownloadFailed() {
        LogUtils.debug("NorbeNorHelper", "download failed");
        int toastId = R.string.space_lib_upgrade_download_notification_download_failed_text;
        int netStatus = NetConnectUtil.getConnectionType(BaseApplication.getInstance());
        // A connection type of 0 with dialog mode 2 shows the network message; every other case
        // shows the generic download-failed text.
        if (netStatus == 0) {
            if (NorbeNorHelper.getDialogMode(this.helper) == 2
                    && NorbeNorHelper.getContextRef(this.helper).get() != null) {
                ToastUtils.makeToastFromResource(NorbeNorHelper.getContextRef(this.helper).get(),
                        R.string.space_lib_net_un_connect, 0).show();
            } else {
                if (NorbeNorHelper.getContextRef(this.helper).get() != null) {
                    ToastUtils.makeToastFromResource(NorbeNorHelper.getContextRef(this.helper).get(), toastId, 0).show();
                }
            }
        } else {
            if (NorbeNorHelper.getContextRef(this.helper).get() != null) {
                ToastUtils.makeToastFromResource(NorbeNorHelper.getContextRef(this.helper).get(), toastId, 0).show();
            }
        }
        NorbeNorHelper.setDialogShowing(this.helper, NorbeNorHelper.getUpgradeDialog(this.helper), true);
        DialogUtils.dismissDialog2(NorbeNorHelper.getUpgradeDialog(this.helper));
    }
}
