/*
 * Base Retrofit callback that sorts each call's outcome by HTTP status and the body's own code.
 * onResponse calls onSuccess only when the HTTP call succeeded, the body is non-null and its code
 * is 0. Every other response, and every onFailure, goes to handleResult, which calls onFinish and
 * then maps body code 600 to onAccountInvalid and 601 to onTokenExpired. onFinish is therefore not
 * called on the success path.
 */
package app.network2;

import androidx.annotation.Nullable;

import app.recycle.BaseServerBean;

import com.vivo.space.lib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RenewOrderCallback<T extends BaseServerBean> implements Callback<T> {

    /**
     * token 失效
     */
    public void onTokenExpired() {
    }

    /**
     * 账号失效
     */
    public void onAccountInvalid() {
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFinish(Response<T> response, @Nullable Throwable error);

    public final void handleResult(Call<T> call, Response<T> response, @Nullable Throwable error) {
        // onFinish runs before the code hooks, so a subclass sees the general failure first; on
        // onFailure it gets a null response and the throwable.
        onFinish(response, error);
        if (response != null && response.body() != null) {
            switch (response.body().getCode()) {
                case 600: {
                    onAccountInvalid();
                    return;
                }
                case 601: {
                    onTokenExpired();
                    return;
                }
            }
            return;
        }
        if (response != null && response.code() != 403) {
            response.code();
        }
    }

    /**
     * 回调失败
     */
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        //错误回调
        handleResult(call, null, t);
    }

    /**
     * 回调成功
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        //服务器返回
        if (!response.isSuccessful() || response.body() == null) {
            LogUtils.error("RenewOrderCallback", "BaseShopCallback onResponse http code:" + response.code());
            handleResult(call, response, null);
        } else {
            // A successful HTTP status alone is not enough: for example, HTTP 200 with body code
            // 601 goes to handleResult and then onTokenExpired.
            if (response.body().getCode() == 0) {
                onSuccess(call, response);
            } else {
                LogUtils.error("RenewOrderCallback", "BaseShopCallback onResponse server code:" + response.body().getCode()
                        + "  msg:" + response.body().getMsg());
                handleResult(call, response, null);
            }
        }
    }
}
