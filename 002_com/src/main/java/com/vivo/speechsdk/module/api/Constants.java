/*
 * Shared vocabulary for a speech SDK: string keys under which settings and results are stored,
 * integer codes for engines, abilities, actions and state queries, and the string or integer
 * values that some of those keys take. The class holds no state or logic, and no method here reads
 * the values, so the pairing of a key with its values is visible only through the names and their
 * grouping. All fields are public static final primitives or String literals, so they are
 * compile-time constants. The Java compiler inlines them into calling classes, so changing a value
 * means recompiling every module that uses it.
 */
package com.vivo.speechsdk.module.api;

/**
 * Declared final, so it cannot be subclassed; it declares no constructor, so Java gives it a
 * public no-argument one, and instances carry no data.
 */
public final class Constants {

    /**
     * Lowercase vendor strings, unlike the single-letter VALUE_MFR_ codes further down, which hold
     * different text for similar names.
     */
    public static final String VALUE_VIVO = "vivo";
    public static final String VALUE_BAIDU = "baidu";
    public static final String VALUE_YUEMENG = "yuemeng";
    /**
     * Plain sequential codes from 1 to 4, not bit flags: combining ONLINE and OFFLINE with OR
     * gives 3, which equals the deprecated MIXER code.
     */
    public static final int ONLINE = 1;
    public static final int OFFLINE = 2;
    /**
     * Deprecated, so any use compiles with a warning; the value still equals ONLINE | OFFLINE, so
     * it cannot be told apart from that combination.
     */
    @Deprecated
    public static final int MIXER = 3;
    public static final int YM = 4;
    /**
     * MODE_NORMAL is 9 and MODE_DUPLEX is 10, so neither overlaps the 1 to 4 range of the engine
     * codes above.
     */
    public static final int MODE_NORMAL = 9;
    public static final int MODE_DUPLEX = 10;
    /**
     * The chain codes are single powers of two, 2, 4 and 8, so they can be OR-ed together. For
     * example, CLOUD_CHAIN | LOCAL_CHAIN = 6, and (6 & YM_CHAIN) == 0 shows that the vendor chain
     * is absent.
     */
    public static final int LOCAL_CHAIN = 4;
    public static final int CLOUD_CHAIN = 2;
    public static final int YM_CHAIN = 8;
    /**
     * Ability bits are 1, 2 and 4, one bit each. A request for recognition plus synthesis is
     * ABILITY_ASR | ABILITY_TTS = 5, and testing (5 & ABILITY_GPT) gives 0.
     */
    public static final int ABILITY_ASR = 1;
    public static final int ABILITY_GPT = 2;
    public static final int ABILITY_TTS = 4;
    /**
     * The shifts give 16 and 32, above the three ability bits, so a single int can carry abilities
     * and these flags together without collisions.
     */
    public static final int GPT_AGENT = 1 << 4;
    public static final int GPT_KIT = 1 << 5;
    /**
     * 1 << 3 is 8, filling the gap between ABILITY_TTS (4) and GPT_AGENT (16). With REMOTE (128)
     * and FILE (64) near the end, bits 1 through 128 are each used once.
     */
    public static final int IPC = 1 << 3;
    /**
     * Deprecated; 9 equals IPC | ONLINE (8 | 1), and it also equals MODE_NORMAL, so the key it is
     * stored under decides how it is read.
     */
    @Deprecated
    public static final int IPC_MIXER = 9;

