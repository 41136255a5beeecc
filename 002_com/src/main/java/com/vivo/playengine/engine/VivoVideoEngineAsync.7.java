package com.vivo.playengine.engine;

import android.text.TextUtils;
import com.vivo.playengine.engine.listener.OnPlayerBufferingUpdateListener;
import com.vivo.playengine.engine.listener.OnPlayerInfoListener;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener;
import com.vivo.playengine.engine.listener.ReportEventCacheListener;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.engine.util.BufferControl;
import com.vivo.playengine.engine.util.base.BBKLog;
import com.vivo.playengine.model.FirstFrameInfo;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.PlayContext;
import com.vivo.playengine.model.ReportEvent;
import com.vivo.playengine.model.ReportFullPlayInfo;
import com.vivo.playengine.model.ReportPlayStuckInfo;
import com.vivo.playengine.model.report.LivePlayerFullBean;
import com.vivo.playengine.model.report.PlayerStateBean;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.player.base.IMediaPlayer;
import com.vivo.playersdk.player.base.IPlayerListener;
import com.vivo.playersdk.ui.VivoPlayerView;
import java.util.Map;
import org.json.JSONObject;

/**
 * Engine over a UnitedPlayer. Player callbacks are acted on only while isCurrentRealPlay() holds,
 * and timing and state data is gathered into report beans for the report events.
 */
public class VivoVideoEngineAsync extends RealPlayer implements IRealPlayerAsyncApi, ErrorCode {
    private IPlayerListener mPlayerListener;
    protected OnPlayerBufferingUpdateListener mBufferUpdateListener;
    private boolean mUseSoftDecoder;
    private int mReplaceSurfaceCount;
    private SinglePlayerFullBean mPlayerSdkReportBean = new SinglePlayerFullBean();
    private LivePlayerFullBean mLivePlayerFullBean = new LivePlayerFullBean();

    public UnitedPlayer mPlayerImpl;
    /**
     * 当前播放的VideoBean
     */
    protected IPlayModel mCurBean;
    private String mPrivateTraceId;
    private boolean mUsePlayerSwap = false;
    protected OnPlayerLifeCycleListener mLifeCycleListener;
    /**
     * 如果第一帧完成，通知
     */
    private volatile FirstFrameInfo mDrawFirstFrame = null;
    protected boolean mPlayCompleted = false;
    private Constants.PlayerState mPlayerState;
    private OnPlayerVideoSizeChangedListener mSizeChangedListener;
    private OnPlayerInfoListener mInfoListener;
    private boolean maybeCatonFromSeek = false;
    private boolean mNeedFakeFirstFrame;
    private BufferControl mBufferControl = new BufferControl();
    private PlayContext mPlayContext;
    /**
     * 应用是否走代理
     */
    private boolean mUseProxy = true;
    private IMediaPlayer.OnErrorListener mMediaErrorListener = new EngineCallbackAdapter(this);
    private boolean mStarted = false;
    private boolean isFirstStarted = false;
    private ReportEventListener mReportEventListener = new ReportEventCacheListener();

    /**
     * Does nothing unless both a report listener and a current bean exist. The listener is read
     * into a local once, so both posted lambdas use the same listener even if the field changes
     * before they run on the UI thread.
     */
    public void collectReportInfo() {
        ReportEventListener listener = mReportEventListener;
        if (listener != null && mCurBean != null) {
            handleNewReportBean(false);
            ReportFullPlayInfo reportFullPlayInfo = new ReportFullPlayInfo(mPrivateTraceId, mUseProxy, mUsePlayerSwap, mPlayerSdkReportBean, false);
            // The surface replacement count is set on the full bean after construction. It is not
            // one of the constructor arguments.
            reportFullPlayInfo.getFullBean().replaceSurfaceCount = mReplaceSurfaceCount;
            ReportEvent event = ReportEvent.create(3, mCurBean, this, reportFullPlayInfo);
            executeOnUIThread(() -> listener.onReportEvent(event));

            ReportPlayStuckInfo reportStuckInfo = new ReportPlayStuckInfo(
                    mPrivateTraceId, mUseProxy, mUsePlayerSwap, false, getReportPlayerBean());
            UnitedPlayer player = getPlayer();
            if (player != null) {
                // A clone of the loading info is stored, not the player's own object.
                reportStuckInfo.setMediaLoadingInfo(player.getLoadingInfo().clone());
                reportStuckInfo.setPlayerType(player.getPlayerType());
            }
            ReportEvent event1 = ReportEvent.create(4, mCurBean, this, reportStuckInfo);
            executeOnUIThread(() -> listener.onReportEvent(event1));

            // Live streams send one more report on top of the two events above.
            if (mCurBean.isLive()) {
                notifyLiveReport();
            }
        }
    }


