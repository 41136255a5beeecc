/*
 * Builds the share dialog for a post. Each createDialog call returns a new ShareNewActionDialog
 * with the presenter's callback, the stored lifecycle owner and action bean, and a report DTO of
 * type PostReport.
 */
package com.vivo.space.forum.widget;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.vivo.space.component.share.component.ui.ShareUIBean;
import com.vivo.space.forum.normalentity.CommonDialogReportDto;
import com.vivo.space.forum.normalentity.ForumReportType;

public final class ShareDialogFactory {
    final ForumShareDialogHelper presenter;
    final LifecycleOwner lifecycleOwner;
    final ForumShareActionBean callback;

    ShareDialogFactory(ForumShareDialogHelper presenter, LifecycleOwner lifecycleOwner, ForumShareActionBean callback) {
        this.presenter = presenter;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    public final ShareNewActionDialog createDialog(FragmentActivity activity, ShareUIBean data) {
        // The presenter's callback is read when the dialog is created, so a callback set on the
        // presenter afterwards is not seen by dialogs already built.
        return new ShareNewActionDialog(activity, data, presenter.getCallback(),lifecycleOwner , new CommonDialogReportDto(ForumReportType.PostReport), callback);
    }
}
