/*
 * Receives request outcomes. Subclasses must fix T directly, since HttpAsyncTask reads T from the
 * subclass's superclass.
 */
package com.evmerel.account.base.passport;

/**
 * 请求结果回调。
 *
 * @param <T> 返回结果中数据T的类型
 */
public abstract class ResultCallback<T> {
    public abstract void onSuccess(String rawResponse, T data);

    public abstract void onError(UnsupportedOperationException error);
}
