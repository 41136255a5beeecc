/*
 * Sends each Retrofit result to a subclass hook. An HTTP 2xx reply whose body has code 0 goes to
 * onSuccess. Transport errors, non-2xx replies, missing bodies and non-zero body codes all go to
 * onTopFail2. That method calls onFailed first, then passes body code 600 or 601 to its own hook,
 * or an HTTP 403 or 418 with no body to onHttpForbidden. Subclasses must implement onFailed and
 * onSuccess; the other hooks do nothing by default.
 */
package shop.network2;

import androidx.annotation.Nullable;

import app.net.BaseServerBean;

import com.vivo.space.lib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseShopCallback<T extends BaseServerBean> implements Callback<T> {

    /**
     * onFailed always runs before any code hook. response is null when this is called from
     * onFailure, and t is null when it is called from onResponse.
     */
    public final void onTopFail2(Call<T> call, Response<T> response, @Nullable Throwable t) {
        onFailed(response, t);
        if (t instanceof RuntimeException) {
        }
        if (response != null && response.body() != null) {
            int code = response.body().getCode();
            androidx.constraintlayout.widget.b_2.b(code, "onTopFail() code=", "BaseShopCallback");
            switch (code) {
                case 0: {
                    break;
                }
                case 600: {
                    onCode600();
                    break;
                }
                case 601: {
                    onCode601();
                    break;
                }
                default: {
                }
            }
        } else if (response != null && (response.code() == 403 || response.code() == 418)) {
            onHttpForbidden();
        }
    }

    public abstract void onFailed(Response<T> response, @Nullable Throwable throwable);

    /**
     * Runs only through onTopFail2, after onFailed has already been told of the failure.
     */
    public void onCode601() {};

    public void onHttpForbidden() {};

    public void onCode600() {};

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onTopFail2(call, null, t);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Example: HTTP 200 with body code 601 logs the server code and message, then reaches
        // onCode601 through onTopFail2.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getCode() == 0) {
                onSuccess(call, response);
            } else {
                LogUtils.error("BaseShopCallback", "BaseShopCallback onResponse server code:" + response.body().getCode() + "  msg:" + response.body().getMsg());
                onTopFail2(call, response, null);
            }
        } else {
            LogUtils.error("BaseShopCallback", "BaseShopCallback onResponse http code:" + response.code());
            onTopFail2(call, response, null);
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);
}