    /**
     * Each KEY_ value here is the lowercase constant name with the key_ prefix, though a few
     * differ from their names, for example KEY_SYS_VERSION maps to key_system_version.
     */
    public static final String KEY_ABILITY = "key_ability";
    public static final String KEY_SERVER_TYPE = "key_server_type";
    public static final String KEY_ENGINE_CHAIN = "key_engine_chain";
    public static final String KEY_SERVER_URL = "key_server_url";
    public static final String KEY_VAID = "key_vaid";
    public static final String KEY_APPID = "key_appid";// 应用ID
    public static final String KEY_APPKEY = "key_appkey";
    public static final String KEY_PROLOGUE_ENABLE = "key_prologue_enable";
    public static final String KEY_PERCENT = "key_percent";
    public static final String KEY_LANGUAGE = "key_language";
    public static final String KEY_COUNTRY_CODE = "key_country_code";
    public static final String KEY_REG = "key_reg";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_ALLOW_USE_USER_DATA = "key_allow_use_user_data";
    public static final String KEY_SFL = "key_sfl";
    /**
     * KEY_DID and KEY_APPID carry inline notes; the strings themselves are plain labels, and
     * lookups must match them exactly, including case.
     */
    public static final String KEY_DID = "key_did";// 设备ID
    public static final String KEY_VAD_MODE = "key_vad_mode";// 后端断句模式
    public static final String KEY_KEEP_USER_DATA_ENABLE = "key_keep_user_data_enable";
    public static final String KEY_URL_DID_REMOVE = "key_url_did_remove";
    public static final String KEY_NET_ENABLE = "key_net_enable";
    public static final String KEY_NET_MONITOR_ENABLE = "key_net_monitor_enable";
    public static final String KEY_PING_INTERVAL = "key_ping_interval";
    public static final String KEY_ENGINE_TYPE = "key_engine_type";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_CONNECT_TIME_OUT = "key_connect_time_out";
    /**
     * The stored text is key_connection_resue_enable, so anything that builds or parses keys as
     * raw text, instead of using this constant, must use that exact spelling.
     */
    public static final String KEY_CONNECTION_REUSE_ENABLE = "key_connection_resue_enable";
    public static final String KEY_BRAND = "key_brand";
    public static final String KEY_RDN = "key_rdn";
    public static final String KEY_BLUETOOTH_SCO_ON = "key_bluetooth_sco_on";
    @Deprecated
    public static final String KEY_MFR = "key_mfr";
    public static final String KEY_RES_PATH_TYPE = "key_res_path_type";
    public static final String KEY_ROM = "key_rom";
    public static final String KEY_ANDROID_VERSION = "key_android_version";
    public static final String KEY_SYS_VERSION = "key_system_version";
    public static final String KEY_PRO_VERSION = "key_pro_version";
    public static final String KEY_BUILD_VERSION = "key_build_version";
    public static final String KEY_SDK_VERSION = "key_sdk_version";
    public static final String KEY_SDK_VERSION_CODE = "key_sdk_version_code";
    public static final String KEY_CLIENT_VERSION = "key_client_version";
    public static final String KEY_PRODUCT = "key_product";
    public static final String KEY_SIGNAL_STRENGTH = "key_signal_strength";
    /**
     * KEY_PACKAGE and KEY_PKG further down both hold key_package, so a value written under either
     * constant is read back under the other, and setting both keeps only the last write in a map.
     */
    public static final String KEY_PACKAGE = "key_package";
    public static final String KEY_PRO_ID = "key_pro_id";
    public static final String KEY_BUSINESS_INFO = "key_business_info";
    @Deprecated
    public static final String KEY_BUSINESS_NAME = "key_business_name";
    public static final String KEY_OVER_SEA = "key_over_sea";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_MESSAGE_TO = "key_message_to";
    public static final String KEY_MESSAGE_ATTRIBUTE = "key_message_attribute";
    public static final String KEY_ASR_INFO_PARAMS = "key_asr_info_params";
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_OPENID = "key_openid";
    public static final String KEY_IS_PLAY_SOUND = "key_is_play_sound";
    public static final String KEY_ASR_TIME_OUT = "key_asr_time_out";
    public static final String KEY_ENG_PGSNUM = "key_eng_pgsnum";
    public static final String KEY_BEGIN_POS = "key_begin_pos";
    public static final String KEY_END_POS = "key_end_pos";
    public static final String KEY_FORCE_OUT_TIME  = "key_force_out_time";
    public static final String KEY_LOW_MEMORY_ENABLE = "key_low_memory_enable";
    public static final String KEY_CHANNEL_CONFIG = "key_channel_config";
    public static final String KEY_SPEAKER = "key_speaker";
    public static final String KEY_DOMAIN = "key_domain";
    public static final String KEY_DURATION = "key_duration";
    public static final String KEY_VOLUME = "key_volume";
    public static final String KEY_PITCH = "key_pitch";
    public static final String KEY_INPUTMODE = "key_inputmode";
    public static final String KEY_INPUTMODE_SCENE = "key_inputmode_scene";
    public static final String KEY_CANDIDATE = "key_candidate";
    public static final String KEY_PUNCTUATION = "key_punctuation";
    public static final String KEY_CHINESE_TO_DIGITAL = "key_chinese_to_digital";
    public static final String KEY_TRADITIONAL_CN = "key_traditional_cn";
    // 总迟滞时间
    public static final String KEY_DELAY_TIME = "key_delay_time";
    public static final String KEY_NETWORK_TYPE_NAME = "key_network_type_name";
    public static final String KEY_REQUEST_MODE = "key_request_mode";
    /**
     * Same string as KEY_PACKAGE; see that field for how a map treats the two.
     */
    public static final String KEY_PKG = "key_package";
    public static final String KEY_AUTO_ASR = "key_auto_asr";
    public static final String KEY_AUTO_PLAY = "key_auto_play";
    public static final String KEY_FILE_RECORD_POSITION = "key_file_record_position";
    public static final String KEY_EMOTION = "key_emotion";
    public static final String KEY_PINYIN = "key_pinyin";
    public static final String KEY_GPT_MODEL = "key_gpt_model";
    public static final String KEY_GPT_IMPL_CLASS_NAME = "key_gpt_impl_class_name";
    public static final String KEY_AUDIO_ENCODE = "key_audio_encode";
    public static final String KEY_AUE = "key_aue";
    public static final String KEY_SAMPLE_RATE = "key_sample_rate";
    public static final String KEY_TEXT_ENCODE = "key_text_encode";
    public static final String KEY_TEXT_ENCODING = "key_text_encoding";
    public static final String KEY_SESSION_TIME_OUT = "key_session_time_out";
    public static final String KEY_GPT_TIME_OUT = "key_gpt_time_out";
    public static final String KEY_NLU_TIME_OUT = "key_nlu_time_out";
    public static final String KEY_NOTALK_TIME_OUT = "key_notalk_time_out";
    public static final String KEY_TTS_TIME_OUT = "key_tts_time_out";
    public static final String KEY_AUDIO_STREAM_TYPE = "key_audio_stream_type";
    public static final String KEY_WS_HOST = "key_ws_host";
    public static final String KEY_NBEST_NUM = "key_nbest_num";
    public static final String KEY_MINI_SPEECH_TIME = "key_mini_speech_time";
    public static final String KEY_DISABLE_GET_SSID = "key_disable_get_ssid";
    public static final String KEY_HOTWORD_CONTENT = "key_hotword_content";
    //Extend Url
    public static final String KEY_EXTEND_URL = "key_extend_url";
    public static final String KEY_EXTEND_PARAMS = "key_extend_params";
    //发音人资源包地址
    public static final String KEY_TTS_RES_PATH = "key_tts_res_path";
    public static final String KEY_TTS_SPEAKER_RES_PATH = "key_tts_speaker_res_path";
    //播放速度
    public static final String KEY_PLAY_SPEED = "key_play_speed";
    //播放音量
    public static final String KEY_PLAY_VOLUME = "key_play_volume";
    // 热词等级
    public static final String KEY_HOTWORD_LEVEL = "key_hotword_level";
    /**
     * HOTWORD_LEVEL_SESSION and HOTWORD_LEVEL_USER are values, not keys, which is why they lack
     * the key_ prefix.
     */
    public static final String HOTWORD_LEVEL_SESSION = "hotword_level_session";
    public static final String HOTWORD_LEVEL_USER = "hotword_level_user";
    // 静音检测时间
    public static final String KEY_VAD_END_TIME = "key_vad_end_time";
    public static final String KEY_VAD_FRONT_TIME = "key_vad_front_time";
    public static final String KEY_VAD_ENABLE = "key_vad_enable";
    public static final String KEY_VAD_KEEP_SILENCE_COUNT = "key_vad_keep_silence_count";


