/*
 * Network callback for the renew price evaluation request that sends each outcome back to
 * EwRenewEvaluateActivity. An expired token goes to the bad-token handler and an invalid account
 * to the not-logged-in handler. A failed call shows a load error. A successful call opens the
 * result page only when the body passes validation.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity;


import android.text.TextUtils;

import com.vivo.space.branotro.data.BranotroEvaluatePriceBean;
import com.vivo.space.lib.utils.LogUtils;

import app.network2.RenewOrderCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class RenewEvaluatePriceCallback extends RenewOrderCallback<BranotroEvaluatePriceBean> {

    final EwRenewEvaluateActivity activity;

    public RenewEvaluatePriceCallback(EwRenewEvaluateActivity ewRenewEvaluateActivity) {
        this.activity = ewRenewEvaluateActivity;
    }

    @Override // app.network2.RenewOrderCallback
    public final void onTokenExpired() {
        LogUtils.d("BranotroRenewEvaluateActivity", "dealWithBadToken()");
        this.activity.dealWithBadToken();
    }

    @Override // app.network2.RenewOrderCallback
    public final void onAccountInvalid() {
        LogUtils.d("BranotroRenewEvaluateActivity", "dealWithNotLogin()");
        this.activity.dealWithNotLogin();
    }

    @Override // app.network2.RenewOrderCallback
    public final void onFinish(Response<BranotroEvaluatePriceBean> response, Throwable th) {
        // A null response or null body gives an error with an empty message; otherwise the
        // server's msg is shown. The throwable is never consulted.
        if (response == null || response.body() == null) {
            EwRenewEvaluateActivity.showLoadError(this.activity, "");
        } else {
            EwRenewEvaluateActivity.showLoadError(this.activity, response.body().getMsg());
        }
    }

    @Override // app.network2.RenewOrderCallback
    public final void onSuccess(Call<BranotroEvaluatePriceBean> call, Response<BranotroEvaluatePriceBean> response) {
        // The response itself is assumed non-null here; only a missing body is handled, with an
        // empty error message.
        if (response.body() == null) {
            EwRenewEvaluateActivity.showLoadError(this.activity, "");
            return;
        }
        BranotroEvaluatePriceBean body = response.body();
        // Three conditions must all hold to open the result page: data present, code exactly 0 and
        // a non-empty deductPrice. For example, code 0 with deductPrice "" still shows the error
        // with the server msg.
        if (body.getData() == null || body.getCode() != 0 || TextUtils.isEmpty(body.getData().getDeductPrice())) {
            EwRenewEvaluateActivity.showLoadError(this.activity, body.getMsg());
        } else {
            this.activity.openResultPage(body.getData());
        }
    }
}
