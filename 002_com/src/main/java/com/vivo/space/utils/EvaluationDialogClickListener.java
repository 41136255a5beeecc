/*
 * Click handler whose action is chosen by actionType, with context and target passed as plain
 * objects and cast per action. Action 0 serves the evaluation dialog: it reports the button,
 * dismisses the dialog and opens the share-moment page with a fixed topic, falling back to an
 * error toast if that fails. Any other value hands the pair to the register card delegate's
 * copy-verify-code handler.
 */
package com.vivo.space.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

import app.branotro.card.CardState;
import route.RouterHelper;
import app.stats.VivoDataReportUtils;

public final class EvaluationDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object context;
    public final Object target;

    public EvaluationDialogClickListener(int actionType, Object context, Object target) {
        this.actionType = actionType;
        this.context = context;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Callers must pair each actionType with the object types its branch casts to; a mismatch
        // fails with ClassCastException.
        switch (actionType) {
            case 0: {
                com.torviria.widget.dialog.u_2 dialog = (com.torviria.widget.dialog.u_2) target;
                Context viewContext = (Context) context;
                // The reported button label is this string resource, resolved in the current
                // locale.
                String btnText = viewContext.getResources().getString(R.string.space_forum_report_max_length_hint);
                HashMap<String, String> reportParam = new HashMap<>();
                reportParam.put("button", btnText);
                VivoDataReportUtils.reportImmediateEvent("00272|077", reportParam);
                // Dismiss and navigation share one try block, so a failure in either one is logged
                // and shown as the generic exception toast instead of escaping the click.
                try {
                    dialog.dismiss();
                    RouterHelper.getInstance().getClass();
                    RouterHelper.build("/forum/shareMoment")
                            .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 7)
                            .withString("KEY_TOPIC_ID", "614")
                            .withString("KEY_TOPIC_NAME", viewContext.getResources().getString(R.string.evaluation_dialog_invitation_to_complaint_title))
                            .navigation();
                } catch (Exception e) {
                    LogUtils.error("EvaluationDialogUtil", "invitation complaint is error");
                    Toast.makeText(viewContext, viewContext.getResources().getString(R.string.exception_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                BranotroHonorHomeRegisterCardDelegate.onCopyVerifyCodeClick((BranotroHonorHomeRegisterCardDelegate) context, (CardState) target);
                break;
        }
    }
}
