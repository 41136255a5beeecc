/*
 * Uploads a hot-word list to a server as an encrypted form POST and reports the outcome to an
 * UpdateHotwordListener. updateWord gets the words from HotWordStrategy on a pool thread, picks
 * the host, then, while holding the instance lock, stores the bundle and listener and calls
 * upload. upload builds the body with params, sends it synchronously and reads the JSON code. It
 * then calls the listener and records the result through HotWordStrategy.updateUploadFlag. The
 * deprecated overload cleans, sorts and caches the list in SpUtil and sends it through an
 * asynchronous callback.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.thread.ThreadPool;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.SpUtil;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.common.utils.security.RandomAesKeyCryptoResult;
import com.vivo.speechsdk.common.utils.security.RandomAesKeyCryptoUtil;
import com.vivo.speechsdk.common.utils.security.RsaUtils;
import com.vivo.speechsdk.module.api.asr.HotWordStrategy;
import com.vivo.speechsdk.module.api.asr.UpdateHotwordListener;
import com.vivo.speechsdk.module.api.net.Callback;
import com.vivo.speechsdk.module.api.net.INetFactory;
import com.vivo.speechsdk.module.api.net.Req;
import com.vivo.speechsdk.module.api.net.ReqBody;
import com.vivo.speechsdk.module.api.net.Resp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Hot word service.
 *
 */
public class HotwordService {

    private static final String TAG = "HotwordService";
    /**
     * Used only when the bundle has no key_server_url entry.
     */
    private static final String DEFAULT_HOST = "https://hotword.example/datacollect/upload";
    private static final String HOT_WORD = "hot_word";
    /**
     * SpUtil key for whether the last upload of the cached list succeeded; only the deprecated
     * overload reads or writes it.
     */
    private static final String HOT_WORD_RESULT = "hot_word_result";
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";
    /**
     * JSON field read from the response body; 0 is treated as acceptance.
     */
    private static final String PRO_CODE = "code";
    /**
     * Form body template with ten %s slots, filled in order by params; the type field is fixed at
     * 2.
     */
    private static final String QUERY_STR_TEMP =
            "imei=%s&vaid=%s&sysVer=%s&model=%s&product=%s&appVer=%s&type=2&dataInfo=%s&encAesKey=%s"
                    + "&userId=%s&flag=%s";
    /**
     * Both limits are applied only in the deprecated overload.
     */
    private static final int MAX_HOTWORD_COUNT = 2000;
    private static final int MAX_HOTWORD_LENGTH = 15;
    /**
     * Bundle of the upload in progress, set inside the synchronized block and read by params and
     * updateFailed for device fields and the engine hash code.
     */
    private Bundle mBundle;
    /**
     * Listener notified of the upload result.
     */
    private UpdateHotwordListener mHotwordListener;

