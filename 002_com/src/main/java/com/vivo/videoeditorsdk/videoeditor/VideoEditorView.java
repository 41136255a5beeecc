package com.vivo.videoeditorsdk.videoeditor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * The editor's playback view, a TextureView: its surface is handed to the listener, and what it
 * shows can be read back as a bitmap (the cover).
 */
public class VideoEditorView extends TextureView implements VideoRenderView, TextureView.SurfaceTextureListener {
    private VideoSurfaceListener mListener;
    private Surface mSurface;

    public VideoEditorView(Context context) {
        this(context, null);
    }

    public VideoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** A listener set while the surface exists is told of it at once. */
    @Override
    public void setVideoSurfaceListener(VideoSurfaceListener listener) {
        mListener = listener;
        if (listener != null && mSurface != null) {
            listener.onSurfaceChanged(mSurface, getWidth(), getHeight());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mListener != null) {
            mListener.onSurfaceChanged(mSurface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mListener != null && mSurface != null) {
            mListener.onSurfaceChanged(mSurface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mListener != null) {
            mListener.onSurfaceDestroyed();
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
