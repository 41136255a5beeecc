/*
 * Uploads the online engine's hot word list to a collection server. updateWord runs on the shared
 * background thread: it gets the word string from HotWordStrategy, picks the server URL, then,
 * while holding this object's lock, stores the listener and bundle in fields and calls the
 * synchronous upload. That upload encrypts the words, posts them as a form with device fields from
 * the bundle, and reports the result to the listener and to HotWordStrategy.updateUploadFlag. The
 * deprecated three-argument upload instead filters the list, caches it in SpUtil and sends the
 * request asynchronously.
 */
package com.vivo.speechsdk.module.speechgpt;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.thread.BaseThread;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotwordService {

    private static final String PRO_CODE = "code";
    private static final String TAG = "HotwordService";
    private static final String HOT_WORD = "hot_word";
    private static final String HOT_WORD_RESULT = "hot_word_result";
    private static final String DEFAULT_HOST = "https://collect.example/datacollect/upload";
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";
    private static final String QUERY_STR_TEMP = "imei=%s&vaid=%s&sysVer=%s&model=%s&product=%s&appVer=%s&type=2&dataInfo=%s&encAesKey=%s&userId=%s&flag=%s";
    /**
     * Limits used only by the deprecated upload: words longer than 15 characters are dropped and
     * at most 2000 words are kept.
     */
    private static final int MAX_HOTWORD_LENGTH = 15;
    private static final int MAX_HOTWORD_COUNT = 2000;
    /**
     * Set by updateWord under the object lock and read by upload and updateFailed, so both fields
     * hold the values of the latest call.
     */
    private UpdateHotwordListener mHotwordListener;
    private Bundle mBundle;

    /**
     * Builds the form body, or returns null when data is null or the encryption result lacks its
     * data, key or flag part.
     */
    private String params(String data) {
        String params = null;
        if (data != null) {
            // The public key is parsed from the embedded Base64 string on every call.
            PublicKey key = RsaUtils.readRSAPublicKey(
                    Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDczHSImsT7UywQemtIMOxX56Cq1gL3ubM43xDywXt0/DCPXbh8hVEA47fKNQDQpfgBw+wMq/SJFgy6vGcDZPW3bR7TW1qg8rwVAEn1YMY5U63tS/5ObOfQ68L7kpRTAOL+ooFtM6835r90uEPFkXPxbYpTprWjz35GxrHRf48x4wIDAQAB", Base64.NO_WRAP));
            // data.getBytes uses the platform default charset.
            RandomAesKeyCryptoResult res = RandomAesKeyCryptoUtil.encrypt(data.getBytes(), key);
            if (res.getEncryptedData() != null && res.getEncryptedKey() != null && res.getFlag() != null) {
                // Base64.DEFAULT output can contain line breaks, which URLEncode later turns into
                // percent escapes along with +, / and =.
                String encData = Base64.encodeToString(res.getEncryptedData(), Base64.DEFAULT);
                String encAesKey = Base64.encodeToString(res.getEncryptedKey(), Base64.DEFAULT);
                String encAesFlag = Base64.encodeToString(res.getFlag(), Base64.DEFAULT);
                String userId = mBundle.getString("key_user_id");
                String imei = mBundle.getString("key_did");
                String vaid = mBundle.getString("key_vaid");
                String model = mBundle.getString("key_model");
                String sysVer = mBundle.getString("key_system_version");
                String appVer = mBundle.getString("key_client_version");
                String product = mBundle.getString("key_product");
                // Missing or empty bundle values become empty fields, e.g. no key_vaid gives
                // "vaid=".
                imei = URLEncode(imei);
                vaid = URLEncode(vaid);
                sysVer = URLEncode(sysVer);
                model = URLEncode(model);
                product = URLEncode(product);
                appVer = URLEncode(appVer);
                encData = URLEncode(encData);
                encAesKey = URLEncode(encAesKey);
                userId = URLEncode(userId);
                encAesFlag = URLEncode(encAesFlag);
                // Field order and type=2 are fixed; the encrypted words go in dataInfo, the
                // encrypted key in encAesKey and the flag in flag.
                params = "imei=" + imei + "&vaid=" + vaid
                        + "&sysVer=" + sysVer
                        + "&model=" + model
                        + "&product=" + product
                        + "&appVer=" + appVer
                        + "&type=2&dataInfo=" + encData
                        + "&encAesKey=" + encAesKey
                        + "&userId=" + userId
                        + "&flag=" + encAesFlag;
            }
        }
        return params;
    }

    /**
     * Encodes for a form body, so a space becomes +; empty or null input gives an empty string,
     * and if UTF-8 were unsupported the raw value is returned.
     */
    private static String URLEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String encodedStr;
        try {
            encodedStr = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "UnsupportedEncoding  | " + (value == null ? "null" : value));
            encodedStr = value;
        }
        return encodedStr;
    }

    /**
     * Returns at once; a null bundle is ignored without calling the listener. The bundle is read
     * later on the background thread, so it must not be changed after this call.
     */
    public void updateWord(Bundle bundle, UpdateHotwordListener listener) {
        if (bundle == null) {
            return;
        }
        BaseThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // key_force_update is passed to HotWordStrategy; an empty result ends the task
                // with no upload and no callback.
                boolean isTriggered = bundle.getBoolean("key_force_update", false);
                HotWordStrategy hotwordInstance = new HotWordStrategy();
                String word = hotwordInstance.getHotWords(bundle, "ENGINE_ONLINE", isTriggered, listener);
                if (TextUtils.isEmpty(word)) {
                    return;
                }
                String host;
                // key_server_url overrides the default host whenever the key is present.
                if (bundle.containsKey("key_server_url")) {
                    host = bundle.getString("key_server_url");
                } else {
                    host = DEFAULT_HOST;
                }
                // The lock keeps a concurrent update from replacing the listener and bundle while
                // a synchronous upload is reading them.
                synchronized (HotwordService.this) {
                    mHotwordListener = listener;
                    mBundle = bundle;
                    upload(word, host);
                }
            }
        });

    }

    /**
     * Reports error 30300 to the listener, if any, and records the same code for the engine hash
     * code taken from the stored bundle.
     */
    private void updateFailed() {
        if (mHotwordListener != null) {
            mHotwordListener.onError(30300, null);
        }
        HotWordStrategy.updateUploadFlag("ENGINE_ONLINE", 30300, "", mBundle.getInt("key_engine_hash_code"));
    }

    /**
     * Deduplicates, filters and sorts the words so the same set always gives the same JSON text,
     * which is compared with the last saved list to skip repeat uploads.
     */
    @Deprecated
    private void upload(String[] hotwords, String host, boolean isTriggered) {
        List<String> hotWordTmp = new ArrayList<>(Arrays.asList(hotwords));
        // The HashSet drops duplicates but loses order; the sort below restores a stable order.
        HashSet<String> retainHotwords = new HashSet<>(hotWordTmp);
        hotWordTmp.clear();
        hotWordTmp.addAll(retainHotwords);
        //先做过滤
        Iterator<String> iterator = hotWordTmp.iterator();
        while (iterator.hasNext()) {
            String word = iterator.next();
            if (TextUtils.isEmpty(word) || word.length() > MAX_HOTWORD_LENGTH) {
                iterator.remove();
            }
        }

        // subList keeps 2000 of the filtered words in set iteration order, before sorting.
        if (hotWordTmp.size() > MAX_HOTWORD_COUNT) {
            hotWordTmp = hotWordTmp.subList(0, MAX_HOTWORD_COUNT);
        }
        hotwords = hotWordTmp.toArray(new String[0]);
        // E.g. ["b", "a", "b", a 16-letter word] becomes ["a", "b"], giving the JSON text
        // ["a","b"].
        Arrays.sort(hotwords);
        JSONArray jsArray;
        String result = "";
        try {
            jsArray = new JSONArray(hotwords);
            result = jsArray.toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, "JSONException");
        }

        if (TextUtils.isEmpty(result)) {
            if (mHotwordListener != null) {
                mHotwordListener.onError(30301, null);
            }
            return;
        }

        LogUtil.d(TAG, "old upload hot word is::" + result);

        // Same list as last time: no request is sent when the last upload succeeded and no update
        // is forced; a different list replaces the saved one.
        if (result.equals(SpUtil.getInstance().get(HOT_WORD))) {
            boolean prevRet = SpUtil.getInstance().get(HOT_WORD_RESULT, false);
            LogUtil.i(TAG, StringUtils.concat(new Object[]{"forceUpdate = ", isTriggered, " lastUpdateResult = ", prevRet}));
            if (!isTriggered && prevRet) {
                if (mHotwordListener != null) {
                    mHotwordListener.onSuccess();
                }
                return;
            }
        } else {
            SpUtil.getInstance().save(HOT_WORD, result);
        }
        // The success flag is cleared before the request, so a failed or unanswered upload leaves
        // it false and the next call resends.
        SpUtil.getInstance().save(HOT_WORD_RESULT, false);
        String params = params(result);
        if (TextUtils.isEmpty(params)) {
            LogUtil.w(TAG, "params is null");
            if (mHotwordListener != null) {
                mHotwordListener.onError(30302, null);
            }
            return;
        }
        ReqBody reqBody = new ReqBody(CONTENT_TYPE, params);
        Req req = new Req.Builder().url(host).post(reqBody).build();
        ((INetFactory) ModuleManager.getInstance().getFactory("Net")).createHttpClient().request(req, new Callback() {
            @Override
            public void onFailure(Req request, int code, String e) {
                LogUtil.e(TAG, "onFailure code : " + code + " msg " + e);
                updateFailed();
            }

            @Override
            public void onResponse(Req request, Resp response) {
                // Only a successful response with a non-empty JSON body whose code is 0 counts as
                // success and sets the saved flag to true.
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
                        if (res.optInt(PRO_CODE) == 0) {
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

    /**
     * Sends the already prepared word string on the calling thread and reports the outcome through
     * the listener and updateUploadFlag.
     */
    private void upload(String encData, String host) {
        String params = params(encData);
        if (TextUtils.isEmpty(params)) {
            LogUtil.w(TAG, "params is null");
            if (mHotwordListener != null) {
                mHotwordListener.onError(30302, null);
            }
            return;
        }
        ReqBody reqBody = new ReqBody(CONTENT_TYPE, params);
        Req req = new Req.Builder().url(host).post(reqBody).build();
        // Blocking call; a null response is treated as failure.
        Resp res = ((INetFactory) ModuleManager.getInstance().getFactory("Net")).createHttpClient().request(req);
        if (res == null) {
            LogUtil.w(TAG, "response is null ");
            updateFailed();
            return;
        }
        if (res.isSuccessful()) {
            if (res.body() != null) {
                String resBody = res.body().string();
                if (TextUtils.isEmpty(resBody)) {
                    LogUtil.w(TAG, "body is null 0");
                    updateFailed();
                    return;
                }
                LogUtil.v(TAG, "response body | " + resBody);
                JSONObject resJson = null;
                try {
                    resJson = new JSONObject(resBody);
                } catch (JSONException e) {
                    LogUtil.e(TAG, "json error msg::" + e.getMessage(), e);
                }
                // A body that does not parse as JSON is reported as failure.
                if (resJson == null) {
                    LogUtil.e(TAG, "res is null");
                    updateFailed();
                    return;
                }
                // Server code 0 means success: the listener is told and the upload flag is set to
                // 0; any other code, a missing body or an unsuccessful response goes through
                // updateFailed.
                if (resJson.optInt(PRO_CODE) == 0) {
                    if (mHotwordListener != null) {
                        mHotwordListener.onSuccess();
                    }
                    HotWordStrategy.updateUploadFlag("ENGINE_ONLINE", 0, "", mBundle.getInt("key_engine_hash_code"));
                } else {
                    updateFailed();
                }
            } else {
                LogUtil.w(TAG, "body is null");
                updateFailed();
            }
        } else {
            LogUtil.w(TAG, "response code | " + res.code() + " msg::" + res.message());
            updateFailed();
        }
    }
}
