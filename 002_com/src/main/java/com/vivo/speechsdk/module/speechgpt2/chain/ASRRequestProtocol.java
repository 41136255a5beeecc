/*
 * Builds the payloads for a streamed speech recognition session as JSON objects and maps.
 * gpt_asr_protocol builds the session start. It calls startProtocol, which turns a per-request
 * Bundle into a "started" message holding the recognition options from getAsrInfo, and the speech
 * synthesis options from getTtsInfo only when the tc switch is on. It then adds a URL query that
 * queryString builds from device parameters held by the SpeechContext. gpt_audio_data_protocol
 * wraps each audio frame and gpt_no_talk_protocol builds the dialog message for silence, while the
 * constructor's Bundle and oversea flag stay fixed per instance.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.speechsdk.common.SpeechContext;
import com.vivo.speechsdk.common.module.ModuleManager;
import com.vivo.speechsdk.common.utils.DeviceUtils;
import com.vivo.speechsdk.common.utils.JsonUtils;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.common.utils.StringUtils;
import com.vivo.speechsdk.module.api.net.INetFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ASRRequestProtocol extends BaseProtocol {

    private final static String TAG = "ASRRequestProtocol";

    //------------------要上传的数据---------------------
    public static final String PRO_REQ_TYPE = "type";
    public static final String PRO_REQ_MODE = "mode";
    public static final String PRO_REQ_ID = "request_id";
    public static final String PRO_REQ_SCENE = "scene";
    public static final String PRO_REQ_ROLE = "roletype";
    public static final String PRO_REQ_MODEL = "model";

    public static final String PRO_ASR_INFO = "asr_info";
    public static final String PRO_CMD_END = "LS1lbmQtLQ==";

    // VAD 前端点时长
    public static final String PRO_REQ_VAD_BOS = "front_vad_time";
    // VAD 后端点时长
    public static final String PRO_REQ_VAD_EOS = "end_vad_time";

    /**
     * 音频类型
     */
    public static final String PRO_REQ_AUDIO_TYPE = "audio_type";
    /**
     * 是否开启中文转数字
     * 0：关闭；1：开启
     */
    public static final String PRO_REQ_CHN_TONUM = "chinese2digital";
    /**
     * 是否开启标点符号返回
     */
    public static final String PRO_REQ_PUN = "punctuation";
    public static final String PRO_REQ_PINYIN = "pinyin";
    /**
     * 英文pgs返回的句子数，大于0有效
     */
    public static final String PRO_REQ_ENG = "eng_pgsnum";
    /**
     * 语言类型
     */
    public static final String PRO_REQ_LANG = "lang";
    /**
     * 目标语言
     */
    public static final String PRO_REQ_TARGET_LANG = "target_lang";
    /**
     * 繁简体选择
     * 0：简体；1：繁体
     */
    public static final String PRO_REQ_CHINESE_TYPE = "chinese_type";
    /**
     * 音频源
     */
    public static final String PRO_REQ_AUDIO_SOURCE = "audio_source";

    public static final String PRO_BIZ_INFO = "business_info";
    public static final String PRO_BUSINESS = "business";

    //asr热词
    public static final String PRO_HOTWORD_INFO = "hotword_info";

    public static final String PRO_REQ_NLU_INFO = "nlu_info";
    public static final String PRO_REQ_INVOKER = "invoker";

    //tts相关协议参数
    public static final String PRO_TTS_INFO = "tts_info";
    public static final String PRO_TTS_ENGINE_ID = "engineid";
    public static final String PRO_TTS_AUDIO_AUDIO_CODE = "audio_code";
    public static final String PRO_TTS_AUDIO_SPEED = "speed";
    public static final String PRO_TTS_AUDIO_SPEAKER = "speaker";
    public static final String PRO_TTS_AUDIO_SELFTTS = "selftts";
    //tc跑端开关，1开启，0关闭
    public static final String PRO_ASR_AUDIO_TC = "tc";
    public static final String PRO_REQ_STREAMING_MODE = "streaming_mode";
    public static final String PRO_REQ_OUTPUT_CHANNELS = "output_channels";
    public static final String PRO_REQ_DURATION = "duration";

    public static final String PRO_REQ_BEST_NUM = "nbest";
    public static final String PRO_REQ_CANDIDATE = "candidate";
    public static final String PRO_MINI_SPEECH_TIME = "mini_speech_time";

    /**
     * 书写偏好
     */
    public static final String PRO_ASR_WRITTEN_PREFERENCES = "written_preferences";
    public final static String REGEX = " ";


    /**
     * Engine-level Bundle; only its "key_asr_bundle" sub-bundle is read here, as the fallback for
     * extend URL and engine type in gpt_asr_protocol and for the keep-user-data switch in
     * queryString.
     */
    private final Bundle mBundle;
    /**
     * Picks the AudioInfoOversea frame format, adds a duration of 40 to the start map, and is
     * passed to getAsrInfo as isProduct, so the default language becomes "auto" instead of "cn".
     */
    private final boolean mIsOversea;


    public ASRRequestProtocol(Bundle bundle, boolean isOversea) {
        mBundle = bundle;
        mIsOversea = isOversea;
    }

    /**
     * Maps recognition keys of the request Bundle to wire field names: fixed fields are always
     * written, with a default when the key is missing, and optional fields only when set to a
     * meaningful value. Returns null on JSONException, and startProtocol then leaves asr_info out.
     */
    private JSONObject getAsrInfo(Bundle asrInfoBundle, boolean isProduct) {
        try {
            JSONObject json = new JSONObject();
            // Bundle.getInt yields 0 for a missing key, so absent VAD times are sent as 0.
            json.put(PRO_REQ_VAD_BOS, asrInfoBundle.getInt("key_vad_front_time"));
            json.put(PRO_REQ_VAD_EOS, asrInfoBundle.getInt("key_vad_end_time"));

            if (asrInfoBundle.containsKey("key_mini_speech_time")) {
                json.put(PRO_MINI_SPEECH_TIME, asrInfoBundle.getInt("key_mini_speech_time"));
            }
            json.put(PRO_REQ_AUDIO_TYPE, asrInfoBundle.getString("key_audio_stream_type", "opus"));
            // Chinese-to-digit conversion defaults to on: a missing key sends 1.
            json.put(PRO_REQ_CHN_TONUM, asrInfoBundle.getBoolean("key_chinese_to_digital", true) ? 1 : 0);
            json.put(PRO_REQ_PUN, asrInfoBundle.getInt("key_punctuation"));

            // 仅大于0时上传
            if (asrInfoBundle.containsKey("key_eng_pgsnum")) {
                int pgsnum = asrInfoBundle.getInt("key_eng_pgsnum");
                if (pgsnum > 0) {
                    json.put(PRO_REQ_ENG, pgsnum);
                }
            }

            json.put(PRO_REQ_PINYIN, asrInfoBundle.getBoolean("key_pinyin") ? 1 : 0);
            // With the oversea flag set and no key_language, lang is "auto", which also enables
            // the written-preference block further down.
            String defLang = isProduct ? "auto" : "cn";
            String lang = asrInfoBundle.getString("key_language", defLang);
            json.put(PRO_REQ_LANG, lang);
            json.put(PRO_REQ_TARGET_LANG, asrInfoBundle.getString("key_target_language", ""));
            json.put(PRO_REQ_CHINESE_TYPE, asrInfoBundle.getBoolean("key_traditional_cn", false) ? 1 : 0);

            // nbest is sent only for 1 or more; the default 0 leaves it out.
            int nbestNum = asrInfoBundle.getInt("key_nbest_num", 0);
            if (nbestNum >= 1) {
                json.put(PRO_REQ_BEST_NUM, nbestNum);
            }

            String scene = asrInfoBundle.getString("key_scene");
            if (!TextUtils.isEmpty(scene)) {
                json.put(PRO_REQ_SCENE, scene);
            }

            // 0 means no audio source was given, so the field is left out.
            int sourceId = asrInfoBundle.getInt("key_audio_from", 0);
            if (sourceId != 0) {
                json.put(PRO_REQ_AUDIO_SOURCE, sourceId);
            }

            json.put(PRO_REQ_CANDIDATE, asrInfoBundle.getInt("key_candidate", 0));
            json.put(PRO_ASR_AUDIO_TC, asrInfoBundle.getBoolean("key_asr_tc_enable", false) ? 1 : 0);
            // Role separation defaults to on, so a missing key sends 1.
            json.put(PRO_REQ_ROLE, asrInfoBundle.getBoolean("key_separation_roles_enable", true) ? 1 : 0);
            String model = asrInfoBundle.getString("key_gpt_model");
            if (!TextUtils.isEmpty(model)) {
                json.put(PRO_REQ_MODEL, model);
            }

            String output_channels = asrInfoBundle.getString("key_output_channels");
            if (!TextUtils.isEmpty(output_channels)) {
                json.put(PRO_REQ_OUTPUT_CHANNELS, output_channels);
            }

            json.put(PRO_REQ_STREAMING_MODE, asrInfoBundle.getInt("key_streaming_mode", 0));

            JSONObject currentInfo = null;
            // key_asr_info_params carries a JSON string that is parsed and merged into json; this
            // is how callers pass fields this method has no key for, including key_country_code
            // read below.
            String asrInfo = asrInfoBundle.getString("key_asr_info_params");
            currentInfo = JsonUtils.toJsonObject(asrInfo);
            JsonUtils.mergeJsonObjects(json, currentInfo);

            // 自动语种时设置默认书写偏好
            if ("auto".equals(lang)) {
                // key_country_code can only arrive through the merged params; when it is absent or
                // empty, the device country is used.
                String country = json.has("key_country_code") ? json.getString("key_country_code") : "";
                if (TextUtils.isEmpty(country)) {
                    ModuleManager moduleManager = ModuleManager.getInstance();
                    SpeechContext context = moduleManager.getSpeechContext();
                    country = DeviceUtils.getCountryCode(context.context());
                }
                // Upper-casing lets a lower-case code such as "tw" match the "TW" case.
                json.put(ASRRequestProtocol.PRO_ASR_WRITTEN_PREFERENCES, getDefaultWrittenPreference(country.toUpperCase()));
            }
            // Removed whether or not lang is "auto", so this helper key is never sent inside
            // asr_info.
            json.remove("key_country_code");
            return json;
        } catch (JSONException e) {
            LogUtil.e(TAG, "getAsrInfo error e =" + e.toString());
        }

        return null;
    }

    // 根据国家默认匹配对应的书写偏好
    private static JSONObject getDefaultWrittenPreference(String country) {
        JSONObject json = new JSONObject();
        try {
            json.put("cn", "simplified");
            json.put("ms-id", "id");
            json.put("hindustani", "in");
            switch (country) {
                case "TW":
                case "HK":
                    json.put("cn", "traditional");
                    break;
                case "SG":
                case "SGP":
                case "MY":
                case "MYS":
                    json.put("ms-id", "ms");
                    break;
                case "PK":
                case "PAK":
                    json.put("hindustani", "ur");
                    break;
                default:
                    break;
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * Returns null when tc is off, so no tts_info is sent. With tc on, speaker is required: an
     * empty key_speaker throws a RuntimeException, which the JSONException handlers here and in
     * startProtocol do not catch, so it reaches the caller of gpt_asr_protocol. Speed defaults to
     * 50 and the audio code to "opus".
     */
    private JSONObject getTtsInfo(Bundle b) {
        JSONObject json = new JSONObject();
        try {
            // 如果没有开启TC跑端功能，则不设置TTS相关信息
            if (!b.getBoolean("key_asr_tc_enable", false)) {
                return null;
            }

            int speed = b.getInt("key_speed", 50);
            boolean selfTts = b.getBoolean("key_selftts_enable", false);
            String audioCode = b.getString("key_tts_audio_code", "opus");
            String engineId = b.getString("key_selftts_id");
            String speaker = b.getString("key_speaker");
            json.put(PRO_TTS_AUDIO_SELFTTS, selfTts ? 1 : 0);
            json.put(PRO_TTS_AUDIO_SPEED, speed);

            if (TextUtils.isEmpty(speaker)) {
                throw new RuntimeException("you must set speaker");
            }
            json.put(PRO_TTS_AUDIO_SPEAKER, speaker);

            if (!TextUtils.isEmpty(engineId)) {
                json.put(PRO_TTS_ENGINE_ID, engineId);
            }

            json.put(PRO_TTS_AUDIO_AUDIO_CODE, audioCode);
            // Uses the same "model" field name as the recognition model, but inside the tts_info
            // object.
            String ttsModel = b.getString("key_tts_model");
            if (!TextUtils.isEmpty(ttsModel)) {
                json.put(PRO_REQ_MODEL, ttsModel);
            }
            return json;
        } catch (JSONException e) {
            LogUtil.e(TAG, "getTtsInfo error e =" + e.toString());
        }
        return null;
    }

    /**
     * Builds the url_info query from the SpeechContext's global params plus the engine id,
     * encoding each value with URLEncode. Returns null if any step throws, and gpt_asr_protocol
     * stores that null as url_info.
     */
    private String queryString(String engine, String queryInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("android_version=");

        ModuleManager moduleManager = ModuleManager.getInstance();
        SpeechContext context = moduleManager.getSpeechContext();
        BaseBundle bundle = context.getParams();

        String model = bundle.getString("key_model");
        String rom = bundle.getString("key_rom");
        String system = bundle.getString("key_system_version");
        String product = bundle.getString("key_product");
        String brand = bundle.getString("key_brand");

        String clientVersion = bundle.getString("key_client_version");
        String pack = bundle.getString("key_package");
        String sdkVersion = bundle.getString("key_sdk_version");
        String androidVersion = bundle.getString("key_android_version");
        BaseBundle asrBundle = mBundle.getBundle("key_asr_bundle");
        // net_type stays "1" when Wi-Fi is connected or no Net factory is registered, and becomes
        // "0" only when the factory reports no Wi-Fi.
        String netType = "1";
        // "1" when the engine's asr bundle exists and keep-user-data is on or unset; "0" when that
        // bundle is missing or the switch is off.
        String userInfo = asrBundle != null && asrBundle.getBoolean("key_keep_user_data_enable", true) ? "1" : "0";

        INetFactory factory = (INetFactory) ModuleManager.getInstance().getFactory("Net");
        if (factory != null && !factory.createNetworkState().isWifiConnected()) {
            netType = "0";
        }

        try {
            sb.append(URLEncode(androidVersion));
            // brand is the only parameter skipped when empty; every other parameter is always
            // appended.
            if (!TextUtils.isEmpty(brand)) {
                sb.append("&brand=").append(URLEncode(brand));
            }

            sb.append("&client_version=").append(URLEncode(clientVersion));
            sb.append("&engineid=").append(URLEncode(engine));

            sb.append("&model=").append(URLEncode(model));
            sb.append("&net_type=").append(URLEncode(netType));
            sb.append("&package=").append(URLEncode(pack));
            sb.append("&product=").append(URLEncode(product));
            sb.append("&rom=").append(URLEncode(rom));
            sb.append("&sdk_version=").append(URLEncode(sdkVersion));

            // Unix time in whole seconds.
            sb.append("&system_time=").append(URLEncode(String.valueOf(System.currentTimeMillis() / 1000)));
            sb.append("&system_version=").append(URLEncode(system));

            sb.append("&user_id=").append(URLEncode(getUserId()));
            sb.append("&user_info=").append(URLEncode(userInfo));
            // The fixed keys above are already appended in ASCII order; the extra query text is
            // appended as is, and only in that case is the whole string reordered by
            // StringUtils.asciiSort.
            if (!TextUtils.isEmpty(queryInfo)) {
                sb.append(queryInfo);
                return StringUtils.asciiSort(sb.toString());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "encode url error", e);
            return null;
        }
        return sb.toString();
    }

    /**
     * Reads key_user_id from the context, defaulting to an empty string; a random UUID with its
     * dashes removed is used only when no context exists.
     */
    private String getUserId() {
        ModuleManager moduleManager = ModuleManager.getInstance();
        SpeechContext context = moduleManager.getSpeechContext();
        String userId = "";
        if (context != null) {
            userId = context.getParam("key_user_id", "");
        } else {
            userId = UUID.randomUUID().toString().replace("-", "");
            LogUtil.e(TAG, "userId is ramdom !!!! " + userId);
        }
        return userId;
    }

    /**
     * Request mode defaults to 1. org.json drops a key that is put with a null value, so a missing
     * nlu or business string leaves that field out. Returns null on JSONException.
     */
    private JSONObject startProtocol(Bundle requestBundle, String requestId, boolean isProduct) {
        try {
            int mode = requestBundle.getInt("key_request_mode", 1);
            String business = requestBundle.getString("key_business_info");
            String nlu = requestBundle.getString("key_nlu_info");
            JSONObject json = new JSONObject();
            json.put(PRO_REQ_TYPE, "started");
            json.put(PRO_REQ_MODE, mode);
            json.put(PRO_REQ_ID, requestId);

            // invoker is sent only with tc enabled and defaults to "unknown".
            if (requestBundle.getBoolean("key_asr_tc_enable", false)) {
                String invoker = requestBundle.getString("key_invoker", "unknown");
                json.put(PRO_REQ_INVOKER, invoker);
            }

            JSONObject asrInfo = getAsrInfo(requestBundle, isProduct);
            if (asrInfo != null) {
                json.put(PRO_ASR_INFO, asrInfo);
            }

            JSONObject ttsInfo = getTtsInfo(requestBundle);
            if (ttsInfo != null) {
                json.put(PRO_TTS_INFO, ttsInfo);
            }

            json.put(PRO_REQ_NLU_INFO, nlu);
            json.put(PRO_BIZ_INFO, business);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Frame record sent when not oversea; timestamp is taken in milliseconds at construction.
     */
    private static class AudioInfo {
        public String audio;
        public int index;
        public long timestamp;

        public AudioInfo(String aud, int idx) {
            audio = aud;
            index = idx;
            timestamp = System.currentTimeMillis();
        }
    }

    /**
     * Frame record sent when oversea; gpt_audio_data_protocol always fills sampling_rate 16000 and
     * duration 40.
     */
    private static class AudioInfoOversea {
        public String audio;
        public int index;
        public int sampling_rate;
        public int duration;

        public AudioInfoOversea(String aud, int idx, int sample, int duration) {
            audio = aud;
            index = idx;
            sampling_rate = sample;
            this.duration = duration;
        }
    }

    /**
     * Request values take priority over the engine's asr bundle. Example: with no key_extend_url
     * in the request, the engine bundle's value is used. Without the engine asr bundle, both
     * extend URL and engine type default to an empty string.
     */
    public Map<String, Object> gpt_asr_protocol(Bundle requestBundle, String requestId) {
        Map<String, Object> requestMap = jsonToMap(startProtocol(requestBundle, requestId, mIsOversea));
        BaseBundle bundle = mBundle.getBundle("key_asr_bundle");
        String extendUrl, engine;
        if (bundle != null) {
            extendUrl = requestBundle.getString("key_extend_url", bundle.getString("key_extend_url", ""));
            engine = requestBundle.getString("key_engine_type", bundle.getString("key_engine_type"));
        } else {
            extendUrl = requestBundle.getString("key_extend_url", "");
            engine = requestBundle.getString("key_engine_type", "");
        }
        requestMap.put("url_info", queryString(engine, extendUrl));

        // The oversea start message declares a duration of 40, matching the duration stamped on
        // each oversea frame.
        if (mIsOversea) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put(PRO_REQ_DURATION, 40);
            requestMap.put("audio_info", map);
        }
        return requestMap;
    }

    /**
     * data is the base64 text of one frame and index is the caller's frame counter; only the frame
     * record type depends on the oversea flag.
     */
    public Map<String, Object> gpt_audio_data_protocol(String data, int index) {
        Map<String, Object> requestMap = new LinkedHashMap<>();
        if (mIsOversea) {
            requestMap.put("audio_info", new ASRRequestProtocol.AudioInfoOversea(data, index, 16000, 40));
        } else {
            requestMap.put("audio_info", new ASRRequestProtocol.AudioInfo(data, index));
        }
        return requestMap;
    }

    /**
     * Example: rCount 1 with maxReqCount 0 gives first_no_talk, rCount 1 with maxReqCount 3 gives
     * no_talk, and rCount 2 gives no_talk_timeout whatever maxReqCount is.
     */
    public Map<String, Object> gpt_no_talk_protocol(int rCount, int maxReqCount) {
        Map<String, Object> phoneGpt = new LinkedHashMap<>();
        phoneGpt.put(PRO_REQ_TYPE, "dialog");
        if (rCount <= 1) {
            if (maxReqCount == 0) {
                phoneGpt.put("sub_type", "first_no_talk");
            } else {
                phoneGpt.put("sub_type", "no_talk");
            }
        } else {
            phoneGpt.put("sub_type", "no_talk_timeout");
        }

        return phoneGpt;
    }
}
