/*
 * Collects one playback session's metrics as fields tagged with Gson's @SerializedName, which sets
 * each field's JSON key. The metrics cover content and URL identity, stream specs, timing stamps,
 * stall counts, proxy and preload state, and server-side tags. Most unset values stay at
 * sentinels: -1 for numbers, "-1" for strings and "ALL" for the def fields, so a report can tell
 * "not measured" apart from a real zero. Extra entries and play-state entries live in transient
 * collections and are re-encoded to JSON strings on every add, so a Gson serialisation carries
 * only those strings. The constructor stamps the SDK version.
 */
package com.vivo.playengine.engine;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.annotations.SerializedName;
import com.vivo.playengine.engine.util.base.JsonUtils;
import com.vivo.playengine.model.ErrorInfo;
import com.vivo.popcorn.BuildInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class VivoEngineReportBean {
    /**
     * Sentinel for unfilled string fields. Several strings, such as upSource, pkgName,
     * proxyForbidden, exposeTime, playScene and releaseTs, have no initialiser, so they start as
     * null instead.
     */
    public static final String DEFAULT_STRING = "-1";
    /**
     * Numeric sentinel; assigned to long and float fields it widens to -1L and -1.0f, so those
     * fields read back as -1 until they are set.
     */
    public static final int DEFAULT_INT = -1;
    /**
     * Default of def1 to def3, so those custom fields start at "ALL" rather than at
     * DEFAULT_STRING.
     */
    public static final String FIELD_ALL = "ALL";  // 字段全集
    /**
     * UNKNOW_VIDEO has the same value as DEFAULT_INT.
     */
    public static final int UNKNOW_VIDEO = -1;   // 未知视频
    public static final int V_VIDEO = 1;   // 视频
    public static final int H_VIDEO = 2;   // 剧集
    public static final int LONG_VIDEO = 3;   // 长视频
    public static final int LIVE_VIDEO = 4;   // 直播
    /** 视频类型 */
    @IntDef({UNKNOW_VIDEO, V_VIDEO, H_VIDEO, LONG_VIDEO, LIVE_VIDEO})
    public @interface VIDEO_TYPE {}

    /**
     * Codes for playerType. That field defaults to DEFAULT_INT (-1) rather than
     * PLAYER_TYPE_DEFAULT (0), so -1 means not reported, while 0 names the default player.
     */
    public static final int PLAYER_TYPE_DEFAULT = 0; // 默认播放器
    public static final int PLAYER_TYPE_ORI_MEDIA_PLAYER = 1;
    public static final int PLAYER_TYPE_MEDIA_PLAYER = 2;
    public static final int PLAYER_TYPE_EXO_PLAYER = 3;
    public static final int PLAYER_TYPE_IJK_PLAYER = 4;
    /** 播放器类型 */
    @IntDef({PLAYER_TYPE_DEFAULT, PLAYER_TYPE_ORI_MEDIA_PLAYER, PLAYER_TYPE_MEDIA_PLAYER, PLAYER_TYPE_EXO_PLAYER, PLAYER_TYPE_IJK_PLAYER})
    public @interface PLAYER_TYPE {}

    /** 预加载类型 */
    public static final int PRELOAD_TYPE_DEFAULT = 0;
    public static final int PRELOAD_TYPE_ONLY_DATA = 1;
    public static final int PRELOAD_TYPE_ONLY_PLAYER = 2;
    public static final int PRELOAD_TYPE_ALL = 3;
    @IntDef({PRELOAD_TYPE_DEFAULT, PRELOAD_TYPE_ONLY_DATA, PRELOAD_TYPE_ONLY_PLAYER, PRELOAD_TYPE_ALL})
    public @interface PRELOAD_TYPE {}

    /**
     * videoType has no initialiser, so it holds 0 until assigned; the VIDEO_TYPE annotation is
     * checked by lint, not at runtime.
     */
    @SerializedName("video_type")
    public @VIDEO_TYPE
    int videoType;      // 视频类型 详情见 @VIDEO_TYPE
    /**
     * The boolean flags here default to false and have no sentinel, so an unset flag reads the
     * same as a reported false.
     */
    @SerializedName("is_play")
    protected boolean isPlay;                   // 是否播放
    @SerializedName("content_id")
    protected String contentId = DEFAULT_STRING;// 内容id
    @SerializedName("local_proxy")
    protected boolean useProxy;                 // 是否使用本地代理
    @SerializedName("up_source")
    public String upSource;                     // 上游来源
    @SerializedName("pkg_name")
    public String pkgName;                      // 包名
    @SerializedName("play_url")
    protected String playUrl = DEFAULT_STRING;  // 播放链接 开启预缓存后，原始url
    @SerializedName("is_hard")
    protected boolean isHard;                   // 是否硬解
    @SerializedName("is_exit")
    protected boolean isExit;                   // 中途退出
    @SerializedName("first_play")
    public boolean firstPlay;                   // 第一次播放
    /**
     * isFailed is an int rather than a boolean, so -1 can mean no outcome recorded, distinct from
     * any value assigned later.
     */
    @SerializedName("is_fail")
    public int isFailed = DEFAULT_INT;          // 是否播放失败
    @SerializedName("p_duration")
    protected long playDuration = DEFAULT_INT;  // 实际播放时长（ms）

    @SerializedName("surface_type")
    protected int surfaceType;                  // 渲染平面类型
    /**
     * surfaceError starts at 0, not the -1 sentinel, so an absent surface error reads as zero.
     */
    @SerializedName("surface_err")
    protected int surfaceError = 0;             // 渲染平面异常

    @SerializedName("format")
    protected String videoFormat = DEFAULT_STRING;// mp4, hls, dash等
    @SerializedName("moov_size")
    protected long moovSize = DEFAULT_INT;      // moov块大小（bytes）
    @SerializedName("moov_position")
    protected long moovPosition = DEFAULT_INT;  // moov块位置（离视频头的偏移量 bytes）
    // 视频规格信息，可能出现多个视频流的情况，仅对确定视频流规范
    @SerializedName("resolution")
    protected String resolution = DEFAULT_STRING;                // 视频moov中分辨率信息 “1920x1080”
    /**
     * bitrate is a float, so its unset value is -1.0f.
     */
    @SerializedName("v_bitrate")
    protected float bitrate = DEFAULT_INT;                       // 视频码率
    @SerializedName("v_width")
    protected int width = DEFAULT_INT;
    @SerializedName("v_height")
    protected int height = DEFAULT_INT;
    @SerializedName("v_codec")
    protected String codec = DEFAULT_STRING;
    @SerializedName("v_frame")
    protected int frame = DEFAULT_INT;
    @SerializedName("v_profile")
    protected String profile = DEFAULT_STRING;
    @SerializedName("v_level")
    protected String level = DEFAULT_STRING;
    @SerializedName("v_tier")
    protected String tier = DEFAULT_STRING;
    @SerializedName("v_bit_depth")
    protected String bitDepth = DEFAULT_STRING;
    @SerializedName("v_color_gamut")
    protected String colorGamut = DEFAULT_STRING;
    @SerializedName("v_duration")
    protected long vidoeDuration = DEFAULT_INT;
    @SerializedName("v_first_pts")
    protected String firstVideoPts = DEFAULT_STRING;
    @SerializedName("v_first_offset")
    protected long firstVideoOffset = DEFAULT_INT;

    /**
     * Getters return the stored value, sentinel included, so callers must check for -1 or "-1"
     * themselves.
     */
    public String getVideoFormat() {
        return videoFormat;
    }

    public long getMoovSize() {
        return moovSize;
    }

    public long getMoovPosition() {
        return moovPosition;
    }

    public String getResolution() {
        return resolution;
    }

    public float getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getCodec() {
        return codec;
    }

    public int getFrame() {
        return frame;
    }

    public String getProfile() {
        return profile;
    }

    public String getLevel() {
        return level;
    }

    public String getTier() {
        return tier;
    }

    public String getBitDepth() {
        return bitDepth;
    }

    public String getColorGamut() {
        return colorGamut;
    }

    public long getVidoeDuration() {
        return vidoeDuration;
    }

    public String getFirstVideoPts() {
        return firstVideoPts;
    }

    public long getFirstVideoOffset() {
        return firstVideoOffset;
    }

    // 音频信息
    @SerializedName("a_mime_type")
    protected String audioMimeType = DEFAULT_STRING;
    /**
     * Audio sample rate, bit depth and channel count are strings, so their unset value is "-1"
     * rather than -1.
     */
    @SerializedName("a_sample_rate")
    protected String audioSampleRate = DEFAULT_STRING;
    @SerializedName("a_bit_depth")
    protected String audioBitDepth = DEFAULT_STRING;
    @SerializedName("a_channel_count")
    protected String audioChannelCount = DEFAULT_STRING;
    @SerializedName("a_duration")
    protected long audioDuration = DEFAULT_INT;
    @SerializedName("a_first_pts")
    protected String firstAudioPts = DEFAULT_STRING;
    @SerializedName("a_first_offset")
    protected long firstAudioOffset = DEFAULT_INT;

    public String getAudioMimeType() {
        return audioMimeType;
    }

    public String getAudioSampleRate() {
        return audioSampleRate;
    }

    public String getAudioBitDepth() {
        return audioBitDepth;
    }

    public String getAudioChannelCount() {
        return audioChannelCount;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public String getFirstAudioPts() {
        return firstAudioPts;
    }

    public long getFirstAudioOffset() {
        return firstAudioOffset;
    }

    /**
     * startPosition is an int, so it holds at most Integer.MAX_VALUE, while endPosition is a long.
     */
    @SerializedName("start_pos")
    protected int startPosition = DEFAULT_INT; // offsetPlayTime为收到的参数值
    /**
     * These position and size fields have no initialiser and start at 0, so an unreported value
     * cannot be told apart from a real zero.
     */
    @SerializedName("end_position")
    protected long endPosition;         // 结束播放位置
    @SerializedName("buffer_position")
    protected long bufferPosition;      // 已经下载位置
    @SerializedName("download_size")
    protected long downloadSize;        // 下载大小
    @SerializedName("file_size")
    protected long fileSize;            // 文件大小
    @SerializedName("played_size")
    protected long playedSize;          // 播放大小

    @SerializedName("preload_type")
    protected int preloadType = DEFAULT_INT;
    @SerializedName("cache_size")
    protected long cacheSize = DEFAULT_INT; // 缓存大小
    @SerializedName("player_type")
    protected int playerType = DEFAULT_INT;
    @SerializedName("start_play_ts")
    protected long startPlayTime = DEFAULT_INT;             // 开始播放 时间戳 第一次准备好之后
    @SerializedName("first_render_ts")
    protected long firstRenderTs = DEFAULT_INT;             // 首帧渲染 时间戳 第一次准备好之后
    @SerializedName("prepared_ts")
    protected long preparedTs = DEFAULT_INT;                // 首次准备好的 时间戳
    @SerializedName("end_ts")
    protected long endTs = DEFAULT_INT;                     // 结束时间 时间戳
    /**
     * transient, so the list is not written out. faileInfo, written under fail_list, is a separate
     * string that this class never derives from this list. The capacity of 3 only sizes the
     * initial backing array; the list grows past it.
     */
    protected transient List<ErrorInfo> failList = new ArrayList<>(3);  // 播放失败原因
    @SerializedName("fail_list")
    protected String faileInfo;                             // 播放失败原因列表
    @SerializedName("state_list")
    public String stateList = DEFAULT_STRING;               // 播放状态
    @SerializedName("av_info")
    public String avInfo = DEFAULT_STRING;                  // 音画不同步
    @SerializedName("strategy")
    protected String strategy = DEFAULT_STRING;             // 是否使用 策略
    @SerializedName("sdk_ver")
    protected String version = DEFAULT_STRING;              // sdk 版本号
    @SerializedName("video_score")
    public String videoScore = DEFAULT_STRING;              // 视频 碎帧率

    /**
     * Holds the JSON encoding of playInfoArray, rewritten by addPlayInfo after each successful
     * encode; it stays "-1" until the first entry is added.
     */
    @SerializedName("play_array")
    protected String playArray = DEFAULT_STRING;            // 视频 播放过程参数信息
    @SerializedName("proxy_forbidden")
    protected String proxyForbidden;                        // 代理模块不工作
    @SerializedName("proxy_play_error")
    protected String proxyPlayError;                        // 使用代理播放时的播放错误
    @SerializedName("location")
    protected String location = DEFAULT_STRING;             // 国家
    @SerializedName("operator")
    protected String operator = DEFAULT_STRING;             // 运营商

    /**
     * Stall (caton) figures are split into no-seek, replay and seek cases, with per-second values
     * and overall totals; every one starts at -1 until computed.
     */
    @SerializedName("caton_count_noseek_1s")
    protected int catonCountOfNoSeekPerSecond = DEFAULT_INT;// 非seek每秒卡顿次数
    @SerializedName("caton_time_noseek_1s")
    protected int catonTimeOfNoSeekPerSecond = DEFAULT_INT; // 非seek每秒卡顿时长
    @SerializedName("caton_count_replay_1s")
    protected int catonCountOfReplayPerSecond = DEFAULT_INT;// 重播每秒卡顿次数
    @SerializedName("caton_time_replay_1s")
    protected int catonTimeOfReplayPerSecond = DEFAULT_INT; // 重播每秒卡顿时长
    @SerializedName("caton_count_seek_1s")
    protected int catonCountOfSeekPerSecond = DEFAULT_INT;  // seek每秒卡顿次数
    @SerializedName("caton_time_seek_1s")
    protected int catonTimeOfSeekPerSecond = DEFAULT_INT;   // seek每秒卡顿时长
    @SerializedName("caton_time_1s")
    protected int catonTimePerSecond = DEFAULT_INT;         // 每秒卡顿时长
    @SerializedName("caton_count_1s")
    protected int catonCountPerSecond = DEFAULT_INT;        // 每秒卡顿次数
    @SerializedName("caton_time")
    protected int catonTime = DEFAULT_INT;                  // 卡顿时长
    @SerializedName("caton_count")
    protected int catonCount = DEFAULT_INT;                 // 卡顿次数

    @SerializedName("def1")
    public String def1 = FIELD_ALL;                         // 自定义字段
    @SerializedName("def2")
    public String def2 = FIELD_ALL;                         // 自定义字段 结束原因
    @SerializedName("def3")
    public String def3 = FIELD_ALL;                         // 自定义字段
    @SerializedName("request_id")
    public String requestId = DEFAULT_STRING;               // 服务端返回标识
    @SerializedName("request_ts")
    public long requestTs = DEFAULT_INT;                    // 请求id 时间戳
    @SerializedName("alg_id")
    public String algId = DEFAULT_STRING;                   // 服务端返回标识
    @SerializedName("up_id")
    public String upSourceId = DEFAULT_STRING;              // 服务端返回标识
    @SerializedName("v_time")
    public long videoTime = DEFAULT_INT;                    // 服务端返回标识 缓存数据对应的时间戳
    @SerializedName("video_detail_id")
    public String videoDetailId = DEFAULT_STRING;           // 服务端返回标识
    @SerializedName("is_transCoding")
    public String isTransCoding = DEFAULT_STRING;              // 服务端返回标识
    @SerializedName("definition")
    public String definition = DEFAULT_STRING;              // 服务端返回标识
    /**
     * These string fields use the plain keys width, height, bitrate, codec and frame, separate
     * from the numeric v_ fields above, so one report can carry both sets.
     */
    @SerializedName("width")
    public String sWidth = DEFAULT_STRING;
    @SerializedName("height")
    public String sHeight = DEFAULT_STRING;
    @SerializedName("bitrate")
    public String sBitrate = DEFAULT_STRING;
    @SerializedName("codec")
    public String sCodec = DEFAULT_STRING;
    @SerializedName("frame")
    public String sFrame = DEFAULT_STRING;
    @SerializedName("expose_ts")
    public String exposeTime;
    @SerializedName("play_scene")
    public String playScene;      // 播放场景
    @SerializedName("list_pos")
    public String listPos;        // 当前视频在列表中的位置

    /**
     * The serialised form of extra; it stays "-1" until addExtra or finishExtra runs with a
     * non-null map and encodes successfully.
     */
    @SerializedName("extra")
    private String extraContent = DEFAULT_STRING;
    /**
     * transient, so the map itself is never written. It is created lazily by addExtra and is null
     * until then.
     */
    private transient Map<String, Object> extra;

    public String getAlgId() {
        return algId;
    }

    public String getContentId() {
        return contentId;
    }

    public boolean isHard() {
        return isHard;
    }

    public boolean isExit() {
        return isExit;
    }

    public int getIsFailed() {
        return isFailed;
    }

    public boolean isFirstPlay() {
        return firstPlay;
    }

    public String getUpSource() {
        return upSource;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public interface JSONConvert {
        String toJson(Object obj);
    }

    public String getStateList() {
        return stateList;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public long getRequestTs() {
        return requestTs;
    }

    public String getUpSourceId() {
        return upSourceId;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public String getVideoDetailId() {
        return videoDetailId;
    }

    public String getIsTransCoding() {
        return isTransCoding;
    }

    public String getDefinition() {
        return definition;
    }

    public String getOperator() {
        return operator;
    }

    public String getLocation() {
        return location;
    }

    public long getPlayTime() {
        return playTime;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public String getsWidth() {
        return sWidth;
    }

    public String getsHeight() {
        return sHeight;
    }

    public String getsBitrate() {
        return sBitrate;
    }

    public String getsCodec() {
        return sCodec;
    }

    public String getsFrame() {
        return sFrame;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getDef1() {
        return def1;
    }

    public String getDef2() {
        return def2;
    }

    public String getDef3() {
        return def3;
    }

    public int getCatonCountOfNoSeekPerSecond() {
        return catonCountOfNoSeekPerSecond;
    }

    public int getCatonTimeOfNoSeekPerSecond() {
        return catonTimeOfNoSeekPerSecond;
    }

    public int getCatonCountOfReplayPerSecond() {
        return catonCountOfReplayPerSecond;
    }

    public int getCatonTimeOfReplayPerSecond() {
        return catonTimeOfReplayPerSecond;
    }

    public int getCatonCountOfSeekPerSecond() {
        return catonCountOfSeekPerSecond;
    }

    public int getCatonTimeOfSeekPerSecond() {
        return catonTimeOfSeekPerSecond;
    }

    public int getCatonTimePerSecond() {
        return catonTimePerSecond;
    }

    public int getCatonCountPerSecond() {
        return catonCountPerSecond;
    }

    public int getCatonTime() {
        return catonTime;
    }

    public int getCatonCount() {
        return catonCount;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getPreloadType() {
        return preloadType;
    }

    /**
     * Returns the live list, not a copy, so entries added through it change this bean; because the
     * field is transient, they still do not appear in the serialised output.
     */
    public List<ErrorInfo> getFailList() {
        return failList;
    }

    public String getAvInfo() {
        return avInfo;
    }

    // 首次开始播放到首帧渲染耗时
    @SerializedName("first_render_time")
    public long firstRenderCostTime;
    public long getFirstRenderCostTime() {
        return firstRenderCostTime;
    }

    /**
     * Returns the live map, or null if addExtra has never been called. Edits made through it reach
     * extraContent only when finishExtra runs next.
     */
    public Map<String, Object> getExtra() {
        return extra;
    }

    /**
     * Creates the map on first use, then stores the pair only when both key and value are
     * non-null; a repeated key replaces the earlier value. finishExtra runs either way, so each
     * call re-encodes the whole map: three adds encode one, then two, then three entries.
     */
    public void addExtra(String key, Object value) {
        if (extra == null) {
            extra = new HashMap<>();
        }
        if (key != null && value != null) {
            extra.put(key, value);
        }
        finishExtra();
    }

    /**
     * A null map leaves extraContent untouched. An encoding failure is printed and swallowed, so
     * extraContent keeps its previous value.
     */
    public void finishExtra() {
        try {
            if (extra == null) {
                return;
            }
            extraContent = JsonUtils.encode(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prerender timestamps are kept as strings and start as null, not "-1", while
     * prerenderAddError uses the "-1" sentinel.
     */
    @SerializedName("prerender_call_ts")
    protected String preRenderCallTs;
    @SerializedName("prerender_start_ts")
    protected String preRenderStartTs;
    @SerializedName("prerender_end_ts")
    protected String preRenderEndTs;
    @SerializedName("prerender_add_err")
    protected String prerenderAddError = DEFAULT_STRING;
    public String getPreRenderEndTs() {
        return preRenderEndTs;
    }

    public String getPreRenderStartTs() {
        return preRenderStartTs;
    }

    @SerializedName("proxy_add_err")
    protected String proxyAddTaskError = DEFAULT_STRING;
    @SerializedName("proxy_add_task")
    protected String proxyAddTask = DEFAULT_STRING;
    @SerializedName("proxy_start_task")
    protected String proxyStartTask = DEFAULT_STRING;
    @SerializedName("proxy_ready")
    protected String proxyReady = DEFAULT_STRING;
    @SerializedName("proxy_finish")
    protected String proxyFinished = DEFAULT_STRING;
    @SerializedName("proxy_error")
    protected String proxyError = DEFAULT_STRING;
    @SerializedName("proxy_error_msg")
    protected String proxyErrorMsg = DEFAULT_STRING;

    public String getProxyAddTask() {
        return proxyAddTask;
    }

    public String getProxyStartTask() {
        return proxyStartTask;
    }

    public String getProxyReady() {
        return proxyReady;
    }

    public String getProxyFinished() {
        return proxyFinished;
    }

    public String getProxyError() {
        return proxyError;
    }

    public long getPreparedTs() {
        return preparedTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public long getFirstRenderTs() {
        return firstRenderTs;
    }

    @SerializedName("play_time")
    protected long playTime = DEFAULT_INT;          // 耗时

    @SerializedName("preload_pattern")
    protected int preloadPattern = DEFAULT_INT;     // 预加载模式
    @SerializedName("preload_size")
    protected long preloadSize = DEFAULT_INT;       // 预加载的mb数量
    @SerializedName("preload_duration")
    protected long preloadDuration = DEFAULT_INT;   // 预加载的时间

    public String getProxyForbidden() {
        return proxyForbidden;
    }

    public String getProxyPlayError() {
        return proxyPlayError;
    }

    public String getReleaseTs() {
        return releaseTs;
    }

    public String getPlayScene() {
        return playScene;
    }

    @SerializedName("click_ts")
    public long clickTs = DEFAULT_INT;                  // 视频点击 时间戳 只有点击播放才有的
    @SerializedName("release_ts")
    protected String releaseTs;             // 视频释放 时间戳

    @SerializedName("mem_info")
    protected String memInfo = DEFAULT_STRING;              // 内存使用情况
    @SerializedName("cpu_info")
    protected float cpuInfo = DEFAULT_INT;                  // cpu使用情况
    @SerializedName("infer_rate")
    protected float inferRate = DEFAULT_INT;
    @SerializedName("quick_rate")
    protected float quickRate = DEFAULT_INT;
    @SerializedName("slow_rate")
    protected float slowRate = DEFAULT_INT;
    @SerializedName("buffer_rate")
    protected float bufferRate = DEFAULT_INT;
    @SerializedName("cache_rate")
    protected float cacheRate = DEFAULT_INT;
    @SerializedName("cache_count")
    protected int cacheCount = DEFAULT_INT;

    @SerializedName("dynamic_buffer")
    protected boolean dynamicBuffer;        // 动态缓存
    @SerializedName("start_buffer_pos")
    protected long startBufferPos = DEFAULT_INT; // 触发动态缓存的buffer position,
    @SerializedName("v_sar")
    protected float sar = DEFAULT_INT;
    @SerializedName("v_degree")
    protected int degree = DEFAULT_INT;

    /**
     * Backing list for playArray; addPlayInfo creates it on first use and only ever appends to it.
     */
    private transient List<InnerPlayInfo> playInfoArray;  // 播放状态信息

    @SerializedName("total_cache")
    protected long totalCache = DEFAULT_INT;

    @SerializedName("net_info")
    protected String netInfo = DEFAULT_STRING;

    /**
     * Defaults to 0 rather than -1, so an unset cache control type reads as 0.
     */
    @SerializedName("cache_control_type")
    protected int cacheControlType = 0; //缓存控制策略类型

    /**
     * Field initialisers run before this body, so the "-1" that version starts with is replaced
     * here by BuildInfo.versionName().
     */
    public VivoEngineReportBean() {
        version = BuildInfo.versionName();
    }

    /**
     * Null entries are ignored. Otherwise the entry is appended and the whole list is re-encoded
     * into playArray, so the cost grows with the list: the tenth add encodes ten entries.
     */
    public void addPlayInfo(InnerPlayInfo playInfo) {
        if (playInfo == null) return;
        if (playInfoArray == null) {
            playInfoArray = new ArrayList<>();
        }
        playInfoArray.add(playInfo);
        // 此处不应该抛异常，否则会导致程序崩溃
        try {
            this.playArray = JsonUtils.encode(playInfoArray);
        } catch (Exception e) {
            // On failure the new entry is already in playInfoArray while playArray keeps its older
            // encoding, so the two differ until a later add encodes successfully.
            Log.d("InnerPlayInfo", "addPlayInfo err: " + e.getMessage());
        }
    }

    /**
     * One entry of playArray: a player state and when (millis) it was reached, the "state" and
     * "state_t" the engine's play-time count reads back.
     */
    @Keep
    public static class InnerPlayInfo {
        @SerializedName("state")
        public String state;

        @SerializedName("state_t")
        public long stateTime;

        public InnerPlayInfo(String state, long stateTime) {
            this.state = state;
            this.stateTime = stateTime;
        }
    }
}
