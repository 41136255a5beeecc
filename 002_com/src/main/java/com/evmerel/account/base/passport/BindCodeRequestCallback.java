/*
 * Parses the JSON reply to a bind verification-code request for the screen held by
 * AccountBindPresenter. It stores the returned randomNum on the presenter and toasts the message.
 * Code 0 disables the code button and 10104 finishes the screen. A network error shows the error
 * dialog instead.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class BindCodeRequestCallback  extends ResultCallback<String> {

    public final AccountBindPresenter presenter;

    public BindCodeRequestCallback(AccountBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String requestUrl, String responseBean) {
        PassportLog.debug("AccountBindPresenter", "responeBean=" + responseBean);
        if (this.presenter.activity != null) {
            this.presenter.activity.dismissLoadingDialog();
      try {
        JSONObject json = new JSONObject(responseBean);
        int code = JsonUtils2.getCode(json);
        String msg = JsonUtils2.getString(json,
            "msg");
        JSONObject dataJson = JsonUtils2.getData(json);
        // randomNum is stored before the code is checked, so any reply that parses replaces the
        // previous value.
        this.presenter.randomNum = JsonUtils2.getString(dataJson, "randomNum");
        AccountBindPhoneActivity activity = this.presenter.activity;
        activity.showToast(msg);
        switch (code) {
          case 0:
            activity.verifyCodeButton.setEnabled(false);
            break;
          case 10104:
            activity.finish();
            break;
          default:
            break;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onError(UnsupportedOperationException ex) {
    if (this.presenter.activity != null) {
      this.presenter.activity.dismissLoadingDialog();
      this.presenter.activity.showNetworkErrorDialog();
    }
  }
}
