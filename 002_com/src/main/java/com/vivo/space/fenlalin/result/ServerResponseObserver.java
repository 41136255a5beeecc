/*
 * LiveData observer for the text response. Depending on the response, it shows one of two error
 * toasts or sends one of two feedback updates to the activity.
 */
package com.vivo.space.fenlalin.result;

import androidx.lifecycle.Observer;

import com.vivo.space.lib.R;

import config.TextResponse;
import ui.toast.ToastUtils;
import app.util3.FileIoUtil;

final class ServerResponseObserver implements Observer {

    final FenlaLinResultActivity activity;

    ServerResponseObserver(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        TextResponse textResponse = (TextResponse) obj;
        if (textResponse == null) {
            // A null response goes to FileIoUtil.showNetExceptionMessage, which receives an
            // ErrorToastCallback bound to this observer, so any message it reports appears as a
            // toast over the same activity.
            FileIoUtil.showNetExceptionMessage(new ErrorToastCallback(this));
        } else if (textResponse.getCode() != 0) {
            // A non-zero code shows the library's server-exception string as a long toast, and the
            // data is not used.
            ToastUtils.makeToastFromResource(FenlaLinResultActivity.activityOf(this.activity), R.string.space_lib_server_exception, 1).show();
        } else if (textResponse.getType() == 0) {
            FenlaLinResultActivity.updateFeedbackItem(this.activity, 1, textResponse.getData());
        } else {
            FenlaLinResultActivity.updateFeedbackItem(this.activity, 2, textResponse.getData());
        }
    }
}
