/*
 * Implements PlaybackControl over plain fields, and most methods read or write a field under a
 * different name. start sets the private flag that isError returns, stop sets resolved for
 * isResolved, and reset sets playbackActive for isPaused. setLooping and isPrepared share
 * batteryExempt, setAutoPlay and isCompleted share notificationsEnabled, and setPosition and
 * getDuration share timestamp. getTitle returns requestId and isPlaying returns isLoaded. Other
 * code can also write the public fields directly.
 */
package net.rentarex;

import app.media3.PlaybackControl;

import java.util.Map;

public class RequestState implements PlaybackControl {
    public Map<String, Object> extras;
    /**
     * Private, and only start and stop set these, always to true, so once set they stay true for
     * the object's lifetime.
     */
    private boolean flag;
    private boolean resolved;
    public String requestId;
    public boolean batteryExempt;
    public boolean notificationsEnabled;
    public boolean playbackActive;
    public boolean isLoaded;
    public boolean extraFlag;
    public boolean buffering;
    public long timestamp;

    @Override // app.media3.PlaybackControl
    public final void start() {
        this.flag = true;
    }

    @Override // app.media3.PlaybackControl
    public final void setPosition(long j) {
        this.timestamp = j;
    }

    @Override // app.media3.PlaybackControl
    public final Map<String, Object> getExtras() {
        return this.extras;
    }

    @Override // app.media3.PlaybackControl
    public final long getDuration() {
        return this.timestamp;
    }

    @Override // app.media3.PlaybackControl
    public final String getTitle() {
        return this.requestId;
    }

    @Override // app.media3.PlaybackControl
    public final boolean isBuffering() {
        return this.buffering;
    }

    @Override // app.media3.PlaybackControl
    public final void stop() {
        this.resolved = true;
    }

    @Override // app.media3.PlaybackControl
    public final boolean isPrepared() {
        return this.batteryExempt;
    }

    /**
     * Does nothing; no field changes on release.
     */
    @Override // app.media3.PlaybackControl
    public final void release() {
    }

    /**
     * Only ever sets playbackActive to true; clearing it requires writing the public field.
     */
    @Override // app.media3.PlaybackControl
    public final void reset() {
        this.playbackActive = true;
    }

    @Override // app.media3.PlaybackControl
    public final boolean isPaused() {
        return this.playbackActive;
    }

    @Override // app.media3.PlaybackControl
    public final boolean isCompleted() {
        return this.notificationsEnabled;
    }

    @Override // app.media3.PlaybackControl
    public final boolean isError() {
        return this.flag;
    }

    @Override // app.media3.PlaybackControl
    public final boolean isPlaying() {
        return this.isLoaded;
    }

    @Override // app.media3.PlaybackControl
    public final void setLooping(boolean z) {
        this.batteryExempt = z;
    }

    @Override // app.media3.PlaybackControl
    public final void setAutoPlay(boolean z) {
        this.notificationsEnabled = z;
    }

    @Override // app.media3.PlaybackControl
    public final boolean isResolved() {
        return this.resolved;
    }
}
