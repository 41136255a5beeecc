/*
 * Handles the reply to the third-party login-state query. On code 0 with data, it saves the switch
 * response as JSON under sp_auth_config_switch_login_in. It then passes the response to the
 * presenter held by the CallbackToken so the screen can refresh. On code 20002 it posts a
 * BackClickListener to the main thread; other codes, null replies and failures are only logged or
 * ignored.
 */
package com.evmerel.account.base.passport;

import thread.HandlerUtils;
import android.content.Context;
import android.os.Handler;

import com.evmerel.account.base.common.AccountBaseLib;
import com.google.gson.Gson;

public final class ThirdPartyLoginStateCallback extends ResultCallback {
  public final OauthManagerOverSeaPresenter.CallbackToken callbackHolder;

  public ThirdPartyLoginStateCallback(OauthManagerOverSeaPresenter.CallbackToken callbackHolder) {
    this.callbackHolder = callbackHolder;
  }

  @Override
  public void onSuccess(String requestUrl, Object response) {
    DataResponse responseBean = (DataResponse) response;
    PassportLog.info("OauthManagerOverSeaFragmentPresenter", "updateThirdPartyLoginState onResponse ");
    try {
      // A reply without data is ignored whatever its code.
      if (responseBean != null && responseBean.data != null) {
        switch (responseBean.getCode()) {
          case 0:
            ThirdPartyLoginSwitchResponse bean = (ThirdPartyLoginSwitchResponse) responseBean.data;
            Context context = AccountBaseLib.getContext();
            if (null != bean) {
              // Saved before the screen update, so the stored config is refreshed even when no
              // token was given.
              PassportUtils.saveString(context, "sp_auth_config_switch_login_in", new Gson().toJson(
                  bean));
            }
            if (callbackHolder != null) {
              PassportLog.debug("OauthManagerOverSeaFragmentPresenter",
                  "onSupportThirdPartyLoginResult\uff08\uff09 enter");
              if (bean != null) {
                callbackHolder.presenter.refreshViewByLoginSwitch(bean);
              }
            }
            break;
          case 20002:
            Handler uiHandler = HandlerUtils.getMainHandler();
            uiHandler.post(new BackClickListener(ThirdPartyLoginStateCallback.this));
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      PassportLog.errorWithThrowable("OauthManagerOverSeaFragmentPresenter", "", e);
    }
  }

  @Override
  public void onError(UnsupportedOperationException ex) {
    PassportLog.debugWithException("OauthManagerOverSeaFragmentPresenter", "updateThirdPartyLoginState onFailure : ", ex);
  }

}