    public static final String KEY_CHECK_BUSY_ENABLE = "key_check_busy_enable";

    public static final String KEY_NO_TALK_COUNT = "key_no_talk_count";
    public static final String KEY_TOTAL_NO_TALK_COUNT = "key_total_no_talk_count";
    public static final String KEY_IPC_SPEAKER = "key_ipc_speaker";
    public static final String KEY_REASON = "key_reason";
    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_ENCODE_ENABLE = "key_encode_enable";
    public static final String KEY_DECODE_ENABLE = "key_decode_enable";
    public static final String KEY_PROTOCOL_VERSION = "key_protocol_version";
    public static final String KEY_PLAY_STREAM = "key_play_stream";
    public static final String KEY_EXTERNAL = "key_external";
    public static final String KEY_BACKGROUND_DELAY = "key_background_delay";

    public static final String KEY_AUDIO_SOURCE_TYPE = "key_audio_source_type";
    public static final String KEY_AUDIO_SOURCE_FILE_TYPE = "key_source_file_type";
    public static final String KEY_AUDIO_SOURCE = "key_audio_source";

    public static final String KEY_NEW_AUTHENTICATION_ENABLE = "key_new_authentication_enable";
    public static final String KEY_DEBUG_ENABLE = "key_debug_enable";
    public static final String KEY_OPUS_MODULE_ENABLE = "key_opus_module_enable";
    public static final String KEY_OPUS_TYPE = "key_opus_type";
    public static final String KEY_TRACE_ID = "key_trace_id";
    public static final String KEY_ASR_BUNDLE = "key_asr_bundle";
    public static final String KEY_TTS_BUNDLE = "key_tts_bundle";
    public static final String KEY_GPT_BUNDLE = "key_gpt_bundle";
    public static final String KEY_YM_BUNDLE = "key_ym_bundle";
    public static final String KEY_BUFFER_TYPE = "key_buffer_type";
    public static final String KEY_FORCE_UPDATE = "key_force_update";
    public static final String KEY_ASR_RES_PATH = "key_asr_res_path";
    public static final String KEY_ASR_RES_CONFIG = "key_asr_res_config";
    public static final String KEY_OUTPUT_CHANNELS = "key_output_channels";
    public static final String KEY_ASR_MODE = "key_asr_mode";
    public static final String KEY_ASR_TC_ENABLE = "key_asr_tc_enable";
    public static final String KEY_ENGINE_MODE = "key_engine_mode";
    public static final String KEY_SPEED = "key_speed";
    public static final String KEY_SEPARATION_ROLES_ENABLE = "key_separation_roles_enable";
    public static final String KEY_LANGUAGE_MODEL_ENABLE = "key_language_model_enable";
    public static final String KEY_HOTWORD_JSON = "key_hotword_json";
    public static final String KEY_AUDIO_FORMAT = "key_audio_format";
    public static final String KEY_ENGINE_INIT_MODE = "key_engine_init_mode";
    /**
     * Integer values 0, 1 and 2 sit right after the engine init mode key; there is no bit
     * structure, so they are compared for equality, not masked.
     */
    public static final int INIT_MODE_NORMAL = 0;
    public static final int INIT_MODE_LITE = 1;
    public static final int INIT_MODE_LITE2 = 2;
    public static final String KEY_STREAMING_MODE = "key_streaming_mode";
    public static final String KEY_RECORD_MUTE = "key_record_mute";
    public static final String KEY_RECORD_BUFFER_SIZE = "key_record_buffer_size";
    public static final String KEY_RECORD_CACHE_ENABLE = "key_record_cache_enable";
    public static final String KEY_RECORD_SILENCE_MONITOR = "key_record_silence_monitor";
    public static final String KEY_EMOJI_ENABLE = "key_emoji_enable";
    public static final String KEY_POOL_KEEPTIME = "key_pool_keeptime";
    public static final String KEY_WAITING_REPLY = "key_waiting_reply";
    public static final String KEY_VAD_FILE_PATH = "key_vad_file_path";
    public static final String KEY_SAVE_AUDIO_ENABLE = "key_save_audio_enable";
    public static final String KEY_SAVE_AUDIO_FORMAT = "key_save_audio_format";
    public static final String KEY_VAD_RESULT_OUTPUT = "key_vad_result_output";

