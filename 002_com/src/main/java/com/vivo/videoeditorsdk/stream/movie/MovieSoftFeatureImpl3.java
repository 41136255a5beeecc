/*
 * Provides the MovieFeature3 variant that MovieNewFeature.createFeature returns for sdkVer 3 with
 * inProgramVersion 2. Each of the three hooks it overrides does nothing: both parse hooks return 0
 * without reading the buffer or writing the frame, and onFeedMeta leaves the capture builder
 * untouched.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import com.vivo.videoeditorsdk.base.MediaData;

import java.nio.ByteBuffer;

public class MovieSoftFeatureImpl3 extends MovieFeature3 {
    private final static String TAG = "MovieSoftFeatureImpl3";

    /**
     * Returns 0 and leaves the buffer position unchanged.
     */
    @Override
    protected int parseAfterMetaToFrame(MovieMeta.ClipSegment clip, MovieMeta.VideoFrame movieFrame, ByteBuffer buffer, int extractFlags,
                                        MovieMeta.ObjectPositionAfterEIS objectPositionAfterEis, MovieMeta.ObjectPositionAfterEIS afterObjectPositionAfterEis) {
        return 0;
    }

    @Override
    protected int parsePreMetaToFrame(MovieMeta.ClipSegment clip, MovieMeta.VideoFrame movieFrame, ByteBuffer buffer, int extractFlags,
            MovieMeta.ObjectPositionAfterEIS objectPositionAfterEis, MovieMeta.ObjectPositionAfterEIS afterObjectPositionAfterEis) {
        return 0;
    }

    /**
     * Sets no capture request keys and reads neither frame.
     */
    @Override
    protected void onFeedMeta(MovieManager movieManager, CaptureRequest.Builder captureBuilder,
                              MovieMeta.ClipSegment clip, MovieMeta.VideoFrame previousFrame,
                              MovieMeta.VideoFrame afterFrame, MediaData previousData, Size size) {

    }
}
