/*
 * Receives ExoPlayer callbacks plus extractor, media-info and lifecycle action callbacks, and
 * turns them into state changes and notifications on the wrapped player, with usage events
 * recorded on the monitor. Most one-shot milestones are guarded by boolean flags, so each reports
 * once until resetFlags clears them through notifyPlaybackReset or onReset. Preparation is tracked
 * in prepareState: onPrepareAsync sets it to 1, the first STATE_READY afterwards reports prepared
 * and moves it to 2, and reset or release drop it to 0. Seeks are counted in seekCount and
 * completed either by the next READY or by a following onSeekTo.
 */
package com.vivo.playersdk.player.listener;

import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.source.MediaInfoParseListener;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.LogEx;
import com.vivo.playersdk.common.PlayerErrorCode;
import com.vivo.playersdk.monitor.PlaybackMonitor;
import com.vivo.playersdk.player.base.MediaInfoRecorder;
import com.vivo.playersdk.player.impl.MediaPlayerWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayerEventListener implements Player.Listener, MediaInfoParseListener, ActionListener {

    private MediaPlayerWrapper player;
    private PlaybackMonitor monitor;
    /**
     * Set when STATE_BUFFERING is seen, so the next STATE_READY reports buffering end exactly
     * once.
     */
    private boolean bufferingActive = false;
    private MediaInfoRecorder infoRecorder;
    /**
     * Previous ExoPlayer playback state, used to report completion only on entry into STATE_ENDED.
     */
    private int lastPlaybackState;
    /**
     * Set by onPrepareAsync; the first-frame report in onInfo is ignored until it is true.
     */
    protected boolean preparingStarted = false;
    protected boolean dataReadyReported = false;//数据准备完毕回调
    protected boolean  openUrlStartReported = false;//打开网络连接开始回调
    protected boolean openUrlEndReported = false;//打开网络连接结束回调
    protected boolean firstFrameReported = false;//首帧渲染回调
    protected boolean extractorStartReported = false;//解复用开始回调
    protected boolean  extractorEndReported = false;//解复用结束回调
    protected boolean readDataStartReported = false;//解复用读取数据开始回调
    protected boolean readDataEndReported = false;//解复用读取数据结束回调
    protected boolean formatUnpackedReported = false;// 平均码率回调
    /**
     * Audio and video decode-end flags; together with firstFrameReported they decide when
     * BEGIN_PLAY is set.
     */
    protected boolean audioDecodedEnd = false;
    protected boolean videoDecodedEnd = false;
    /**
     * Highest buffering percent reported so far; updates are sent only when it rises.
     */
    private int bufferedPercent = 0;
    /**
     * 0 means not preparing, 1 means prepareAsync was seen and READY is awaited, 2 means prepared
     * was reported.
     */
    private int  prepareState = 0;
    /**
     * Number of seeks started but not yet reported complete.
     */
    private AtomicInteger seekCount = new AtomicInteger(0);

    public PlayerEventListener(MediaPlayerWrapper player, MediaInfoRecorder recorder,
                               PlaybackMonitor monitor) {
        this.player = player;
        this.infoRecorder = recorder;
        this.monitor = monitor;
    }

    /**
     * Clears the one-shot flags so a later playback reports each milestone again; prepareState,
     * seekCount, bufferedPercent and bufferingActive are left as they are.
     */
    private void resetFlags() {
        preparingStarted = false;
        dataReadyReported = false;
        firstFrameReported = false;
        audioDecodedEnd = false;
        videoDecodedEnd = false;
        // 解复用
        extractorStartReported =false;
        openUrlStartReported = false;
        openUrlEndReported = false;
        extractorEndReported = false;
        readDataEndReported = false;
        readDataStartReported = false;
        formatUnpackedReported = false;
    }

    /**
     * Sends info code 109 with a millisecond timestamp before clearing the flags, so the reset
     * notice comes before any new milestone reports.
     */
    public void notifyPlaybackReset() {
        HashMap<String, String> obj = new HashMap<>();
        obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
        player.notifyOnInfo(109, 0, obj);
        resetFlags();
    }

    @Override
    public void onContainerFormatUpdated(String containerFormatInfo) {
        // Only records the value; nothing is sent to listeners.
        infoRecorder.setContainerFormat(containerFormatInfo);
    }

    @Override
    public void onExtractorEnd() {
        // Each extractor and open-url callback follows the same pattern: it sends its code with a
        // wall-clock timestamp once, then sets its flag so repeats are dropped until the flags are
        // reset.
        if (!extractorEndReported) {
            HashMap<String, String> obj = new HashMap<>();
            obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
            ListenerLogUtils.logWithPlayer(new StringBuilder(" onExtractorEnd this = "), player,"ExoPlayerListener");
            player.notifyOnInfo(111, 0, obj);
            extractorEndReported = true;
        }

    }

    @Override
    public void onExtractorReadDataEnd() {
        if (!readDataEndReported) {
            HashMap<String, String> obj = new HashMap<>();
            obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
            ListenerLogUtils.logWithPlayer(new StringBuilder(" onExtractorReadDataEnd this = "), player,"ExoPlayerListener");
            player.notifyOnInfo(121, 0, obj);
            readDataEndReported = true;
        }

    }

    @Override
    public void onExtractorReadDataStart() {
        if (!readDataStartReported) {
            HashMap<String, String> obj = new HashMap<>();
            obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
            ListenerLogUtils.logWithPlayer(new StringBuilder(" onExtractorReadDataStart this = "), player,"ExoPlayerListener");
            player.notifyOnInfo(120, 0, obj);
            readDataStartReported = true;
        }


    }

    @Override
    public void onExtractorStart() {
        if (!extractorStartReported) {
            HashMap<String, String> obj = new HashMap<>();
            obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
            ListenerLogUtils.logWithPlayer(new StringBuilder(" onExtractorStart this = "), player,"ExoPlayerListener");
            player.notifyOnInfo(110, 0, obj);
            extractorStartReported = true;
        }

    }

    @Override
    public void onFormatUnpacked(String avgBitrate) {
        // The bitrate is recorded on every call, but code 113 is sent only for the first one.
        infoRecorder.setAvgBitrate(avgBitrate);
        if (!formatUnpackedReported) {
            HashMap<String, String> obj = new HashMap<>();
            obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
            LogEx.d("ExoPlayerListener","onFormatUnpacked aveBitrate =  this = "+player);
            player.notifyOnInfo(113, 0, obj);
            formatUnpackedReported = true;
        }

    }

    @Override
    public void onInfo(int what, int extra, Map<String, String> wraps) {
        // Maps incoming info codes to player notifications; codes not listed here are dropped. 101
        // and 102 are forwarded as 1002 and 1003, and the rest keep their code.
        if (what == 100) {
            // dataReadyReported is also cleared by onPrepareAsync, so every prepare can report
            // data ready once.
            if (!dataReadyReported) {
                ListenerLogUtils.logWithPlayer(new StringBuilder(" DataReady this = "), player,"ExoPlayerListener");
                player.notifyOnInfo(100, 0, wraps);
                dataReadyReported = true;
            }

        } else if (what == 101) {
            // The first frame is ignored unless a prepare has started. If both decoders have
            // already ended, BEGIN_PLAY follows RENDER_STARTED straight away.
            if (!firstFrameReported && preparingStarted) {
                player.updatePlayState(Constants.PlayerState.RENDER_STARTED);
                if (audioDecodedEnd && videoDecodedEnd) {
                    player.updatePlayState(Constants.PlayerState.BEGIN_PLAY);
                }
                ListenerLogUtils.logWithPlayer(new StringBuilder(" FirstFrameState this = "), player,"ExoPlayerListener");
                player.notifyOnInfo(1002, 0, wraps);
                firstFrameReported = true;
            }

        } else if (what == 107) {
            ListenerLogUtils.logWithPlayer(new StringBuilder(" FirstGopFrame this = "), player,"ExoPlayerListener");
            // Unlike the first frame, this code has no once-only guard and is forwarded on every
            // call.
            player.updatePlayState(Constants.PlayerState.GOP_STARTED);
            player.notifyOnInfo(107, 0, wraps);
        } else if (what == 102) {
            ListenerLogUtils.logWithPlayer(new StringBuilder(" DropFrames this = "), player,"ExoPlayerListener");
            player.notifyOnInfo(1003, 0, wraps);
        } else if (what == 103) {
            ListenerLogUtils.logWithPlayer(new StringBuilder(" VideoDecodeStart this = "), player,"ExoPlayerListener");
            player.notifyOnInfo(103, 0, wraps);
        } else if (what == 104) {
            ListenerLogUtils.logWithPlayer(new StringBuilder(" AudioDecodeStart this = "), player,"ExoPlayerListener");
            player.notifyOnInfo(104, 0, wraps);
        } else if (what == 105) {
            ListenerLogUtils.logWithPlayer(new StringBuilder(" VideoDecodedEnd this = "), player,"ExoPlayerListener");
            // Whichever of first frame, video end and audio end arrives last sets BEGIN_PLAY. For
            // example, with the frame and audio end already seen, this branch sets it. The 105 and
            // 106 branches have no once-only guard, so a repeated end event can set BEGIN_PLAY
            // again.
            videoDecodedEnd = true;
            if (audioDecodedEnd && firstFrameReported) {
                player.updatePlayState(Constants.PlayerState.BEGIN_PLAY);
            }
            player.notifyOnInfo(105, 0, wraps);
        } else if (what == 106) {
            ListenerLogUtils.logWithPlayer(new StringBuilder(" AudioDecodedEnd this = "), player,"ExoPlayerListener");
            audioDecodedEnd = true;
            if (firstFrameReported && videoDecodedEnd) {
                player.updatePlayState(Constants.PlayerState.BEGIN_PLAY);
            }
            player.notifyOnInfo(106, 0, wraps);
        } else if(what == 114){
            player.notifyOnInfo(114, 0, wraps);
            LogEx.d("ExoPlayerListener"," MSG_INFO_VIDEO_CODEC_INIT_START  this = "+player);
        } else if (what == 115){
            player.notifyOnInfo(115, 0, wraps);
            LogEx.d("ExoPlayerListener"," MSG_INFO_VIDEO_CODEC_INIT_END  this = "+player);
        } else if (what == 116){
            player.notifyOnInfo(116, 0, wraps);
            LogEx.d("ExoPlayerListener"," MSG_PLAYER_SET_SURFACE  this = "+player);
        } else if (what == 117){
            player.notifyOnInfo(117, 0, wraps);
            LogEx.d("ExoPlayerListener"," MSG_DECODE_NOTHING_READ  this = "+player);
        }else if (what == 118){
            player.notifyOnInfo(118, 0, wraps);
            LogEx.d("ExoPlayerListener"," MSG_INFO_AUDIO_CODEC_INIT_START  this = "+player);
        } else if (what == 119){
            player.notifyOnInfo(119, 0, wraps);
            LogEx.d("ExoPlayerListener"," MSG_INFO_AUDIO_CODEC_INIT_END  this = "+player);
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        LogEx.d("ExoPlayerListener", "onLoadingChanged, isLoading = " + isLoading);
        // The percent of the duration that is buffered; for example, 50000 of 200000 ms gives 25.
        // It stays 0 when duration or buffered position is not positive, and is capped at 100.
        int percent = 0;
        long duration = player.getDuration() ;
        long bufferedPosition  = player.getBufferedPosition();
        if (duration > 0 && bufferedPosition > 0) {
            percent = (int) (bufferedPosition * 100 / duration);
        }
        if (percent > 100) {
            percent = 100;
        }
        // Only increases are reported, and bufferedPercent is assigned nowhere else, so it never
        // goes down.
        if (percent > bufferedPercent) {
            bufferedPercent = percent;
            player.notifyOnBufferingUpdate(bufferedPercent);
            LogEx.i("ExoPlayerListener", "call notifyOnBufferingUpdate , percent = " + percent);
        }
    }

    @Override
    public void onCues(List<Cue> cues) {

    }

    @Override
    public void onOpenUrlEnd() {
        if (!openUrlEndReported) {
            HashMap<String, String> obj = new HashMap<>();
            obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
            player.notifyOnInfo(131, 0, obj);
            openUrlEndReported = true;
        }

    }

    @Override
    public void onOpenUrlStart() {
        if (!openUrlStartReported) {
            HashMap<String, String> obj = new HashMap<>();
            obj.put("timestamp", String.valueOf(System.currentTimeMillis()));
            player.notifyOnInfo(130, 0, obj);
            openUrlStartReported = true;
        }

    }

    @Override
    public void onPause() {
        // Only recorded on the monitor; the player state is not changed here.
        monitor.recordPause();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Error code, cause, stack trace array, code name and the player are joined into one info
        // log.
        ListenerLogUtils.logWithPlayer(new StringBuilder("onPlayerError, error = ").append(error.errorCode).append(", cause: ")
                .append(error.getCause()).append(" trace = ").append(error.getStackTrace())
                .append(" errorname = ").append(error.getErrorCodeName()).append(" player = "), player,"ExoPlayerListener");
        // ERROR is set before any notification, so listeners already see the error state.
        player.updatePlayState(Constants.PlayerState.ERROR);
        if (error instanceof ExoPlaybackException) {
            ExoPlaybackException playbackException = (ExoPlaybackException) error;
            HashMap<String, Object> ret = new HashMap<>();
            // Both codes default to -1, which is what gets reported for an unhandled type.
            // realType groups the failure as 300000 for renderer, 200000 for source and 400000 for
            // unexpected, while vivoType comes from PlayerErrorCode.
            int realType = -1;
            int vivoType = -1;
            String stackInfo = "";
            try {
                switch (playbackException.type) {
                    case ExoPlaybackException.TYPE_RENDERER:
                        LogEx.w("ExoPlayerListener", "MediaCodec failed to init or configure, exception : "
                                + playbackException.getMessage() + " this = " + player);
                        realType = 300000;
                        vivoType = PlayerErrorCode.getErrorCodeFromRenderExcetion(playbackException.getRendererException());
                        break;
                    case ExoPlaybackException.TYPE_SOURCE:
                        realType = 200000;
                        IOException exception = playbackException.getSourceException();
                        vivoType = PlayerErrorCode.getErrorCodeFromSourceExcetion(exception);
                        // For an HTTP response-code failure, the response headers are passed along
                        // in the extras under header_fields.
                        if (exception instanceof HttpDataSource.InvalidResponseCodeException) {
                            Map<String, List<String>> headerFields = ((HttpDataSource.InvalidResponseCodeException) exception).headerFields;
                            if (headerFields != null) {
                                ret.put("header_fields", headerFields);
                            }
                        }
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        realType = 400000;
                        vivoType = PlayerErrorCode.getErrorCodeFromUnexceptedExcetion(playbackException.getUnexpectedException());
                        break;
                    default:
                        break;
                }
                // stackInfo is the class of the cause's cause, or of the cause itself; it is both
                // the message for notifyOnError and the error_msg extra.
                stackInfo = describeCause(playbackException.getCause());
                String errorStack = describeError(playbackException);
                LogEx.i("ExoPlayerListener", "errorCode = " + vivoType + " this = " + player);
                ret.put("error_msg", stackInfo);
                ret.put("error_stack", errorStack);
            } catch (Throwable t) {
                LogEx.w("ExoPlayerListener", "handle player error exception");
            }
            // In both branches the two error callbacks fire in this order and playing is then
            // cleared.
            player.notifyOnError(vivoType, stackInfo, ret);
            player.notifyOnErrorCode(realType, vivoType, ret);
            player.setPlaying(false);
        } else {
            // Errors that are not ExoPlaybackException carry no details: both codes are -1 with
            // empty extras.
            player.notifyOnError(-1, "",
                    new HashMap<String, Object>());
            player.notifyOnErrorCode(-1,
                    -1, new HashMap<String, Object>());
            player.setPlaying(false);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState){
        // The logged playWhenReady is read from the player, not taken from the parameter.
        ListenerLogUtils.logWithPlayer(new StringBuilder("onPlayerStateChanged, playWhenReady = ").append(player.getPlayWhenReady())
                .append(",playbackState = ").append(playbackState).append(" player = "), player,"ExoPlayerListener");
        boolean updateState = false;
        // Starts from the current state so the default branch re-applies it unchanged.
        Constants.PlayerState state = player.getCurrentPlayState();
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                state = Constants.PlayerState.BUFFERING_START;
                // Buffering start is notified on every BUFFERING callback, even if buffering is
                // already active.
                bufferingActive = true;
                player.notifyBufferingStart();
                player.notifyOnInfo(701, 0, null);
                updateState = true;
                break;
            case Player.STATE_READY:
                // Within one READY callback up to three things happen in order: buffering end,
                // prepared (only for the first READY after prepareAsync), and completion of one
                // pending seek. STARTED or PAUSED is then applied as the final state.
                if (bufferingActive) {
                    player.notifyBufferingEnd();
                    player.notifyOnInfo(702, 0, null);
                    state = Constants.PlayerState.BUFFERING_END;
                    // BUFFERING_END is applied right away because state is overwritten below with
                    // STARTED or PAUSED.
                    player.updatePlayState(state);
                    bufferingActive = false;
                    ListenerLogUtils.logWithPlayer(new StringBuilder("buffering end this = "), player,"ExoPlayerListener");
                }

                if (prepareState == 1) {
                    player.updatePlayState(Constants.PlayerState.PREPARED);
                    player.notifyPrepared();
                    prepareState = 2;
                    ListenerLogUtils.logWithPlayer(new StringBuilder("preparing end player = "), player,"ExoPlayerListener");
                }

                if (seekCount.get() > 0) {
                    // Only one pending seek is completed per READY.
                    seekCount.getAndDecrement();
                    player.notifySeekComplete();
                    ListenerLogUtils.logWithPlayer(new StringBuilder("seeking end player = "), player,"ExoPlayerListener");
                }
                if (playWhenReady) {
                    state = Constants.PlayerState.STARTED;
                    player.setReplaying(false);
                    player.setPlaying(true);
                } else {
                    state = Constants.PlayerState.PAUSED;
                }
                updateState = true;
                break;
            case Player.STATE_ENDED:
                // Completion fires only on entry into ENDED and only when the state is not already
                // PLAYBACK_COMPLETED, so a repeated ENDED callback does not notify twice;
                // playWhenReady is turned off as well.
                if (lastPlaybackState != Player.STATE_ENDED
                        && player.getCurrentPlayState() != Constants.PlayerState.PLAYBACK_COMPLETED) {
                    player.notifyCompletion();
                    player.setPlayWhenReady(false);
                    updateState = true;
                }
                // On a repeated ENDED this state is computed but not applied, because updateState
                // stays false.
                state = Constants.PlayerState.PLAYBACK_COMPLETED;
                player.setPlaying(false);
                break;
            case Player.STATE_IDLE:
                // IDLE is not applied here because updateState stays false; onReset sets IDLE
                // itself.
                state = Constants.PlayerState.IDLE;
                break;
            default:
                // Unknown states re-apply the state read at the start.
                updateState = true;
                break;
        }
        if (updateState) {
            player.updatePlayState(state);
        }
        // Saved after handling so the ENDED check compares against the previous callback.
        lastPlaybackState = playbackState;
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        ListenerLogUtils.logWithPlayer(
                new StringBuilder("onPositionDiscontinuity ") .append(reason)
                        .append(" this = "), player, "ExoPlayerListener");
        // Reason 0 is ExoPlayer's automatic transition. It is recorded on the monitor as a replay
        // and sent as code 200; other reasons are only logged.
        if (reason == 0) {
            monitor.recordReplay();
            player.notifyOnInfo(200,
                    0, null);
        }

    }

    @Override
    public void onPrepareAsync() {
        monitor.recordPrepare();
        // PREPARING is set only for the first prepare after a reset, while data-ready reporting
        // and prepareState are re-armed on every call.
        if (!preparingStarted) {
            player.updatePlayState(Constants.PlayerState.PREPARING);
            preparingStarted = true;
        }
        dataReadyReported = false;
        prepareState = 1;
    }

    @Override
    public void onRelease() {
        monitor.recordRelease();
        // The counters are cleared and END is applied before the player's release steps run.
        prepareState = 0;
        seekCount = new AtomicInteger(0);
        player.updatePlayState(Constants.PlayerState.END);
        player.handleRelease();
        player.finishRelease();
    }

    @Override
    public void onRenderedFirstFrame() {
        ListenerLogUtils.logWithPlayer(new StringBuilder("onRenderedFirstFrame mPlayer = "), player,"ExoPlayerListener");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onReset() {
        // Dropping pending seeks here keeps a seek from before the reset from producing a
        // seek-complete at the next READY.
        seekCount = new AtomicInteger(0);
        prepareState = 0;
        player.updatePlayState(Constants.PlayerState.IDLE);
        // The monitor records a release and is then reset, so the next session starts from a reset
        // monitor.
        if (null != monitor) {
            monitor.recordRelease();
            monitor.reset();
        }
        resetFlags();
    }

    @Override
    public void onSeekTo() {
        // A seek still pending when a new one starts is reported complete first. So seekCount goes
        // from 0 to 1 on the first seek and stays at 1 on the next (1 to 0 to 1); the READY after
        // that brings it back to 0.
        if (seekCount.get() > 0) {
            seekCount.getAndDecrement();
            player.notifySeekComplete();
        }
        monitor.recordSeek();
        seekCount.getAndIncrement();

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onStart() {
        monitor.recordStart();
        // Starting from PLAYBACK_COMPLETED counts as a replay: the replaying flag is set and the
        // state is left to the READY callback, which clears the flag and sets STARTED.
        if (player.getCurrentPlayState() == Constants.PlayerState.PLAYBACK_COMPLETED) {
            monitor.recordReplay();
            player.setReplaying(true);
        } else {
            player.changePlayState(Constants.PlayerState.STARTED);
        }
    }

    @Override
    public void onStop() {
        player.updatePlayState(Constants.PlayerState.STOPPED);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksInfoChanged(TracksInfo tracksInfo) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Null sizes are ignored. Otherwise the size is recorded, stored on the player, sent to
        // listeners with rotation and pixel ratio, and dispatched as width and height only.
        if (videoSize != null) {
            ListenerLogUtils.logWithPlayer(new StringBuilder("onVideoSizeChanged,width:").append(videoSize.width)
                    .append(",height:").append(videoSize.height)
                    .append(" pixelWidthHeightRatio ").append(videoSize.pixelWidthHeightRatio)
                    .append(" unappliedRotationDegrees =").append(videoSize.unappliedRotationDegrees)
                    .append(" mPlayer = "), player,"ExoPlayerListener");
            infoRecorder.setVideoSize(videoSize);
            player.updateVideoSize(videoSize.width, videoSize.height);
            player.notifyOnVideoSizeChanged(videoSize.width, videoSize.height,
                    videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
            player.dispatchVideoSize(videoSize.width, videoSize.height);
        }
    }

    /**
     * Returns the class of t's cause when there is one, else the class of t itself, in
     * Class.toString form such as "class java.io.IOException"; null gives an empty string.
     */
    private String describeCause(Throwable t) {
        if (t != null) {
            Throwable cause = t.getCause();
            if (cause != null) {
                return cause.getClass().toString();
            } else {
                return t.getClass().toString();
            }
        }
        return "";
    }
    /**
     * Describes t's direct cause, or t itself when it has none, as three lines: the message (empty
     * if null or empty), its toString, and the top stack frame, which is empty when the trace is
     * empty.
     */
    private String describeError(Throwable t) {
        if (t != null) {
            if (t.getCause() != null) {
                t = t.getCause();
            }
            StringBuilder sb = new StringBuilder();
            // error message
            String msg = t.getMessage();
            if (TextUtils.isEmpty(msg)) {
                msg = "";
            }
            sb.append("message:").append(msg).append("\n");
            sb.append("this:").append(t.toString()).append("\n");
            //stack info
            StackTraceElement[] stackTraceElements = t.getStackTrace();
            Object element = "";
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                element = stackTraceElements[0];
            }
            sb.append("stack:").append(element).append("\n");
            return sb.toString();
        }
        return "";
    }
}
