/*
 * Turns the outcome of a feedback submission into a state change on the screen's feedback item. A
 * null value stands for a failed request and shows a network-error message before setting state 4.
 * Code 0 sets state 3. Any other code shows the server's message, or a generic server-error text
 * when that message is empty, and then sets state 4.
 */
package com.vivo.space.fenlalin.result;

import com.vivo.space.lib.R;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.net.BaseServerBean;
import config.EmptyResponse;
import app.util3.FileIoUtil;
import ui.toast.ToastUtils;

final class FeedbackResultObserver implements Observer<EmptyResponse> {

    final FenlaLinResultActivity activity;

    FeedbackResultObserver(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onChanged(EmptyResponse emptyResponse) {
        // Viewed as BaseServerBean so the shared getCode and getMsg accessors can be used.
        BaseServerBean emptyResponse2 = emptyResponse;
        FenlaLinResultActivity fenlaLinResultActivity = this.activity;
        if (emptyResponse2 == null) {
            FileIoUtil.showNetExceptionMessage(new FallbackToastCallback(this));
            FenlaLinResultActivity.updateFeedbackItem(fenlaLinResultActivity, 4, "");
            return;
        }
        if (emptyResponse2.getCode() == 0) {
            FenlaLinResultActivity.updateFeedbackItem(fenlaLinResultActivity, 3, "");
            return;
        }
        if (!TextUtils.isEmpty(emptyResponse2.getMsg())) {
            // The last argument 1 is Toast.LENGTH_LONG.
            Toast.makeText(FenlaLinResultActivity.activityOf(fenlaLinResultActivity), emptyResponse2.getMsg(), 1).show();
        } else {
            ToastUtils.makeToastFromResource(FenlaLinResultActivity.activityOf(fenlaLinResultActivity), R.string.space_lib_server_exception, 1).show();
        }
        FenlaLinResultActivity.updateFeedbackItem(fenlaLinResultActivity, 4, "");
    }
}
