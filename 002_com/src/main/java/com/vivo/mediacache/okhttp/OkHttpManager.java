/*
 * Keeps a single process-wide NetworkConfig and IHttpListener and uses them to build OkHttp
 * clients and OkHttpControl request objects. initConfig must run first, because createOkHttpClient
 * reads values from mNetworkConfig and would throw if it were still null. getResponseBody chains
 * building a control, connecting, optionally notifying, and returning the response stream.
 */
package com.vivo.mediacache.okhttp;

import androidx.annotation.NonNull;

import callback.ResponseCallback;

import com.vivo.mediacache.exception.CustomException;
import okhttp3.OkHttpClient;

import control.OkHttpControl;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求类
 */
public class OkHttpManager {
    private static final String TAG = "OkHttpManager";
    /**
     * volatile makes the double-checked locking in getInstance work: other threads see a fully
     * built instance, never a half-initialised one.
     */
    private static volatile OkHttpManager sInstance;

    private NetworkConfig mNetworkConfig;
    private IHttpListener mHttpListener;

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient createOkHttpClient(String url) {
        return OkHttpClientFactory.create(url, mHttpListener,
                mNetworkConfig.getReadTimeOut(), mNetworkConfig.getConnTimeOut(),
                mNetworkConfig.supportHttp2(), mNetworkConfig.supportProxy(),
                mNetworkConfig.ignoreCert(), mNetworkConfig.getPingInterval(),
                mNetworkConfig.getStreamWindowSize());
    }

    /**
     * @param url 请求地址
     * @param headers 请求头
     * @param isPreload 是否为预加载请求
     * @param params 接口请求参数
     * @return 请求控制类
     */
    public OkHttpControl createOkHttpControl(String url, HashMap<String, String> headers,
                                             boolean isPreload, Map<String, Object> params) {
        return new OkHttpControl(url, headers, isPreload, mHttpListener, mNetworkConfig, params);
    }

    public InputStream getResponseBody(String url, HashMap<String, String> headers,
                                       ResponseCallback callback) throws CustomException {
        OkHttpControl control = createOkHttpControl(url, headers, false, null);
        control.connect();
        // The callback object itself is never passed on. Only whether it is null decides if
        // notifyCallback runs.
        if (callback != null) {
            control.notifyCallback();
        }
        return control.getInputStream();
    }

    /**
     * Overwrites both shared fields. Clients and controls created after this call use the new
     * config and listener.
     */
    public void initConfig(@NonNull NetworkConfig config, @NonNull IHttpListener listener) {
        mNetworkConfig = config;
        mHttpListener = listener;
    }
}
