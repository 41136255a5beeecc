/*
 * Crops YUV 4:2:0 frames to a smaller size by keeping the top-left region, and converts planar
 * I420 input to semi-planar NV12 or NV21 output. Input holds a full Y plane of rawWidth *
 * rawHeight bytes followed by chroma, and cutBuffer must hold at least cutWidth * cutHeight * 3 /
 * 2 bytes. The ByteBuffer overloads of cutRawYUV, cutI420ToNV12 and cutI420ToNV21 copy the buffer
 * into an array and call the byte-array versions. cutRawYUVBuffer instead reads each row straight
 * from the buffer by moving its position.
 */
package com.vivo.videoeditorsdk.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class YUVUtils {
    static String TAG = "YUVUtils";
    /**
     * Treats chroma as rows rawWidth bytes wide following the Y plane. When the widths are equal,
     * it copies the first cutHeight Y rows and the first cutWidth * cutHeight / 2 chroma bytes in
     * two block copies.
     */
    public static void cutRawYUV(byte[] input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight) {
        if (rawWidth == cutWidth) {
            int out = cutWidth * cutHeight;
            System.arraycopy(input, 0, cutBuffer, 0, out);
            System.arraycopy(input, rawWidth * rawHeight, cutBuffer, out, out / 2);
        } else if (rawWidth > cutWidth) {
            //cut Y
            int rawIndex = 0;
            int cutIndex = 0;
            // Rows below the crop are skipped: after the Y loop rawIndex is cutHeight * rawWidth,
            // and adding bottomCut * rawWidth lands on rawWidth * rawHeight, the chroma start. For
            // 640x480 cut to 320x240, chroma reading starts at 307200.
            int bottomCut = rawHeight - cutHeight;
            for (int i = 0; i < cutHeight; ++i) {
                System.arraycopy(input, rawIndex, cutBuffer, cutIndex, cutWidth);
                rawIndex += rawWidth;
                cutIndex += cutWidth;
            }
            rawIndex = (rawIndex + bottomCut * rawWidth);
            // Chroma has half as many rows; each is copied as cutWidth interleaved bytes with a
            // stride of rawWidth.
            for (int i = 0; i < cutHeight/2; ++i) {
                System.arraycopy(input, rawIndex, cutBuffer, cutIndex, cutWidth);
                rawIndex += rawWidth;
                cutIndex += cutWidth;
            }
        }
    }

    /**
     * Performs the same crop as the byte-array cutRawYUV, but reads rows with positioned gets so
     * the whole frame is not copied first; the buffer's position is left after the last read.
     */
    public static void cutRawYUVBuffer(ByteBuffer input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight) {
        if (rawWidth == cutWidth) {
            int out = cutWidth * cutHeight;
            ((Buffer) input).position(0);
            input.get(cutBuffer, 0,  out);
            ((Buffer) input).position(rawWidth * rawHeight);
            input.get(cutBuffer, out, out / 2);
        } else if (rawWidth > cutWidth) {
            //cut Y
            int rawIndex = 0;
            int cutIndex = 0;
            int bottomCut = rawHeight - cutHeight;
            for (int i = 0; i < cutHeight; ++i) {
                ((Buffer) input).position(rawIndex);
                input.get(cutBuffer, cutIndex,  cutWidth);
                rawIndex += rawWidth;
                cutIndex += cutWidth;
            }
            rawIndex = (rawIndex + (bottomCut * rawWidth));
            for (int i = 0; i < cutHeight/2; ++i) {
                ((Buffer) input).position(rawIndex);
                input.get(cutBuffer, cutIndex,  cutWidth);
                rawIndex += rawWidth;
                cutIndex += cutWidth;
            }
        }
    }

    public static void cutRawYUV(ByteBuffer input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight) {
        // Reads input.capacity() bytes starting from the buffer's current position, then crops
        // that copy.
        byte[] rawBuffer = new byte[input.capacity()];
        input.get(rawBuffer);
        cutRawYUV(rawBuffer, rawWidth, rawHeight, cutBuffer, cutWidth, cutHeight);
    }

    public static void cutI420ToNV12(ByteBuffer input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight) {
        byte[] rawBuffer = new byte[input.capacity()];
        input.get(rawBuffer);
        cutI420ToNV12(rawBuffer, rawWidth, rawHeight, cutBuffer, cutWidth, cutHeight);
    }

    public static void cutI420ToNV21(ByteBuffer input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight) {
        byte[] rawBuffer = new byte[input.capacity()];
        input.get(rawBuffer);
        cutI420ToNV21(rawBuffer, rawWidth, rawHeight, cutBuffer, cutWidth, cutHeight);
    }

    public static void cutI420ToNV12(byte[] input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight) {
        cutI420ToYUV420SP(input, rawWidth, rawHeight, cutBuffer, cutWidth, cutHeight, 1);
    }

    public static void cutI420ToNV21(byte[] input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight) {
        cutI420ToYUV420SP(input, rawWidth, rawHeight, cutBuffer, cutWidth, cutHeight, 2);
    }

    /**
     * Reads I420 input, which is a full Y plane followed by a U plane and then a V plane, each a
     * quarter of the Y size. Writes Y, then interleaved chroma: mode 1 puts U before V (NV12), and
     * any other mode puts V before U (NV21).
     */
    public static void cutI420ToYUV420SP(byte[] input, int rawWidth, int rawHeight, byte[] cutBuffer, int cutWidth, int cutHeight, int mode) {
        Logger.d(TAG, "rawWidth x rawHeight " + rawWidth + " x " + rawHeight +", targetWidth x targetHeight " + cutWidth + " x " + cutHeight);
        if (rawWidth == cutWidth) {
            int out = cutWidth * cutHeight;
            System.arraycopy(input, 0, cutBuffer, 0, out);
            System.arraycopy(input, rawWidth * rawHeight, cutBuffer, out, out / 2);
            int uIndex = rawWidth * rawHeight;
            // V starts a quarter of the Y size after U. For a 4x2 frame with equal widths, out =
            // 8, U sits at 8 and V at 10, and NV12 output bytes 8 to 11 become U0 V0 U1 V1.
            int vIndex = (rawWidth * rawHeight) + (rawWidth * rawHeight / 4);
            int uvCount = out / 4;
            for (int i = 0; i < uvCount; ++i) {
                if (mode == 1) {
                    //NV12
                    cutBuffer[out++] = input[uIndex++];
                    cutBuffer[out++] = input[vIndex++];
                } else {
                    //NV21
                    cutBuffer[out++] = input[vIndex++];
                    cutBuffer[out++] = input[uIndex++];
                }
            }
        } else if (rawWidth > cutWidth) {
            //cut Y
            int rawIndex = 0;
            int cutIndex = 0;
            int bottomCut = rawHeight - cutHeight;
            for (int i = 0; i < cutHeight; ++i) {
                System.arraycopy(input, rawIndex, cutBuffer, cutIndex, cutWidth);
                rawIndex += rawWidth;
                cutIndex += cutWidth;
            }
            // Skipping the rows below the crop puts uIndex at rawWidth * rawHeight, the U plane
            // start, and vIndex a quarter frame further, at the V plane start.
            int uIndex = rawIndex + (bottomCut * rawWidth);
            int vIndex = (rawIndex + (bottomCut * rawWidth)+ (rawWidth * rawHeight / 4));
            for (int i = 0; i < cutHeight/2; ++i) {
                // Each chroma row takes the first cutWidth / 2 samples of a U row and a V row;
                // both indexes then advance by the plane stride rawWidth / 2, which keeps the crop
                // at the left edge.
                for (int j = 0; j < cutWidth/2; ++j) {
                     if (mode == 1) {
                         //NV12
                         cutBuffer[cutIndex++] = input[uIndex + j];
                         cutBuffer[cutIndex++] = input[vIndex + j];
                     } else {
                         //NV21
                         cutBuffer[cutIndex++] = input[vIndex + j];
                         cutBuffer[cutIndex++] = input[uIndex + j];
                     }
                }
                uIndex += rawWidth/2;
                vIndex += rawWidth/2;
            }
        }
    }

}
