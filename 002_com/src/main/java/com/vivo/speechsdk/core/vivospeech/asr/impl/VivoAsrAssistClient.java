/*
 * Uploads a caller's hot-word list to a server in the background and reports the outcome through a
 * listener on the recognize engine's UI handler. updateHotWord hands the work to the shared thread
 * pool. There the words are deduplicated, capped, sorted and serialized to a JSON array, and then
 * checked against network state and a cached copy of the last list in SharedPrefsUtil. getParams
 * encrypts that JSON with an embedded RSA public key and builds a URL-encoded form, which OkHttp
 * posts asynchronously. Failure paths go through handleUpdateFailed, and the stored list plus a
 * stored success flag let an unchanged, already accepted list report success without a request.
 */
package com.vivo.speechsdk.core.vivospeech.asr.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.speechsdk.base.utils.LogUtil;
import com.vivo.speechsdk.base.utils.NetworkUtil;
import com.vivo.speechsdk.base.utils.SharedPrefsUtil;
import com.vivo.speechsdk.base.utils.security.RandomAesKeyCryptoResult;
import com.vivo.speechsdk.base.utils.security.RandomAesKeyCryptoUtil;
import com.vivo.speechsdk.base.utils.security.RsaUtils;
import com.vivo.speechsdk.core.internal.datatrack.DataTracker;
import com.vivo.speechsdk.core.portinglayer.service.IUpdateHotWordListener;
import com.vivo.speechsdk.core.vivospeech.asr.VivoAsrSpeechCore;
import com.vivo.speechsdk.core.vivospeech.asr.VivoRecognizeEngine;
import com.vivo.speechsdk.core.vivospeech.net.OkHttpWsUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @descrption VivoAsrAssistClient 语音识别辅助服务实现类（热词上传）
 */
public class VivoAsrAssistClient {

    private static final String TAG = "VivoAsrAssistClient";
    /**
     * Source of the UI handler on which the listener callbacks are posted.
     */
    private VivoRecognizeEngine mVivoRecognizeEngine;

    public VivoAsrAssistClient(VivoRecognizeEngine vivoRecognizeEngine) {
        mVivoRecognizeEngine = vivoRecognizeEngine;
    }

    //排序 （首字符A-Z次字符a-z）（a-z A-Z）
    private String[] arraySort(String[] str) {
        for (int i = 0; i < str.length - 1; i++) {
            for (int j = 0; j < str.length - i - 1; j++) {
                if (str[j].compareTo(str[j + 1]) > 0) {
                    String temp = str[j];
                    str[j] = str[j + 1];
                    str[j + 1] = temp;
                }
            }
        }
        return str;
    }

    /**
     * 开始上传热词
     */
    private void dataTrackStarUploadHotWords() {
        // Analytics event for the start of an upload; the success and failure events below send
        // the same engineType value.
        HashMap<String, String> values = new HashMap<>();
        values.put("engineType", "1");
        DataTracker.getInstance().upload("S33|10026", values);
    }

    /**
     * 上传成功率
     */
    private void dataTrackUploadSuccess() {
        HashMap<String, String> values = new HashMap<>();
        values.put("engineType", "1");
        DataTracker.getInstance().upload("S33|10027", values);
    }

    /**
     * 上传失败率
     */
    private void dataTrackUploadFailed() {
        HashMap<String, String> values = new HashMap<>();
        values.put("engineType", "1");
        DataTracker.getInstance().upload("S33|10028", values);
    }

