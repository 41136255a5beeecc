/*
 * Runs one HTTP request off the main thread and delivers its outcome to a ResultCallback on the
 * main thread. doInBackground hands the URL, the params, the fixed request type 2 and the cache
 * flag to HttpClient together with this task. parseResponse turns raw text into an HttpResponse
 * with code 200 and data, or code -3 when parsing fails. onPostExecute then chooses onSuccess or
 * onError by the code.
 */
package com.evmerel.account.base.passport;

import android.os.AsyncTask;

import com.evmerel.account.base.common.AccountBaseLib;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

public final class HttpAsyncTask<T> extends AsyncTask<Void, Void, HttpResponse<T>> {
    public final int requestType;
    public final String url;
    public final HashMap<String, String> params;
    public final boolean cacheEnabled;
    /**
     * One Gson per task, used only in parseResponse.
     */
    public final Gson gson;
    public final ResultCallback<T> resultCallback;

    public HttpAsyncTask(String url, HashMap<String, String> params, ResultCallback<T> callback) {
        this.resultCallback = callback;
        this.requestType = 2;
        this.params = params;
        this.cacheEnabled = true;
        this.url = url;
        this.gson = new Gson();
    }

    @Override
    public final HttpResponse<T> doInBackground(Void... voids) {
        // 把请求url、请求方法、请求参数等委托给client来执行
        return new HttpClient<T>(AccountBaseLib.getContext()).send(requestType, url, params, this, cacheEnabled);
    }

    @Override
    public final void onPostExecute(HttpResponse<T> response) {
        super.onPostExecute(response);
        // Any code other than 200, such as -3 from a failed parse, reaches onError with an
        // exception that carries no message.
        if (response.code == 200) { // 如果请求成功回调到onSuccess方法
            if (resultCallback != null) {
                resultCallback.onSuccess(response.rawResponse, response.data);
            }
        } else { // 否则，也就是请求失败了就回调到onError方法
            if (resultCallback != null) {
                resultCallback.onError(new UnsupportedOperationException());
            }
        }
    }

    public final HttpResponse<T> parseResponse(HttpClient client, String rawResponse) {
        try {
            Type type = null;
            // T is read from the callback's declared superclass, so this works only when the
            // callback is a subclass that fixes T, for example new ResultCallback<RegionInfo>()
            // {...}. If that superclass is not parameterized, the cast throws ClassCastException,
            // which is caught below and becomes -3.
            if (resultCallback.getClass().getGenericSuperclass() != null) {
                type = ((ParameterizedType) resultCallback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            }
            T data;
            // When T is String, the raw text is passed through without parsing.
            if (String.class == type) { // 如果要返回数据是String类型，不需要反序列化
                data = (T) rawResponse;
            } else {
                data = gson.fromJson(rawResponse, resultCallback.getClass().getGenericSuperclass() != null ? ((ParameterizedType) resultCallback.getClass().getGenericSuperclass()).getActualTypeArguments()[0] : null);
            }

            // A null result from Gson, as for an empty body, falls through to -3.
            if (data != null) {
                return new HttpResponse<>(200, rawResponse, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HttpResponse<>(-3, null, null);
    }
}
