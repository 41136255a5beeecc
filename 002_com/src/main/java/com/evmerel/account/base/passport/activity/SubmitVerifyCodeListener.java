/*
 * Submit handler on the identity check screen. After a network check it rejects an empty code with
 * a toast. Otherwise it shows a loading dialog and posts randomNum, the typed code and, when
 * present, the auth app's random number to the commit-verify-code URL. The reply is handled by a
 * CommitVerifyCodeCallback holding the presenter.
 */
package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;
import android.view.View;

import com.evmerel.account.base.passport.BaseDialogActivity;
import com.evmerel.account.base.passport.CommitVerifyCodeCallback;
import com.evmerel.account.base.passport.IdentifyVerifyPresenter;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.UrlConstants;

import java.util.HashMap;

public final class SubmitVerifyCodeListener implements View.OnClickListener {
    public final IdentifyVerifyActivity activity;

    public SubmitVerifyCodeListener(IdentifyVerifyActivity identifyVerifyActivity) {
        this.activity = identifyVerifyActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.ensureNetwork()) {
            return;
        }
        // An empty input stops here with a message and sends nothing; the network check runs
        // first, so an offline tap never reaches this toast.
        if (TextUtils.isEmpty(activity.verifyCodeInput.getText())) {
            activity.showToastRes(R.string.accountsdk_register_account_verify_input);
        } else {
            String verifyCode = activity.verifyCodeInput.getText();
            IdentifyVerifyPresenter presenter = activity.presenter;
            BaseDialogActivity presenterView = presenter.activity;
            // presenter.activity may be null (dismissDialog clears it); every use of it is guarded, and the request is still
            // sent without a dialog.
            if (presenterView != null) {
                presenterView.showLoadingDialog("", true);
            }
            HashMap<String, String> params = new HashMap<>();
            // randomNum comes from the presenter here, whereas the resend path takes it from the
            // activity.
            PassportUtils2.putIfNotEmpty(params, "randomNum", presenter.randomNum);
            PassportUtils2.putIfNotEmpty(params, "verifyCode", verifyCode);
            BaseDialogActivity authView = presenter.activity;
            // authAppRandomNum is added only when a view exists and its authRandomNum is
            // non-empty; otherwise the key is absent from the request.
            if (authView != null && !TextUtils.isEmpty(authView.authRandomNum)) {
                params.put("authAppRandomNum", presenter.activity.authRandomNum);
            }
            BaseDialogActivity paramsView = presenter.activity;
            if (paramsView != null) {
                // addCommonParams runs last, after all keys above are in the map.
                paramsView.addCommonParams(params);
            }
            RequestHelper requestHelper = RequestHelper.getInstance();
            String url = UrlConstants.commitVerifyCodeUrl;
            CommitVerifyCodeCallback callback = new CommitVerifyCodeCallback(presenter);
            requestHelper.getClass();
            // The value addCommonParams returns is not kept in this path, so the request carries
            // the params map itself.
            RequestHelper.request(url, params, callback);
        }
    }
}
