/*
 * Wraps a UnitedPlayer for one live room. The constructor requests audio focus, then either reuses
 * the player held by a supplied VivoPlayerView (preload types 1 and 3) or builds a new one, and
 * configures its parameters and listeners with play-when-ready off. open, or reload (which re-runs
 * that setup), sets the data source, starts asynchronous preparation, attaches the view to the
 * container and schedules a timeout; play and resume then start playback. Listener callbacks stamp
 * stage times into shared fields, forward state to the LiveStreamListener, send timing reports on
 * render start and send capped lag reports on buffering. release abandons focus, cancels pending
 * posts and tears the player down, after which pause, play, resume, open and setMuted do nothing.
 */
package com.vivo.livebasesdk;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vivo.livebasesdk.event.LiveReleaseEvent;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.ui.VivoPlayerView;

import app.report6.ReportUtils;
import app.springlayout.SecurityCrypto;
import app.util5.AppUiUtils;
import app.util6.Helpers;
import app.util6.LiveSdkLog;
import liveroom.LiveManager;
import appcontext.AppContextHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself with AudioManager in initPlayer, so focus changes for this player arrive in
 * onAudioFocusChange.
 */
public final class LiveStreamPlayer implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Room id copied into the idle-cost and lag reports.
     */
    private final String roomId;
    /**
     * Receiver of every forwarded event; each forward checks it for null, so a null listener also
     * skips the render-start reports and the renderStarted flag.
     */
    LiveStreamListener callback;
    private AudioManager audioManager;
    private ViewGroup containerView;
    /**
     * Set by release and never cleared; guards pause, play, resume, open, setMuted and the
     * configuration block in initPlayer.
     */
    private boolean released;
    /**
     * Set by pause, cleared by resume and release; read only through isPaused.
     */
    private boolean paused;
    /**
     * Either supplied by the caller or created in createPlayer when none was given.
     */
    private VivoPlayerView playerView;
    private UnitedPlayer player;
    private final Context context;
    /**
     * Remembered by open so reload can prepare the same stream again.
     */
    private String dataSourceUrl;
    /**
     * Epoch ms when open or reload began preparing; base for the prepared and render cost times.
     */
    private long prepareStartTime;
    /**
     * These stage fields hold epoch ms set by infoListener and networkEventListener; 0 means the
     * stage was not seen, and all are sent as they stand in live_video_info on render start.
     */
    private long openInputTime;
    private long findStreamInfoTime;
    private long codecPreparedTime;
    private long audioDecodedTime;
    private long videoDecodedTime;
    private long tcpOpenTime;
    private long tcpFinishedTime;
    private long httpOpenTime;
    private long httpFinishedTime;
    private long dnsFinishedTime;
    private long dnsOpenTime;
    private long renderStartedTime;
    /**
     * Epoch ms given through setRequestTime; 0 means unset, and then the idle cost falls back as
     * traced in onStateChanged.
     */
    private long requestTime;
    /**
     * Last size seen by playerListener.onVideoSizeChanged; 0 until the first event, so that first
     * event never counts as a definition change.
     */
    private int originWidth;
    private int originHeight;
    /**
     * Last URL passed to switchDefinition, reported by onDefinitionChanged; null if none was set.
     */
    private String currentDefinitionUrl;
    /**
     * Used in onAudioFocusChange to find the activity for the foreground check; may be null.
     */
    private final LiveBaseVideoDetailFragment fragment;
    /**
     * Picks probe settings in initPlayer and goes into the report as live_type; open and
     * playSharedPlayer overwrite it.
     */
    private int liveType;
    /**
     * Handler() binds to the constructing thread's Looper; it carries the play timeout and the
     * release-event post, and release clears both.
     */
    private final Handler handler;
    /***
     * 0 正常创建
     * 1 取用预加载播放器
     * 2 预加载播放器
     * 3 2次预加载取用播放器
     */
    private int preloadType;
    /**
     * Used only in log text.
     */
    private final int position;
    /**
     * Height last forwarded by videoSizeListener; starts at 0, so the first nonzero height is
     * forwarded.
     */
    private int lastVideoHeight;
    /**
     * Stamps the current time into the field matching each known network event code and ignores
     * other codes; it returns true in every case.
     */
    private final IMediaPlayer.OnNetworkEventListener networkEventListener = (i, map) -> {
        switch (i) {
            case 2:
                httpFinishedTime = System.currentTimeMillis();
                break;
            case 5:
                dnsOpenTime = System.currentTimeMillis();
                break;
            case 6:
                dnsFinishedTime = System.currentTimeMillis();
                break;
            case 1:
                httpOpenTime = System.currentTimeMillis();
                break;
            case 0x20001:
                tcpOpenTime = System.currentTimeMillis();
                break;
            case 0x20002:
                tcpFinishedTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        LiveSdkLog.info("LiveSDK.Player", i + " player: " + player + "  pos :" + LiveStreamPlayer.this.position);
        return true;
    };
    /**
     * Forwards a size only when the height changes, so a width-only change such as 1280x720 to
     * 960x720 is not reported; nothing is forwarded while playerView is null.
     */
    private final IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = (iMediaPlayer, width, height) -> {
        LiveSdkLog.info("LiveStreamPlayer", "onVideoSizeChanged: width = " + width + ", height = " + height);
        LiveSdkLog.info("LiveStreamPlayer", "mLiveContentType = " + liveType);
        if (playerView != null) {
            if (lastVideoHeight != height) {
                lastVideoHeight = height;
                if (callback != null) {
                    callback.onVideoSizeChanged(width, height);
                }
            }
        }
    };
    /**
     * 统计卡顿次数
     */
    private int lagCount;
    /**
     * Holds one lag record between BUFFERING_START and BUFFERING_END; flushLagInfo reports it and
     * empties it.
     */
    private HashMap<String, String> lagInfo = new HashMap<>();
    /**
     * Set on render start only when a callback exists and never reset; the timeout posted by
     * reload checks it before reporting error 0.
     */
    boolean renderStarted;
    private final IMediaPlayer.OnErrorListener errorListener = new NoOpErrorListener();
    /**
     * Main state listener, added in initPlayer and removed in release.
     */
    private final IPlayerListener playerListener = new IPlayerListener() {
        @Override
        public void onStateChanged(Constants.PlayerState playerState) {
            LiveSdkLog.info("LiveStreamPlayer", "onStateChanged: " + playerState + ", time = " + System.currentTimeMillis());

            if (playerState == Constants.PlayerState.PREPARED) {
                onPrepared();
            } else if (playerState == Constants.PlayerState.RENDER_STARTED) {
                renderStartedTime = System.currentTimeMillis();
                // Example: preparing from 1000 ms and rendering at 1800 ms gives a real cost of
                // 800.
                long playRealCostTime = renderStartedTime - prepareStartTime;
                LiveSdkLog.info("LiveSDK.Player", "live play real cost time: " + playRealCostTime + " pos:" + position);
                long playIdleCostTime = 0;

                // With requestTime 500 and now at 1800, the idle cost is 1300; a clock earlier
                // than requestTime gives -1 instead of a negative duration.
                if (requestTime != 0) {
                    playIdleCostTime = System.currentTimeMillis() - requestTime;
                    if (playIdleCostTime < 0) {
                        playIdleCostTime = -1;
                    }
                }
                // The empty branch keeps the idle cost for preload type 2 or when requestTime
                // produced a value; with requestTime 0 and any other type it falls back to the
                // real cost, 800 in the example.
                if (preloadType == 2 || playIdleCostTime != 0) {

                } else {
                    // 提前预加载逻辑， 播放时，预加载时间请求从开始预加载时开始计时
                    playIdleCostTime = playRealCostTime;
                }
                LiveSdkLog.info("LiveSDK.Player", "live play idle cost time: " + playIdleCostTime + " pos:" + position + " preload type: " + preloadType);
                if (callback != null) {
                    if (player != null) {
                        LiveSdkLog.debug("LiveSDK.Player", "mUnitedPlayer: " + player.toString() + "" + roomId);
                    }
                    callback.onRenderStarted();
                    renderStarted = true;
                    //上报布码点
                    HashMap<String, String> reportRealCostMap = new HashMap<>();
                    reportRealCostMap.put("loading_duration", String.valueOf(playRealCostTime));
                    ReportUtils.reportDelayEvent("", reportRealCostMap);

                    // Every stage time, 0 for stages not seen, is serialised to JSON and carried
                    // inside the idle-cost report.
                    HashMap<String, String> liveVideoInfoMap = new HashMap<>();
                    liveVideoInfoMap.put("live_prepare_aynsc", String.valueOf(prepareStartTime));
                    liveVideoInfoMap.put("live_open_input", String.valueOf(openInputTime));
                    liveVideoInfoMap.put("live_find_stream_info", String.valueOf(findStreamInfoTime));
                    liveVideoInfoMap.put("live_codec_prepared", String.valueOf(codecPreparedTime));
                    liveVideoInfoMap.put("live_audio_decoded_start", String.valueOf(audioDecodedTime));
                    liveVideoInfoMap.put("live_video_decoded_start", String.valueOf(videoDecodedTime));
                    liveVideoInfoMap.put("live_render_started", String.valueOf(renderStartedTime));
                    liveVideoInfoMap.put("live_dns_finished", String.valueOf(dnsFinishedTime));
                    liveVideoInfoMap.put("live_dns_open", String.valueOf(dnsOpenTime));
                    liveVideoInfoMap.put("live_http_finished", String.valueOf(httpFinishedTime));
                    liveVideoInfoMap.put("live_http_open", String.valueOf(httpOpenTime));
                    liveVideoInfoMap.put("live_tcp_finished", String.valueOf(tcpFinishedTime));
                    liveVideoInfoMap.put("live_tcp_open", String.valueOf(tcpOpenTime));
                    String liveVideoInfo = AppUiUtils.mapToJson(liveVideoInfoMap);
                    LiveSdkLog.info("LiveSDK.Player", liveVideoInfo + " " + position);
                    HashMap<String, String> reportIdleCostMap = new HashMap<>();
                    // Video size is added only while a player exists.
                    if (player != null) {
                        HashMap<String, String> mapVideo = new HashMap<>();
                        mapVideo.put("width", String.valueOf(player.getVideoWidth()));
                        mapVideo.put("height", String.valueOf(player.getVideoHeight()));
                        reportIdleCostMap.put("video_size", AppUiUtils.mapToJson(mapVideo));
                    }
                    reportIdleCostMap.put("live_type", String.valueOf(liveType));
                    reportIdleCostMap.put("preload_type", String.valueOf(preloadType));
                    reportIdleCostMap.put("perception_duration", String.valueOf(playIdleCostTime));
                    reportIdleCostMap.put("live_video_info", liveVideoInfo);
                    reportIdleCostMap.put("roomId", roomId);
                    ReportUtils.reportDelayEvent("", reportIdleCostMap);
                }
            } else if (playerState == Constants.PlayerState.PAUSED) {
                if (callback != null) {
                    callback.onPaused();
                }
            } else if (playerState == Constants.PlayerState.BUFFERING_START) {
                if (callback != null) {
                    callback.onBufferingStart();
                }
                // Stops collecting once 20 lag reports have been sent, or when no player is there
                // to give speed and bitrate.
                if (lagCount >= 20 || player == null) {
                    return;
                }
                LiveSdkLog.info("LiveSDK.Player", "live play BUFFERING_START: pos:" + position + " preload type: " + preloadType);
                // A new start overwrites any start fields still left in lagInfo.
                lagInfo.put("lag_begin_time", String.valueOf(System.currentTimeMillis()));
                lagInfo.put("speed", String.valueOf(player.getRecentBufferingSpeed()));
                lagInfo.put("bitrate", String.valueOf(player.getBitrate()));
                lagInfo.put("roomId", roomId);
                lagInfo.put("player_hash", String.valueOf(LiveStreamPlayer.this.hashCode()));
            } else if (playerState == Constants.PlayerState.BUFFERING_END) {
                if (callback != null) {
                    callback.onBufferingEnd();
                }
                // A stall under 100 ms is discarded uncounted: a start at 5000 and an end at 5080
                // just clears the record. parseLong runs only when a start time is present.
                if (!TextUtils.isEmpty(lagInfo.get("lag_begin_time")) && (System.currentTimeMillis() - Long.parseLong(lagInfo.get("lag_begin_time"))) < 100) {
                    lagInfo.clear();
                    return;
                }
                // Same 20-report cap as on buffering start.
                if (lagCount >= 20) {
                    return;
                }
                LiveSdkLog.info("LiveSDK.Player", "live play BUFFERING_END: pos:" + position + " preload type: " + preloadType);
                // If no start was recorded, the report carries only lag_end_time.
                lagInfo.put("lag_end_time", String.valueOf(System.currentTimeMillis()));
                flushLagInfo();
            }
        }

        @Override
        public void onError(int i, String errorMsg) {
            LiveSdkLog.error("LiveStreamPlayer", "onError, i = " + i + "" + errorMsg);
            if (callback != null) {
                // Player errors reach the callback here; errorListener itself does nothing with
                // them.
                callback.onError2(i);
            }
        }

        // Buffering speed, buffering progress, track and command callbacks are ignored.
        @Override
        public void onBufferingSpeedUpdate(long l) {

        }

        @Override
        public void onBufferingUpdate(int i) {

        }

        @Override
        public void onTrackChanged(int i) {

        }

        @Override
        public void onCmd(Constants.PlayCMD playCMD) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            LiveSdkLog.info("LiveStreamPlayer", "onVideoSizeChanged: width = " + width + "" + height);
            // Reports a definition change only when the old and new sizes are known and both width
            // and height differ: 1280x720 to 1920x1080 fires, 1280x720 to 1280x1080 does not.
            if (width > 0 && height > 0 && originWidth > 0
                    && originHeight > 0 && originWidth != width
                    && originHeight != height) {
                if (callback != null) {
                    LiveSdkLog.info("LiveStreamPlayer", "onLiveVideoDefinitionChange: width = " + width + "" + height + ", originWidth = " + originWidth + ", originHeight = " + originHeight);
                    callback.onDefinitionChanged(currentDefinitionUrl);
                }
            }
            // Recorded in every case, so the next event compares against this size.
            originWidth = width;
            originHeight = height;
        }

        @Override
        public void onReleased() {
            if (callback != null) {
                callback.onReleased2();
            }
        }
    };
    /**
     * Both onInfo overloads stamp the same stage fields for the same codes, the map overload
     * ignoring its map; code 4 is only logged, and both return true.
     */
    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (what == 10005) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_OPEN_INPUT " + position);
                openInputTime = System.currentTimeMillis();
            } else if (what == 10006) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_FIND_STREAM_INFO " + position);
                findStreamInfoTime = System.currentTimeMillis();
            } else if (what == 10007) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_COMPONENT_OPEN " + position);
                codecPreparedTime = System.currentTimeMillis();
            } else if (what == 10003) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_AUDIO_DECODED_START " + position);
                audioDecodedTime = System.currentTimeMillis();
            } else if (what == 10004) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_VIDEO_DECODED_START " + position);
                videoDecodedTime = System.currentTimeMillis();
            } else if (what == 4) {//MEDIA_INFO_VIDEO_RENDERED_READY = 4
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_VIDEO_RENDERED_READY " + position);
            }
            return true;
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra, Map<String, String> map) {
            if (what == 10005) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_OPEN_INPUT " + position);
                openInputTime = System.currentTimeMillis();
            } else if (what == 10006) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_FIND_STREAM_INFO " + position);
                findStreamInfoTime = System.currentTimeMillis();
            } else if (what == 10007) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_COMPONENT_OPEN " + position);
                codecPreparedTime = System.currentTimeMillis();
            } else if (what == 10003) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_AUDIO_DECODED_START " + position);
                audioDecodedTime = System.currentTimeMillis();
            } else if (what == 10004) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_VIDEO_DECODED_START " + position);
                videoDecodedTime = System.currentTimeMillis();
            } else if (what == 4) {
                LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_VIDEO_RENDERED_READY " + position);
            }
            return true;
        }
    };

    /**
     * All setup runs in initPlayer, so the audio focus request and player creation or reuse happen
     * here, and preloadType may be reset to 0.
     */
    public LiveStreamPlayer(Context cxt, ViewGroup rootView, LiveBaseVideoDetailFragment fragment,
                            int liveType, int position, VivoPlayerView playview, int preloadType,
                            String roomId, LiveStreamListener liveListener) {
        context = cxt;
        containerView = rootView;
        this.fragment = fragment;
        playerView = playview;
        this.liveType = liveType;
        this.handler = new Handler();
        this.preloadType = preloadType;
        this.position = position;
        this.roomId = roomId;
        this.callback = liveListener;
        initPlayer();
    }

    /**
     * Counts and reports the record only when it holds something, then empties it for the next
     * stall, so lagCount counts reports actually sent.
     */
    private void flushLagInfo() {
        if (!lagInfo.isEmpty()) {
            lagCount++;
            ReportUtils.reportDelayEvent("", lagInfo);
            lagInfo.clear();
        }
    }

    /**
     * Adds the view only to an empty container, shows the container and binds the player; a
     * container that already has a child is left unchanged with just a debug log, which is why
     * reload empties it first.
     */
    private void attachPlayerView() {
        if (containerView != null && containerView.getChildCount() <= 0) {
            LiveSdkLog.info("LiveStreamPlayer", "mContainView.getChildCount() <= 0");
            containerView.addView(playerView);
            containerView.setVisibility(View.VISIBLE);
            playerView.setPlayer(player);
        } else {
            LiveSdkLog.debug("LiveStreamPlayer", "addPlayerView \u6dfb\u52a0\u5931\u8d25\uff1amContainerView \u4e3a\u7a7a\uff0c\u6216\u8005 mContainerView \u5305\u542b\u5b50View");
        }
    }

    /**
     * Requests STREAM_MUSIC focus, picks or creates the player by preloadType, then configures it;
     * reload runs it again.
     */
    private void initPlayer() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        switch (preloadType) {
            // Types 1 and 3 reuse the player already bound to the supplied view and unmute it;
            // without a view they fall back to type 0 and create one, so open will then set its
            // data source.
            case 1: {
                if (playerView != null) {
                    player = playerView.getPlayer();
                    setMuted(false);
                } else {
                    preloadType = 0;
                    createPlayer();
                }
            }
            break;
            case 3: {
                if (playerView != null) {
                    player = playerView.getPlayer();
                    setMuted(false);
                } else {
                    preloadType = 0;
                    createPlayer();
                }
            }
            break;
            // Type 2 creates a player and mutes it at once.
            case 2:
                createPlayer();
                setMuted(true);
                break;
            default:
                createPlayer();
                break;
        }
        // Skipped after release, for example when reload is called on a released instance.
        if (player != null && !released) {
            PlayerParams params = new PlayerParams();
            // Parameters from the global init config take priority; otherwise defaults are built,
            // with probe size 1280000 and analyze duration 5000000 for liveType 1 or 5, and 10240
            // and 100000 for other types.
            if (LiveManager.getInstance().getInitConfig() != null && LiveManager.getInstance().getInitConfig().getPlayerParams() != null) {
                params = LiveManager.getInstance().getInitConfig().getPlayerParams();
            } else {
                params.setSkipLoopFilter(16);
                if (liveType == 1 || liveType == 5) {
                    LiveSdkLog.info("LiveStreamPlayer", "movie params");
                    params.setProbeSize(1280000);
                    params.setAnalyzeDuration(5000000);
                } else {
                    LiveSdkLog.info("LiveStreamPlayer", "normal params");
                    params.setProbeSize(10240);
                    params.setAnalyzeDuration(100000);
                }
                params.setFrameDropCount(5);
                params.setShouldPacketBuffering(true);
                params.setSeiType(5);
            }
            // These settings are applied on top of either parameter source, so the config cannot
            // change them; createPlayer sets the same values.
            params.setUseCustomLoadControl(true);
            params.setCustomControlPlackbackTime(200);

            params.setUseCustomTrackSelector(true);
            params.setFirstChunkLow(true);
            params.setInitFormat(0);
            params.setMinDuration(4000);
            params.setRunInWorkThread(true);
            params.setUseFfmpegSoftDecoder(true);
            params.setForceUseSoftDecoder(true);
            params.setCheckSurfaceTexture(true);
            params.setDisableProxy(true);
            params.setClearSurfaceSwitch(1);
            player.addPlayListener(playerListener);
            player.setLooping(true);
            player.setSkipNonReferenceFrame(true);
            player.setPlayerParams(params);
            player.setOnNetworkEventListener(networkEventListener);
            player.setOnErrorListener(errorListener);
            player.setOnVideoSizeChangedListener(videoSizeListener);
            player.setOnInfoListener(infoListener);
            // Treats obj as a byte array, takes up to 8 bytes from offset 16 onward, stopping
            // before the last byte, and combines them big-endian into a number passed as a string
            // to onExtendInfo2; fewer than 8 bytes taken leaves zeros at the end.
            player.setOnExtendInfoListener(new IMediaPlayer.OnExtendInfoListener() {
                @Override
                public boolean onExtendInfo(IMediaPlayer player, int type, int what, Object obj) {
                    LiveSdkLog.info("LiveStreamPlayer", type + "  " + what + "  " + obj);
                    byte[] temp = (byte[]) obj;
                    LiveSdkLog.info("LiveStreamPlayer", "onExtendInfo begin length" + temp.length);
                    byte[] resultTemp = new byte[8];
                    int index = 0;
                    for (int i = 16; i < temp.length - 1; i++) {
                        //skip the byte at 18 when bytes 16..18 are 0x00 0x00 0x03
                        if (i == 18 && temp[16] == 0 && temp[17] == 0 && temp[18] == 3) {
                            continue;
                        }
                        // Bytes beyond the first 8 kept are ignored.
                        if (index < 8) {
                            resultTemp[index] = temp[i];
                            index++;
                        }
                    }
                    //fit length 0
                    byte[] result = new byte[8];
                    int r = 7;
                    for (int i = 7; i >= 0; i--) {
                        if (r >= 0) {
                            result[i] = resultTemp[r];
                        } else {
                            result[i] = 0;
                        }
                        r--;
                    }
                    // result[0] is the most significant byte: bytes 00 00 00 00 00 00 01 02 give
                    // 258.
                    long originServerTime = ((long) (result[0] & 0xFF) << 56) +
                            ((long) (result[1] & 0xFF) << 48) +
                            ((long) (result[2] & 0xFF) << 40) +
                            ((long) (result[3] & 0xFF) << 32) +
                            ((long) (result[4] & 0xFF) << 24) +
                            (long) ((result[5] & 0xFF) << 16) +
                            (long) ((result[6] & 0xFF) << 8) +
                            (long) ((result[7] & 0xFF));
                    LiveSdkLog.info("LiveStreamPlayer", "onExtendInfo end " + originServerTime);
                    if (callback != null) {
                        callback.onExtendInfo2(String.valueOf(originServerTime));
                    }
                    return false;
                }
            });
            // Preparing will not start playback by itself; play or resume must call start.
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Builds an EXO_PLAYER UnitedPlayer on the context from AppContextHolder with the fixed
     * parameters also used by initPlayer; a controller-less view is made only if none was supplied
     * and is not attached here.
     */
    private void createPlayer() {
        PlayerParams params = new PlayerParams();
        params.setUseCustomLoadControl(true);
        params.setCustomControlPlackbackTime(200);

        params.setUseCustomTrackSelector(true);
        params.setFirstChunkLow(true);
        params.setInitFormat(0);
        params.setMinDuration(4000);
        params.setRunInWorkThread(true);
        params.setUseFfmpegSoftDecoder(true);
        params.setForceUseSoftDecoder(true);
        params.setCheckSurfaceTexture(true);
        params.setDisableProxy(true);
        params.setClearSurfaceSwitch(1);
        player = new UnitedPlayer(AppContextHolder.getContext(), Constants.PlayerType.EXO_PLAYER, params);
        player.setLooping(true);
        player.setSkipNonReferenceFrame(true);

        if (playerView == null) {
            // The Throwable only puts the calling stack into the log.
            LiveSdkLog.infoWithError("LiveStreamPlayer", "new VivoPlayerView " + position, new Throwable());
            playerView = new VivoPlayerView(AppContextHolder.getContext());
            playerView.setCustomViewMode(2);
            playerView.setUseController(false);
        }
    }

    /**
     * Runs on the PREPARED state, and directly from open or reload for a reused player already
     * prepared; the logged cost is measured from prepareStartTime.
     */
    private void onPrepared() {
        long playRealCostTime = System.currentTimeMillis() - prepareStartTime;
        if (callback != null) {
            callback.onPrepared();
        }
        LiveSdkLog.info("LiveSDK.Player", "live play prepared cost time: " + playRealCostTime + " pos:" + position);
    }

    public UnitedPlayer getPlayer() {
        return player;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isReleased() {
        return released;
    }

    public void pause() {
        // Does nothing before a player exists or after release.
        if (player != null && !released) {
            player.pause();
            paused = true;
        }
    }

    public void play() {
        // Needs container, view and player and an unreleased instance; unlike resume it leaves
        // paused unchanged.
        if (containerView == null || playerView == null || player == null || released) {
            return;
        }
        LiveSdkLog.info("LiveSDK.Player", "play " + player.toString() + " pos:" + position);
        player.start();
    }

    /**
     * 预加载播放器
     */
    public void playSharedPlayer(int liveType) {
        // liveType is updated in every case; only when the preloaded player is already playing
        // does it signal render start at once and report zero loading and perception durations.
        this.liveType = liveType;
        LiveSdkLog.info("LiveStreamPlayer", "playSharePlayer");
        if (player != null && player.isPlaying()) {
            if (callback != null) {
                callback.onRenderStarted();
            }
            //上报布码点
            HashMap<String, String> reportRealCostMap = new HashMap<>();
            reportRealCostMap.put("loading_duration", String.valueOf(0));
            ReportUtils.reportDelayEvent("", reportRealCostMap);
            HashMap<String, String> reportIdleCostMap = new HashMap<>();
            reportIdleCostMap.put("perception_duration", String.valueOf(0));
            reportIdleCostMap.put("roomId", roomId);
            ReportUtils.reportDelayEvent("", reportIdleCostMap);
        }
    }

    public void resume() {
        // Any exception from start is swallowed and paused then stays as it was.
        try {
            if (player != null && !released) {
                player.start();
                paused = false;
            }
        } catch (Exception exception) {
        }
    }

    public void release() {
        LiveSdkLog.info("LiveSDK.Player", "release, this = " + player + " position = " + position);
        LiveSdkLog.infoWithError("LiveStreamPlayer", "release, this = " + player + " ", new Throwable());
        // audioManager is set by initPlayer, which the constructor runs, so it is non-null here.
        audioManager.abandonAudioFocus(this);
        // Cancels any pending play timeout and release-event post.
        handler.removeCallbacksAndMessages(null);
        // Marked released before teardown so the guarded methods stop acting.
        released = true;
        paused = false;
        if (containerView != null) {
            containerView.removeView(playerView);
        }

        try {
            if (player != null) {
                player.stop();
                // Removing playerListener stops further state forwarding to the callback.
                player.removePlayListener(playerListener);
            }
            setMuted(true);
            if (playerView != null) {
                LiveSdkLog.info("LiveStreamPlayer", "release, mVivoPlayerView != null");
                try {
                    playerView.unbindPlayer();
                } catch (Exception releaseException) {
                    LiveSdkLog.info("LiveStreamPlayer", "view release, e = " + releaseException);
                }
            }
        } catch (Exception stopException) {
            LiveSdkLog.info("LiveStreamPlayer", "release, e = " + stopException);
            return;
        }
        try {
            if (player != null) {
                // player becomes null only when release returns normally.
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-runs initPlayer, then, if a URL was opened and the instance is not released, repeats
     * open's steps with the stored URL, emptying the container first so attachPlayerView can add
     * the view again.
     */
    public void reload() {
        initPlayer();
        if (TextUtils.isEmpty(dataSourceUrl) || released) {
            LiveSdkLog.debug("LiveSDK.Player", "reload mIsReleased");
        } else {
            prepareStartTime = System.currentTimeMillis();
            LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_PREPARE " + position);
            LiveSdkLog.info("LiveStreamPlayer", "setDataSourse: url = " + dataSourceUrl);
            // A type 1 player is reused as already loaded, so only other types get a data source
            // and prepareAsync.
            if (player != null && preloadType != 1) {
                try {
                    player.setDataSource(AppContextHolder.getContext(), Uri.parse(dataSourceUrl));
                } catch (RuntimeException exception) {
                    LiveSdkLog.error("LiveStreamPlayer", "setDataSourse catch exception is :" + exception.toString());
                }
                player.prepareAsync();
            }
            if (containerView != null) {
                containerView.removeAllViews();
            }
            attachPlayerView();
            // Reports readiness for a reused player that reached PREPARED before this instance
            // took it over.
            if (player != null && preloadType == 1 && player.getCurrentPlayState() == Constants.PlayerState.PREPARED) {
                onPrepared();
            }
            //超时处理，5s未成功播放
            if (handler != null) {
                // Default 5000 ms, replaced by a positive configured value; if render has not
                // started by then, the callback gets onError2(0).
                long timeOut = 5 * 1000;
                if (LiveManager.getInstance().getInitConfig() != null && LiveManager.getInstance().getInitConfig().getLivePlayOverTime() > 0) {
                    timeOut = LiveManager.getInstance().getInitConfig().getLivePlayOverTime();
                }
                handler.postDelayed(() -> {
                    if (!renderStarted && callback != null) {
                        callback.onError2(0);
                    }
                }, timeOut);
            }
        }
    }

    public void open(int subType, String url) {
        // Ignored for an empty URL or after release; stores URL and type so reload can repeat the
        // call.
        if (!TextUtils.isEmpty(url) && !released) {
            dataSourceUrl = url;
            liveType = subType;
            prepareStartTime = System.currentTimeMillis();
            LiveSdkLog.debug("LiveSDK.Player", "MEDIA_INFO_PREPARE " + position);
            LiveSdkLog.info("LiveStreamPlayer", "setDataSourse: url = " + url);
            if (player != null && preloadType != 1) {
                try {
                    player.setDataSource(AppContextHolder.getContext(), Uri.parse(url));
                } catch (RuntimeException exception) {
                    LiveSdkLog.error("LiveStreamPlayer", "setDataSourse catch exception is :" + exception.toString());
                }
                player.prepareAsync();
            }
            attachPlayerView();
            if (player != null && preloadType == 1 && player.getCurrentPlayState() == Constants.PlayerState.PREPARED) {
                onPrepared();
            }
            //超时处理，5s未成功播放
            if (handler != null) {
                // Same timeout selection as reload, but the delayed task is a DeferredPlayRunnable
                // built from this instance.
                long timeOut = 5 * 1000;
                if (LiveManager.getInstance().getInitConfig() != null && LiveManager.getInstance().getInitConfig().getLivePlayOverTime() > 0) {
                    timeOut = LiveManager.getInstance().getInitConfig().getLivePlayOverTime();
                }
                handler.postDelayed(new DeferredPlayRunnable(this), timeOut);
            }
        }
    }

    public void setRequestTime(long startTime) {
        // Must be set before render start to count in the idle cost.
        requestTime = startTime;
    }

    public void setMuted(boolean mute) {
        // Muting sets volume 0; unmuting passes the current STREAM_MUSIC volume index and clears
        // silence, and returns early if audioManager is null.
        if (player == null || released) {
            LiveSdkLog.info("LiveStreamPlayer", "mUnitedPlayer == null");
        } else {
            LiveSdkLog.info("LiveStreamPlayer", "setVolume" + mute);
            if (mute) {
                player.setVolume(0);
            } else {
                if (audioManager == null) {
                    return;
                }
                player.setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                player.setSilence(false);
            }
        }
    }

    public void switchDefinition(String url) {
        // Records url so the next size change that meets the rule in onVideoSizeChanged reports
        // it; release does not block this call while player is non-null.
        if (player == null) {
            return;
        }
        LiveSdkLog.info("LiveStreamPlayer", "switchDefinition  url = " + url);
        currentDefinitionUrl = url;
        player.switchTo(url);
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Every change is forwarded; on any of the three loss kinds the player is muted and a
        // LiveReleaseEvent carrying this object's hashCode is posted, but only when the activity
        // is not in the foreground.
        LiveSdkLog.info("LiveStreamPlayer", "onAudioFocusChange i = " + i);
        if (callback != null) {
            callback.onAudioFocusChanged(i);
        }
        switch (i) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                Context context = this.context;
                Fragment fragment = this.fragment;
                try {
                    String name;
                    // The name comes from the fragment's activity, else context must itself be an
                    // Activity; any exception, such as a failed cast, is swallowed and nothing is
                    // muted.
                    if (fragment == null) {
                        name = ((Activity) context).getLocalClassName();
                    } else {
                        name = fragment.getActivity().getLocalClassName();
                    }
                    LiveSdkLog.info("LiveStreamPlayer", "onAudioFocusChange name = " + name);
                    // With a fragment, failing either foreground check is enough; without one only
                    // the context check applies.
                    if ((fragment != null && !Helpers.isForeground(fragment.getContext(), name))
                            || !Helpers.isForeground(context, name)) {
                        setMuted(true);
                        // Posted through handler, so release cancels it if it has not run yet.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                SecurityCrypto.getSecurityInstance().post(new LiveReleaseEvent(LiveStreamPlayer.this.hashCode()));
                            }
                        });
                    }
                } catch (Exception exception) {
                }
                break;
        }
    }

    /**
     * The first six methods must be implemented; the others default to doing nothing.
     */
    public interface LiveStreamListener {

        void onBufferingEnd();

        void onBufferingStart();

        /**
         * Receives player error codes from onError, and 0 from the timeout posted by reload.
         */
        void onError2(int errcode);

        void onReleased2();

        void onRenderStarted();

        void onPrepared();

        default void onVideoSizeChanged(int width, int height) {
        }

        default void onPaused() {
        }

        default void onAudioFocusChanged(int i) {
        }

        default void onExtendInfo2(String s) {
        }

        default void onDefinitionChanged(String currentDefinitionUrl) {
        }
    }
}
