package com.vivo.playengine.engine;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import androidx.annotation.FloatRange;

import com.vivo.playengine.engine.listener.OnDefinitionChangeCompleteListener;
import com.vivo.playengine.engine.listener.OnPlayAdsListener;
import com.vivo.playengine.engine.listener.OnPlayerBufferingUpdateListener;
import com.vivo.playengine.engine.listener.OnPlayerDownloadListener;
import com.vivo.playengine.engine.listener.OnPlayerErrorListener;
import com.vivo.playengine.engine.listener.OnPlayerInfoListener;
import com.vivo.playengine.engine.listener.OnPlayerLifeCycleListener;
import com.vivo.playengine.engine.listener.OnPlayerSeekCompleteListener;
import com.vivo.playengine.engine.listener.OnPlayerTimedTextListener;
import com.vivo.playengine.engine.listener.OnPlayerVideoSizeChangedListener;
import com.vivo.playengine.engine.listener.OnReceiveUrlListener;
import com.vivo.playengine.engine.listener.ReportEventListener;
import com.vivo.playengine.engine.listener.SearchAdapterListener;
import com.vivo.playengine.engine.listener.SeekDelegate;
import com.vivo.playengine.engine.provider.IPlayViewProvider;
import com.vivo.playengine.model.IPlayModel;
import com.vivo.playengine.model.report.SinglePlayerFullBean;
import com.vivo.playersdk.common.Constants;
import com.vivo.playersdk.common.VideoSizeInfo;
import com.vivo.playersdk.model.PlayerParams;
import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.playersdk.ui.VivoPlayerView;

/**
 * Contract every player engine implements. Most members are default no-ops or return null, -1, 0,
 * "" or false. An implementation overrides only what it supports, so callers must read those
 * defaults as "not available", not as real player state.
 */
public interface IRealPlayer {
    void init();

    default void prepare() {

    }

    /**
     * prepareAsync without auto play
     */
    default void prepareAsync(IPlayModel playerBean) {
        // Delegates with autoPlay false. Overriding only the two-argument form therefore changes
        // both overloads.
        prepareAsync(playerBean, false);
    }

    /**
     * prepareAsync
     * @param autoPlay auto start play when prepare completed
     */
    default void prepareAsync(IPlayModel playerBean, boolean autoPlay) {

    }

    default void prepareAsync() {
    }

    /**
     * start play
     */
    void start();

    /**
     * pause play of name
     *
     * @param pauseName name of the pause caller
     */
    void pause(String pauseName);

    /**
     * pause play default
     */
    default void pause() {
        // The no-argument pause passes a null pause name, so implementations of pause(String) must
        // accept null.
        pause(null);
    }

    /**
     * stop play
     */
    void stop();

    /**
     * reset player state.
     */
    default void reset() {

    }

    /**
     * release player.
     */
    void release();

    /**
     * release the shared player
     */
    default void shareRelease() {

    }

    /**
     * seek to position, unit is ms
     */
    void seekTo(int positon);

    /**
     * set volume, 0-1.0
     */
    void setVolume(@FloatRange(from = 0, to = 1.0f) float volume);


    /**
     * set Listen for life cycle
     */
    void setOnLifeCycleListener(OnPlayerLifeCycleListener listener);

    /**
     * set Listen for error
     */
    void setOnErrorListener(OnPlayerErrorListener listener);

    /**
     * set Listen for buffering update
     */
    void setOnBufferingUpdateListener(OnPlayerBufferingUpdateListener listener);

    /**
     * set Listen for downloading state update
     */
    default void setDownloadListener(OnPlayerDownloadListener listener) {}

    /**
     * set Listen for seek  completed
     */
    default void setOnSeekCompleteListener(OnPlayerSeekCompleteListener listener) {}

    /**
     * set Listen for video Size changed
     */
    default void setOnVideoSizeChangedListener(OnPlayerVideoSizeChangedListener listener) {
    }

    /**
     * set Listen for video Caption
     */
    default void setOnTimedTextListener(OnPlayerTimedTextListener listener) {
    }

    /**
     * set Listen for info
     */
    default void setOnInfoListener(OnPlayerInfoListener listener) {
    }

    default UnitedPlayer getPlayer() {
        // Null unless the implementation is backed by a UnitedPlayer; callers must check.
        return null;
    }

    /**
     * set player view
     */
    void setPlayerView(IPlayViewProvider view);

    /**
     * get this position to duration,unit is ms
     */
    int getCurrentPosition();

    /**
     * get origin this position of bean to duration,unit is ms
     */
    @Deprecated
    default int getOriginalCurrentPosition() {
        // -1 means the original position is not available from this player.
        return -1;
    }