    /**
     * One-letter vendor codes. They differ from the VALUE_VIVO, VALUE_BAIDU and VALUE_YUEMENG
     * strings at the top, so code comparing against one set will not match text from the other.
     */
    public static final String VALUE_MFR_BAIDU = "b";
    public static final String VALUE_MFR_VIVO = "v";
    public static final String VALUE_MFR_YM = "i";
    public static final String LANG_CN = "cn";
    public static final String LANG_AUTO = "auto";
    public static final String LANG_EN = "en";
    public static final String LANG_JA = "ja";
    public static final String VALUE_ENGINE_INTP65 = "value_engine_intp65";
    public static final String VALUE_ENGINE_INTP65_EN = "value_engine_intp65_en";
    public static final String VALUE_ENGINE_XTTS = "value_engine_xtts";
    /**
     * AI音效
     */
    public static final String VALUE_ENGINE_AI_SOUND = "value_ai_sound";
    /**
     * Encoding codes 0, 1, 2, 3 and 5; 4 is not assigned here. The Microsoft opus value 5 matches
     * OPUS_TYPE_MICROSOFT further down, but the two live in separate groups.
     */
    public final static int VALUE_ENCODE_OPUS = 1;
    public static final int VALUE_ENCODE_PCM = 0;
    public final static int VALUE_ENCODE_WAV = 2;
    public static final int VALUE_ENCODE_MP3 = 3;
    public static final int VALUE_ENCODE_OPUS_MICROSOFT = 5;
    //请求模式
    public static final int TYPE_REQUEST_MODE_ASR = 1;
    public static final int TYPE_REQUEST_MODE_NLU = 2;
    public static final int TYPE_REQUEST_MODE_LASR = 0;
    public static final int TYPE_REQUEST_MODE_TTS = 3;
    public static final int TYPE_REQUEST_MODE_NULL = -1;

