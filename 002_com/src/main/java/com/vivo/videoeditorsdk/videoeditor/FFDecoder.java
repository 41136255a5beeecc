package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;

import com.vivo.videoeditorsdk.utils.Logger;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;

/**
 * The software frame grabber of the frame picker: it decodes the video frame closest to a time
 * into RGBA bytes (4 a pixel, rows top to bottom) in the stream's coded orientation; getRotate
 * tells how the frame is to be turned for display. The platform's MediaMetadataRetriever does the
 * decoding.
 */
public class FFDecoder {
    private static final String TAG = "FFDecoder";

    private MediaMetadataRetriever mRetriever;
    private int nWidth;
    private int nHeight;
    private int nRotate;

    /** 0 when the file can be read, -1 otherwise. */
    public int setDataSource(String path) {
        close();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            Logger.e(TAG, "setDataSource failed " + path + " " + e);
            releaseRetriever(retriever);
            return -1;
        }
        return open(retriever);
    }

    /** 0 when the file can be read, -1 otherwise. */
    public int setDataSource(FileDescriptor fd) {
        close();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fd);
        } catch (RuntimeException e) {
            Logger.e(TAG, "setDataSource fd failed " + e);
            releaseRetriever(retriever);
            return -1;
        }
        return open(retriever);
    }

    private int open(MediaMetadataRetriever retriever) {
        mRetriever = retriever;
        nWidth = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        nHeight = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        nRotate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        return 0;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The RGBA bytes of the frame closest to ptsUs; null when nothing could be decoded. getWidth
     * and getHeight then give that frame's size.
     */
    public byte[] getByteThumbnail(long ptsUs) {
        if (mRetriever == null) {
            return null;
        }
        Bitmap frame = mRetriever.getFrameAtTime(Math.max(0, ptsUs), MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame == null) {
            Logger.w(TAG, "no frame at " + ptsUs);
            return null;
        }
        if (nRotate % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-nRotate);
            Bitmap coded = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, false);
            if (coded != frame) {
                frame.recycle();
            }
            frame = coded;
        }
        Bitmap rgba = frame.getConfig() == Bitmap.Config.ARGB_8888 ? frame : frame.copy(Bitmap.Config.ARGB_8888, false);
        if (rgba != frame) {
            frame.recycle();
        }
        if (rgba == null) {
            return null;
        }
        nWidth = rgba.getWidth();
        nHeight = rgba.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(nWidth * nHeight * 4);
        rgba.copyPixelsToBuffer(buffer);
        rgba.recycle();
        return buffer.array();
    }

    public int getWidth() {
        return nWidth;
    }

    public int getHeight() {
        return nHeight;
    }

    /** The clockwise rotation (0, 90, 180 or 270) the stream asks for at display. */
    public int getRotate() {
        return nRotate;
    }

    public void close() {
        if (mRetriever != null) {
            releaseRetriever(mRetriever);
            mRetriever = null;
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Logger.w(TAG, "release failed " + e);
        }
    }
}
