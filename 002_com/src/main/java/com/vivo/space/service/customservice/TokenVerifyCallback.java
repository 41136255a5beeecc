/*
 * Handles a token check's result for CustomServiceActivity. It calls clearTokenVerifying and
 * removes the activity's login listener. An invalid token then logs out, and a valid one with code
 * 201 resumes the activity's creation.
 */
package com.vivo.space.service.customservice;

import account2.LoginHelper;
import account2.TokenVerifyListener;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 验证token回调者。
 */
final class TokenVerifyCallback implements TokenVerifyListener {
    final CustomServiceActivity activity;

    TokenVerifyCallback(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenVerified(int resultCode, boolean valid) {
        CustomServiceActivity.clearTokenVerifying(activity);
        LoginHelper.getInstance().removeListener(CustomServiceActivity.getLoginUnregister(activity));
        LogUtils.d("CustomServiceActivity", "onTokenVerify() token valid=" + valid + ",code=" + resultCode);
        // Code 20004 passes false to doLogOut2 and every other code passes true; a valid token
        // with a code other than 201 does nothing further.
        if (!valid) {
            CustomServiceActivity.doLogOut2(activity, resultCode != 20004);
        } else if (resultCode == 201) {
            activity.continueOnCreateRealization();
        }
    }
}
