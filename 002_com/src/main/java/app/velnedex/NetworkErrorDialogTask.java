/*
 * Shows a retry-or-quit dialog when fetching flash resources for reflection fails on the network.
 * The dialog is built once, stored on the page as networkErrorDialog and reused on later failures.
 * Its texts come from the SDK's kyc tips and from the message passed in. Quitting finishes the
 * page with this task's error code, description and source tag. Retrying restarts verification,
 * sets status 2 and fetches the flash resource again.
 */
package app.velnedex;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;

import compat.ErrorDialog;
import app.coroutines.ActivityReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.util2.AnalyticsFacade;

/**
 * describe 获取反光数据时，网络异常时弹框提示
 */
final class NetworkErrorDialogTask implements Runnable {
    /**
     * 错误提示文案
     */
    final String message;
    final String errorCode;
    final String errorDesc;
    final String sourceTag;
    final FaceCheckFragment page;

    NetworkErrorDialogTask(FaceCheckFragment fragment, String message, String errorCode, String errorDesc, String sourceTag) {
        page = fragment;
        this.message = message;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void run() {
        // With no attached activity there is no window for the dialog, so the task does nothing.
        if (page.getActivity() == null) {
            return;
        }

        // the dialog is created only once and reused afterwards
        if (page.networkErrorDialog == null) {
            // An open exit dialog is dismissed first, and dismissWaitDialog is called only in that
            // case.
            if (page.exitDialog != null) {
                page.exitDialog.dismiss();
                FaceCheckFragment.dismissWaitDialog(page);
            }
            ErrorDialog errorDialog = new ErrorDialog(page.getActivity());
            errorDialog.setTitleText(page.verifySdk.getKycTips().kyc_internet_error);
            errorDialog.setMessageText(message);
            errorDialog.setConfirmText(page.verifySdk.getKycTips().kyc_try_again);
            errorDialog.setCancelText(page.verifySdk.getKycTips().kyc_no_more);
            page.networkErrorDialog = errorDialog;
            page.networkErrorDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            // The listener is attached only when the dialog is created, so it keeps the message
            // and error values of the first task that built it.
            page.networkErrorDialog.setListener(new ErrorDialog.Listener() {
                /**
                 * 取消，退出
                 */
                @Override
                public final void onCancel() {
                    ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), "velnedex_get_flash_res_quit", null, null);
                    page.finishWithError(errorCode, errorDesc, message, sourceTag);
                }

                /**
                 * 重试
                 */
                @Override
                public final void onConfirm() {
                    LogUtils.debug("b", "click try again");
                    if (page.networkErrorDialog != null) {
                        page.networkErrorDialog.dismiss();
                    }
                    ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), "velnedex_get_flash_res_retry", null, null);
                    // Verification is restarted and the status is set to 2 before
                    // fetchFlashResource is called again.
                    FaceCheckFragment.restartVerify(page);
                    page.statusController.setStatus(2);
                    FaceCheckFragment.fetchFlashResource(page);
                }
            });
        }
        // The activity is checked again because it may be finishing. In that case show is skipped,
        // but the dialog stays stored on the page.
        if (page.getActivity() != null && !page.getActivity().isFinishing()) {
            LogUtils.debug("b", "mDialog.show()");
            page.networkErrorDialog.show();
        }
    }
}