    /**
     * Returns the form body for the upload, or null when dataInfo is null or UTF-8 encoding is
     * reported unsupported.
     */
    private String getParams(String dataInfo) {
        if (dataInfo == null) {
            return null;
        }
        String publicKeyModulusStr =
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDczHSImsT7UywQemtIMOxX56Cq1gL3ubM43"
                        + "xDywXt0/DCPXbh8hVEA47fKNQDQpfgBw+wMq/SJFgy6vGcDZPW3bR7TW1qg8rwVAEn1YMY5U63tS/5ObOfQ68L7kpRTAOL+ooFtM6835r90uEPFkXPxbY"
                        + "pTprWjz35GxrHRf48x4wIDAQAB";
        // The embedded Base64 text is decoded with NO_WRAP into key bytes that RsaUtils turns into
        // a PublicKey.
        byte[] publicKeyModulus = Base64.decode(publicKeyModulusStr, Base64.NO_WRAP);
        // 获取公钥
        PublicKey publicKey = RsaUtils.readRSAPublicKey(publicKeyModulus);

        // The JSON bytes, taken in the platform default charset, are encrypted against the public
        // key; the result supplies both the encrypted data and an encrypted key, each sent
        // Base64-encoded.
        RandomAesKeyCryptoResult encryptResult = RandomAesKeyCryptoUtil.
                encrypt(dataInfo.getBytes(), publicKey);

        byte[] bytes = encryptResult.getEncryptedData();
        // Base64.DEFAULT inserts line breaks into long output; URLEncoder below turns them, along
        // with +, / and =, into percent escapes so the form value stays intact.
        String encodeDataInfo = Base64.encodeToString(bytes, Base64.DEFAULT);

        byte[] key = encryptResult.getEncryptedKey();
        String encAesKey = Base64.encodeToString(key, Base64.DEFAULT);
        String params = null;
        try {
            // Device fields from VivoAsrSpeechCore, the fixed type=1 and the two encrypted values
            // are each URL-encoded and joined as name=value pairs with &.
            params = "imei=" + URLEncoder.encode(VivoAsrSpeechCore.getImei(), "utf-8")
                    + "&sysVer=" +
                    URLEncoder.encode(VivoAsrSpeechCore.getSysVer(), "utf-8") + "&model=" + URLEncoder.encode(VivoAsrSpeechCore.getModel(), "utf-8")
                    + "&product=" + URLEncoder.encode(VivoAsrSpeechCore.getProduct(), "utf-8") + "&appVer=" + URLEncoder.encode(VivoAsrSpeechCore.getAppVer(), "utf-8")
                    + "&type=1&dataInfo=" + URLEncoder.encode(encodeDataInfo, "utf-8") + "&encAesKey=" + URLEncoder.encode(encAesKey, "utf-8") +
                    "&userId=" + URLEncoder.encode(VivoAsrSpeechCore.getUserId(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.w(TAG, "encode url", e);
        }
        return params;
    }

    /**
     * Posts onUpdateFailed to the UI thread but records the failure event right away on the
     * calling thread, so tracking does not wait for the UI callback.
     */
    private void handleUpdateFailed(final int errorCode, final String errorInfo, final IUpdateHotWordListener updateHotWordListener) {
        mVivoRecognizeEngine.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                // The listener may be null; then only the failure event is recorded.
                final IUpdateHotWordListener updateHotWordListener1 = updateHotWordListener;
                if (updateHotWordListener1 != null) {
                    updateHotWordListener1.onUpdateFailed(errorCode, errorInfo);
                }
            }
        });
        dataTrackUploadFailed();
    }

    /**
     * The method lock is held only while the task is scheduled; the upload itself runs later on
     * the thread pool, so two calls can overlap. A null bundle or a missing key_hotword_content
     * array returns without any callback.
     */
    public synchronized void updateHotWord(Bundle bundle, final IUpdateHotWordListener updateHotWordListener) {
        LogUtil.i(TAG, "updateHotWord bundle " + bundle + " updateHotWordListener: " + updateHotWordListener);
        if (null != bundle) {
            final String[] content = bundle.getStringArray("key_hotword_content");
            if (null != content) {
                // 在子线程中处理并上传热词
                VivoAsrSpeechCore.getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        dataTrackStarUploadHotWords();
                        // Copying to a HashSet drops duplicates, but the resulting list follows
                        // the set's iteration order, not the caller's order.
                        List<String> strings = new ArrayList<>(Arrays.asList(content));

                        HashSet<String> hashSet = new HashSet<>(strings);
                        List<String> hotWords = new ArrayList<>(hashSet);

                        //热词去重；超过2000条时去掉长度超过15的热词，仍超过2000条则只保留前2000条
                        if (hotWords.size() > 2000) {
                            // Example: 2500 distinct words of which 300 are longer than 15
                            // characters leave 2200, which the next step cuts to 2000; with 2000
                            // or fewer distinct words none are removed here.
                            Iterator<String> iterator = hotWords.iterator();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                if (next.length() > 15) {
                                    iterator.remove();
                                }
                            }
                        }

                        if (hotWords.size() > 2000) {
                            // Keeps the first 2000 entries in the set-derived order, so which
                            // words survive is not tied to their input position.
                            hotWords.subList(2000, hotWords.size()).clear();
                        }

                        String[] hotWordsArrays = hotWords.toArray(new String[0]);
                        //热词按首字母排序
                        Arrays.sort(hotWordsArrays);

                        JSONArray jsonarray = null;
                        String dataInfo = "";
                        try {
                            // An empty input still yields the text [], so dataInfo stays empty
                            // only when building the JSON array throws.
                            jsonarray = new JSONArray(hotWordsArrays);
                            dataInfo = jsonarray.toString();
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "JSONException");
                        }

                        if (!TextUtils.isEmpty(dataInfo)) {
                            // Network availability is checked before any prefs are touched, so an
                            // offline call leaves the cached list and flag unchanged.
                            if (!NetworkUtil.getInstance().isNetWorkAvailable()) {
                                handleUpdateFailed(15001, "网络不可用", updateHotWordListener);
                                return;
                            }
                        } else {
                            handleUpdateFailed(30301, "参数不正确,json解析错误", updateHotWordListener);
                            return;
                        }

                        // An identical list whose last upload was accepted reports success without
                        // a request and without the success event; an identical list without that
                        // flag falls through and is sent again.
                        String preWords = SharedPrefsUtil.getInstance().getHotWord();
                        if (dataInfo.equals(preWords)) {
                            if (SharedPrefsUtil.getInstance().getHotWordResult()) {
                                mVivoRecognizeEngine.getUIHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (updateHotWordListener != null) {
                                            updateHotWordListener.onUpdateSuccess();
                                        }
                                    }
                                });
                                return;
                            }
                        } else {
                            // Same lock as the success check, so a reply for an older list
                            // cannot mark this one as uploaded.
                            synchronized (VivoAsrAssistClient.this) {
                                SharedPrefsUtil.getInstance().setHotWord(dataInfo);
                            }
                        }

                        // Cleared before the request so that a failed or interrupted upload is not
                        // later taken as cached success. It is set true only when the server
                        // returns code 0 for the list that is still stored.
                        SharedPrefsUtil.getInstance().setHotWordResult(false);
                        // uploadWords is captured so the callback can compare it with whatever
                        // list is stored when the reply arrives.
                        final String params = getParams(dataInfo);
                        final String uploadWords = dataInfo;

                        OkHttpClient mOkHttpClient = OkHttpWsUtils.getInstance().getOkHttpClient();
                        // params is sent as a form-encoded UTF-8 body.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), params);

                        Request request = new Request.Builder()
                                .url("https://upload.example/datacollect/upload")
                                .post(requestBody)
                                .build();

                        // enqueue returns at once; OkHttp runs one of the two callbacks on its own
                        // thread, and the outcome is reported to the listener through the UI
                        // handler.
                        mOkHttpClient.newCall(request).enqueue(new Callback() {

                            @Override
                            public void onFailure(Call call, IOException e) {
                                LogUtil.e(TAG, "onFailure call: " + call + " e = " + (e == null ? "Null" : e.toString()), e);
                                // Network or I/O errors before a response map to code 30300, the
                                // same code used for server-side rejections.
                                handleUpdateFailed(30300, "Orion更新热词失败", updateHotWordListener);
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response.isSuccessful()) {
                                    if (LogUtil.isPrivateLog()) {
                                        LogUtil.d(TAG, "success call: " + call + " response: " + response.toString());
                                    }
                                    try {
                                        if (response.body() != null) {
                                            String body = response.body().string();
                                            if (LogUtil.isPrivateLog()) {
                                                LogUtil.d(TAG, "body: " + body);
                                            }
                                            JSONObject jsonObject = new JSONObject(body);
                                            // optInt returns 0 when the field is missing or not
                                            // numeric, so such a body is treated like code 0.
                                            int code = jsonObject.optInt("code");
                                            LogUtil.d(TAG, "code: " + code);
                                            if (code == 0) {
                                                synchronized (VivoAsrAssistClient.this) {
                                                    // Example: list A is sent, then another call stores
                                                    // list B before A's reply arrives; A's code 0 still
                                                    // reaches A's listener as success but leaves the
                                                    // flag false, so B is not skipped next time.
                                                    if (uploadWords.equals(SharedPrefsUtil.getInstance().getHotWord())) {
                                                        SharedPrefsUtil.getInstance().setHotWordResult(true);
                                                    }
                                                }
                                                mVivoRecognizeEngine.getUIHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (updateHotWordListener != null) {
                                                            updateHotWordListener.onUpdateSuccess();
                                                        }
                                                    }
                                                });
                                                dataTrackUploadSuccess();
                                            } else {
                                                handleUpdateFailed(30300, "Orion更新热词失败", updateHotWordListener);
                                            }
                                        } else {
                                            handleUpdateFailed(30300, "Orion更新热词失败", updateHotWordListener);
                                        }

                                    } catch (Exception e) {
                                        LogUtil.e(TAG, "onResponse exception", e);
                                        handleUpdateFailed(30300, "Orion更新热词失败", updateHotWordListener);
                                    }
                                } else {
                                    LogUtil.e(TAG, "failed call: " + call + " response: " + response.toString());
                                    // The unread body of a non-2xx response is closed here to
                                    // release the connection; the success path consumes it through
                                    // string().
                                    if (response.body() != null) {
                                        response.body().close();
                                    }
                                    handleUpdateFailed(30300, "Orion更新热词失败", updateHotWordListener);
                                }
                            }

                        });
                    }
                });
            }
        }
    }
}