    public static final String KEY_AUDIO = "key_audio";
    public static final String KEY_NLU_INFO = "key_nlu_info";
    public static final String KEY_TEXT = "key_text";
    public static final String KEY_NEXT_TEXT = "key_next_text";
    public static final String KEY_STATUS = "key_status";
    public static final String KEY_ENGINE_HASH_CODE = "key_engine_hash_code";

    /**
     * Action codes are not unique. ACTION_CONNECT and ACTION_ASR_MUTE are both 0x64, and
     * ACTION_ROUND_STOP and ACTION_RECORD_CONFIG are both 0x65. A Java switch cannot list two such
     * constants as separate cases, because duplicate case labels do not compile.
     */
    public static final int ACTION_CONNECT = 0x64;
    /**
     * 新一轮听写前停止上一轮
     */
    public static final int ACTION_ROUND_STOP = 0x65;
    /**
     * ASR参数配置
     */
    public static final int ACTION_RECORD_CONFIG = 0x65;
    /**
     * More shared values: 0x66 is both ACTION_CONFIG_RESET and ACTION_DECODE_DELAY, 0x67 is both
     * ACTION_ASR_STOP and ACTION_CONNECTION_KEEPALIVE, and 0x68 is both ACTION_CONNECT_RESET and
     * ACTION_BACKGROUND. A receiver can tell them apart only by context, such as which engine
     * receives the code.
     */
    public static final int ACTION_ASR_RESET = 0x63;
    public static final int ACTION_ASR_MUTE = 0x64;
    public static final int ACTION_ASR_STOP = 0x67;
    public static final int ACTION_CONFIG_RESET = 0x66;
    public static final int ACTION_CONNECT_RESET = 0x68;
    public static final int ACTION_CONNECTION_KEEPALIVE = 0x67;
    public static final int ACTION_DECODE_DELAY = 0x66;
    public static final int ACTION_DECODE_PAUSE = 0x6A;
    public static final int ACTION_DECODE_RESUME = 0x6B;
    public static final int ACTION_BACKGROUND = 0x68;// 后台
    public static final int ACTION_FOREGROUND = 0x69;// 前台
    public static final int ACTION_DISCONNECT = 0x6C;// 断开连接
    public static final int ACTION_ERROR = 0x6D;// 主动上报错误
    /**
     * ACTION_REQUEST_SUPPORT_DIALECT and ACTION_SPEECH_RESUME are both 0x6E (110), and
     * ACTION_SPEECH_PAUSE follows at 0x6F.
     */
    public static final int ACTION_REQUEST_SUPPORT_DIALECT = 0x6E; // 请求使用方言
    public static final int ACTION_SPEECH_RESUME = 0x6E; // 恢复收音
    public static final int ACTION_SPEECH_PAUSE = 0x6F;// 暂停收音
    /**
     * 0x70 and 0x71 are 112 and 113, so the decimal ACTION_PLAY_SPEED (114) and ACTION_PLAY_VOLUME
     * (115) near the end extend this run without a gap.
     */
    public static final int ACTION_NO_TALK = 0x70;
    public static final int ACTION_NO_TALK_DELAY = 0x71;