    @Deprecated
    default int getOriginalDuration() {
        // -1 means the original duration is not available from this player.
        return -1;
    }

    /**
     * get the whole duration,unit is ms
     */
    int getDuration();

    default int getRealDuration() {
        // Falls back to getDuration unless the implementation knows a separate real duration.
        return getDuration();
    }

    /**
     * get this player State
     */
    Constants.PlayerState getCurrentPlayState();

    /**
     * is playing completed.
     */
    default boolean isPlayCompleted() {
        // Default false, so a player that does not override this never reports completion.
        return false;
    }

    /**
     * is playing completed
     */
    default boolean checkPlayCompleted(int currentPos) {
        return false;
    }

    /**
     * is prepared
     */
    default boolean isPrepared() {
        // Without an override, a player always reports not prepared, even while playing.
        return false;
    }

    /**
     * is preparing
     */
    default boolean isPreparing() {
        return false;
    }

    /**
     * is release
     */
    default boolean isRelease() {
        // Default false even after release() unless the implementation tracks its own released
        // state.
        return false;
    }

    /**
     * 更新声音大小
     *
     * @param leftVolume  左声音
     * @param rightVolume 右声音
     */
    default void updateVolume(float leftVolume, float rightVolume) {
    }

    /**
     * get this bean
     */
    default IPlayModel getCurrentBean() {
        return null;
    }

    /**
     * 开始播放
     */
    void startPlay(IPlayModel playerBean);

    /**
     * 打开播放视频
     */
    @Deprecated
    default void openPlay(PlayerParams player) {

    }

    /**
     * 更换清晰度
     */
    default void changeDefinition(IPlayModel playerBean,int playPosition) {
    }

    /**
     * 更换分辨率
     */
    default void changeResolution(IPlayModel playerBean, OnDefinitionChangeCompleteListener listener) {

    }

    /**
     * set Listen for received url
     */
    default void setOnReceiveUrlListener(OnReceiveUrlListener listener) {
    }

    /**
     * set Listen for report
     */
    default void setReportEventListener(ReportEventListener listener) {

    }

    /**
     * set Listen for ads
     */
    default void setOnPlayAdsListener(OnPlayAdsListener listener) {
    }

    /**
     * ad Click
     */
    default void adClick() { }

    /**
     * set Listen for search adapter
     */
    default void setSearchAdapterListener(SearchAdapterListener listener) {
        return ;
    }

    /**
     * dlna模式切换
     * true dlna 模式
     */
    default void changeToDlnaMode(boolean dlnaMode) {
        return ;
    }

    /**
     * dlna模式播放
     */
    default void loadDLNAUrl() {
        return ;
    }

    default void setDataSource(Context context, Uri source) {

    }

    default void setDataSource(String urlPath) {

    }

    default void setBufferDurationRange(int maxBufferDuration, int minBufferDuration) {
    }

    default void setSuspendBuffering(boolean suspendBuffering) {
    }

    default void setVideoTextureView(TextureView textureView) {
    }

    default void setBufferLeve(int aceLevel, int bufferLevel) {
    }

    default void flushVCardProxy() {
    }

    default void setVideoTrackEnabled(boolean enabled) {
    }

    @Deprecated
    default int getOriginalBufferedPosition() {
        // -1 means the original buffered position is not available.
        return -1;
    }

    int getBufferedPosition();

    default void setAspectRatio(VideoSizeType scaleType) {
    }

    default VideoSizeInfo getVideoSizeInfo() {
        return null;
    }

    default void setLooping(boolean looping) {

    }

    default PlayerType getPlayType() {
        return null;
    }

    default void onActivityPause() {
    }

    default void onActivityResume() {
    }

    default void onActivityDestory() {
    }

    default void setUgcLiveParams() {
    }

    default void setSeekDelegate(SeekDelegate seekDelegate) {
    }

    float getSpeed();

    void setSpeed(float rate);

    default float getDownloadSpeed() {
        // 0 when the implementation does not measure download speed.
        return 0;
    }

    default int  getAudioSessionId() {
        // -1 signals no audio session id is available.
        return -1;
    }

    default void selectMediaTrack(int trackType, int n) {

    }

    default void onPlayerBusy() {

    }

    default String getTraceId() {
        // The default is an empty string rather than null, unlike the other string getters below.
        // Callers must handle both.
        return "";
    }

    default String getPrepareAsyncContentId() {
        // Null when no content id was captured at prepareAsync.
        return null;
    }

    default SinglePlayerFullBean getReportPlayerBean() {
        return null;
    }

    default String getProxyUrl() {
        return null;
    }

    default VivoPlayerView getVivoPlayerView() {
        return null;
    }
}
