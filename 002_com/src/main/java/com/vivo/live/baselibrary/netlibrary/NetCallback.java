/*
 * Callback for one request: it receives either an ApiResult or a NetException.
 */
package com.vivo.live.baselibrary.netlibrary;

/**
 * @param <T> 数据类型
 */
public interface NetCallback<T> {

    void onSuccess(ApiResult<T> apiResult);

    void onError(NetException e);
}
