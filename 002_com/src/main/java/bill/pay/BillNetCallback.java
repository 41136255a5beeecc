/*
 * Sorts Retrofit results into four outcomes. An HTTP success whose body code is 0 goes to
 * onSuccess; every other result goes to onFailed, followed by onRetryRequired for body code 600 or
 * onLoginRequired for 601. Network errors and HTTP failures reach onResult with no usable body, so
 * only onFailed runs for them.
 */
package bill.pay;

import androidx.annotation.Nullable;

import app.net.BaseServerBean;
import com.vivo.space.lib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BillNetCallback<T extends BaseServerBean> implements Callback<T> {
    public abstract void onFailed(Response response, Throwable th);

    public abstract void onLoginRequired();

    public abstract void onRetryRequired();

    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * Example: HTTP 200 with body code 601 is logged by onResponse, then here onFailed runs first
     * and onLoginRequired second. Body code 5 runs onFailed only.
     */
    public final void onResult(Call<T> call, Response<T> response, @Nullable Throwable th) {
        onFailed(response, th);
        boolean z = th instanceof RuntimeException;
        if (response == null || response.body() == null) {
            if (response != null && response.code() != 403) {
                response.code();
            }
            return;
        }
        int code = response.body().getCode();
        if (code == 600) {
            onRetryRequired();
        } else if (code != 601) {
        } else {
            onLoginRequired();
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<T> call, Throwable th) {
        onResult(call, null, th);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<T> call, Response<T> response) {
        // Retrofit gives a null body for non-2xx codes, so those responses take this branch.
        if (!response.isSuccessful() || response.body() == null) {
            LogUtils.error("BaseBillNetCallback", "BaseShopCallback onResponse http code:" + response.code());
            onResult(call, response, null);
        } else if (response.body().getCode() == 0) {
            onSuccess(call, response);
        } else {
            LogUtils.error("BaseBillNetCallback", "BaseShopCallback onResponse server code:" + response.body().getCode() + "  msg:" + response.body().getMsg());
            onResult(call, response, null);
        }
    }
}
