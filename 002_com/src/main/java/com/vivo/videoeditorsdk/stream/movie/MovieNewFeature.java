/*
 * Declares the contract for version-specific metadata handling: feedMeta passes capture-time data
 * for a clip, and parseMetaToFrame writes a buffer's metadata into a VideoFrame. createFeature
 * chooses the implementation. For sdkVer 3 it returns MovieSoftFeatureImpl3 when inProgramVersion
 * is 2 and MovieICFeatureImpl3 when it is 3, and null for every other pair, so callers must check
 * for null.
 */
package com.vivo.videoeditorsdk.stream.movie;

import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import com.vivo.videoeditorsdk.base.MediaData;

import java.nio.ByteBuffer;

public interface MovieNewFeature {

    void feedMeta(MovieManager movieManager,
                  CaptureRequest.Builder captureBuilder,
                  MovieMeta.ClipSegment clip,
                  MovieMeta.VideoFrame previousFrame,
                  MovieMeta.VideoFrame afterFrame, MediaData previousData, Size size);
    /**
     * 解析meta，写入到movieframe中
     */
    int parseMetaToFrame(MovieMeta.ClipSegment clip, MovieMeta.VideoFrame videoFrame, ByteBuffer buffer, int extractFlags,
                      MovieMeta.ObjectPositionAfterEIS preObjectPositionAfterEis, MovieMeta.ObjectPositionAfterEIS afterObjectPositionAfterEis);

    static MovieNewFeature createFeature(int sdkVer, int inProgramVersion) {
        if (sdkVer != 3) {
            return null;
        }

        if (inProgramVersion == 2) {
            return new MovieSoftFeatureImpl3();
        }

        if (inProgramVersion == 3) {
            return new MovieICFeatureImpl3();
        }

        return null;
    }
}
