/*
 * Resend button handler on the identity check screen. After a network check it restarts the
 * countdown, shows a loading dialog through the presenter's activity, and posts randomNum and
 * codeType to the send-verify-code URL. The reply goes to a VerifyCodeCallback that holds the
 * presenter.
 */
package com.evmerel.account.base.passport.activity;

import android.view.View;

import com.evmerel.account.base.passport.BaseDialogActivity;
import com.evmerel.account.base.passport.IdentifyVerifyPresenter;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.UrlConstants;
import com.evmerel.account.base.passport.VerifyCodeCallback;
import com.evmerel.account.base.passport.widget.VerifyCodeTimerTextView;

import java.util.HashMap;

public final class ResendVerifyCodeListener implements View.OnClickListener {
    public final IdentifyVerifyActivity activity;

    public ResendVerifyCodeListener(IdentifyVerifyActivity identifyVerifyActivity) {
        this.activity = identifyVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.ensureNetwork()) {
            return;
        }
        VerifyCodeTimerTextView timerTextView = activity.countdownTimerText;
        // The timer starts and the button is disabled before the request is built. With no
        // network, the method returns above and neither changes.
        timerTextView.countDownTimer.start();
        timerTextView.setEnabled(false);
        IdentifyVerifyPresenter presenter = activity.presenter;
        String randomNum = activity.randomNum;
        String codeType = activity.codeType;
        // The presenter's view is read again before each use rather than once, so each step sees
        // the field's current value.
        BaseDialogActivity presenterView = presenter.activity;
        if (presenterView != null) {
            presenterView.showLoadingDialog("", true);
        }
        HashMap<String, String> params = new HashMap<>();
        PassportUtils2.putIfNotEmpty(params, "randomNum", randomNum);
        PassportUtils2.putIfNotEmpty(params, "codeType", codeType);
        BaseDialogActivity paramsView = presenter.activity;
        // The map returned by addCommonParams is what gets sent. Without a view, the plain params are
        // sent.
        HashMap requestParams = paramsView != null ? (HashMap) paramsView.addCommonParams(params) : params;
        RequestHelper requestHelper = RequestHelper.getInstance();
        String url = UrlConstants.sendVerifyCodeUrl;
        VerifyCodeCallback callback = new VerifyCodeCallback(presenter);
        // getClass() only forces a null check on the singleton; the request itself goes through
        // the static method.
        requestHelper.getClass();
        RequestHelper.request(url, requestParams, callback);
    }
}
