/*
 * Finds one face in an image file and keeps a per-path cache of results. detectFace first checks
 * the cache through queryFace. It then lazily creates and initializes a shared detector from
 * VideoEditorConfig, decodes a downsampled bitmap, turns it upright from its EXIF orientation and
 * asks the detector for a face rectangle. addFace and queryFace guard the map with mLock.
 * detectFace and release are static synchronized, so they share the class monitor and release
 * cannot deinit the detector in the middle of a detection.
 */
package com.vivo.videoeditorsdk.computervision;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FaceLibrary {
    /**
     * Shared detector: null until the first successful init in detectFace, and null again after
     * release or after a failed init.
     */
    static FaceDetector mFaceDetector = null;
    /**
     * Detection results keyed by file path; read and written only while mLock is held.
     */
    static Map<String, FaceArea> mFaceMap = new HashMap();
    static Lock mLock = new ReentrantLock();
    static String TAG = "FaceLibrary";

    public static synchronized void release() {
        Logger.i(TAG, "release " + mFaceDetector);
        FaceDetector faceDetector = mFaceDetector;
        if (faceDetector != null) {
            faceDetector.deinit();
            mFaceDetector = null;
        }
    }

    public static void addFace(String path, FaceArea faceArea) {
        try {
            mLock.lock();
            // Any earlier result for the same path is replaced by the new one.
            if (mFaceMap.containsKey(path)) {
                mFaceMap.remove(path);
            }
            mFaceMap.put(path, faceArea);
        } finally {
            mLock.unlock();
        }
    }

    public static FaceArea queryFace(String path) {
        try {
            mLock.lock();
            // A path that is not in the map yields null, which detectFace takes to mean not
            // cached.
            if (!mFaceMap.containsKey(path)) {
                return null;
            }
            return mFaceMap.get(path);
        } finally {
            mLock.unlock();
        }
    }

    public static synchronized FaceArea detectFace(String path) {
        if (queryFace(path) != null) {
            // A cached result is returned as is, without decoding the file again.
            return queryFace(path);
        }
        // This is returned with bHaveFace false and no rectangle whenever a step below fails.
        FaceArea faceArea = new FaceArea();
        if (mFaceDetector == null) {
            mFaceDetector = VideoEditorConfig.getFaceDetector();
            if (mFaceDetector == null) {
                Logger.i(TAG, "mFaceDetector is null");
                return faceArea;
            } else if (!mFaceDetector.init(VideoEditorConfig.getContext())) {
                Logger.i(TAG, "FaceDetector init fail.");
                // A failed init is undone and the field cleared, so the next call tries to create
                // and init the detector again.
                mFaceDetector.deinit();
                mFaceDetector = null;
                return faceArea;
            } else {
                Logger.i(TAG, "FaceDetector init success.");
            }
        }
        Logger.i(TAG, "detectFace " + path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size without allocating pixels, so the sample size
        // can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 1048576 bytes caps the decoded bitmap at 1 MiB at 4 bytes per pixel.
        options.inSampleSize = calculateInSampleSize(options, 1048576);
        options.inJustDecodeBounds = false;
        int sampleSize = options.inSampleSize;
        Logger.i(TAG, "inSampleSize " + options.inSampleSize + " scale " + (1 << sampleSize));
        Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
        if (decodeFile == null) {
            return faceArea;
        }
        int exifOrientation = getExifOrientation(path);
        // Any orientation other than 90, 180 or 270 leaves the bitmap as it was decoded.
        if (exifOrientation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(exifOrientation, decodeFile.getWidth() / 2, decodeFile.getHeight() / 2);
            // The rotation is about the centre with filtering on; createBitmap sizes the result to
            // the rotated bounds, so width and height swap for 90 and 270.
            Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
            if (createBitmap == null) {
                return faceArea;
            }
            // The unrotated bitmap is freed only after the rotated copy has been created.
            decodeFile.recycle();
            decodeFile = createBitmap;
        }
        Rect rect = new Rect();
        faceArea.bHaveFace = mFaceDetector.detect(rect, decodeFile);
        if (faceArea.bHaveFace) {
            // These are the sizes of the sampled, rotated bitmap passed to detect, so the
            // rectangle should be read against them and not against the file's own size.
            faceArea.nImageWidth = decodeFile.getWidth();
            faceArea.nImageHeight = decodeFile.getHeight();
            faceArea.mFaceArea = rect;
        }
        // The bitmap is freed before returning; only the rectangle and the sizes outlive the call.
        decodeFile.recycle();
        Logger.i(TAG, "detectFace done");
        return faceArea;
    }

    // Smallest power-of-two sample size whose 4-bytes-per-pixel size fits in maxBytes.
    static int calculateInSampleSize(BitmapFactory.Options options, int maxBytes) {
        // Worked example: a 4000x3000 image needs 48,000,000 bytes. Sample sizes 1, 2 and 4 give
        // 48,000,000, 12,000,000 and 3,000,000, all above 1,048,576. Sample size 8 gives 750,000,
        // so 8 is returned.
        int sampleSize;
        int bytes;
        int height = options.outHeight;
        int width = options.outWidth;
        int shift = 0;
        // The body always runs at least once, so the smallest result is 1, which is what a tiny
        // image gets.
        do {
            sampleSize = 1 << shift;
            bytes = (height * width) * 4;
            shift++;
        } while ((bytes / (sampleSize * sampleSize)) > maxBytes);
        return sampleSize;
    }

    /**
     * Maps the EXIF Orientation tag to clockwise degrees: 3 gives 180, 6 gives 90 and 8 gives 270.
     * A missing tag, an unreadable file and every other value, mirrored ones included, give 0.
     */
    static int getExifOrientation(String path) {
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            Logger.d(TAG, "cannot read exif" + e);
            exifInterface = null;
        }
        if (exifInterface != null) {
            int attributeInt = exifInterface.getAttributeInt("Orientation", -1);
            if (attributeInt == -1) {
                return 0;
            }
            if (attributeInt == 3) {
                return 180;
            }
            if (attributeInt == 6) {
                return 90;
            }
            if (attributeInt == 8) {
                return 270;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Result holder: bHaveFace tells whether mFaceArea and the image sizes were filled in;
     * otherwise mFaceArea stays null and both sizes stay 0.
     */
    public static class FaceArea {
        public Rect mFaceArea;
        String mFilePath;
        public int nImageWidth;
        public int nImageHeight = 0;
        public boolean bHaveFace = false;
    }
}
