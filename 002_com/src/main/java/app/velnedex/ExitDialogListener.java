/*
 * Handles the two buttons of the exit confirmation dialog. Cancel reports a cancel event and
 * closes the dialog, so checking goes on. Confirm reports the stage the user left from, then ends
 * the page with a user-cancel error that carries the stored reason. The event names depend on the
 * page's current status and its upload state.
 */
package app.velnedex;

import java.util.Properties;

import compat.ErrorDialog;
import app.coroutines.ActivityReportUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.util2.AnalyticsFacade;

/**
 * describe 弹窗单击回调
 */
final class ExitDialogListener implements ErrorDialog.Listener {
    final FaceCheckFragment page;
    final String reason;

    ExitDialogListener(final FaceCheckFragment fragment, final String exitReason) {
        page = fragment;
        reason = exitReason;
    }

    @Override
    public final void onCancel() {
        // Status 5 selects the willpage event name, and any other status reports the general
        // cancel event.
        ActivityReportUtils.reportActivityEvent(page, AnalyticsFacade.getInstance(), page.statusController.getCurrentStatus() == 5 ? "willpage_exit_comfirm_cancel" : "velnedex_exit_comfirm_cancel", null, null);
        // exitDialog may be null, so the dismissal is guarded.
        if (page.exitDialog != null) {
            page.exitDialog.dismiss();
        }
    }

    @Override
    public final void onConfirm() {
        if (page.liveType.contains("3")) {
            page.reflectView.invalidate();
        }
        final int currStatus = page.statusController.getCurrentStatus();
        LogUtils.debug("b", "curStatus =" + currStatus);
        String eventName;
        AnalyticsFacade report;
        Properties properties = null;
        // Uploading is checked before status 5. Only the final branch attaches properties: the
        // current status and the highest status reached, for example curStatus "4" and maxStatus
        // "6".
        if (page.verifySdk.isUploading()) {
            eventName = "uploadpage_exit_self";
            report = AnalyticsFacade.getInstance();
        } else if (page.statusController.getCurrentStatus() == 5) {
            page.verifySdk.getClass();
            eventName = "willpage_exit_self";
            report = AnalyticsFacade.getInstance();
        } else {
            eventName = "velnedex_exit_self";
            final int maxStatus = page.statusController.getMaxStatus();
            properties = new Properties();
            properties.setProperty("curStatus", String.valueOf(currStatus));
            properties.setProperty("maxStatus", String.valueOf(maxStatus));
            report = AnalyticsFacade.getInstance();
        }
        ActivityReportUtils.reportActivityEvent(page, report, eventName, reason, properties);
        // Runs after the report on every path, with the fixed code 41000 and the reason given when
        // the listener was built.
        page.finishWithError("DrareZoErrorDomainNativeProcess", "41000", "用户取消", reason);
    }
}