    /**
     * TTS, hotword and GPT actions count down from 0x62 (98) to 0x5A (90), below the ASR actions
     * that start at 0x63.
     */
    public static final int ACTION_TTS_STOP = 0x62;
    public static final int ACTION_UPLOAD_HOTWORD = 0x61;
    public static final int ACTION_GPT_MESSAGE = 0x5F;
    public static final int ACTION_GPT_RESET = 0x60;
    public static final int ACTION_GPT_RESUME = 0x5E;
    public static final int ACTION_GPT_PAUSE = 0x5D;
    public static final int ACTION_GPT_CANCEL = 0x5C;
    public static final int ACTION_GPT_STOP = 0x5B;
    /**
     * GPT actions occupy 0x5A through 0x60, that is 90 to 96, and 0x60 is also IS_LISTEN.
     */
    public static final int ACTION_GPT_START = 0x5A;
    /**
     * 获取ASR的启动状态
     */
    public static final int IS_LISTEN = 0x60;
    /**
     * State-query codes 0x60 to 0x64 reuse action values: IS_SPEAKING 0x61 equals
     * ACTION_UPLOAD_HOTWORD, IS_DESTROYED 0x62 equals ACTION_TTS_STOP, IS_INIT 0x63 equals
     * ACTION_ASR_RESET, and IS_RUNNING 0x64 equals ACTION_CONNECT. A query must therefore go
     * through a different path than an action.
     */
    public static final int IS_SPEAKING = 0x61;
    public static final int IS_DESTROYED = 0x62;
    public static final int IS_INIT = 0x63;
    public static final int IS_RUNNING = 0x64;
    // 通道优先级 网络通道优先级高
    public static final int TRACK_CHANNEL_PRIORITY_NET = 0;
    // 通道优先级 断网通道优先级高
    public static final int TRACK_CHANNEL_PRIORITY_NONET = 1;
    /**
     * AudioTrack的缓存类型
     */
    public static final int BUFFER_TYPE_DEF = 0;
    /**
     * Buffer types are 0, 1 and 2, with BUFFER_TYPE_DEF as 0, the Java default for an unset int
     * field.
     */
    public static final int BUFFER_TYPE_CIRCULAR = 1;
    public static final int BUFFER_TYPE_DYNAMIC = 2;
    /**
     * 采样率8000
     */
    public static final int SAMPLE_RATE_8000 = 8000;
    /**
     * Rates are in samples per second. A 20 ms frame at SAMPLE_RATE_16000 holds 16000 × 0.02 = 320
     * samples, and at 48000 it holds 960.
     */
    public static final int SAMPLE_RATE_16000 = 16000;
    public static final int SAMPLE_RATE_24000 = 24000;
    public static final int SAMPLE_RATE_48000 = 48000;
    /**
     * These two strings are values, not keys, as the missing key_ prefix shows.
     */
    public static final String RES_TYPE_PATH = "path";
    public static final String RES_TYPE_ASSETS = "assets";
    /**
     * OPUS_TYPE_ codes run from 1 to 6 with OPUS_TYPE_VIVO as 1, so 0 matches none of them.
     * KEY_SCENE and KEY_AUDIO_LENGTH below are keys placed in the middle of this run.
     */
    public static final int OPUS_TYPE_VIVO = 1;
    public static final String KEY_SCENE = "key_scene";
    public static final String KEY_AUDIO_LENGTH = "key_audio_length";
    public static final int OPUS_TYPE_OTHER = 2;
    public static final int OPUS_TYPE_WB = 3;
    public static final int OPUS_TYPE_OGG = 4;
    public static final int OPUS_TYPE_MICROSOFT = 5;
    public static final int OPUS_TYPE_GOOGLE = 6;
    public static final String KEY_AUDIO_SESSION_ID = "key_audio_session_id";
    /**
     * Integer.MAX_VALUE is 2147483647, far above every other code in the class, so it cannot equal
     * any action, state or type value defined here.
     */
    public static final int EVENT_IGNORE = Integer.MAX_VALUE;
    public static final String MESSAGE_ATTRIBUTE_ROAMING = "roaming";
    public static final String MESSAGE_ATTRIBUTE_THROUGH = "through";
    public static final String KEY_TTS_AUDIO_CODE = "key_tts_audio_code";

