package com.vivo.videoeditorsdk.deprecated;

import android.media.MediaFormat;

import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

import java.nio.ByteBuffer;
import java.util.Vector;

public abstract class MediaOutput {
    public interface MediaStatusObserver {
        void onProcessEnd(MediaOutput output);
    }

    private Vector<MediaStatusObserver> observerList;

    /**
     * Creates the list on first use and removes any existing identical reference first, so an
     * observer is registered at most once.
     */
    public void addMediaStatusObserver(MediaStatusObserver statusObserver) {
        if (observerList == null) {
            observerList = new Vector<MediaStatusObserver>();
        }
        removeMediaStatusObserver(statusObserver);

        observerList.add(statusObserver);
    }

    /**
     * Does nothing if no observer was ever added.
     */
    protected void notifyEnd() {
        if (observerList == null)
            return;
        for (int i = 0; i < observerList.size(); i++) {
            MediaStatusObserver observer = observerList.get(i);
            observer.onProcessEnd(this);
        }
    }

    public void removeMediaStatusObserver(MediaStatusObserver statusObserver) {

        if (observerList == null)
            return;

        // Matches by reference, and since add never stores duplicates, at most one entry matches.
        for (int i = 0; i < observerList.size(); i++) {
            MediaStatusObserver observer = observerList.get(i);
            if (observer == statusObserver)
                observerList.remove(i);
        }
    }

    public interface MediaBufferUsedNotify {
        void onBufferUsed(ByteBuffer buffer, boolean render);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void flush();

    public abstract void puase();

    public abstract boolean writeVideoFrame(MediaFrame frame);

    public abstract boolean writeAudioFrame(MediaFrame frame);

    protected boolean bEnableVideo = false;
    protected boolean bEnableAudio = false;

    protected MediaFormat audioFormat;
    protected MediaFormat videoFormat;

    /**
     * For example, configureAudio(44100, 2) builds an AAC format with those values and enables
     * audio through setAudioFormat.
     */
    public void configureAudio(int sample_rate, int chanels) {
        setAudioFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", sample_rate, chanels));
    }

    public void configureVideo(int width, int height) {
        setVideoFormat(MediaFormat.createVideoFormat("video/avc", width, height));
    }

    public void setAudioFormat(MediaFormat format) {
        this.audioFormat = format;
        bEnableAudio = true;
    }

    public void setVideoFormat(MediaFormat format) {
        this.videoFormat = format;
        bEnableVideo = true;
    }

    protected MediaBufferUsedNotify videoBufferNotify;
    protected MediaBufferUsedNotify audioBufferNotify;
    /**
     * The base never sets this, so isNeedVideoBuffer reports false unless a subclass assigns it.
     */
    protected boolean bNeedVideoBuffer = false;

    public boolean isNeedVideoBuffer() {
        return bNeedVideoBuffer;
    }

    public void setAudioBufferNotify(MediaBufferUsedNotify notify) {
        this.audioBufferNotify = notify;
    }

    public void setVideoBufferNotify(MediaBufferUsedNotify notify) {
        this.videoBufferNotify = notify;
    }

    public abstract int getCurrentPosition();
}
