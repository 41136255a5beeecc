/*
 * Abstract base for a timeline layer: subclasses supply clip loading, prepare, seek, start, stop,
 * release and track queries. The rendering, audio-frame and listener-based seek methods default to
 * doing nothing and returning NONE, null or 0. It also keeps a status, an observer list, a volume,
 * a duration and an output size for subclasses.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

import java.util.Vector;

public abstract class Layer {
    enum Status {
        Idle,
        Prepared,
        Started,
        Stoped
    }
    /**
     * Starts as Idle; no code in this class moves it to another state.
     */
    Status eStatus = Status.Idle;

    public interface LayerObserver {
        void onSeekComplete(Layer obj);
    }
    protected Vector<LayerObserver> mObserverList;

    public interface OnSeekCompleteListener {
        void onSeekComplete(Object obj);
    }

    public abstract int addClip(Clip clip);
    public abstract int prepare();

    public abstract int    seekTo(int ms);
    public abstract int    stop();
    public abstract int    start();
    public abstract void release();
    public abstract boolean hasVideo();
    public abstract boolean hasAudio();

    public abstract boolean isSeekdone();

    public ErrorCode renderFrame(LayerRender render, int offset, int ms) { return ErrorCode.NONE; }

    @Deprecated
    public MediaFrame getAudioFrame(int index) { return null; }

    public void prepareNextAudioFrame() {  }

    public int writeAudioFrame(int index, MediaFrame frame) { return 0; }

    public int seekToAsync(int msec, OnSeekCompleteListener listener) {
        return 0;
    }

    public int seekTo(int msec, OnSeekCompleteListener listener) {
        return 0;
    }

    float nVolume = 1.0f;

    public void setVolume(float volume) {
        nVolume = volume;
    }

    protected int nDurationMs;
    public int	getDuration() { return nDurationMs; }

    /**
     * The default output size is 1280 by 720, and nothing here changes it.
     */
    int nOutputWidth = 1280;
    int	nOutputHeight = 720;
}
