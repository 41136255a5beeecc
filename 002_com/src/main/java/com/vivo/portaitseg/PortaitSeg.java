/*
 * Wraps a native portrait-segmentation engine behind three static calls. initEngine forwards to
 * nativeInit, segmentPortrait forwards to nativePortaitSeg, and release forwards to nativeUninit.
 * Each returns the native result code unchanged. The static block binds both native libraries
 * before any of these run.
 */
package com.vivo.portaitseg;

import android.os.Build;

public class PortaitSeg {
    static {
        // Both libraries load when the class is first initialized, in this order, so a missing
        // library raises UnsatisfiedLinkError before any method here can run.
        System.loadLibrary("vivo_albumvrc");
        System.loadLibrary("portaitseg_jni");
    }

    public static int initEngine(String brand, int modelType, byte[] decodeData) {
        // The arguments are reordered for the native side: the byte data comes first and brand is
        // passed last as param.
        int code = nativeInit(decodeData, modelType, brand);
        return code;
    }

    public static int segmentPortrait(int sourceWidth, int sourceHeight, int singleframeBufLen, int[] decodeData) {
        int code = 0;
        // Qualcomm devices take the whole buffer, others only its first element
        if(Build.HARDWARE.startsWith("qcom")) {
            // singleframeBufLen fills the native ori slot and gpufly is fixed at 0 on both paths;
            // only the data argument differs.
            code = nativePortaitSeg(sourceWidth, sourceHeight, singleframeBufLen, 0, decodeData);
        } else {
            // A null or empty decodeData throws here, because only index 0 is read.
            code = nativePortaitSeg(sourceWidth, sourceHeight, singleframeBufLen, 0, decodeData[0]);
        }

        return code;
    }

    public static void release() {
        nativeUninit();
    }

    private static native int nativeInit(byte[] decodeData, int modeltype, String param);
    private static native int nativePortaitSegSync(int width, int h, int ori, int gpufly, int[] data);
    private static native int nativePortaitSeg(int width, int h, int ori, int gpufly, int[] data);
    private static native int nativePortaitSegSync(int width, int h, int ori, int gpufly, int data);
    private static native int nativePortaitSeg(int width, int h, int ori, int gpufly, int data);
    private static native void nativeUninit();
}