    public static final String KEY_AUDIO_FROM = "key_audio_from";
    public static final String KEY_LOG_LEVEL = "key_log_level";
    public static final String KEY_TRACK_CHANNEL_PRIORITY = "key_track_channel_priority";
    public static final String KEY_TTS_COMPLETED = "key_complete";
    public static final String KEY_RECORD_INTERVAL = "key_record_interval";
    public static final String KEY_LOCAL = "key_local";
    public static final String KEY_REQUEST_AUDIO_FOCUS = "key_audio_focus";
    public static final String KEY_LEXICON_NAME = "key_lexicon_name";
    public static final String KEY_REQUEST_ID = "key_request_id";
    public static final String KEY_REQUEST_SPEAKERS = "key_request_speakers";
    /**
     * TTS_LANGUAGE_AUTO has the same text as LANG_AUTO and AUDIO_STREAM_AUTO, so String.equals
     * cannot tell which group an "auto" came from.
     */
    public static final String TTS_LANGUAGE_AUTO = "auto";
    public static final String TTS_LANGUAGE_ENGLISH = "english";
    public static final String TTS_LANGUAGE_CHINESE = "chinese";
    public static final String KEY_TTS_MODEL = "key_tts_model";
    /**
     * 目标语言
     */
    public static final String KEY_TARGET_LANGUAGE = "key_target_language";
    public static final String KEY_INNER_RECORD = "key_inner_record";
    public static final String KEY_PRELOAD_ENABLE = "key_preload_enable";
    public static final String KEY_MODEL = "key_model";
    public static final String KEY_SPEAKER_RES_PATH_TYPE = "key_speaker_res_path_type";
    public static final String KEY_DENOISE = "key_denoise";
    public static final String KEY_SELFTTS_ENABLE = "key_selftts_enable";
    public static final String KEY_SELFTTS_ID = "key_selftts_id";
    /**
     * Despite the IS_ prefix used by the integer state codes, this is a String key with the usual
     * key_ prefix.
     */
    public static final String IS_PRE_SYNTHESIS = "key_pre_synthesis";
    public static final String KEY_TEXT_SMOOTH_ENABLE = "key_text_smooth_enable";
    public static final String KEY_INVOKER = "key_invoker";
    /**
     * The invoker values are plain lowercase words with no prefix.
     */
    public static final String INVOKER_ME = "me";
    public static final String INVOKER_THEY = "they";
    public static final String INVOKER_UNKNOWN = "unknown";
    /**
     *  SDK Init Mode
     */
    public static final String KEY_SDK_INIT_MODE = "key_sdk_init_mode";
    public static final String KEY_NATIVE_LIBRARY = "key_native_library";
    public static final String KEY_ALLOW_USE_USER_BUNDLE = "key_allow_use_user_bundle";

    public static final String KEY_FROM = "key_from";

