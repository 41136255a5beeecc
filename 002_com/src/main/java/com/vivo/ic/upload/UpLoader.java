/*
 * A singleton that sends one-shot GET and POST requests through Volley and keeps one UpData
 * failure record per URL in an UpCache. uploadFailedRequests hands that cache to the default
 * policy when a network is connected. The instance must be created on the main thread, and
 * start(context) must run before get, post or uploadFailedRequests, because start creates the
 * cache, the queue and the default policy. A failed request creates or updates the record for its
 * URL, keeping the first failure time and raising tryNum. A success removes the record.
 */
package com.vivo.ic.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.vivo.ic.upload.cache.DefaultUpCache;
import com.vivo.ic.upload.cache.UpCache;

import java.io.File;
import java.util.Map;

/**
 * 数据上传模块对外提供的管理单例
 * */
public class UpLoader {

    /**
     * 外部存储上的缓存路径地址
     */
    public static final String DEFAULT_CACHE_PATH = Environment
            .getExternalStorageDirectory()
            + "/internetComponent/UpLoader";

    private static UpLoader sInstance;

    public static final String TAG = "UpLoader";

    /**
     * The first call must be made on the main thread, because the constructor throws anywhere
     * else.
     */
    public static synchronized UpLoader getInstance() {
        if (sInstance == null) {
            sInstance = new UpLoader();
        }
        return sInstance;
    }

