package shop.network;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import app.net.BaseServerBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes HTTP failures and non-zero server codes to onFailureResponse. Only server code 0 with a
 * body reaches onSuccessResponse.
 */
public abstract class ShopCallback<T extends BaseServerBean> implements Callback<T> {
    /**
     * Runs in addition to onFailureResponse when the server returns code 601. Does nothing by
     * default.
     */
    public void onTokenInvalid() {
    }

    public abstract void onFailureResponse(
            Response response,
            @Nullable Throwable th);

    /**
     * onFailureResponse always runs first. On a network failure the response is null and th is
     * set.
     */
    public final void handleResult(
            Call<T> call,
            Response<T> response,
            @Nullable Throwable th) {
        onFailureResponse(response, th);
        if (response != null) {
            if (response.body() != null) {
                if (response.body().getCode() == 601) {
                    onTokenInvalid();
                    return;
                }
                return;
            }
            if (response.code() != 403) {
                response.code();
            }
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable th) {
        handleResult(call, null, th);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful() || response.body() == null) {
            LogUtils.error("AddressServerCallback", "BaseShopCallback onResponse http code:" + response.code());
            handleResult(call, response, null);
        } else if (response.body().getCode() == 0) {
            onSuccessResponse(call, response);
        } else {
            LogUtils.error("AddressServerCallback", "BaseShopCallback onResponse server code:" + response.body().getCode() + "  msg:" + response.body().getMsg());
            handleResult(call, response, null);
        }
    }

    public abstract void onSuccessResponse(
            Call<T> call,
            Response<T> response);
}
