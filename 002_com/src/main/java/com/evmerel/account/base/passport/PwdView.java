/*
 * View callbacks for password results: an error code, or a verification outcome with account info.
 */
package com.evmerel.account.base.passport;

public interface PwdView extends BaseActivityPresenter {
    void onError(int code);

    void onVerifyResult(boolean isModifyPwd, ExtendedAccountInfo info);
}
