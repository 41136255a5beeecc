package com.vivo.playengine.engine;

import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.TextureView;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.util.BufferControl;
import com.vivo.playengine.engine.util.VivoVideoEngineUtils;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.engine.util.base.JsonUtils;
import com.vivo.playengine.engine.util.base.SystemUtils;
import com.vivo.playengine.engine.util.base.ThreadUtils;
import com.vivo.playengine.engine.util.picture.ExceptionChecker;
import com.vivo.playengine.engine.util.rs.Publishable;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.report.BufferInfo;
import com.vivo.playengine.model.report.PlayerSdkAVBean;
import com.vivo.playengine.model.report.PreLoadErrorManager;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playengine.preload.PreloadSizeRecorder;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.VideoSizeInfo;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.ui.VivoPlayerView;
import com.vivo.playersdk.xyvodsdk.PCdnSdkManager;
import com.vivo.popcorn.export.PlayerService;

import network3.NetInfoHelper;
import net.rentarex.SharedInstance;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous player backed by UnitedPlayer. It also builds the playback report beans from
 * player, view and cache state.
 */
public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {
    public UnitedPlayer mPlayerImpl;
    private boolean mUsePlayerSwap = false;
    private String mPrivateTraceId; // 视频跟踪id
    protected IPlayModel mCurBean;
    private boolean mUseProxy = true;
    private WeakReference<VivoPlayerView> mVivoPlayerView; // 播放挂载view
    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    private PlayContext mPlayContext;
    private long mFirstStartPlayTime; //开始播放时刻
    private long mFirstRenderTime;
    private boolean mUseSoftDecoder; //是否使用软解码
    protected OnPlayerLifeCycleListener mLifeCycleListener;

    private long mCacheSizeWhenOpen;// 本地缓存大小，缓存功能使用正确时才使用，打开播放时候的缓存大小

    /**
     * nextInt(100) yields 0..99, so the result is 100..199 KiB. For example, 50 gives 150 × 1024 =
     * 153,600.
     */
    private long getBufferSpeedByte() {
        Random random = new Random();
        long speed = (random.nextInt(100) + 100) * 1024;
        return speed;
    }

    /**
     * An empty trace id is reported as the literal string "null". leaveDuration is measured from
     * the first start call to now.
     */
    private void fillOldReportBean(SinglePlayerFullBean mPlayerSdkReportBean2) {
        if (mCurBean != null) {
            mPlayerSdkReportBean2.contentId = mCurBean.videoId();
        }
        mPlayerSdkReportBean2.traceId = TextUtils.isEmpty(mPrivateTraceId) ? "null" : mPrivateTraceId;
        mPlayerSdkReportBean2.isExit = false;
        mPlayerSdkReportBean2.leaveDuration = System.currentTimeMillis() - mFirstStartPlayTime;
        if (mPlayerImpl != null && mPlayerImpl.getLoadingInfo() != null && mPlayerImpl.getLoadingInfo().getBufferInfo() != null) {
            // Buffer stats cover the span from first render to now. The long totals are cast to
            // int below.
            BufferInfo bufferInfo = new BufferInfo(mPlayerImpl.getLoadingInfo().getBufferInfo(), mFirstRenderTime, System.currentTimeMillis());
            BufferInfo.ReportInfo reportInfo = bufferInfo.mReportInfo;
            mPlayerSdkReportBean2.catonTime = (int) reportInfo.mTotalCatonTime;
            mPlayerSdkReportBean2.catonCount = (int) reportInfo.mTotalCatonCount;
            mPlayerSdkReportBean2.catonTime1s = (int) reportInfo.mCatonTime;
            mPlayerSdkReportBean2.catonCount1s = (int) reportInfo.mCatonCount;
            mPlayerSdkReportBean2.catonCountSeek1s = (int) reportInfo.mSeekCatonCount;
            mPlayerSdkReportBean2.catonTimeSeek1s = (int) reportInfo.mSeekCatonTime;
            mPlayerSdkReportBean2.catonCountNoSeek1s = (int) reportInfo.mNoSeekCatonCount;
            mPlayerSdkReportBean2.catonTimeNoSeek1s = (int) reportInfo.mNoSeekCatonTime;
            mPlayerSdkReportBean2.catonCountReplay1s = (int) reportInfo.mReplayCatonCount;
            mPlayerSdkReportBean2.catonTimeReplay1s = (int) reportInfo.mReplayCatonTime;
        }
    }

    /**
     * Adds up the playing intervals in a JSON state list, where each entry has "state_t" (time)
     * and "state". A playing state opens an interval unless one is already open, and a pause state
     * closes it. Example: play at 1000, pause at 4000, play at 5000, last entry at 7000 gives 3000
     * + 2000 = 5000. An empty string returns 0. A parse failure is logged, and the sum gathered up
     * to that point is returned.
     */
    private static long getPlayTime(String playListString) {
        long playTime = 0;
        long playTimeStart = 0;
        boolean isPlaying = false;
        if (TextUtils.isEmpty(playListString)) {
            return 0;
        }
        try {
            JSONArray jsonArray = new JSONArray(playListString);
            if (jsonArray.length() > 0) {
                int length = jsonArray.length();
                boolean hasStartPlay = false;
                for (int i = 0; i < length; i++) {
                    JSONObject json = (JSONObject) jsonArray.get(i);
                    long time = json.getLong("state_t");
                    String type = json.getString("state");
                    // The last entry is never classified. It only closes an interval that is still
                    // open, so a final pause and a final play entry count the same.
                    if (i < length - 1) {
                        if (isPlayingState(type) && !isPlaying) {
                            hasStartPlay = true;
                            isPlaying = true;
                            playTimeStart = time;
                        } else if (isPauseState(type)) {
                            if (playTimeStart > 0 && isPlaying) {
                                playTime += (time - playTimeStart);
                            }
                            isPlaying = false;
                            playTimeStart = 0;
                        }
                    } else if (i == length - 1 && isPlaying) {
                        playTime += (time - playTimeStart);
                    }
                }
                if (!hasStartPlay) {
                    playTime = 0;
                }
            }
        } catch (Exception e) {
            BBKLog.w("VivoVideoEngineAsync", "to json error: " + e.getMessage());
        }
        BBKLog.i("VivoVideoEngineAsync", "playTime: " + playTime);
        return playTime;
    }

    /**
     * Uses the caller's "timestamp" whenever the key is present, even if its value is null.
     * Otherwise it uses the current time.
     */
    private String getStartPlayEventTimestamp(Map<String, String> params) {
        if (params != null && params.containsKey("timestamp")) {
            return params.get("timestamp");
        }
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * A non-null answer from the listener overrides the play context. Without one, mPlayContext
     * must be non-null.
     */
    private boolean getFlowControlState() {
        if (mLifeCycleListener != null && mLifeCycleListener.isFlowControl() != null) {
            return mLifeCycleListener.isFlowControl();
        }
        return mPlayContext.flowControlState();
    }

    /**
     * Returns "{}" unless the view is a UnitedPlayerView whose hook view is a TextureView.
     */
    private String getPlayerViewState() {
        JSONObject jsonObject = new JSONObject();
        VivoPlayerView vivoPlayerView = getVivoPlayerView();
        if (vivoPlayerView instanceof UnitedPlayerView) {
            UnitedPlayerView unitedPlayerView = (UnitedPlayerView) vivoPlayerView;
            if (unitedPlayerView.getHookSurfaceView() instanceof TextureView) {
                TextureView textureView = (TextureView) unitedPlayerView.getHookSurfaceView();
                try {
                    jsonObject.put("textview_is_attached", textureView.isAttachedToWindow());
                    jsonObject.put("textview_surface", textureView.getSurfaceTexture() == null ? "null" : textureView.getSurfaceTexture());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * The releaseTs field gets the current time, while the releaseTs argument goes to endTs. Later
     * steps read fields set earlier on the bean, such as stateList, endPosition, videoTime and
     * downloadSize, so keep this order. avBean and netSpeedBean come from the field of the same
     * name as the parameter, not from the parameter.
     */
    private void fillNewReportBean(VivoEngineReportBean reportBeanSingleMode, SinglePlayerFullBean mPlayerSdkReportBean, long releaseTs) {
        reportBeanSingleMode.releaseTs = String.valueOf(System.currentTimeMillis());
        buildPreRenderInfo(reportBeanSingleMode, mPlayerSdkReportBean);
        reportBeanSingleMode.contentId = mPlayerSdkReportBean.contentId;
        reportBeanSingleMode.isPlay = mPlayerSdkReportBean.firstRenderTime > 0;
        reportBeanSingleMode.isExit = mPlayerSdkReportBean.isExit;
        // Can be negative, or based on zero timestamps; the RENDER_STARTED check further down
        // replaces the negative case.
        reportBeanSingleMode.firstRenderCostTime = mPlayerSdkReportBean.firstRenderTime - mPlayerSdkReportBean.firstStartPlayTime;
        if (mVivoPlayerView != null && mVivoPlayerView.get() instanceof UnitedPlayerView && mPlayerSdkReportBean.cFps != 0) {
            // The cFps != 0 check guards this division of the rendered frame count by fps.
            reportBeanSingleMode.playDuration = ((UnitedPlayerView) mVivoPlayerView.get()).getFrameCount() / mPlayerSdkReportBean.cFps;
        }
        reportBeanSingleMode.videoFormat = mPlayerSdkReportBean.cVideoFormat;
        String resolution = "";
        int videoWidth = mPlayerSdkReportBean.cWidth;
        int videoHeight = mPlayerSdkReportBean.cHeight;
        // Buckets by the shorter side, so orientation does not matter. Examples: 1920×1080 gives
        // 1080 and "1080p"; 720×1280 gives 720 and "720p". A zero width or height leaves the
        // resolution empty.
        if (videoWidth != 0 && videoHeight != 0) {
            int targetLen = Math.min(videoWidth, videoHeight);
            if (targetLen < 360) { // 流畅
                resolution = "<360p";
            } else if (targetLen >= 360 && targetLen < 420) { // 标精
                resolution = "360p";
            } else if (targetLen >= 420 && targetLen < 600) { // 高清
                resolution = "480p";
            } else if (targetLen >= 600 && targetLen < 900) { // 超清
                resolution = "720p";
            } else if (targetLen >= 900 && targetLen < 1564) { //全高清
                resolution = "1080p";
            } else if (targetLen >= 1564 && targetLen < 3072) { // 2K
                resolution = "2K";
            } else if (targetLen >= 3072 && targetLen < 6144) { // 4k
                resolution = "4K";
            } else if (targetLen >= 6144 && targetLen < 8192) { // 8k
                resolution = "8K";
            } else if (targetLen >= 8192) { //>8k
                resolution = ">8K";
            }
        }
        reportBeanSingleMode.resolution = resolution;
        reportBeanSingleMode.bitrate = mPlayerSdkReportBean.cBitrate;
        reportBeanSingleMode.width = mPlayerSdkReportBean.cWidth;
        reportBeanSingleMode.height = mPlayerSdkReportBean.cHeight;
        reportBeanSingleMode.frame = mPlayerSdkReportBean.cFps;
        reportBeanSingleMode.startPosition = mPlayerSdkReportBean.startCurrentPosition;
        reportBeanSingleMode.useProxy = mUseProxy;
        if (mCurBean != null) {
            // 在列表位置
            reportBeanSingleMode.listPos = PreLoadErrorManager.getInstance().getValue("position", mCurBean.uuid());
            //*预渲埋点*/
            reportBeanSingleMode.prerenderAddError = PreLoadErrorManager.getInstance().getValue("prerender_error", mCurBean.uuid());
            /*代理添加任务埋点*/
            reportBeanSingleMode.proxyAddTaskError = PreLoadErrorManager.getInstance().getValue("proxy_error", mCurBean.uuid());
            reportBeanSingleMode.preRenderCallTs = PreLoadErrorManager.getInstance().getValue("prerender_timestamp", mCurBean.uuid());
        }
        // 总的缓存大小
        if (mPlayerImpl != null && !TextUtils.isEmpty(mPlayerImpl.appId())) {
            reportBeanSingleMode.totalCache = SystemUtils.getLocalProxyTotalSizeMB(PlayerService.get(mPlayerImpl.appId()).settings().a().a());
        }

        // A cache of at least 800 × 1024 = 819,200 bytes at open counts as preloaded.
        boolean isUseCache = mCacheSizeWhenOpen >= 800 * 1024;
        //是否是预缓存(1=is,0=not)
        int isPreload = isUseCache ? 1 : 0;
        //是否是预渲
        int isPreRender = mUsePlayerSwap ? 1 : 0;

        // 3 means preloaded and pre-rendered, 1 means preloaded only, 2 means pre-rendered only,
        // and 0 means neither.
        int preloadType =
                isPreload == 1 && isPreRender == 1
                        ? 3
                        : isPreload == 1
                        ? 1
                        : isPreRender == 1
                        ? 2
                        : 0;

        reportBeanSingleMode.preloadType = preloadType;
        //true：硬解 false：软解
        reportBeanSingleMode.isHard = true;
        //缓存大小
        reportBeanSingleMode.cacheSize = mCacheSizeWhenOpen;
        //内核类型 1 默认内核， 2 p2p内核(MEDIA_PLAYER)
        int playerType = 0;
        // Maps MEDIA_PLAYER_ORI to 1, MEDIA_PLAYER to 2, EXO_PLAYER to 3 and IJK_PLAYER to 4. It
        // stays 0 when there is no player or the type is some other value.
        if (mPlayerImpl != null) {
            if (mPlayerImpl.getPlayerType() == Constants.PlayerType.MEDIA_PLAYER_ORI) {
                playerType = 1;
            } else if (mPlayerImpl.getPlayerType() == Constants.PlayerType.MEDIA_PLAYER) {
                playerType = 2;
            } else if (mPlayerImpl.getPlayerType() == Constants.PlayerType.EXO_PLAYER) {
                playerType = 3;
            } else if (mPlayerImpl.getPlayerType() == Constants.PlayerType.IJK_PLAYER) {
                playerType = 4;
            }
        }

        reportBeanSingleMode.playerType = playerType;

        reportBeanSingleMode.startPlayTime = mFirstStartPlayTime;
        // preparedTs and firstRenderTs both take the first render time.
        reportBeanSingleMode.preparedTs = reportBeanSingleMode.firstRenderTs = mFirstRenderTime;
        reportBeanSingleMode.endTs = releaseTs;
        //卡顿信息
        reportBeanSingleMode.faileInfo = JsonUtils.encode(reportBeanSingleMode.failList);
        //状态
        reportBeanSingleMode.stateList = JsonUtils.encode(mPlayerSdkReportBean.playerSdkStateBeans);
        // A render recorded before the start call would give a negative cost, so it is reported as
        // 1. This applies only when RENDER_STARTED appears in the encoded list and the render time
        // is positive.
        if (!TextUtils.isEmpty(reportBeanSingleMode.stateList) && reportBeanSingleMode.stateList.contains("RENDER_STARTED") && mPlayerSdkReportBean.firstStartPlayTime > mPlayerSdkReportBean.firstRenderTime && mPlayerSdkReportBean.firstRenderTime > 0) {
            reportBeanSingleMode.firstRenderCostTime = 1;
        }

        //AV信息字段
        PlayerSdkAVBean avBean = this.mPlayerSdkReportBean.playerSdkAVBean;
        if (avBean != null) {
            avBean.userCallStartPlay = String.valueOf(reportBeanSingleMode.startPlayTime);
        }

        reportBeanSingleMode.avInfo = JsonUtils.encode(avBean);
        if (mCurBean != null) {
            // Float.parseFloat throws on a null or non-numeric value, and nothing here catches it.
            // The stored "prerender_speed" value must therefore be numeric.
            String speed = PreLoadErrorManager.getInstance().getValue("prerender_speed", mCurBean.uuid());
            //speed速度首要指标：prerenderSpeed----缓存字节大小/缓存时长
            this.mPlayerSdkReportBean.netSpeedBean.prerenderSpeed = Float.parseFloat(speed);
        }
        //网络速度信息
        reportBeanSingleMode.netInfo = JsonUtils.encode(this.mPlayerSdkReportBean.netSpeedBean);
        SharedInstance.getInstance();
        JSONObject netData = NetInfoHelper.getNetInfo();
        // 网络运营商
        reportBeanSingleMode.location = netData.optString("clientIP");
        reportBeanSingleMode.operator = netData.optString("operatorName");
        if (mCurBean != null) {
            String url = mCurBean.address();
            if (!TextUtils.isEmpty(url)) {
                reportBeanSingleMode.playUrl = url;
            }
        }
        //ijk 卡顿信息上传，每1秒
        //非拖拽产生的卡顿时长
        reportBeanSingleMode.catonCountOfNoSeekPerSecond = mPlayerSdkReportBean.catonCountNoSeek1s;
        reportBeanSingleMode.catonTimeOfNoSeekPerSecond = mPlayerSdkReportBean.catonTimeNoSeek1s;
        //重播产生的卡顿时长
        reportBeanSingleMode.catonCountOfReplayPerSecond = mPlayerSdkReportBean.catonCountReplay1s;
        reportBeanSingleMode.catonTimeOfReplayPerSecond = mPlayerSdkReportBean.catonTimeReplay1s;
        //1s内seek产生的卡顿时长
        reportBeanSingleMode.catonCountOfSeekPerSecond = mPlayerSdkReportBean.catonCountSeek1s;
        reportBeanSingleMode.catonTimeOfSeekPerSecond = mPlayerSdkReportBean.catonTimeSeek1s;
        //总卡顿时长 seek + 没有seek + 回放
        //1s内的卡顿时长
        reportBeanSingleMode.catonTimePerSecond = mPlayerSdkReportBean.catonTime1s;
        //1s内的卡顿次数
        reportBeanSingleMode.catonCountPerSecond = mPlayerSdkReportBean.catonCount1s;

        reportBeanSingleMode.catonTime = mPlayerSdkReportBean.catonTime;
        reportBeanSingleMode.catonCount = mPlayerSdkReportBean.catonCount;

        //播放时长
        reportBeanSingleMode.playTime = getPlayTime(reportBeanSingleMode.stateList);
        //CPU信息
        reportBeanSingleMode.cpuInfo = SystemUtils.calcCpuUsage();

        // These fields need both the play context and the current model.
        if (mPlayContext != null && mCurBean != null) {
            reportBeanSingleMode.cacheControlType = mPlayContext.getCacheControlType();
            reportBeanSingleMode.memInfo = SystemUtils.getCurrentMemory(mPlayContext.enableMemInfoRange());
            reportBeanSingleMode.bufferRate = mCurBean.bufferRate();
            reportBeanSingleMode.cacheRate = mCurBean.cacheRate();
            reportBeanSingleMode.cacheCount = mCurBean.cacheCount();
            reportBeanSingleMode.dynamicBuffer = BufferControl.isDynamicBuffer(mCurBean);
        }
        if (mPlayerImpl != null) {
            VideoSizeInfo videoSizeInfo = mPlayerImpl.getVideoSizeInfo();
            if (videoSizeInfo != null) {
                //sar
                reportBeanSingleMode.sar = videoSizeInfo.pixelWidthHeightRatio;
                reportBeanSingleMode.degree = videoSizeInfo.unappliedRotationDegrees;
            }
            VivoPlayerView vivoPlayerView = getVivoPlayerView();
            //绘制组件
            if (vivoPlayerView != null && vivoPlayerView instanceof UnitedPlayerView) {
                UnitedPlayerView player = ((UnitedPlayerView) vivoPlayerView);
                if (player.getHookSurfaceView() != null) {
                    if (player.getHookSurfaceView() instanceof TextureView) {
                        reportBeanSingleMode.surfaceType = 2;
                    } else if (player.getHookSurfaceView() instanceof SurfaceView) {
                        reportBeanSingleMode.surfaceType = 1;
                    } else {
                        reportBeanSingleMode.surfaceType = 0;
                    }
                }
            }
            // The pattern is 2 (duration based) only when the cache size is not fixed and video
            // duration, preload duration and bitrate are all positive. Otherwise it is 1.
            if (mCurBean != null) {
                //预加载策略
                int preloadPattern = !mCurBean.useFixedCacheSize()
                        && mCurBean.getVideoDurationSeconds() > 0
                        && mCurBean.getPreloadDurationSeconds() > 0
                        && mCurBean.getBitrateKbps() > 0 ? 2 : 1;
                reportBeanSingleMode.preloadPattern = preloadPattern;
                //预加载时长
                reportBeanSingleMode.preloadDuration = mCurBean.getPreloadDurationSeconds();
                //预加载大小
                reportBeanSingleMode.preloadSize = PreloadSizeRecorder.getInstance().get(mCurBean.address());
            }
            //缓冲到的位置
            reportBeanSingleMode.bufferPosition = mPlayerImpl.getBufferedPosition();
            //当前播放位置
            reportBeanSingleMode.endPosition = mPlayerImpl.getCurrentPosition();
            //视频总时长
            reportBeanSingleMode.videoTime = mPlayerImpl.getDuration();

            // Takes the downloaded size from the proxy cache. The media-info estimate replaces it
            // only when this gives 0 or less.
            if (mCurBean != null && !TextUtils.isEmpty(mCurBean.playVideoUniqId())) {
                String url = mCurBean.playVideoUniqId();
                reportBeanSingleMode.downloadSize = VivoVideoEngineUtils.getCacheSize(PlayContext.getCtxByModule(mPlayerImpl.appId()).getVideoProxyCacheManager(), url);
            }

            if (mCurBean != null && !TextUtils.isEmpty(mCurBean.playVideoUniqId())) {
                String url = mCurBean.playVideoUniqId();
                try {
                    reportBeanSingleMode.addExtra("pcdn_flow_info", Arrays.toString(PCdnSdkManager.getInstance().getFlowInfo(url)));
                    reportBeanSingleMode.addExtra("pcdn_mode", String.valueOf((PCdnSdkManager.getInstance().isUsePCdn(mPlayContext.getModule())) ? 2 : 0));
                    reportBeanSingleMode.addExtra("pcdn_provider", mPlayContext.getPcdnProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (false) {
                    throw (JSONException) null;
                }
                reportBeanSingleMode.addExtra("SoftDecoder", mUseSoftDecoder);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //获取视频文件信息
            String mediaInfo = mPlayerImpl.getMediaInfo();
            if (!TextUtils.isEmpty(mediaInfo)) {
                try {
                    BBKLog.i("VivoVideoEngineAsync", "getMediaInfo: " + mediaInfo);
                    // Each getLong, getInt or getString throws JSONException on a missing key.
                    // That stops the rest of this block; fields already set keep their values, and
                    // the error is only logged.
                    JSONObject mediaInfoJson = new JSONObject(mediaInfo);
                    //moov 大小
                    reportBeanSingleMode.moovSize = mediaInfoJson.getLong("moov_size");
                    //moov 位置
                    reportBeanSingleMode.moovPosition = mediaInfoJson.getLong("moov_pos");
                    //文件大小-用于计算下载超过 playUrl
                    reportBeanSingleMode.fileSize = mediaInfoJson.getLong("file_size");
                    //视频容器，如m4a
                    reportBeanSingleMode.videoFormat = mediaInfoJson.getString("format");
                    //码率
                    reportBeanSingleMode.sBitrate = String.valueOf(mediaInfoJson.getInt("rate"));
                    if (mediaInfoJson.has("video_track")) {
                        // Only the first video track is read.
                        JSONObject videoTrack = mediaInfoJson.getJSONArray("video_track").getJSONObject(0);
                        //时长 ms --用于计算下载超过 playUrl
                        reportBeanSingleMode.vidoeDuration = videoTrack.getLong("duration") / 1000L;
                        //帧率，如：30
                        reportBeanSingleMode.sFrame = String.valueOf(reportBeanSingleMode.frame = videoTrack.getInt("fps"));
                        //编码 ：h264，h265
                        reportBeanSingleMode.codec = videoTrack.getString("mime_type");
                        //宽高
                        reportBeanSingleMode.width = videoTrack.getInt("width");
                        reportBeanSingleMode.height = videoTrack.getInt("height");
                        //相对于文件的首偏移
                        reportBeanSingleMode.firstVideoOffset = videoTrack.getInt("first_offset");
                        //第一帧的时间戳
                        reportBeanSingleMode.firstVideoPts = String.valueOf(videoTrack.getInt("first_pts"));
                    }
                    if (mediaInfoJson.has("audio_track")) {
                        JSONArray auderTrack = mediaInfoJson.getJSONArray("audio_track");
                        JSONObject audioTrack = auderTrack.getJSONObject(0);
                        reportBeanSingleMode.audioMimeType = audioTrack.getString("mime_type");
                        //音频 时长 ms
                        reportBeanSingleMode.audioDuration = audioTrack.getLong("duration") / 1000L;
                        //相对于文件的首偏移
                        reportBeanSingleMode.firstAudioOffset = audioTrack.getLong("first_offset");
                        //第一帧的时间戳
                        reportBeanSingleMode.firstAudioPts = String.valueOf(audioTrack.getLong("first_pts"));
                        //采样率
                        reportBeanSingleMode.audioSampleRate = String.valueOf(audioTrack.getLong("sample_rate"));
                        reportBeanSingleMode.audioChannelCount = String.valueOf(audioTrack.getInt("channel_count"));
                    }
                    //播放数据分  moov 数据
                    if (reportBeanSingleMode.fileSize > 0 && reportBeanSingleMode.videoTime > 0 && reportBeanSingleMode.isPlay && reportBeanSingleMode.moovPosition == 1) {
                        reportBeanSingleMode.playedSize = (reportBeanSingleMode.moovSize + (int) (
                                (float) reportBeanSingleMode.endPosition / (float) reportBeanSingleMode.videoTime * (reportBeanSingleMode.fileSize - reportBeanSingleMode.moovSize)));
                    }

                    // Falls back to the same estimate from the buffered position, but only when
                    // the proxy cache gave no size. The result is clamped to fileSize.
                    if (reportBeanSingleMode.downloadSize <= 0 && reportBeanSingleMode.videoTime > 0 && reportBeanSingleMode.moovPosition == 1) {
                        reportBeanSingleMode.downloadSize = (reportBeanSingleMode.moovSize + (int) (
                                (float) reportBeanSingleMode.bufferPosition / (float) reportBeanSingleMode.videoTime * (reportBeanSingleMode.fileSize - reportBeanSingleMode.moovSize))
                        );
                        if (reportBeanSingleMode.downloadSize > reportBeanSingleMode.fileSize) {
                            reportBeanSingleMode.downloadSize = reportBeanSingleMode.fileSize;
                        }
                    }
                    //自然播完且没有seek时都认为下载完了
                    if (!TextUtils.isEmpty(reportBeanSingleMode.stateList) && reportBeanSingleMode.stateList.contains("PLAYBACK_COMPLETED") && !reportBeanSingleMode.stateList.contains("CALL_SEEK_TO")) {
                        reportBeanSingleMode.playedSize = reportBeanSingleMode.fileSize;
                        reportBeanSingleMode.downloadSize = reportBeanSingleMode.fileSize;
                    }
                } catch (Exception e) {
                    BBKLog.i("VivoVideoEngineAsync", "getMediaInfo err: " + e.getMessage());
                }
            } else {
                BBKLog.i("VivoVideoEngineAsync", "getMediaInfo null");
            }
        }

        //代理存在的信息
        if (mPlayContext != null) {
            // Proxy info is looked up by the content id copied above.
            copyProxyInfo(reportBeanSingleMode, mPlayContext.getProxyInfo(reportBeanSingleMode.contentId));
        }
        if (mPlayerImpl != null) {
            mPlayerImpl.appId();
        }
        // Parsed from the filled bean, so this stays after every other field is set.
        reportBeanSingleMode.surfaceError = ExceptionChecker.parseSurfaceError(reportBeanSingleMode);
        VivoVideoEngine.printPreloadInfo(this, mCurBean, reportBeanSingleMode);
    }

    /**
     * With no player this emits (0, 0) at once. Otherwise the value is read on the async handler
     * and delivered on the main handler, which needs mPlayContext to be non-null.
     */
    private Publishable<Pair<Integer, Integer>> getPositionInfo() {
        if (mPlayerImpl == null) {
            return Publishable.just(new Pair<>(0, 0));
        }

        return Publishable.fromCallable(this::getPositionValue)
                .subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("GET_POSITIONINFO"))
                .observeOn(ThreadUtils.getMainHandler());
    }

    /**
     * With no player this emits 0 at once. Otherwise it follows the same thread hand-off as
     * getPositionInfo.
     */
    private Publishable<Integer> getDurationInternal() {
        if (mPlayerImpl == null) {
            return Publishable.just(0);
        }

        return Publishable.fromCallable(this::getDurationValue)
                .subscribeOn(mPlayContext.getAsyncHandler(), createSubScribeAsyncMsg("getDurationInternal"))
                .observeOn(ThreadUtils.getMainHandler());
    }

}