    /**
     * Upload hot word.
     *
     * @param bundle   request parameters; nothing is done when null
     * @param listener receives the upload result
     */
    public void updateWord(final Bundle bundle, UpdateHotwordListener listener) {
        // A null bundle returns at once and the listener is never called.
        if (bundle == null) {
            return;
        }
        // The work runs on a pool thread, so updateWord returns immediately and listener callbacks
        // arrive on that thread.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean forceUpdate = bundle.getBoolean("key_force_update", false);
                final HotWordStrategy hotWordStrategy = new HotWordStrategy();
                String hotWords = hotWordStrategy.getHotWords(bundle, "ENGINE_ONLINE",
                        forceUpdate, listener);
                // A null or empty word string means nothing is sent and no callback is made here.
                if (TextUtils.isEmpty(hotWords)) {
                    return;
                }
                String hostUrl = DEFAULT_HOST;
                if (bundle.containsKey("key_server_url")) {
                    hostUrl = bundle.getString("key_server_url");
                }
                // Holding the instance lock for the whole upload stops a concurrent call from
                // replacing mBundle or mHotwordListener while params and updateFailed still read
                // them.
                synchronized (HotwordService.this) {
                    mHotwordListener = listener;
                    mBundle = bundle;
                    upload(hotWords, hostUrl);
                }
            }
        });

    }

    /**
     * Null or empty input becomes "", so a missing bundle value leaves its query field empty; if
     * UTF-8 encoding throws, the raw input is returned.
     */
    private static String URLEncode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String value = str;
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "UnsupportedEncoding  | " + (value == null ? "null" : str));
        }
        return value;
    }

    /**
     * Encrypts the words with RandomAesKeyCryptoUtil under an RSA public key read from Base64,
     * then Base64- and URL-encodes the three crypto outputs along with the device fields. It
     * returns null for null input or when any crypto output is null, and upload turns that into
     * error 30302.
     */
    private String params(String wordStr) {
        if (wordStr != null) {
            PublicKey ImPublicKey = RsaUtils
                    .readRSAPublicKey(Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDczHSImsT7UywQ"
                            + "emtIMOxX56Cq1gL3ubM43xDywXt0/DCPXbh8hVEA47fKNQDQpfgBw+wMq/SJFgy6vGcDZPW3bR7TW1qg8rwVAEn1YMY5U63tS/"
                            + "5ObOfQ68L7kpRTAOL+ooFtM6835r90uEPFkXPxbYpTprWjz35GxrHRf48x4wIDAQAB", Base64.NO_WRAP));
            RandomAesKeyCryptoResult res = RandomAesKeyCryptoUtil.encrypt(wordStr.getBytes(), ImPublicKey);
            if (res.getEncryptedData() == null || res.getEncryptedKey() == null
                    || res.getFlag() == null) {
                return null;
            }
            // Base64.DEFAULT output may hold line breaks and '+', '/' or '='; the URL encoding
            // below turns these into %0A, %2B, %2F and %3D so they survive the form body.
            String strEnData = Base64.encodeToString(res.getEncryptedData(), Base64.DEFAULT);
            String encKey = Base64.encodeToString(res.getEncryptedKey(), Base64.DEFAULT);
            String flagStr = Base64.encodeToString(res.getFlag(), Base64.DEFAULT);
            String userId = mBundle.getString("key_user_id");
            String deviceId = mBundle.getString("key_did");
            String vaid = mBundle.getString("key_vaid");
            String model = mBundle.getString("key_model");
            String systemVersion = mBundle.getString("key_system_version");
            String clientVersion = mBundle.getString("key_client_version");
            String product = mBundle.getString("key_product");
            // The value stored under key_did fills the imei field.
            String imei = URLEncode(deviceId);
            vaid = URLEncode(vaid);
            systemVersion = URLEncode(systemVersion);
            model = URLEncode(model);
            product = URLEncode(product);
            clientVersion = URLEncode(clientVersion);
            strEnData = URLEncode(strEnData);
            encKey = URLEncode(encKey);
            userId = URLEncode(userId);
            flagStr = URLEncode(flagStr);
            // Argument order must match the template: imei, vaid, sysVer, model, product, appVer,
            // dataInfo, encAesKey, userId, flag.
            return String.format(
                    QUERY_STR_TEMP,
                    imei, vaid, systemVersion, model, product, clientVersion, strEnData, encKey, userId, flagStr);
        } else {
            return null;
        }
    }

    /**
     * Shared failure path for every case after a request is attempted: error 30300 to the
     * listener, plus a failed flag recorded with the bundle's engine hash code.
     */
    private void updateFailed() {
        if (mHotwordListener != null) {
            mHotwordListener.onError(30300, null);
        }
        HotWordStrategy.updateUploadFlag("ENGINE_ONLINE",
                30300, "", mBundle.getInt("key_engine_hash_code"));
    }

    /**
     * Blocks the calling thread until the HTTP request returns, so here it holds the instance lock
     * the whole time.
     */
    private void upload(String hotWords, String hostUrl) {
        // 2.request params
        String params = params(hotWords);
        // No request is sent, and only the listener hears of it (30302); the upload flag is not
        // updated on this path.
        if (TextUtils.isEmpty(params)) {
            LogUtil.w(TAG, "params is null");
            if (mHotwordListener != null) {
                mHotwordListener.onError(30302, null);
            }
            return;
        }
        // Package http request.
        ReqBody requestBody = new ReqBody(CONTENT_TYPE, params);
        Req request = new Req.Builder().url(hostUrl).post(requestBody).build();
        // The network factory is looked up by the name "Net" and cast to INetFactory.
        INetFactory iNetFactory = (INetFactory) ModuleManager.getInstance().getFactory("Net");
        Resp response = iNetFactory.createHttpClient().request(request);
        // A null response is handled the same as a failed request.
        if (response == null) {
            LogUtil.w(TAG, "response is null ");
            updateFailed();
            return;
        }
        if (response.isSuccessful()) {
            if (response.body() != null) {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    LogUtil.w(TAG, "body is null 0");
                    updateFailed();
                    return;
                }
                LogUtil.v(TAG, "response body | " + body);
                JSONObject res = null;
                try {
                    res = new JSONObject(body);
                } catch (JSONException e) {
                    LogUtil.e(TAG, "json error msg::" + e.getMessage(), e);
                }
                if (res == null) {
                    LogUtil.e(TAG, "res is null");
                    updateFailed();
                    return;
                }
                // A code of 0 means the server accepted the hot words.
                int code = res.optInt(PRO_CODE);
                // optInt yields 0 when the field is absent or not numeric, so such a body also
                // takes this branch.
                if (code == 0) {
                    if (mHotwordListener != null) {
                        mHotwordListener.onSuccess();
                    }
                    // Success records flag 0 under the same engine name and hash code that
                    // updateFailed uses.
                    HotWordStrategy.updateUploadFlag("ENGINE_ONLINE",
                            0, "", mBundle.getInt("key_engine_hash_code"));
                } else {
                    updateFailed();
                }
            } else {
                LogUtil.w(TAG, "body is null");
                updateFailed();
            }
        } else {
            // A non-successful HTTP status logs its code and message before the common failure
            // path.
            LogUtil.w(TAG, "response code | " + response.code() + " msg::" + response.message());
            updateFailed();
        }
    }

    /**
     * Cleans the word array, skips the network when an identical list already uploaded
     * successfully, and otherwise posts asynchronously.
     */
    @Deprecated
    private void upload(String[] hotWords, String hostUrl, boolean forceUpdate) {
        // 1.format hotwords inputted.
        List<String> originalList = new ArrayList<>(Arrays.asList(hotWords));
        // The HashSet drops duplicates but loses input order; the later sort makes the JSON string
        // depend only on the word set, so equal sets compare equal against the cache.
        Set<String> set = new HashSet<>(originalList);
        List<String> newList = new ArrayList<>(set);

        for (Iterator<String> it = newList.iterator(); it.hasNext(); ) {
            String item = it.next();
            // Drops empty words and words longer than 15 characters.
            if (TextUtils.isEmpty(item) || item.length() > MAX_HOTWORD_LENGTH) {
                it.remove();
            }
        }
        // Maximum number of uploads limited to 2000
        if (newList.size() > MAX_HOTWORD_COUNT) {
            // For example, 2500 remaining words keep only the first 2000 in set iteration order;
            // truncation runs before sorting, so which words survive depends on hash order.
            newList.subList(MAX_HOTWORD_COUNT, newList.size()).clear();
        }
        hotWords = newList.toArray(new String[0]);
        Arrays.sort(hotWords);
        String uploadWord = "";
        try {
            // If building the array throws, uploadWord stays "" and the listener gets 30301.
            uploadWord = new JSONArray(hotWords).toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, "JSONException");
        }
        if (TextUtils.isEmpty(uploadWord)) {
            if (mHotwordListener != null) {
                mHotwordListener.onError(30301, null);
            }
            return;
        }
        LogUtil.d(TAG, "old upload hot word is::" + uploadWord);
        // 0. Determine whether the hot words are consistent with the previous upload.
        if (uploadWord.equals(SpUtil.getInstance().get(HOT_WORD))) {
            boolean lastUpdateResult = SpUtil.getInstance().get(HOT_WORD_RESULT, false);
            LogUtil.i(TAG, StringUtils.concat("forceUpdate = ", forceUpdate, " lastUpdateResult = ", lastUpdateResult));
            if (!forceUpdate) {
                if (lastUpdateResult) {
                    if (mHotwordListener != null) {
                        mHotwordListener.onSuccess();
                    }
                    return;
                }
            }
        } else {
            // A new list is stored before sending, so the next call compares against it whatever
            // the outcome.
            SpUtil.getInstance().save(HOT_WORD, uploadWord);
        }
        // The default upload fails.
        SpUtil.getInstance().save(HOT_WORD_RESULT, false);
        // 2.request params
        String params = params(uploadWord);
        if (TextUtils.isEmpty(params)) {
            LogUtil.w(TAG, "params is null");
            if (mHotwordListener != null) {
                mHotwordListener.onError(30302, null);
            }
            return;
        }
        // Package http request.
        ReqBody requestBody = new ReqBody(CONTENT_TYPE, params);
        Req request = new Req.Builder().url(hostUrl).post(requestBody).build();
        INetFactory iNetFactory = (INetFactory) ModuleManager.getInstance().getFactory("Net");
        // The request is asynchronous; this method returns at once and the outcome is handled in
        // the callback.
        iNetFactory.createHttpClient().request(request, new Callback() {
            @Override
            public void onFailure(Req req, int statusCode, String errorMsg) {
                LogUtil.e(TAG, "onFailure code : " + statusCode + " msg " + errorMsg);
                // Transport failures take the same failure path as bad responses.
                updateFailed();
            }

            @Override
            public void onResponse(Req req, Resp response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String body = response.body().string();
                        if (TextUtils.isEmpty(body)) {
                            LogUtil.w(TAG, "body is null 0");
                            updateFailed();
                            return;
                        }
                        LogUtil.v(TAG, "body | " + body);
                        JSONObject res = null;
                        try {
                            res = new JSONObject(body);
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "json error msg::" + e.getMessage(), e);
                        }
                        if (res == null) {
                            return;
                        }
                        // A code of 0 means the server accepted the hot words.
                        int code = res.optInt(PRO_CODE);
                        if (code == 0) {
                            // Marks the cached list as uploaded so an identical later call can
                            // skip the request; this branch does not call
                            // HotWordStrategy.updateUploadFlag.
                            SpUtil.getInstance().save(HOT_WORD_RESULT, true);
                            if (mHotwordListener != null) {
                                mHotwordListener.onSuccess();
                            }
                            LogUtil.d(TAG, "upload hot word success online");
                        } else {
                            updateFailed();
                        }
                    } else {
                        LogUtil.w(TAG, "body is null");
                        updateFailed();
                    }
                } else {
                    LogUtil.w(TAG, "response code | " + response.code());
                    updateFailed();
                }
            }
        });
    }

}