    /**
     * 判断当前的网络情况
     * */
    private static boolean isConnect(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Returns true only when an active network exists, is connected, and reports
            // CONNECTED; a missing service or no active network gives false.
            if (info != null && info.isConnected()) {
                // 判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean isStarted = false;

    UpPolicy mDefaultPolicy;

    RequestQueue mQueue;
    UpCache mCache;

    Handler mHandler;

    Context mContext;

    private UpLoader() {

        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException(
                    "UpLoader must be initialize in main thread!!!");
        }
        // The no-argument Handler binds to the current looper, which the check above has made the
        // main one.
        mHandler = new Handler();

    }

    /**
     * 对于外部指定的Url，进行上传操作 默认的上传方式(Get)
     * */
    public void get(String url) {
        get(url, getDefalutPolicy());
    }

    /**
     * 对于外部指定的Url以及所使用的Policy，进行上传操作
     * */
    public void get(final String url, final UpPolicy policy) {
        // 如果url是空则不予上传，直接退出
        if (TextUtils.isEmpty(url)) {
            // The Throwable is logged so the stack shows which caller passed a null or empty URL.
            Log.w(TAG, "attempt to get a invalid url !!!", new Throwable());
            return;
        }
        Log.d(TAG, "perform get: " + url);

        StringRequest request = new StringRequest(url,
                new Listener<String>() {

                    // Failure records are keyed by URL, so a success clears the record left by an
                    // earlier failed attempt at the same URL.
                    @Override
                    public void onResponse(String response) {
                        // request success!!
                        if (mCache.get(url) != null) {
                            // 如果获取了数据，并且缓存中已经有了原先失败的记录信息,则将缓存中的记录的信息清除
                            mCache.remove(url);
                        }
                    }
                }, new ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // request failed. 将失败的请求记录到缓存中
                        UpData upData = new UpData();
                        long failTime;
                        // Example: a first failure at time T stores tryNum 1 and failTime T. A
                        // second failure for the same URL reads that record and stores tryNum 2,
                        // still with failTime T, replacing the old entry under the same key.
                        if (mCache.get(url) != null) {
                            // 之前请求失败过目前缓存中存在对于该url的请求记录
                            Log.d(TAG, "upload error ! update cache in disk "
                                    + error + " url is: " + url);
                            // 沿用原先的失败时间,失败次数加一
                            UpData old = (UpData) mCache.get(url);
                            failTime = old.failTime;
                            upData.tryNum = old.tryNum + 1;
                        } else {
                            // 缓存中不存在该url的失败请求记录 则直接存入
                            Log.d(TAG, "upload error ! put cache in disk "
                                    + error + " url is: " + url);
                            failTime = System.currentTimeMillis();
                            upData.tryNum = 1;
                        }
                        upData.failTime = failTime;
                        upData.url = url;
                        upData.requestType = Method.GET;
                        mCache.put(url, upData);
                    }
                });
        // mQueue and mCache exist only after start(), so calling get earlier fails here or in the
        // listeners.
        mQueue.add(request);
    }

    /**
     * 获取本地为上传信息进行缓存的对象
     * */

    UpCache getCache() {
        return mCache;
    }

    /***
     * 获取默认的上传策略
     * */
    UpPolicy getDefalutPolicy() {
        return mDefaultPolicy;
    }

    /**
     * 对于外部指定Url,参数列表
     * */
    public void post(String url, Map map) {
        post(url, map, getDefalutPolicy());
    }

    /**
     * 对于外部指定Url,参数列表，以及上传策略
     * */
    public void post(final String url, final Map map, UpPolicy policy) {
        Log.d(TAG, "perform post: " + url + "/n map: " + map);
        StringRequest request = new StringRequest(Method.POST, url,
                new Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // request success!!
                        if (mCache.get(url) != null) {
                            // 如果获取了数据，并且缓存中已经有了原先失败的记录信息,则将缓存中的记录的信息清除
                            mCache.remove(url);
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // request failed. 将失败的请求记录到缓存中
                        UpData upData = new UpData();
                        long failTime;
                        if (mCache.get(url) != null) {
                            // 之前请求失败过目前缓存中存在对于该url的请求记录
                            Log.d(TAG, "upload error ! update cache in disk "
                                    + error + " url is: " + url);
                            // 沿用原先的失败时间,失败次数加一
                            UpData old = (UpData) mCache.get(url);
                            // Same rule as for GET: the first failure time is kept and only tryNum
                            // grows.
                            failTime = old.failTime;
                            upData.tryNum = old.tryNum + 1;
                        } else {
                            // 缓存中不存在该url的失败请求记录 则直接存入
                            Log.d(TAG, "upload error ! put cache in disk "
                                    + error + " url is: " + url);
                            failTime = System.currentTimeMillis();
                            upData.tryNum = 1;
                        }
                        upData.failTime = failTime;
                        upData.url = url;
                        upData.requestType = Method.POST;
                        // The map is kept in the record, so the cached entry carries the POST body
                        // parameters as well as the URL.
                        upData.params = map;
                        mCache.put(url, upData);
                    }
                });
        mQueue.add(request);
    }

    /**
     * 设置本地缓存的模块
     * */
    public void setCache(UpCache cache) {
        // Call this before start() to have it used by the queue: start wraps getCache() in
        // UpVolleyCache only while mQueue is null. A later call changes the cache the listeners
        // use, but the queue keeps the one it already wraps.
        mCache = cache;
    }

    /**
     * 设置默认的上传策略
     * */
    public void setDefaultPolicy(UpPolicy policy) {
        // start() installs DefaultUpPolicy only when nothing has been set, so a policy set before
        // start wins.
        mDefaultPolicy = policy;
    }

    /**
     * 初始化模块 请求网络相关的参数 统计信息相关的设定
     * */
    public void start(Context context) {
        isStarted = true;
        // Keeps the application context, which outlives the Activity or Service passed in.
        mContext = context.getApplicationContext();

        if (getDefalutPolicy() == null) {
            // 如果原先未设定默认的上传策略则采用默认的上传统计策略
            mDefaultPolicy = new DefaultUpPolicy();
        }

        // The default cache goes under the app's internal files directory, not DEFAULT_CACHE_PATH.
        if (getCache() == null) {
            // 加载默认的缓存
            mCache = new DefaultUpCache(new File(mContext.getFilesDir(),
                    "internetComponent/UpLoader"));
        }
        if (mQueue == null) {
            BasicNetwork network = new BasicNetwork(new HurlStack());
            // Volley calls initialize() on its queue cache when the queue starts, so UpVolleyCache
            // makes UpCache.initialize run there.
            mQueue = new RequestQueue(new UpVolleyCache(getCache()), network);
            mQueue.start();
        }
    }

    /**
     * Does nothing while offline; otherwise replay is left to the cache, using the default policy.
     */
    public void uploadFailedRequests() {
        if (isConnect(mContext)) {
            mCache.uploadFailedRequests(getDefalutPolicy());
        }
    }
}