    /**
     * AUDIO_STREAM_OPUS and OPUS further down are both "opus", so either constant matches the same
     * incoming text.
     */
    public static final String AUDIO_STREAM_PCM = "pcm";
    public static final String AUDIO_STREAM_M4A = "m4a";
    public static final String AUDIO_STREAM_WAV = "wav";
    public static final String AUDIO_STREAM_OPUS = "opus";
    public static final String AUDIO_STREAM_AUTO = "auto";

    /**
     * TYPE_AUDIO_SOURCE_ and TYPE_FILE_ both use 0 and 1, so a 0 means recording or PCM only
     * depending on the key it was read from.
     */
    public static final int TYPE_AUDIO_SOURCE_RECORD = 0;
    public static final int TYPE_AUDIO_SOURCE_FILE = 1;
    public static final int TYPE_FILE_PCM = 0;
    public static final int TYPE_FILE_WAV = 1;

    /**
     * Codec names are lowercase and some use a hyphen, like opus-wb, while OGG_OPUS uses an
     * underscore, so exact string comparison must keep each spelling.
     */
    public static final String RAW = "raw";
    public static final String MP3 = "mp3";
    public static final String OPUS = "opus";
    public static final String OGG_OPUS = "ogg_opus";
    public static final String SPEEX = "speex";
    public static final String OPUS_WB = "opus-wb";
    public static final String SPEEX_WB = "speex-wb";
    /**
     * Channel values are lowercase words: none, source, target and both.
     */
    public static final String CHANNEL_NONE = "none";
    public static final String CHANNEL_SOURCE = "source";
    public static final String CHANNEL_TARGET = "target";
    public static final String CHANNEL_BOTH = "both";

    /**
     * Written in decimal, unlike the hex action codes above; 114 and 115 are 0x72 and 0x73.
     */
    public static final int ACTION_PLAY_SPEED = 114;
    public static final int ACTION_PLAY_VOLUME = 115;
    /**
     * REMOTE is 128 and FILE is 64, the two highest flag bits here, so OR-ing either with IPC (8)
     * or the ability bits keeps every bit readable.
     */
    public static final int REMOTE = 1 << 7;
    public static final int FILE = 1 << 6;

    public static final String KEY_SAVE_AUDIO_APPEND = "key_save_audio_append";
    public static final String KEY_SAVE_AUDIO_FILENAME = "key_save_audio_filename";
    public static final String KEY_SAVE_AUDIO_PATH = "key_save_audio_path";
    /**
     * The combined codes join two language codes with an underscore, each side taken from the
     * LANG_ values, for example en plus cn giving en_cn.
     */
    public static final String LANG_EN_CN = "en_cn";
    public static final String LANG_JA_CN = "ja_cn";
    public static final String LANG_KO_CN = "ko_cn";
    public static final String LANG_KO = "ko";
    /**
     * The values are cloud, agent and auth, with no key_ prefix.
     */
    public static final String MESSAGE_TO_CLOUD = "cloud";
    public static final String MESSAGE_TO_AGENT = "agent";
    public static final String MESSAGE_TO_AUTH = "auth";

    // 测试用配置项
    public static final String TEST_CANCEL_DELAY_TIME = "key_cancel_delay_for_test";
    /**
     * Each test key ends in _for_test except key_infinite and key_microphone_detect.
     */
    public static final String TEST_DELAY_CRASH = "key_delay_crash_for_test";
    public static final String TEST_DELAY_RESULT = "key_result_delay_for_test";
    /**
     * TEST_DELAY_STOP and TEST_STOP_DELAY_TIME both hold key_stop_delay_for_test, so they address
     * one setting.
     */
    public static final String TEST_DELAY_STOP = "key_stop_delay_for_test";
    public static final String TEST_DESTROY_DELAY_TIME = "key_destroy_delay_for_test";
    public static final String TEST_INFINITE_SERVER_TIME = "key_infinite";
    public static final String TEST_INIT_TIME = "key_init_time_for_test";
    public static final String TEST_MICROPHONE_DETECT = "key_microphone_detect";
    public static final String TEST_NOT_MATCH = "key_not_match_for_test";
    public static final String TEST_START_DELAY_TIME = "key_start_delay_for_test";
    public static final String TEST_STOP_DELAY_TIME = "key_stop_delay_for_test";
}