    /**
     * Without a player this returns before any state is reset. Otherwise it resets, configures the
     * player and re-registers callbacks.
     */
    protected void doInit() {
        //如果未取得解码器，不再继续进行
        if (mPlayerImpl == null) {
            return;
        }
        printDLog("doInit");

        resetInternal();

        mPlayerImpl.setPlayWhenReady(true);
        if (mPlayerListener != null) {
            // The old listener is removed before a new one is built below. Calling doInit again
            // therefore does not leave two listeners from this engine on the player.
            mPlayerImpl.removePlayListener(mPlayerListener);

        }


        mPlayerImpl.setScreenOnWhilePlaying(true);
        mPlayerImpl.setWakeMode(PlayContext.getAppCtx(), 10);
        // The same pair of values is given to both buffer settings. Change them together.
        mPlayerImpl.setBufferDurationRange(5000, 10000);
        mPlayerImpl.setBufferLevel(5000, 10000);
        mPlayerImpl.setOnErrorListener(mMediaErrorListener);
        mPlayerImpl.setOnBufferChangedListener(new VideoEngineAsyncBufferListener(this));
        mPlayerImpl.setOnSeekCompleteListener(player -> {
        });
        mPlayerImpl.setOnNetworkEventListener(new NetworkEventForwarder(this));
        mPlayerImpl.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // The three-argument variant records nothing. Only the map variant below fills the
                // report beans.
                return false;
            }

            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra, Map<String, String> map) {
                // Callbacks that arrive while this engine is not the current real play are
                // dropped. They touch no report bean and do not reach mInfoListener.
                if (!isCurrentRealPlay()) {
                    return false;
                }

                // Codes 10003 to 10007 store this device's wall-clock time in the live bean,
                // labelled as in the log text. The other codes take their timestamp from the map
                // through getStartPlayEventTimestamp.
                if (what == 10005) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_OPEN_INPUT");
                    mLivePlayerFullBean.mOpenInputTime = System.currentTimeMillis();
                } else if (what == 10006) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_FIND_STREAM_INFO");
                    mLivePlayerFullBean.mFindStreamInfoTime = System.currentTimeMillis();
                } else if (what == 10007) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_COMPONENT_OPEN");
                    mLivePlayerFullBean.mCodecPreparedTime = System.currentTimeMillis();
                } else if (what == 10003) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_AUDIO_DECODED_START");
                    mLivePlayerFullBean.mAudioDecodedTime = System.currentTimeMillis();
                } else if (what == 10004) {
                    BBKLog.d("VivoVideoEngineAsync", "onInfo what " + what + " MEDIA_INFO_IJK_VIDEO_DECODED_START");
                    mLivePlayerFullBean.mVideoDecodedTime = System.currentTimeMillis();
                } else if (what == 110) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffVideoStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 111) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffVideoEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 100) {
                    mPlayerSdkReportBean.playerSdkAVBean.onPreparedTime = getStartPlayEventTimestamp(map);
                } else if (what == 103) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeVideoStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 105) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeVideoEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 104) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeAudioStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 106) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeAudioEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 109) {
                    mPlayerSdkReportBean.playerSdkAVBean.startPlayTime = getStartPlayEventTimestamp(map);
                    // The proxy start-play time copies the AV start-play time set on the line
                    // above.
                    mPlayerSdkReportBean.playerSdkProxyBean.proxyStartPlay = mPlayerSdkReportBean.playerSdkAVBean.startPlayTime;
                } else if (what == 113) {
                    mPlayerSdkReportBean.playerSdkAVBean.formatUnpack = getStartPlayEventTimestamp(map);
                } else if (what == 114) {
                    // The start time is written only while it still holds "-1". The first codec
                    // init is kept and later inits do not overwrite it.
                    if ("-1".equals(mPlayerSdkReportBean.playerSdkAVBean.videoCodecInitStart)) {
                        mPlayerSdkReportBean.playerSdkAVBean.videoCodecInitStart = getStartPlayEventTimestamp(map);
                    }
                    // The soft-decoder flag needs both an FFmpeg soft-decode context and a codec
                    // name containing "ffmpeg". This handler only ever sets it to true.
                    if (mPlayContext != null && mPlayContext.isFFmpegSoftDecode()) {
                        String name;
                        if (map != null && map.containsKey("name")) {
                            name = map.get("name");
                            if (!TextUtils.isEmpty(name) && name.contains("ffmpeg")) {
                                mUseSoftDecoder = true;
                            }
                        }
                    }
                    if (map != null) {
                        // A missing surface entry is recorded as the string "null" rather than
                        // dropped.
                        String info = map.get("surface");
                        mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("NOTIFY_CODEC_INIT_SURFACE",
                                null == info ? "null" : info));
                    }
                } else if (what == 115) {
                    mPlayerSdkReportBean.playerSdkAVBean.videoCodecInitEnd = getStartPlayEventTimestamp(map);
                } else if (what == 116) {
                    // Both fields get the same event's timestamp, which is read twice from the
                    // map.
                    mPlayerSdkReportBean.playerSdkAVBean.setSurface = getStartPlayEventTimestamp(map);
                    mPlayerSdkReportBean.playerSdkAVBean.codecSetSurface = getStartPlayEventTimestamp(map);
                    if (map != null) {
                        try {
                            String surface = (map.get("surface") == null) ? "null" : map.get("surface");
                            String surfaceValid = map.get("surfaceValid");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("surface", surface);
                            jsonObject.put("surfaceValid", surfaceValid);
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("NOTIFY_PLAYER_SURFACE_CHANGE",
                                    jsonObject.toString()));
                        } catch (Exception e) {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("NOTIFY_PLAYER_SURFACE_CHANGE",
                                    "null"));
                        }
                    }
                } else if (what == 117) {
                    mPlayerSdkReportBean.playerSdkAVBean.decodeNothingRead = getStartPlayEventTimestamp(map);
                } else if (what == 118) {
                    mPlayerSdkReportBean.playerSdkAVBean.audioCodecInitStart = getStartPlayEventTimestamp(map);
                } else if (what == 119) {
                    mPlayerSdkReportBean.playerSdkAVBean.audioCodecInitEnd = getStartPlayEventTimestamp(map);
                } else if (what == 120) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffReadDataStartTime = getStartPlayEventTimestamp(map);
                } else if (what == 121) {
                    mPlayerSdkReportBean.playerSdkAVBean.sniffReadDataEndTime = getStartPlayEventTimestamp(map);
                } else if (what == 1002) {
                    mPlayerSdkReportBean.playerSdkAVBean.codecFirstFrameTime = getStartPlayEventTimestamp(map);
                } else if (what == 130) {
                    mPlayerSdkReportBean.playerSdkAVBean.openUrlStart = getStartPlayEventTimestamp(map);
                } else if (what == 131) {
                    mPlayerSdkReportBean.playerSdkAVBean.openUrlEnd = getStartPlayEventTimestamp(map);
                }

                // Forwarded for every code, including ones not matched above, after recording. The
                // player always gets false back.
                if (mInfoListener != null) {
                    mInfoListener.onInfo(mPlayerWrapper, what, extra);
                }

                return false;
            }
        });
        // A new listener object is created on each doInit. Line 104 removes the previous one by
        // its reference.
        mPlayerListener = new IPlayerListener() {
            @Override
            public void onStateChanged(Constants.PlayerState state) {
                printDLog("onStateChanged: " + state.name());

                if (!isCurrentRealPlay()) {
                    return;
                }

                // The state is stored and logged even when the engine's own onStateChanged rejects
                // it below.
                mPlayerState = state;
                printDLog("onStateChangedReceive: " + state.name());
                mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean(state.name()));
                // RENDER_STARTED is handled even when the engine does not accept the state change
                if (!VivoVideoEngineAsync.this.onStateChanged(state) && state != Constants.PlayerState.RENDER_STARTED) {
                    return;
                }
                switch (state) {
                    case IDLE:
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onIdle();
                        }
                        break;
                    // INITIALIZED and PREPARING share one path. For live streams the preparing
                    // time is overwritten by whichever arrives last.
                    case INITIALIZED:
                    case PREPARING:
                        if (mCurBean != null && mCurBean.isLive()) {
                            mLivePlayerFullBean.mLivePreparingTime = System.currentTimeMillis();
                        }
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onPreparing();
                        }

                        // Listeners get the current buffer speed already during preparation, not
                        // only at buffering start.
                        if (mBufferUpdateListener != null) {
                            mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, getBufferSpeedByte());
                        }
                        break;
                    case BUFFERING_START:
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onPreparing();
                        }

                        BBKLog.i("VivoVideoEngineAsync", "onBufferingUpdate: speed byte: " + getBufferSpeedByte());
                        if (mBufferUpdateListener != null) {
                            mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, getBufferSpeedByte());
                        }
                        break;
                    case BUFFERING_END:
                        //seek完成后一般都会有缓冲结束，这里做个补偿
                        maybeCatonFromSeek = false;
                        break;
                    case RENDER_STARTED:
                        handleRenderStarted();
                        break;
                    case STARTED:
                        // The player view state is recorded only on the first STARTED. This
                        // listener never clears the flag.
                        if (!isFirstStarted) {
                            mPlayerSdkReportBean.playerSdkStateBeans.add(new PlayerStateBean("CALL_GET_PLAYER_VIEW_STATE_WHEN_STARTED",
                                    getPlayerViewState()));
                            isFirstStarted = true;

                        }

                        if (mCurBean != null && mCurBean.isLive()) {
                            mLivePlayerFullBean.mLiveStartPullTime = System.currentTimeMillis();
                        }

                        // mStarted is set before handleOnStarted runs, so that code already sees
                        // the engine as started.
                        mStarted = true;
                        handleOnStarted(getFlowControlState());
                        // Buffer monitoring runs from STARTED until PAUSED or PLAYBACK_COMPLETED.
                        // STOPPED and END do not stop it here.
                        mBufferControl.startListen();
                        break;
                    case STOPPED:
                    case END:
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onStopped();
                        }
                        break;
                    case PAUSED:
                        onLifeCyclePaused();
                        mBufferControl.stopListen();
                        break;
                    case PLAYBACK_COMPLETED:
                        SinglePlayerFullBean fullBean = getReportPlayerBean();
                        // The completion flags are set before onCompleted, so the lifecycle
                        // listener already sees them.
                        mPlayCompleted = true;
                        fullBean.isPlayCompleted = true;
                        if (mLifeCycleListener != null) {
                            mLifeCycleListener.onCompleted();
                        }

                        mBufferControl.stopListen();
                        break;
                    case PREPARED:
                        boolean flowControl = getFlowControlState();
                        handleOnPrepared(flowControl);
                        break;
                    case BEGIN_PLAY:
                        flowControl = getFlowControlState();
                        // Under flow control, if no first frame has been recorded by BEGIN_PLAY, a
                        // first frame is made with the current time. The gap is marked
                        // NOT_FOUND_FIRST_FRAME, and the view is told to ignore stalls.
                        if (flowControl && null == mDrawFirstFrame) {
                            FirstFrameInfo frameInfo = new FirstFrameInfo(System.currentTimeMillis(), true);
                            handleOnFirstFrame(frameInfo, flowControl);
                            PlayerBundleHelper.addPlayerState("NOT_FOUND_FIRST_FRAME", mPlayerSdkReportBean.playerSdkStateBeans);
                            VivoPlayerView view = getVivoPlayerView();
                            if (view instanceof UnitedPlayerView) {
                                ((UnitedPlayerView) view).setForceIgnoreCaton(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBufferingSpeedUpdate(long speed) {
                if (!isCurrentRealPlay()) {
                    return;
                }
                // The speed from the player goes to the listener unchanged.
                if (mBufferUpdateListener != null) {
                    mBufferUpdateListener.onBufferingUpdate(mPlayerWrapper, speed);
                }
            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onReleased() {
                if (!isCurrentRealPlay()) {
                    return;
                }
                if (mLifeCycleListener != null) {
                    mLifeCycleListener.onReleased();
                }
            }

            @Override
            public void onCmd(Constants.PlayCMD cmd) {

            }

            @Override
            public void onError(int code, String msg, Map<String, Object> extraMap) {
                if (!isCurrentRealPlay()) {
                    return;
                }

                handleError(code, msg, extraMap);
            }

            @Override
            public void onTrackChanged(int track) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                if (!isCurrentRealPlay()) {
                    return;
                }

                VivoVideoEngineAsync.this.onVideoSizeChanged(width, height);

                if (mSizeChangedListener != null) {
                    mSizeChangedListener.onVideoSizeChanged(mPlayerWrapper, width, height);
                }
            }
        };
        // Registered under this engine's hash code.
        mPlayerImpl.addPlayListener(mPlayerListener, String.valueOf(this.hashCode()));

        // The view's first-frame state is reset before it is bound again, so a frame from an
        // earlier bind does not count. With no view or no play context, binding is skipped.
        VivoPlayerView view = getVivoPlayerView();
        if (view != null && mPlayContext != null) {
            if (view instanceof UnitedPlayerView) {
                ((UnitedPlayerView) view).resetFirstFrameInternal();
            }
            setPlayViewInternal(view, mPlayContext, mNeedFakeFirstFrame);
        }
    }

}
