/*
 * Base Retrofit callback that sorts each reply into success or error before subclasses see it. A
 * reply counts as success only when the HTTP status succeeds, a body exists and the body's server
 * code is 0. Network failures, HTTP errors, empty bodies and nonzero codes all reach onError
 * through handleError. On success, the key set with setKey decides which success method runs.
 */
package shop.comment.callback;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;

import app.net.BaseServerBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCommentCallback<T extends BaseServerBean> implements Callback<T> {
    /**
     * The paging values and key are read when a reply arrives, so they must be set before the call
     * is enqueued. If they are left at their defaults, with a null key, replies go to onSuccess.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    private String key = null;

    /**
     * Either the response or the error is null: onFailure passes a null response, and onResponse
     * passes a null error.
     */
    public final void handleError(Call<T> call, Response<T> response, @Nullable Throwable error) {
        onError(response, error);
        if (error instanceof RuntimeException) {
        }
        if (response == null || response.body() == null) {
            if (response != null && response.code() != 403) {
            }
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onSuccessWithKey(Response<T> response, String key, int pageNum,
                                          int pageSize);

    public abstract void onError(Response<T> response, Throwable t);

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        handleError(call, null, t);
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getCode() == 0) {
                // A non-empty key selects onSuccessWithKey with the stored page values. For
                // example, a path key, page number 2 and size 0 give onSuccessWithKey(response,
                // path, 2, 0).
                if (!TextUtils.isEmpty(key)) {
                    onSuccessWithKey(response, key, pageNum, pageSize);
                } else {
                    onSuccess(call, response);
                }
            } else {
                LogUtils.error("BaseCommentCallback", "BaseShopCallback onResponse server code:" + response.body().getCode() + "  msg:" + response.body().getMsg());
                handleError(call, response, null);
            }
        } else {
            LogUtils.error("BaseCommentCallback", "BaseShopCallback onResponse http code:" + response.code());
            handleError(call, response, null);
        }
    }
}
