/*
 * Holds a dialog that shows a feedback view and guards when it is shown and dismissed. With a null
 * view no dialog is built, so show does nothing and isShowing returns false. show and dismiss both
 * skip the call when the context is an activity that is destroyed or finishing.
 */
package app.customservice;

import com.vivo.space.service.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.DialogUtils;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.service.widget.customservice.ServiceEvaluationFeedbackDialogView;

public final class FeedbackDialogHolder {
    private Context context;
    private View feedbackView;
    private View feedbackContent;
    private com.torviria.widget.dialog.u_2 dialog;
    public FeedbackDialogHolder(Context context, View feedbackView) {
        this.context = context;
        if (feedbackView == null) {
            return;
        }
        SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(context, -1);
        spaceVDialogBuilder.Y(feedbackView);
        spaceVDialogBuilder.H(true);
        this.dialog = spaceVDialogBuilder.G_2();
        // Tapping outside the dialog cancels it.
        this.dialog.setCanceledOnTouchOutside(true);
        // Looked up once here; each time the dialog opens, show moves focus to this view if it
        // exists.
        this.feedbackContent = feedbackView.findViewById(R.id.feedback_content);
        this.feedbackView = feedbackView;
    }

    public void dismiss() {
        Context context = this.context;
        if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) this.context).isFinishing())) {
            return;
        }
        DialogUtils.dismissDialog2(this.dialog);
    }

    public void resetFeedbackView() {
        // Only a ServiceEvaluationFeedbackDialogView has its background applied again; other views
        // are left unchanged.
        if (this.feedbackView instanceof ServiceEvaluationFeedbackDialogView) {
            ((ServiceEvaluationFeedbackDialogView) this.feedbackView).applyBackground();
        }
    }

    public boolean isShowing() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void show() {
        // This check also covers a holder built with a null view, whose dialog was never created.
        if (this.context == null || this.dialog == null) {
            return;
        }
        Context context = this.context;
        if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) this.context).isFinishing())) {
            return;
        }
        this.dialog.show();
        View view = this.feedbackContent;
        if (view != null) {
            view.requestFocus();
        }
    }
}
