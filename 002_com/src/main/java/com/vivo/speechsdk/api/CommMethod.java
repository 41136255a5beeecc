/*
 * Builds signed POST requests for a speech gateway and sends one user-info collection call.
 * creatReq picks a timestamp and asks url to join a base address, a path and a query string built
 * by queryString from Bundle fields. The Bundle flag "key_new_authentication_enable" (default
 * true) chooses the auth mode, and creatReq and url read it the same way. In the new mode,
 * generateAuthHeaders signs the finished URL's query into gateway headers. In the old mode, url
 * appends nonce_str and sign to the query itself. req sends this to the collect_userinfo path and
 * reports the reply to a ResultListener.
 */
package com.vivo.speechsdk.api;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.module.api.lasr.bean.LasrSqlEntity;
import com.vivo.speechsdk.module.api.net.Callback;
import com.vivo.speechsdk.module.api.net.IHttp;
import com.vivo.speechsdk.module.api.net.INetFactory;
import com.vivo.speechsdk.module.api.net.Req;
import com.vivo.speechsdk.module.api.net.ReqBody;
import com.vivo.speechsdk.module.api.net.Resp;
import com.vivo.speechsdk.module.api.net.RespBody;
import com.vivo.speechsdk.module.api.security.ISignTool;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CommMethod {
    private static final String TAG = "CommMethod";

    /**
     * Removes every space before UTF-8 form-encoding, so "a b" becomes "ab". Null, empty or
     * all-space input gives "", so a missing value leaves a bare "key=" in the query. If encoding
     * throws, the raw input is returned unencoded.
     */
    public static String URLEncode(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        try {
            String replaceAll = s.replaceAll(" ", "");
            if (TextUtils.isEmpty(replaceAll)) {
                return "";
            }
            return URLEncoder.encode(replaceAll, "UTF-8");
        } catch (Exception unused) {
            LogUtil.e(TAG, "UnsupportedEncoding  | " + (s == null ? "null" : s));
            return s;
        }
    }

    public static Req creatReq(Bundle bundle, String str, ReqBody reqBody, LasrSqlEntity lasrSqlEntity) {
        boolean z = bundle.getBoolean("key_new_authentication_enable", true);
        // New mode uses seconds and old mode milliseconds. The same value becomes the URL's
        // system_time and the signed timestamp header, so the two always match.
        String valueOf = String.valueOf(z ? System.currentTimeMillis() / 1000 : System.currentTimeMillis());
        String url = url(bundle, str, valueOf, lasrSqlEntity);
        Req.Builder post = new Req.Builder().url(url).post(reqBody);
        if (z) {
            // The headers are signed over the query read back from the final URL, so this step
            // must come after url has built, sorted and filtered it.
            for (Map.Entry<String, String> entry : generateAuthHeaders(str, bundle, StringUtils.getUrlQuery(url), valueOf).entrySet()) {
                post.header(entry.getKey(), entry.getValue());
            }
        }
        // Each identity header is added only when its Bundle value is non-empty; missing values
        // are skipped rather than sent blank.
        String string = bundle.getString("key_did");
        String string2 = bundle.getString("key_vaid");
        String string3 = bundle.getString("key_appid");
        String string4 = bundle.getString("key_token");
        String string5 = bundle.getString("key_openid");
        if (!TextUtils.isEmpty(string)) {
            post.header("imei", string);
        }
        if (!TextUtils.isEmpty(string2)) {
            post.header("vaid", string2);
        }
        if (!TextUtils.isEmpty(string3)) {
            post.header("appid", string3);
        }
        if (!TextUtils.isEmpty(string4)) {
            post.header("token", string4);
        }
        if (!TextUtils.isEmpty(string5)) {
            post.header("openid", string5);
        }
        return post.build();
    }

    /**
     * Returns an empty map unless app id, app key and query are all non-empty, and creatReq then
     * adds no auth headers. Otherwise it joins six parts with newlines, so a null part leaves an
     * empty line but keeps its separator.
     */
    public static LinkedHashMap<String, String> generateAuthHeaders(String str, Bundle bundle, String str2, String str3) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        String string = bundle.getString("key_appid");
        String string2 = bundle.getString("key_appkey");
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2) && !TextUtils.isEmpty(str2)) {
            ISignTool iSignTool = (ISignTool) ModuleManager.getInstance().getService("Security", bundle);
            String nonce = iSignTool.nonce(8);
            String str4 = "x-ai-gateway-app-id:" + string + "\nx-ai-gateway-timestamp:" + str3 + "\nx-ai-gateway-nonce:" + nonce;
            StringBuilder sb = new StringBuilder(96);
            // String to sign: method, path, query, app id, timestamp and signed headers, one per line
            String[] strArr = {"POST", str, str2, string, str3, str4};
            for (int i = 0; i < 6; i++) {
                if (i > 0) {
                    sb.append("\n");
                }
                String str5 = strArr[i];
                if (str5 != null) {
                    sb.append(str5);
                }
            }
            linkedHashMap.put("X-AI-GATEWAY-APP-ID", string);
            linkedHashMap.put("X-AI-GATEWAY-TIMESTAMP", str3);
            linkedHashMap.put("X-AI-GATEWAY-NONCE", nonce);
            linkedHashMap.put("X-AI-GATEWAY-SIGNED-HEADERS", "x-ai-gateway-app-id;x-ai-gateway-timestamp;x-ai-gateway-nonce");
            // The signature bytes come from the app key and the joined string. Base64 flag 2 is
            // NO_WRAP, so the header value holds no line breaks.
            linkedHashMap.put("X-AI-GATEWAY-SIGNATURE", Base64.encodeToString(iSignTool.generateSignature(string2, sb.toString()), 2));
            if (ModuleManager.getInstance().getSpeechContext().isDebug()) {
                LogUtil.i(TAG, "generateAuthHeaders = " + linkedHashMap + "\nbuf = " + sb.toString());
            }
        }
        return linkedHashMap;
    }

    /**
     * Reads "key_user_id" from the speech context, defaulting to "". Only when there is no context
     * does it return a dash-free random UUID, which differs on every call. url calls this once and
     * reuses the value for both the query and the sign input.
     */
    public static String getUserId() {
        SpeechContext speechContext = ModuleManager.getInstance().getSpeechContext();
        String param = speechContext != null ? speechContext.getParam("key_user_id", "") : UUID.randomUUID().toString().replace("-", "");
        if (speechContext == null) {
            LogUtil.e(TAG, "userId is ramdom !!!! " + param);
        }
        return param;
    }

    /**
     * Produces {"flag":1} or {"flag":0} as the request body, or null if JSON building throws.
     */
    public static String makeRequestJson(boolean z) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("flag", z ? 1 : 0);
            return jSONObject.toString();
        } catch (JSONException e) {
            LogUtil.d(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Appends the parameters in a fixed order and returns null if any step throws, for example
     * while reading network state. The three LASR-only fields, audio_id, slice_index and
     * x-sessionId, appear only when an entity is given.
     */
    public static StringBuilder queryString(Bundle bundle, String str, String str2, boolean z, LasrSqlEntity lasrSqlEntity) {
        String string = bundle.getString("key_model");
        String string2 = bundle.getString("key_rom");
        String string3 = bundle.getString("key_system_version");
        String string4 = bundle.getString("key_client_version");
        String string5 = bundle.getString("key_product");
        String string6 = bundle.getString("key_package");
        String string7 = bundle.getString("key_sdk_version");
        String string8 = bundle.getString("key_android_version");
        String string9 = bundle.getString("key_appid");
        String string10 = bundle.getString("key_engine_type");
        StringBuilder sb = new StringBuilder();
        try {
            INetFactory net = (INetFactory) ModuleManager.getInstance().getFactory("Net");
            // Reports "0" only when a Net factory exists and says Wi-Fi is not connected. With no
            // factory the value is "1".
            String str3 = net != null && !net.createNetworkState().isWifiConnected() ? "0" : "1";
            sb.append("?android_version=");
            sb.append(URLEncode(string8));
            if (lasrSqlEntity != null) {
                sb.append("&audio_id=");
                sb.append(URLEncode(lasrSqlEntity.getAudioId()));
            }
            sb.append("&client_version=");
            sb.append(URLEncode(string4));
            sb.append("&engineid=");
            sb.append(URLEncode(string10));
            // The imei parameter is added only when "key_url_did_remove" is explicitly false, and
            // its value is the user id passed in.
            if (!bundle.getBoolean("key_url_did_remove", true)) {
                sb.append("&imei=");
                sb.append(URLEncode(str));
            }
            sb.append("&model=");
            sb.append(URLEncode(string));
            sb.append("&net_type=");
            sb.append(URLEncode(str3));
            sb.append("&package=");
            sb.append(URLEncode(string6));
            sb.append("&product=");
            sb.append(URLEncode(string5));
            sb.append("&rom=");
            sb.append(URLEncode(string2));
            sb.append("&sdk_version=");
            sb.append(URLEncode(string7));
            if (lasrSqlEntity != null) {
                sb.append("&slice_index=");
                // slice_index is one-based: a stored index of 0 is sent as 1.
                sb.append(lasrSqlEntity.getSliceIndex() + 1);
            }
            sb.append("&system_time=");
            sb.append(URLEncode(str2));
            sb.append("&system_version=");
            sb.append(URLEncode(string3));
            sb.append("&user_id=");
            sb.append(URLEncode(str));
            if (lasrSqlEntity != null) {
                sb.append("&x-sessionId=");
                sb.append(URLEncode(lasrSqlEntity.getUuid()));
            }
            // Old mode only: uses appid when present, otherwise business_name, then the fixed
            // asr=1&tts=0&nlu=0 flags.
            if (!z) {
                if (TextUtils.isEmpty(string9)) {
                    String string11 = bundle.getString("key_business_name");
                    sb.append("&business_name=");
                    sb.append(string11);
                } else {
                    sb.append("&appid=");
                    sb.append(URLEncode(string9));
                }
                sb.append("&asr=1&tts=0&nlu=0");
            }
            return sb;
        } catch (Exception e) {
            LogUtil.e(TAG, "encode url error", e);
            return null;
        }
    }

    public static void req(Bundle bundle, final ResultListener resultListener, IHttp iHttp, boolean z) {
        ReqBody reqBody = new ReqBody("application/json; charset=utf-8", makeRequestJson(z));
        // No LASR entity is passed, so this URL carries none of the audio_id, slice_index or
        // x-sessionId fields.
        iHttp.request(creatReq(bundle, "/lasr/collect_userinfo", reqBody, null), new Callback() {
            @Override
            public void onFailure(Req req, int errorCode, String message) {
                LogUtil.d(TAG, "UserDataListener onFailure errorCode=" + errorCode + " message=" + message);
                // Transport failures are reported as error 60008 with the message from the network
                // layer.
                resultListener.onFailed(new SpeechError(60008, message));
            }

            @Override
            public void onResponse(Req req, Resp resp) {
                LogUtil.d(TAG, "onResponse code " + resp.code());
                RespBody body = resp.body();
                if (resp.isSuccessful() && body != null) {
                    String string = body.string();
                    try {
                        JSONObject jSONObject = new JSONObject(string);
                        // A reply without "code" reads as -1, so only an explicit 0 counts as
                        // success, and other codes pass through with their desc.
                        int optInt = jSONObject.optInt("code", -1);
                        String optString = jSONObject.optString("desc");
                        if (optInt == 0) {
                            resultListener.onSuccess();
                        } else {
                            resultListener.onFailed(new SpeechError(optInt, optString));
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "UserDataListener onResponse", e);
                        // A successful HTTP reply whose body is not valid JSON is reported as
                        // 60007.
                        resultListener.onFailed(new SpeechError(60007));
                    }
                } else {
                    String string2 = body != null ? body.string() : null;
                    // On a non-success HTTP status, the listener gets the status code and the body
                    // text, or null when there is no body.
                    resultListener.onFailed(new SpeechError(resp.code(), string2));
                }
            }
        });
    }

    public static String url(Bundle bundle, String str, String str2, LasrSqlEntity lasrSqlEntity) {
        String userId = getUserId();
        String string = bundle.getString("key_appid");
        String string2 = bundle.getString("key_appkey");
        boolean z = bundle.getBoolean("key_new_authentication_enable", true);
        StringBuilder sb = new StringBuilder();
        String string3 = bundle.getString("key_server_url");
        if (TextUtils.isEmpty(string3)) {
            INetFactory net = (INetFactory) ModuleManager.getInstance().getFactory("Net");
            string3 = "https://" + net.getDomain(1);
        }
        StringBuilder queryString = queryString(bundle, userId, str2, z, lasrSqlEntity);
        // Old-mode signing runs only when the query was built, the new mode is off, and both app
        // id and app key are set. It signs five "name=value" strings with the app key, using a
        // fresh nonce(16).
        if (queryString != null && !z && !TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
            String packageName = bundle.getString("key_package");
            ISignTool iSignTool = (ISignTool) ModuleManager.getInstance().getService("Security", bundle);
            String[] strArr = new String[5];
            string = "appid=" + string;
            String nonce = iSignTool.nonce(16);
            String str3 = "nonce_str=" + nonce;
            String str4 = "package=" + packageName;
            String str5 = "system_time=" + str2;
            String str6 = "user_id=" + userId;
            strArr[0] = string;
            strArr[1] = str3;
            strArr[2] = str4;
            strArr[3] = str5;
            strArr[4] = str6;
            String sign = iSignTool.sign(strArr, string2);
            queryString.append("&nonce_str=" + URLEncode(nonce) + "&sign=" + sign);
        }
        sb.append(string3);
        sb.append(str);
        // If queryString returned null, the URL is just base plus path.
        if (queryString != null) {
            str2 = queryString.toString();
        } else {
            str2 = "";
        }
        sb.append(str2);
        // The whole URL is passed through asciiSort and then filterSpecialCharacters. creatReq
        // reads the query back from this result, so any change here also changes what the header
        // signature covers.
        return StringUtils.filterSpecialCharacters(StringUtils.asciiSort(sb.toString()));
    }
}
