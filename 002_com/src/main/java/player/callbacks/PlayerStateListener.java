package player.callbacks;

import com.vivo.livebasesdk.LiveBaseVideoDetailFragment;

/**
 * 播放器状态变化回调
 */
public interface PlayerStateListener {
    /**
     * Callbacks with default bodies are optional for implementers. Each callback identifies the
     * media it concerns by mediaCode.
     */
    /**
     * The stream failed for good: errorCode is the player's error, -10001 for a lost network.
     */
    default void onBitrateChanged(int mediaCode, int errorCode) {
    }

    default void onLoadingChanged(int mediaCode, boolean isLoading) {
    }

    default void onRendered(int mediaCode) {
    }

    default void onErrorMessage(int mediaCode, String errorInfo) {
    }

    default void onCompletion(int mediaCode) {
    }

    default void onWarningMessage(int mediaCode, String warningInfo) {
    }

    /**
     * By default no mediaCode is reported as handled.
     */
    default boolean isHandled(int mediaCode) {
        return false;
    }

    default void onSeekTo(int mediaCode, int newPosition) {
    }

    default void onMuteChanged(int mediaCode, boolean isMuted) {

    }

    default void onVideoSizeChanged(int mediaCode, int width, int height) {

    }

    default void onPrepared(int mediaCode) {

    }

    default void onStarted(int mediaCode) {

    }

    /**
     * The viewer is leaving the page (the activity's user-leave hint).
     */
    default void onBufferStart(int mediaCode) {
    }

    /**
     * The page is no longer the selected one in the room pager.
     */
    default void onPlayerEvent(int mediaCode) {
    }


    /**
     * From here on every callback is abstract and must be implemented, including onFirstFrame and
     * onRateChanged. In onRateChanged, currentIndex comes before the list size, which differs from
     * the order of its parameter docs.
     */
    void onFullScreenChanged(int mediaCode, boolean isFullScreen);

    void onPlayed(int mediaCode);

    void onPaused(int mediaCode);

    void onStopped(int mediaCode);

    void onNetworkChanged(int mediaCode);

    void onProgressChanged(int mediaCode, int progress);

    void onTimeout(int mediaCode);

    void onStateChanged(int mediaCode, int state);

    void onSwitchStarted(int mediaCode);

    void onSwitchFinished(int mediaCode);

    void onRelease(int mediaCode);

    void onReplay(int mediaCode);

    void onLoopChanged(int mediaCode);

    void onFragmentAttached(int mediaCode, LiveBaseVideoDetailFragment fragment);

    void onSpeedChanged(int mediaCode);

    void onQualityChanged(int mediaCode);

    void onEnded(int mediaCode);

    /**
     * 首帧渲染完成的回调
     *
     * @param mediaCode 媒体资源的唯一标识码
     */
    void onFirstFrame(int mediaCode);


    /**
     * 播放倍速改变的回调
     *
     * @param rate                  倍速
     * @param mediaCode             媒体资源的唯一标识码
     * @param otherAdaptedDoubleSpeedListSize 支持倍速列表
     * @param currentIndex          当前倍速index
     */
    void onRateChanged(float rate, int mediaCode, int currentIndex, int otherAdaptedDoubleSpeedListSize);
}
