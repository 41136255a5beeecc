/*
 * Link span over the permission-description phrase. A tap first reports the click and notifies the
 * host callback. It then shows the description dialog of the owning PermissionStringDialog.
 */
package permission3;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.stats.BaseReporter;
import com.vivo.space.lib.utils.LogUtils;
import privacy.PrivacyReporter;

/**
 * 用户隐私弹框的点击span
 * */
final class DismissClickableSpan extends ClickableSpan {
    final PermissionStringDialog dialog;

    DismissClickableSpan(PermissionStringDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only source "4" reports through the desk-dialog reporter, with the dialog's sourceId.
        // Every other source, null included, goes to the privacy reporter.
        if (!TextUtils.isEmpty(dialog.fromWhere) && TextUtils.equals(dialog.fromWhere, "4")) {
            BaseReporter.reportEwDeskDialogClick("1", dialog.sourceId, "3");
        } else {
            PrivacyReporter.reportPrivacyClick(dialog.fromWhere, "3");
        }
        LogUtils.error("PermissionStringHandler", "6、mPermissionStringCallback.permissionStringClickDismiss()");
        if (dialog.callback != null) {
            dialog.callback.onPermissionStringDismiss();
        }
        // Builds the description dialog on the first tap and reuses it after that; does nothing if
        // the dialog is already showing.
        PermissionStringDialog.showDialog(dialog);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Link colour without underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
