/*
 * Builds the parameters for a speech-synthesis request: a map of synthesis settings from a
 * per-request TTS bundle, plus a url_info query string made from device and app fields in the
 * config bundle. gpt_tts_protocol is the public entry point. It calls startProtocol and converts
 * the JSON with jsonToMap. It then settles the extend URL and engine type, letting the request
 * bundle override the config's TTS bundle, and hands both to queryString. Missing settings fall
 * back to the DEF_ constants and to the other defaults written in startProtocol.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.module.api.net.INetFactory;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class TTSRequestProtocol extends BaseProtocol {
    /**
     * auf tag
     */
    public static final String RATE_8K = "audio/L16;rate=8000";
    public static final String RATE_16K = "audio/L16;rate=16000";
    public static final String RATE_24K = "audio/L16;rate=24000";
    public static final String RATE_32K = "audio/L16;rate=32000";
    public static final String RATE_48K = "audio/L16;rate=48000";
    /**
     * 采样率
     */
    public static final int SAMPLE_RATE_16K = 16000;
    public static final int SAMPLE_RATE_24K = 24000;
    public static final int SAMPLE_RATE_32K = 32000;
    public static final int SAMPLE_RATE_48K = 48000;
    /**
     * 默认值
     */
    public static final int DEF_SPEED = 50;
    public static final int DEF_PITCH = 50;
    public static final int DEF_VOLUME = 50;
    /**
     * Config bundle that supplies the device fields and a fallback key_tts_bundle.
     */
    private final Bundle mBundle;
    private final boolean mIsOversea;

    public TTSRequestProtocol(Bundle configBundle, boolean oversea) {
        mBundle = configBundle;
        mIsOversea = oversea;
    }

    /**
     * Maps a sample rate to its auf string; any rate not listed yields RATE_16K, e.g. 22050 gives
     * audio/L16;rate=16000.
     */
    private String getAuf(int sampleRate) {
        switch (sampleRate) {
            case SAMPLE_RATE_48K:
                return RATE_48K;
            case SAMPLE_RATE_32K:
                return RATE_32K;
            case SAMPLE_RATE_24K:
                return RATE_24K;
            case SAMPLE_RATE_16K:
            default:
                return RATE_16K;
        }
    }

    /**
     * The user id comes from the speech context's key_user_id, empty if unset; without a context a
     * dashless random UUID of 32 hex characters is used, so it differs on each call.
     */
    private String getUserId() {
        String uid;
        SpeechContext speechContext = ModuleManager.getInstance().getSpeechContext();
        if (speechContext != null) {
            uid = speechContext.getParam("key_user_id", "");
        } else {
            uid = UUID.randomUUID().toString().replace("-", "");
            LogUtil.e("BaseProtocol", "userId is ramdom !!!! " + uid);
        }
        return uid;
    }

    /**
     * Builds the query in a fixed key order, each value passed through URLEncode; brand is left
     * out when empty and mfr defaults to v.
     */
    private String queryString(Bundle baseBundle, String engineType, String urlExtend) {
        String appid = baseBundle.getString("key_appid");
        String model = baseBundle.getString("key_model");
        String rom = baseBundle.getString("key_rom");
        String system_version = baseBundle.getString("key_system_version");
        String product = baseBundle.getString("key_product");
        String brand = baseBundle.getString("key_brand");
        String client_version = baseBundle.getString("key_client_version");
        String packageName = baseBundle.getString("key_package");
        String sdk_version = baseBundle.getString("key_sdk_version");
        String android_version = baseBundle.getString("key_android_version");
        String mfr = baseBundle.getString("key_mfr", "v");
        Bundle ttsBundle = baseBundle.getBundle("key_tts_bundle");
        INetFactory netFactory = (INetFactory) ModuleManager.getInstance().getFactory("Net");
        // reported as wifi unless the net module says otherwise
        String network = "1";
        if (netFactory != null && !netFactory.createNetworkState().isWifiConnected()) {
            network = "0";
        }

        StringBuilder query = new StringBuilder();
        query.append("android_version=");
        try {
            query.append(URLEncode(android_version));
            if (!TextUtils.isEmpty(brand)) {
                query.append("&brand=");
                query.append(URLEncode(brand));
            }
            query.append("&client_version=");
            query.append(URLEncode(client_version));

            query.append("&engineid=");
            query.append(URLEncode(engineType));

            query.append("&mfr=");
            query.append(URLEncode(mfr));

            query.append("&model=");
            query.append(URLEncode(model));

            query.append("&net_type=");
            query.append(URLEncode(network));

            query.append("&package=");
            query.append(URLEncode(packageName));

            query.append("&product=");
            query.append(URLEncode(product));

            query.append("&rom=");
            query.append(URLEncode(rom));

            query.append("&sdk_version=");
            query.append(URLEncode(sdk_version));

            query.append("&system_time=");
            // Seconds since the epoch via integer division, e.g. 12345678 ms becomes 12345.
            query.append(URLEncode(String.valueOf(System.currentTimeMillis() / 1000)));

            query.append("&system_version=");
            query.append(URLEncode(system_version));

            query.append("&user_id=");
            query.append(URLEncode(getUserId()));

            // A non-empty urlExtend is appended as is and the whole string is re-sorted with
            // StringUtils.asciiSort; without it the fixed order stands.
            if (!TextUtils.isEmpty(urlExtend)) {
                query.append(urlExtend);
                return StringUtils.asciiSort(query.toString());
            }
        } catch (Exception e) {
            LogUtil.e("BaseProtocol", "encode url error", e);
            // Any exception while encoding makes the whole query null.
            return null;
        }
        return query.toString();
    }

    /**
     * Gathers the synthesis settings into JSON; ent, call_say_hello, sfl, business_info and
     * emotion are added only when present or non-empty, and any exception is logged and returns
     * null.
     */
    private JSONObject startProtocol(Bundle ttsBundle, String requestId) {
        try {
            String text = ttsBundle.getString("key_text");
            JSONObject utilsObj = new JSONObject();
            int rdn = ttsBundle.getInt("key_rdn", 0);
            utilsObj.put("rdn", rdn);
            String engineType = ttsBundle.getString("key_engine_type");
            if (!TextUtils.isEmpty(engineType)) {
                utilsObj.put("ent", engineType);
            }
            if (!TextUtils.isEmpty(text)) {
                // Text is sent as Base64 of its UTF-8 bytes with no line breaks, e.g. hi becomes
                // aGk=.
                utilsObj.put("text", Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }

            String encoding = ttsBundle.getString("key_text_encoding", "utf8");
            utilsObj.put("encoding", encoding);

            String voiceid = ttsBundle.getString("key_speaker", "vivoHelper");
            utilsObj.put("vcn", voiceid);

            int voiceType = ttsBundle.getInt("key_reg", 2);
            utilsObj.put("reg", voiceType);

            int def_speed = DEF_SPEED;
            int speed = ttsBundle.getInt("key_speed", def_speed);
            utilsObj.put("speed", speed);

            int def_audio_format = 1;
            int audio_format = ttsBundle.getInt("key_audio_encode", def_audio_format);
            utilsObj.put("aue", audio_format);

            int def_volume = DEF_VOLUME;
            int volume = ttsBundle.getInt("key_volume", def_volume);
            utilsObj.put("volume", volume);

            // A missing key_sample_rate reads as 0, which getAuf turns into the 16K format.
            int sampleRate = ttsBundle.getInt("key_sample_rate");
            String auf = getAuf(sampleRate);
            utilsObj.put("auf", auf);

            int def_pitch = DEF_PITCH;
            int pitch = ttsBundle.getInt("key_pitch", def_pitch);
            utilsObj.put("pitch", pitch);

            if (ttsBundle.containsKey("key_prologue_enable")) {
                utilsObj.put("call_say_hello", ttsBundle.getBoolean("key_prologue_enable"));
            }
            if (ttsBundle.containsKey("key_sfl")) {
                utilsObj.put("sfl", ttsBundle.getInt("key_sfl"));
            }

            if (ttsBundle.containsKey("key_business_info")) {
                utilsObj.put("business_info", ttsBundle.getString("key_business_info"));
            }

            String emotion = ttsBundle.getString("key_emotion");
            if (!TextUtils.isEmpty(emotion)) {
                utilsObj.put("emotion", emotion);
            }
            // The caller's request id is always included, so each synthesis request can be matched
            // to its reply.
            utilsObj.put("reqId", requestId);
            return utilsObj;
        } catch (Exception e) {
            LogUtil.e("BaseProtocol", "getStartTtsParams error e =" + e.toString());
        }
        return null;
    }

    /**
     * Returns the synthesis settings plus url_info; the device fields in the query always come
     * from mBundle, not from the request's ttsBundle.
     */
    public Map<String, Object> gpt_tts_protocol(Bundle ttsBundle, String reqId) {
        Map<String, Object> params = jsonToMap(startProtocol(ttsBundle, reqId));

        Bundle baseInfo = mBundle.getBundle("key_tts_bundle");
        String engineType;
        String urlExtend;
        if (baseInfo != null) {
            // Request values win over the config TTS bundle, e.g. if the request lacks
            // key_extend_url and the config holds &a=1, then &a=1 is used.
            urlExtend = ttsBundle.getString("key_extend_url", baseInfo.getString("key_extend_url", ""));
            engineType = ttsBundle.getString("key_engine_type", baseInfo.getString("key_engine_type"));
        } else {
            // With no config TTS bundle, both values default to empty strings unless the request
            // supplies them.
            urlExtend = ttsBundle.getString("key_extend_url", "");
            engineType = ttsBundle.getString("key_engine_type", "");
        }
        params.put("url_info", queryString(mBundle, engineType, urlExtend));
        return params;
    }
}
